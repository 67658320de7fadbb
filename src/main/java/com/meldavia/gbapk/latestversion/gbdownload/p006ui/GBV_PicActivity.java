/*
 * Pages through the image paths in ImageSources.images with a ViewPager and can save or share the
 * image on screen. currentPosition is the state the handlers share: it starts from the optional
 * "image" extra, the page-change listener updates it, and the save and share buttons read it. Save
 * re-encodes the image as a JPEG in a folder named after the app under external storage. Share
 * writes a fixed temporary JPEG in a "share" subfolder and hands it to a chooser through
 * FileProvider.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.meldavia.gbapk.latestversion.gbdownload.R;

import adapters.ImagePagerAdapter;
import adapters.ImageSources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GBV_PicActivity extends AppCompatActivity {
    private ImageView saveButton, shareButton;
    String[] imagePaths;
    /**
     * Index into imagePaths; it defaults to 0 when no "image" extra is given and follows
     * onPageSelected afterwards.
     */
    int currentPosition;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_activity_pic);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        saveButton = (ImageView) findViewById(R.id.save);
        shareButton = (ImageView) findViewById(R.id.share);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imagePaths is assigned further down in onCreate, but clicks can only arrive
                // after onCreate returns, so the array is set by the time this runs.
                File imgFile = new File(imagePaths[currentPosition]);
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.toString());
                // The folder is the external storage root plus the app_name string; mkdirs creates
                // any missing parent folders as well.
                File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/"+ getString(R.string.app_name));
                // have the object build the directory structure, if needed.
                if (!wallpaperDirectory.exists()) {
                    wallpaperDirectory.mkdirs();

                }
                try {
                    // The name is the current time in milliseconds, so each save creates a new
                    // file.
                    FileOutputStream fos = new FileOutputStream(wallpaperDirectory.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
                    // Re-encodes at quality 100 as JPEG whatever the source format was.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Toast.makeText(GBV_PicActivity.this, "Save Image Successfully at "+Environment.getExternalStorageDirectory() + "/"+ getString(R.string.app_name), Toast.LENGTH_LONG).show();

                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File imgFile = new File(imagePaths[currentPosition]);
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.toString());
                File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/"+ getString(R.string.app_name) + "/share");
                // have the object build the directory structure, if needed.
                if (!wallpaperDirectory.exists()) {
                    wallpaperDirectory.mkdirs();

                }
                try {
                    // The fixed name means each share overwrites the previous temp file, so only
                    // one copy is kept; f and fos point at the same path.
                    File f = new File(wallpaperDirectory.getAbsolutePath() + "/" + ".temp_share" +".jpg");
                    FileOutputStream fos = new FileOutputStream(wallpaperDirectory.getAbsolutePath() + "/" + ".temp_share" +".jpg");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();

                    // The authority is the package name plus ".provider";
                    // FileProvider.getUriForFile rejects a file outside the paths configured for
                    // that authority.
                    Uri imageUri = FileProvider.getUriForFile(GBV_PicActivity.this, getPackageName() + ".provider", f);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(Intent.createChooser(shareIntent, "Share image using"));


                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        });

        imagePaths = ImageSources.images;
        viewPager = (ViewPager) findViewById(R.id.slider);
        // The adapter gets the same array, so page i shows imagePaths[i] and currentPosition
        // indexes both.
        final ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imagePaths);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            currentPosition = bundle.getInt("image");
            // currentPosition is set directly as well as through setCurrentItem, so the buttons
            // act on the requested image even if no page-selected callback fires.
            viewPager.setCurrentItem(currentPosition);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

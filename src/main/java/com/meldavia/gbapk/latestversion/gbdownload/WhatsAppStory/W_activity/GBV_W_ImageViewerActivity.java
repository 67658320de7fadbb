/*
 * Shows the statuses in the shared AppConstants.statusItems list in a swipeable pager, starting at
 * the index passed in the launching intent, with buttons to save, share, send to WhatsApp or set
 * the current image. Every action reads the pager's current item at the moment of the click, so
 * the pager position decides which status a button acts on. DownloadRecords decides which of two
 * button rows is shown: the download row or the already-downloaded row. That check runs once at
 * creation and again on every scroll callback. Pressing back shows an interstitial before
 * finishing, and onResume preloads that interstitial.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DepthPageTransformer;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.FileHelper;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.GBV_W_HackyViewPager;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.IntentHelper;

import model.ImageItem;
import adapters.ImagePagerAdapter;

import java.io.File;
import java.io.IOException;

@SuppressLint("WrongConstant")
public class GBV_W_ImageViewerActivity extends AppCompatActivity implements View.OnClickListener {

    GBV_W_HackyViewPager pager;
    ImagePagerAdapter imagePagerAdapter;
    int startPosition = 0;

    Button downloadButton, whatsAppButton, shareButton,downloadedButton, deleteButton, profileButton;
    ImageItem currentMedia;
    SharedPreferences prefs;
    DownloadRecords fileStore;
    /**
     * onClick stores the view id here before calling handleClick, which reads it, so the two must
     * stay in that order.
     */
    int clickedId = 0;
    /**
     * Tests clickedId against each handled button id with independent ifs, so at most one branch
     * runs; an id with no branch does nothing.
     */
    private void handleClick() {
        // The item is fetched again here rather than taken from onPageSelected, so it always
        // matches the page on screen.
        currentMedia = AppConstants.statusItems.get(pager.getCurrentItem());

        if (clickedId == R.id.btnDownload) {
            try {
                File sourceFile = new File(currentMedia.getPath());
                // The returned File is both the copy target and the name stored in the record.
                File destinationDir = FileHelper.createOutputFile(this, AppConstants.downloadFolder);
                FileHelper.copyFile(sourceFile, destinationDir);
                // The record pairs the status name with the saved file name; isDownloaded is later
                // queried by status name, which is what switches the rows on later pages.
                fileStore.addRecord(currentMedia.getName(), destinationDir.getName());
                // This changes the item in the shared static list, so any other screen that reads
                // statusItems sees the flag too.
                AppConstants.statusItems.get(pager.getCurrentItem()).setDownloaded(true);
                Toast.makeText(getApplicationContext(), AppConstants.downloadSuccessMsg, Toast.LENGTH_SHORT).show();
                // The rows are switched here so the change shows at once, without waiting for the
                // next scroll callback.
                findViewById(R.id.llDownload).setVisibility(View.GONE);
                findViewById(R.id.llDownload1).setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        if (clickedId == R.id.btnWhatsApp) {
            String whatsAppPackage = AppConstants.whatsAppPackage;
            // Checking first matters because an intent pinned to an uninstalled package has no
            // activity to resolve, and startActivity would throw.
            if (IntentHelper.isAppInstalled(this, whatsAppPackage)) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType(AppConstants.imageMimeType);
                shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, IntentHelper.getFileUri(this, new File(currentMedia.getPath())));
                shareIntent.setPackage(whatsAppPackage);
                startActivity(shareIntent);
            } else {
                Toast.makeText(this, AppConstants.whatsAppNotInstalled, Toast.LENGTH_SHORT).show();
            }
        }

        if (clickedId == R.id.btnShare) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(AppConstants.imageMimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, IntentHelper.getFileUri(this, new File(currentMedia.getPath())));
            shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText);
            // Without setPackage the chooser lets the user pick any app that accepts the image
            // type.
            startActivity(Intent.createChooser(shareIntent, AppConstants.chooserTitle));
        }
        if (clickedId == R.id.btnprofile) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

            File filePath = new File(currentMedia.getPath());
            // The authority is the package name plus ".provider"; getUriForFile throws
            // IllegalArgumentException unless a FileProvider with that authority is declared and
            // the path falls inside its configured roots.
            Uri photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    filePath);
            intent.setDataAndType(photoURI, "image/jpg");
            intent.putExtra("mimeType", "image/jpg");
            // The read grant lets whichever app receives the content URI open the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(Intent.createChooser(intent, "Set As"), 200);

        }
        if (clickedId == R.id.btnDownload1) {
            Toast.makeText(getApplicationContext(), "Already Downloaded", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and preloads interstitial id index 2, the same manager that
        // onBackPressed uses to show an ad.
        InterstitialManager.getInstance(this).preloadAds(this, AdManager. admobInterstitialIds[2], "");

    }
    LinearLayout downloadLayout, downloadedLayout;

    @Override
    public void onBackPressed() {
        // finish is called only from the callback, so the activity stays open until the ad manager
        // reports that the ad was shown or skipped; innerClickCount is passed as its interval
        // setting.
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);

    }

    @Override
    public void onClick(View v) {
        clickedId = v.getId();
        handleClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_w_activity_view_image);
        AdManager.getInstance(this).showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        fileStore = new DownloadRecords(getApplicationContext());


        downloadButton = findViewById(R.id.btnDownload);
        downloadedButton = findViewById(R.id.btnDownload1);
        downloadedButton.setOnClickListener(this);

        downloadLayout = findViewById(R.id.llDownload);
        downloadedLayout = findViewById(R.id.llDownload1);
        deleteButton = findViewById(R.id.btnDelete);

        deleteButton.setOnClickListener(this);
        profileButton = findViewById(R.id.btnprofile);

        profileButton.setOnClickListener(this);

        whatsAppButton = findViewById(R.id.btnWhatsApp);
        whatsAppButton.setOnClickListener(this);

        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(this);


        // The default is 0 when the extra is missing. An index outside statusItems makes the lookup
        // below throw.
        startPosition = getIntent().getIntExtra(AppConstants.positionKey, 0);
        pager = findViewById(R.id.pager);
        imagePagerAdapter = new ImagePagerAdapter(this, AppConstants.statusItems);
        pager.setAdapter(imagePagerAdapter);
        // The adapter is filled from statusItems, so its count must cover startPosition before
        // setCurrentItem runs.
        imagePagerAdapter.notifyDataSetChanged();
        // This jump happens before the page-change listener is added, so onPageSelected does not
        // see it; the block after the listener sets the rows for the starting item instead.
        pager.setCurrentItem(startPosition);
        pager.setPageTransformer(true, new DepthPageTransformer(DepthPageTransformer.TransformType.DEPTH));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                LinearLayout visibleLayout;

                // Show either the download controls or the already-downloaded controls for the current item
                if (fileStore.isDownloaded(AppConstants.statusItems.get(pager.getCurrentItem()).getName())) {

                    downloadLayout.setVisibility(View.GONE);

                    visibleLayout = downloadedLayout;
                } else {

                    downloadedLayout.setVisibility(View.GONE);

                    visibleLayout = downloadLayout;
                }
                visibleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int i) {
                // After creation startPosition follows the selected page rather than keeping the
                // launch index.
                startPosition = i;
                currentMedia = AppConstants.statusItems.get(pager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Same check as in onPageScrolled, run once because no scroll event has happened yet for
        // the starting item.
        LinearLayout visibleLayout;

        if (fileStore.isDownloaded(AppConstants.statusItems.get(pager.getCurrentItem()).getName())) {

            downloadLayout.setVisibility(View.GONE);

            visibleLayout = downloadedLayout;
        } else {

            downloadedLayout.setVisibility(View.GONE);

            visibleLayout = downloadLayout;
        }

        visibleLayout.setVisibility(View.VISIBLE);

        downloadButton.setOnClickListener(this);


        prefs = getSharedPreferences("myPref", MODE_PRIVATE);
        prefs.edit();
        prefs.getString("admob_ads1", "").equals("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}

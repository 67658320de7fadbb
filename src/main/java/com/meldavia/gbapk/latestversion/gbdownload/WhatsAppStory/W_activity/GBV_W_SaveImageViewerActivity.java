/*
 * Shows the saved status images in a swipeable full-screen pager and acts on the image currently
 * on screen. onCreate copies every non-video entry of AppConstants.imageItems into the static
 * savedImages list, and the inner adapter reads that list for its page count and image paths. A
 * button tap stores the view id in selectedViewId and calls performAction, which reads the pager's
 * current item and then sends that image to WhatsApp, to a share chooser or to a set-as chooser,
 * or deletes it after the user confirms. Deleting shrinks savedImages and refreshes the adapter,
 * so the list and the pager change together.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.selnoria.SavedStatusFragment;
import model.ImageItem;
import model.StatusImageItem;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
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

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class GBV_W_SaveImageViewerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the list outlives any one instance, and each onCreate replaces it with a new one.
     * The adapter and every action index into it by pager position, so a removal without
     * notifyDataSetChanged would leave the pager's count out of step with the list.
     */
    public static ArrayList<ImageItem> savedImages = new ArrayList<>();
    Button deleteButton, profileButton, shareButton, whatsAppButton;
    DownloadRecords downloadRecords;
    GBV_W_SaveImageViewerActivity.ImagePagerAdapter pagerAdapter;
    /**
     * Id of the last tapped button. onClick writes it right before performAction, which compares
     * it against each button id.
     */
    int selectedViewId = 0;
    /**
     * Starts as the position from the launching intent, then follows the selected page, and is
     * read again from the pager when deleting.
     */
    int currentPosition = 0;
    LinearLayout deleteLayout;
    GBV_W_HackyViewPager viewPager;
    ImageItem currentImage;
    SharedPreferences preferences;

    public void performAction() {
        // The image is read from the pager on every action rather than taken from currentImage, so
        // the action applies to the page actually shown, including the opening page, for which
        // onPageSelected never fires.
        currentImage = savedImages.get(viewPager.getCurrentItem());
        // The four checks are separate ifs, but each button has its own id, so at most one branch
        // runs per tap.
        if (selectedViewId == R.id.btnWhatsApp) {
            String whatsappPackageName = AppConstants.whatsAppPackage;
            // When WhatsApp is not installed, no intent is built and only a toast is shown.
            if (IntentHelper.isAppInstalled(GBV_W_SaveImageViewerActivity.this, whatsappPackageName)) {
                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                whatsappIntent.setType(AppConstants.imageMimeType);
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText);
                // The content uri comes from IntentHelper. EXTRA_STREAM carries the file and
                // EXTRA_TEXT carries the share text alongside it.
                Parcelable fileUri = IntentHelper.getFileUri(GBV_W_SaveImageViewerActivity.this, new File(currentImage.getPath()));
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // setPackage sends the intent straight to WhatsApp instead of offering a chooser.
                whatsappIntent.setPackage(whatsappPackageName);
                startActivity(whatsappIntent);
            } else {
                Toast.makeText(GBV_W_SaveImageViewerActivity.this, AppConstants.whatsAppNotInstalled, Toast.LENGTH_SHORT).show();
            }
        }
        if (selectedViewId == R.id.btnShare) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(AppConstants.imageMimeType);
            Parcelable fileUri = IntentHelper.getFileUri(GBV_W_SaveImageViewerActivity.this, new File(currentImage.getPath()));
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText);
            startActivity(Intent.createChooser(shareIntent, AppConstants.chooserTitle));
        }

        if (selectedViewId == R.id.btnprofile) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            // The authority must match the FileProvider declared for the app, here the package
            // name plus ".provider". A mismatch makes getUriForFile throw
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",new File(currentImage.getPath()));
            intent.setDataAndType(uri, "image/jpg");
            intent.putExtra("mimeType", "image/jpg");
            // The read grant lets whichever app handles the set-as request open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Starts a chooser titled Set As for a result, with request code 200.
            startActivityForResult(Intent.createChooser(intent, "Set As"), 200);
        }
        if (selectedViewId == R.id.btnDelete) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Are you sure you want delete this?");
            alertDialogBuilder.setPositiveButton(Html.fromHtml("<font color='#FFC50C'>Yes</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        // The page is read again when Yes is pressed, so the index used for
                        // deletion matches what the pager shows at that moment.
                        currentPosition = viewPager.getCurrentItem();
                        //Delete file functionality.
                        FileHelper.deleteFile(new File(savedImages.get(currentPosition).getPath()));
                        // The item is removed by the same index right after its file is deleted,
                        // and notifyDataSetChanged follows so that getCount matches the shorter
                        // list. For example, with three images and page 1 showing, the list drops
                        // to two and the pager rebuilds from it.
                        ImageItem deletedImage = savedImages.remove(currentPosition);
                        pagerAdapter.notifyDataSetChanged();
                        //Also remove the download record. The pager change above may have moved
                        // currentImage to another page, so the removed item names the record.
                        if (downloadRecords.hasRecord(deletedImage.getName())) {
                            downloadRecords.removeRecord(deletedImage.getName());
                        }

                        // Once the last image is gone, the saved list screen shows its empty view
                        // and this viewer closes, because no page is left to show.
                        if (savedImages.size() <= 0) {
                            SavedStatusFragment.emptyView.setVisibility(View.VISIBLE);
                            finish();
                        } else {
                            SavedStatusFragment.emptyView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alertDialogBuilder.setNegativeButton(Html.fromHtml("<font color='#FF2948'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                   dialog.cancel();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so the activity closes on back only when the
        // ad manager invokes this callback and finish runs.
        InterstitialManager.getInstance(GBV_W_SaveImageViewerActivity.this).showWithInterval(R.mipmap.ad_ic_launcher, this,
                new AdCallback() {
                    @Override
                    public void callbackCall() {
                            finish();
                    }
                }, "", AdManager.innerClickCount);
    }

    @Override
    public void onClick(View view) {
        selectedViewId = view.getId();
        performAction();
    }

    /**
     * Overridden method of super class.
     * Used for object initialization, view initialization, etc.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbv_w_activity_view_image1);
        // Fills native_container with a native ad, using index 2 of AdManager.admobNativeIds.
        AdManager
                .getInstance(GBV_W_SaveImageViewerActivity.this)
                .showNativeLayout((ViewGroup) findViewById(R.id.native_container), "EFEBEB", "2", AdManager.admobNativeIds[2], "");

        downloadRecords = new DownloadRecords(getApplicationContext());
        //Getting views reference
        deleteLayout = findViewById(R.id.llDelete);
        deleteButton = findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(GBV_W_SaveImageViewerActivity.this);
        profileButton = findViewById(R.id.btnprofile);
        profileButton.setOnClickListener(GBV_W_SaveImageViewerActivity.this);
        whatsAppButton = findViewById(R.id.btnWhatsApp);
        whatsAppButton.setOnClickListener(GBV_W_SaveImageViewerActivity.this);
        shareButton = findViewById(R.id.btnShare);
        shareButton.setOnClickListener(GBV_W_SaveImageViewerActivity.this);
        //Getting the intent and position which was clicked by user.
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. The value is used directly as the pager index
        // into the filtered savedImages list built below.
        currentPosition = intent.getIntExtra(AppConstants.imagePositionKey, 0);
        viewPager = findViewById(R.id.pager);
        savedImages = new ArrayList<>();
        //This is simple hack to remove hidden files from saved status.
        int totalItems = AppConstants.imageItems.size();
        for (int i = 0; i < totalItems; i++) {
            // Only non-video entries are kept, so indices here can differ from
            // AppConstants.imageItems. For example, with the items image, video, image, the second
            // image is at index 2 there but at index 1 here.
            if (!AppConstants.imageItems.get(i).isVideo()) {
                StatusImageItem source = AppConstants.imageItems.get(i);
                // Each entry is copied into a new ImageItem with its path, name and last-modified
                // time. savedImages is a separate list, so a removal from it does not shrink
                // AppConstants.imageItems.
                ImageItem item = new ImageItem();
                item.setPath(source.getPath());
                item.setName(source.getName());
                item.setLastModified(source.getLastModified());
                savedImages.add(item);
            }
        }
        pagerAdapter = new GBV_W_SaveImageViewerActivity.ImagePagerAdapter();
        //Setting viewpager functionality.
        viewPager.setAdapter(pagerAdapter);
        // This runs before the listener is added below, so the listener is not told about the
        // opening page, and currentImage stays unset until a page is selected or an action runs.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setPageTransformer(true, new DepthPageTransformer(DepthPageTransformer.TransformType.DEPTH));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll, even a partial drag, makes the delete row visible.
                deleteLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Reads the image through the pager's current item rather than the callback
                // argument. Both name the selected page.
                currentImage = savedImages.get(viewPager.getCurrentItem());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        preferences = getSharedPreferences("myPref", MODE_PRIVATE);
        preferences.edit();
        String admob_ad3 = preferences.getString("admob_ads3", "");
        admob_ad3.equals("");

    }

    /**
     * When user wants back to earlier activity. This method gets called.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This is pager adapter.
     * This will create layout for view pager.
     * Populate data for each pager i.e. image.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return savedImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key, so a page matches its
            // object only by identity.
            return view == object;
        }

        //Creating layout, displaying image here. Return the inflated view by container.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The row is inflated without a parent and then added to the container by hand, as
            // PagerAdapter expects instantiateItem to do.
            View view = LayoutInflater.from(GBV_W_SaveImageViewerActivity.this).inflate(R.layout.gbv_w_imageview_row, null);
            PhotoView imageView = view.findViewById(R.id.imgDisplay);
            // Glide loads the file from its path asynchronously into the zoomable PhotoView, so
            // the page appears before its image does.
            Glide.with(container.getContext()).
                    load(savedImages.get(position).getPath())
                    .into(imageView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getItemPosition(Object object) {
            // The objects here are the page Views, not ImageItems, so the list never contains them
            // and every page reports POSITION_NONE. notifyDataSetChanged therefore destroys and
            // rebuilds every page, which keeps the pages in step with savedImages after a
            // deletion.
            return savedImages.contains(object) ? savedImages.indexOf(object) : POSITION_NONE;
        }
    }

    /**
     * Preloads the interstitial ad when the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
       // Preloads the interstitial from index 2 of AdManager.admobInterstitialIds each time the
       // screen resumes, ahead of the showWithInterval call in onBackPressed.
       InterstitialManager.getInstance(GBV_W_SaveImageViewerActivity.this).preloadAds(GBV_W_SaveImageViewerActivity.this, AdManager.admobInterstitialIds[2], "");

    }
}

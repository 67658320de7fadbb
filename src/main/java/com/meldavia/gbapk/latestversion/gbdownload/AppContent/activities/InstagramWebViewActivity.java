/*
 * Shows the web page named by the launching intent's "uri" extra in a WebView and watches each
 * resource it loads for a video link. A matching .mp4 URL, seen while no scroll is in progress, is
 * stored in videoUrl. The download card then turns primary-dark, and a background lookup fetches
 * the file's size. Tapping the card treats that color as the "video ready" flag and opens a sheet
 * whose button hands the URL to the system DownloadManager. Scrolling, page starts and back
 * navigation turn the card gray again. File pickers on the page are answered through
 * mFilePathCallback with a camera photo or a chooser pick.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.ObservableWebView;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils.BSUtils;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils.DialogUtils;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils.FileSizes;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.Utils;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.services.FloatingButtonService1;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({"WrongConstant"})
public class InstagramWebViewActivity extends AppCompatActivity {
    private static final String TAG = "InstagramWebViewActivity";
    // Static, so every instance of this activity shares it; onCreate sets it to true.
    private static boolean IS_ALIVE = true;
    TextView tvProgress;
    ProgressBar progressBar;
    private FragmentActivity mContext;
    private ObservableWebView webView;
    private ImageView mImgIcDownload;
    private CardView mCvDownload;
    // Callback from the latest onShowFileChooser, kept until onActivityResult answers it.
    private ValueCallback<Uri[]> mFilePathCallback;
    // FileProvider content URI handed to the camera as its output target; it is returned to the
    // page when request 112 succeeds.
    private Uri mCapturedImageUri;
    // Human-readable size from the last getFileSize run, shown in the download sheet; it stays
    // empty until the first lookup finishes.
    private String mFileSize = "";

    private boolean mIsPageLoaded = false;
    // False while the page scrolls and until a posted 500 ms reset runs; onLoadResource ignores
    // video URLs while it is false.
    private boolean scrollDone = true;
    // Chooses the extension in downloadVideo: true gives ".mp4", false gives ".jpg".
    private boolean type = true;

    // Last matched video URL; each new match in onLoadResource replaces it.
    String videoUrl = "";
    private String webViewUri = "";


    @Override
    public void onBackPressed() {
        // Starts the floating button service again before the activity closes.
        startService(new Intent(this, FloatingButtonService1.class));
        super.onBackPressed();
    }


    private boolean checkVideoUrl(String url) {
        // True only when the URL is non-null, contains ".mp4" and matches at least one listed host
        // pattern. For example, a matching host serving a ".jpg" file fails the final check.
        return url != null && (url.startsWith("https://instagram.flhe7-1.fna.fbcdn.net/vp/") || url.startsWith("https://instagram.flhe3-1.fna.fbcdn.net/vp/") || url.contains("fna.fbcdn.net/vp/") || url.contains("https://instagram.flhe") || url.contains("scontent.cdninstagram.com") || url.contains("https://scontent.cdninstagram.com")) && url.contains(".mp4");
    }

    // Builds a timestamped ".jpeg" path under Download/HDVideoDownloads/Images on external storage
    // and creates the folders if needed. It returns only the File object; the camera app writes
    // the image itself.
    private File createImageFile() throws IOException {
        File mediaStorageDir;
        String mImageName = "AVD-" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        String mFileFullPath = String.valueOf(new File(Environment.getExternalStorageDirectory(), "/Download/HDVideoDownloads"));
        if (!((mediaStorageDir = new File(mFileFullPath + "/Images")).exists())) {
            mediaStorageDir.mkdirs();
        }
        return new File(mediaStorageDir, mImageName);

    }

    // The name carries a timestamp down to the second, so two downloads started in the same second
    // get the same target name. The request is queued with DownloadManager, which shows a
    // notification during the download and after it completes.
    private void downloadVideo(String downloadUri) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String strDate;
        String currentDateandTime = sdf.format(new Date());
        if (this.type) {
            strDate = "Insta-" + currentDateandTime + ".mp4";
        } else {
            strDate = "Insta-" + currentDateandTime + ".jpg";
        }
        String direct = Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator + "HDVideoDownloads" + File.separator;
        if (!new File(direct).exists()) {
            // mkdir creates only the last folder level, so this relies on the Download folder
            // already existing.
            new File(direct).mkdir();
        }
        String destURi = "file://" + direct + "/" + strDate;

        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(downloadUri))
                .setDestinationUri(Uri.parse(destURi))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);

        Utils.setToast(this, "Download Started!");
    }

    // Reads the Content-Length header on a background thread. getContentLength gives -1 when the
    // server sends no length, and an IOException gives 0. Both values still reach onPostExecute,
    // which runs on the main thread.
    private void getFileSize(String downloadUri) {
        new AsyncTask<Void, Void, Long>() {
            @Override
            public Long doInBackground(Void... voids) {
                try {
                    return (long) new URL(downloadUri).openConnection().getContentLength();
                } catch (IOException e) {
                    e.printStackTrace();
                    return 0L;
                }
            }

            @Override
            public void onPostExecute(Long fileSize) {
                super.onPostExecute(fileSize);
                // Marks the card ready again when the size arrives, formats the size for the sheet
                // and starts the bounce animation on the icon.
                InstagramWebViewActivity.this.mCvDownload.setCardBackgroundColor(InstagramWebViewActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                InstagramWebViewActivity.this.mFileSize = FileSizes.getHumanReadableSize(fileSize, InstagramWebViewActivity.this);
                Animation animation = AnimationUtils.loadAnimation(InstagramWebViewActivity.this, R.anim.bounce);
                InstagramWebViewActivity.this.mImgIcDownload.setAnimation(animation);
                InstagramWebViewActivity.this.mImgIcDownload.startAnimation(animation);
                InstagramWebViewActivity.this.mImgIcDownload.startAnimation(animation);
            }
        }.execute(new Void[0]);
    }

    // Opens the system details screen for this app's own package, where the user can grant
    // permissions.
    private void goToAppSettings() {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        mIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(mIntent);
    }

    private void initView() {
        this.mImgIcDownload = (ImageView) findViewById(R.id.imgIcDownloadInsta);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.webView = (ObservableWebView) findViewById(R.id.web_view);
        this.mCvDownload = (CardView) findViewById(R.id.cvDownloadInsta);
        this.tvProgress = (TextView) findViewById(R.id.tvProgress);
    }

    private void openCamera() {
        try {
            File file = createImageFile();
            // The authority must match a provider declared as the package name plus ".provider".
            // Request code 112 routes the result to the camera branch of onActivityResult.
            this.mCapturedImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.mCapturedImageUri);
            startActivityForResult(intent, 112);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Below API 23 permissions are granted at install, so the camera opens directly. If a
    // rationale is due, the settings dialog is shown. Otherwise the request goes out with code
    // 114, and onRequestPermissionsResult handles the answer.
    private void requesCameraPermission() {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            showNoPermissionDialog("Please allow access to camera to use it. Go to settings and allow it.");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 114);
        }
    }

    private void showDownloadSheet(String downloadUri) {
        // Hides the card while the sheet is up; both the hide callback and the download callback
        // make it visible again.
        this.mCvDownload.setVisibility(View.GONE);
        new BSUtils(this).showSimpleSheet("Insta_Video", this.mFileSize, new BSUtils.BSCallBack() {
            public void onBsHidden() {
                InstagramWebViewActivity.this.mCvDownload.setVisibility(View.VISIBLE);
            }

            public void onDownloadClicked(String title) {
                try {
                    InstagramWebViewActivity.this.mCvDownload.setVisibility(View.VISIBLE);
                    InstagramWebViewActivity.this.downloadVideo(downloadUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    InstagramWebViewActivity.this.mCvDownload.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // Only the positive "Settings" action does anything; the negative callback is empty.
    private void showNoPermissionDialog(String message) {
        new DialogUtils(this).showInfoDialog("Permission Required!", message, "Settings", "", "", new DialogUtils.DialogCallBack() {
            public void onPosButtonClicked(Bundle data) {
                InstagramWebViewActivity.this.goToAppSettings();
            }

            public void onNegButtonClicked(Bundle data) {
            }
        });
    }

    private void showNoVideoDialog() {
        new DialogUtils(this).showNoVideoFound(new DialogUtils.DialogCallBack() {
            public void onPosButtonClicked(Bundle data) {
            }

            public void onNegButtonClicked(Bundle data) {
            }
        }, false);
    }

    private boolean storageAllowed() {
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    // Asks for storage write permission with request code 124. When a rationale is due, a dialog
    // is shown first, and only its OK button sends the request.
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setMessage("Write external storage permission is required.");
                alertBuilder.setTitle("Please grant permission");
                alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(InstagramWebViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
                    }
                });
                alertBuilder.setNeutralButton("Cancel", null);
                AlertDialog alert = alertBuilder.create();
                alert.show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK answers the page's chooser with nothing and returns here.
        if (resultCode != RESULT_OK) {
            if (this.mFilePathCallback != null) {
                this.mFilePathCallback.onReceiveValue(null);
            }
            return;
        }
        // Request 112 is the camera: the result intent may carry no data, so the URI saved before
        // launch is sent instead. Any other code, such as the chooser's 113, uses the URI the
        // picker returned.
        if (requestCode == 112) {
            if (this.mCapturedImageUri != null) {
                this.mFilePathCallback.onReceiveValue(new Uri[]{this.mCapturedImageUri});
            }
        } else if (data.getData() != null) {
            this.mFilePathCallback.onReceiveValue(new Uri[]{data.getData()});
        }
    }

    @SuppressLint({"JavascriptInterface"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_web_view);

        new DialogUtils(this).showNoVideoFound(new DialogUtils.DialogCallBack() {
            public void onPosButtonClicked(Bundle data) {
            }

            public void onNegButtonClicked(Bundle data) {
            }
        }, true);
        this.mContext = this;
        initView();
        // Keeps the screen awake while the page is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkPermission();
        IS_ALIVE = true;
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportMultipleWindows(true);
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.mCvDownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The card's background color works as the readiness flag: only onLoadResource and
                // getFileSize set primary-dark. A gray card or an empty URL leads to the no-video
                // dialog.
                if (InstagramWebViewActivity.this.mCvDownload.getCardBackgroundColor().getDefaultColor() == InstagramWebViewActivity.this.getResources().getColor(R.color.colorPrimaryDark) && InstagramWebViewActivity.this.videoUrl != null && !TextUtils.isEmpty(InstagramWebViewActivity.this.videoUrl)) {
                    InstagramWebViewActivity.this.showDownloadSheet(InstagramWebViewActivity.this.videoUrl);
                } else {
                    InstagramWebViewActivity.this.mCvDownload.setCardBackgroundColor(InstagramWebViewActivity.this.getResources().getColor(R.color.colorGray));
                    InstagramWebViewActivity.this.showNoVideoDialog();
                }
            }
        });

        this.webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @SuppressLint({"LongLogTag"})
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Each scroll event clears the flag, turns the card gray and posts its own 500 ms
                // reset. Earlier posts are not cancelled.
                InstagramWebViewActivity.this.scrollDone = false;
                InstagramWebViewActivity.this.mCvDownload.setCardBackgroundColor(InstagramWebViewActivity.this.getResources().getColor(R.color.colorGray));
                if (t > oldt) {
                    System.out.println("Swipe UP");
                } else if (t < oldt) {
                    System.out.println("Swipe Down");
                }
                Log.d(InstagramWebViewActivity.TAG, "We Scrolled etc...");
                // Video detection resumes shortly after scrolling stops
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InstagramWebViewActivity.this.scrollDone = true;
                    }
                }, 500);
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {
            // Loads every navigation in this same WebView and returns true, so links never leave
            // the activity.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Called for each sub-resource the page fetches, so the progress bar moves as they
            // load. Every match replaces videoUrl and starts a new size lookup.
            public void onLoadResource(WebView view, String url) {
                InstagramWebViewActivity.this.progressBar.setProgress(view.getProgress());
                if (InstagramWebViewActivity.this.scrollDone && InstagramWebViewActivity.this.checkVideoUrl(url)) {
                    InstagramWebViewActivity.this.videoUrl = url;
                    InstagramWebViewActivity.this.mCvDownload.setCardBackgroundColor(InstagramWebViewActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                    InstagramWebViewActivity.this.getFileSize(InstagramWebViewActivity.this.videoUrl);
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                InstagramWebViewActivity.this.progressBar.setVisibility(View.VISIBLE);
                InstagramWebViewActivity.this.mIsPageLoaded = false;
                // A new page starts with no detected video, so the card goes back to gray.
                InstagramWebViewActivity.this.mCvDownload.setCardBackgroundColor(InstagramWebViewActivity.this.getResources().getColor(R.color.colorGray));
            }

            public void onPageFinished(WebView view, String url) {
                InstagramWebViewActivity.this.progressBar.setVisibility(View.INVISIBLE);
                if (!InstagramWebViewActivity.this.webViewUri.equalsIgnoreCase(view.getUrl().trim())) {
                    InstagramWebViewActivity.this.webViewUri = InstagramWebViewActivity.this.webView.getUrl();
                }
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Returning true means the activity takes charge of the chooser and answers the
            // callback in onActivityResult. The camera option first checks storage permission; the
            // gallery option starts the chooser's own intent with code 113.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                InstagramWebViewActivity.this.mFilePathCallback = filePathCallback;
                new DialogUtils(InstagramWebViewActivity.this).showInfoDialog("Take/Pick photo", "Please choose one to take picture", "Camera", "Gallery", "Flag_insta_camera", new DialogUtils.DialogCallBack() {
                    public void onPosButtonClicked(Bundle data) {
                        if (InstagramWebViewActivity.this.storageAllowed()) {
                            InstagramWebViewActivity.this.requesCameraPermission();
                        } else {
                            InstagramWebViewActivity.this.showNoPermissionDialog("Please allow storage and camera access in settings to use it.");
                        }
                    }

                    public void onNegButtonClicked(Bundle data) {
                        InstagramWebViewActivity.this.startActivityForResult(fileChooserParams.createIntent(), 113);
                    }
                });
                return true;
            }
        });
        // The page address comes only from the "uri" extra of the launching intent.
        this.webView.loadUrl(getIntent().getStringExtra("uri"));
    }

    public void onDestroy() {
        if (this.webView != null) {
            // Releases the WebView before the activity is torn down.
            this.webView.destroy();
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN; any other key or action goes to
        // the default handling.
        if (event.getAction() != 0 || keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        // Steps back through the page history and resets the card. When there is no history,
        // finish() closes the activity directly, without the service start in onBackPressed.
        if (this.webView.canGoBack()) {
            this.mIsPageLoaded = false;
            this.mCvDownload.setCardBackgroundColor(getResources().getColor(R.color.colorGray));
            this.webView.goBack();
        } else {
            finish();
        }
        return true;
    }

    public void onPause() {
        if (this.webView != null) {
            // Pauses the WebView, such as its media and scripts, along with the activity.
            this.webView.onPause();
        }
        super.onPause();
    }

    // Only the camera request 114 is handled here. A grant opens the camera, and a denial sends
    // the user to the settings dialog rather than asking again.
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 114) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNoPermissionDialog("Please allow access to camera to use it. Go to settings and allow it.");
            } else {
                openCamera();
            }
        }
    }

    public void onResume() {
        if (this.webView != null) {
            // Resumes the WebView paused in onPause.
            this.webView.onResume();
        }
        super.onResume();
    }
}

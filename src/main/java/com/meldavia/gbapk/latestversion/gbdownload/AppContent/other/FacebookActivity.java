/*
 * Screen that takes a pasted post link for Facebook, Instagram, Twitter or TikTok, checks it,
 * resolves a direct media URL and hands that URL to Utils.startDownload. The service is fixed at
 * creation by MainActivity1.value, which picks one initViews method to set the banner, the
 * clipboard service and the three click handlers. Facebook and TikTok pages are fetched with Jsoup
 * in AsyncTasks and read from meta or script tags. Instagram and Twitter requests go through
 * CommonClassForAPI and come back to the DisposableObserver fields, which parse the JSON. The
 * click handlers, tasks and observers share the input field, the activity reference and the
 * VideoUrl field, so onCreate must run first. Download-complete receivers are registered in
 * onCreate and released in onDestroy, and ads are shown around back navigation and the help
 * button.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.personal.adsdk.AdCallback;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.InterstitialManager;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.MainActivity1;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FacebookBuilder;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileBuilder;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileDirector;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.FileUtils;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.GeneralFileBuilder;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo.MyFile;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.model.DownloadModel;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.api.CommonClassForAPI;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel.Edge;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel.EdgeSidecarToChildren;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel.ResponseModel;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.mymodel.TwitterResponse;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.SharePrefs;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.util.Utils;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Most of this class's work happens in main-thread callbacks that read and write the fields below;
 * the one exception is GetDownloadLinkWithoutWatermark, which reads VideoUrl on its background
 * thread.
 */
@SuppressLint("WrongConstant")
public class FacebookActivity extends AppCompatActivity {
    /**
     * Holds the last media URL resolved by the Instagram, Twitter or TikTok handlers; some paths
     * reset it to an empty string after queuing a download, others leave it set.
     */
    public String VideoUrl;
    public String PhotoUrl;
    public LinearLayout RLDownloadLayout;
    public RelativeLayout RLEdittextLayout;
    public EditText etText;
    public TextView btnuse;
    /**
     * Used only by the Download task, which creates it in onPreExecute and dismisses it in
     * onPostExecute; the other flows use the dialog managed by Utils instead.
     */
    ProgressDialog progressDialog;
    public LinearLayout lnrMain;
    public ImageView loginBtn1;
    public ImageView cardopen;
    public ImageView tvPaste;
    /**
     * Set to this in onCreate; the observers and tasks pass it to Utils for toasts and dialogs,
     * and the initViews methods fetch the clipboard service through it, so it must be assigned
     * before they run.
     */
    FacebookActivity activity;
    /**
     * Obtained in onCreate; callDownload and callGetTwitterData send no request at all when it is
     * null, and they show no toast in that case.
     */
    CommonClassForAPI commonClassForAPI;
    /**
     * Written only by PasteTexttwitter; the other paste methods declare a local variable with the
     * same name instead.
     */
    String stringExtra;
    File file;
    /**
     * Chooses between downloading TikTok's contentUrl directly (true) and resolving another link
     * first (false); onTikTokLoginClick sets it back to true before each fetch.
     */
    boolean IsWithWaternark = true;
    /**
     * Assigned only by the initViews method chosen in onCreate; when MainActivity1.value is
     * outside 1 to 4 it stays null, but the paste buttons are then never wired either.
     */
    private ClipboardManager clipBoard;
    /**
     * Target path in the download folder; the handlers test it with exists() before starting a
     * download.
     */
    private File file2;
    /**
     * Used only by the Facebook task and kept separate from VideoUrl; it is reset to an empty
     * string after the download is queued.
     */
    private String videoUrl;
    private boolean sameF = false;

    /**
     * getListFilesmp4 appends video-like paths to this list, and nothing in this class clears it,
     * so repeated calls add the same paths again.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Receives the Instagram post JSON requested by callDownload; onComplete, onError and onNext
     * all hide the Utils progress dialog.
     */
    private DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);
        }

        @Override
        public void onError(Throwable e) {
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onNext(JsonObject jsonObject) {
            // The dialog is hidden before parsing, so it goes away even when the parse below
            // throws into the catch.
            Utils.hideProgressDialog(activity);
            ResponseModel responseModel;
            try {
                Log.e("onNext: ", jsonObject.toString());
                // Gson maps the raw JSON to ResponseModel; a missing graphql or shortcode_media
                // object makes the getter chain throw, and the outer catch then shows the error
                // toast.
                responseModel = new Gson().fromJson(jsonObject.toString(), new TypeToken<ResponseModel>() {
                }.getType());
                EdgeSidecarToChildren edgeSidecarToChildren = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                // A carousel post has this child list, and a single post has none, so the else
                // branch reads the media fields directly from shortcode_media.
                if (edgeSidecarToChildren != null) {
                    List<Edge> edges = edgeSidecarToChildren.getEdges();
                    // Children are handled in order, and the first non-video child returns at
                    // once. For example, [video, image, video] queues only the first video, and
                    // the third child is never reached.
                    for (int i = 0; i < edges.size(); i++) {
                        if (!edges.get(i).getNode().isIs_video()) {
                            etText.setText("");
                            Toast.makeText(FacebookActivity.this.activity, "Images are not download", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        VideoUrl = edges.get(i).getNode().getVideo_url();
                        String videoFilenamefrom1URL = getVideoFilenameFromURL(VideoUrl);
                        // The path names a file, not a folder, so listFiles returns null inside
                        // getListFilesmp4 and that method returns the same path; exists()
                        // therefore checks for an earlier download with this file name.
                        file2 = getListFilesmp4(new File(Environment.getExternalStorageDirectory().toString() + "/Download/HDVideoDownloads/" + videoFilenamefrom1URL));
                        if (file2.exists()) {
                            Toast.makeText(FacebookActivity.this, "Video already exists", Toast.LENGTH_SHORT).show();
                        } else {
                            // Queues the child's video under the last segment of its URL path;
                            // VideoUrl is cleared after each child, before the next child
                            // overwrites it.
                            Utils.startDownload(VideoUrl, FileUtils.RootDirectory, activity, videoFilenamefrom1URL);
                            etText.setText("");
                            VideoUrl = "";
                        }
                    }

                } else {
                    // Single post: the same image check, existence check and download steps as the
                    // carousel branch, applied to shortcode_media itself.
                    if (!responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        etText.setText("");
                        Toast.makeText(FacebookActivity.this.activity, "Images are not download", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    VideoUrl = responseModel.getGraphql().getShortcode_media().getVideo_url();
                    String videoFilenamefrom1URL = getVideoFilenameFromURL(VideoUrl);
                    file2 = getListFilesmp4(new File(Environment.getExternalStorageDirectory().toString() + "/Download/HDVideoDownloads/" + videoFilenamefrom1URL));
                    if (file2.exists()) {
                        Toast.makeText(FacebookActivity.this, "Video already exists", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.startDownload(VideoUrl, FileUtils.RootDirectory, activity, videoFilenamefrom1URL);
                        VideoUrl = "";
                        etText.setText("");
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.error_occurred));
            }
        }
    };

    private void GetInstagramData() {
        try {
            Utils.createFileFolder();

            String host = new URL(etText.getText().toString()).getHost();
            Log.e("initViews: ", host);
            if (host.equals("www.instagram.com")) {
                callDownload(etText.getText().toString());
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            Log.e("robin", e.getMessage() + "");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the TikTok page off the main thread and, on the main thread, reads the video address
     * from the page's embedded script data.
     */
    class callGetTikTokData extends AsyncTask<String, Void, Document> {
        Document tikDoc;

        @Override
        public Document doInBackground(String... url2) {
            try {
                // On IOException tikDoc stays null and is returned; onPostExecute then throws a
                // NullPointerException that is caught with no toast.
                this.tikDoc = Jsoup.connect(url2[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.tikDoc;
        }

        @Override
        public void onPostExecute(Document tikDoc) {
            Utils.hideProgressDialog(activity);
            try {
                // Uses the last script tag of each id; if either tag is missing, last() gives null
                // and the NullPointerException catch only prints the trace.
                String json = tikDoc.select("script[id=\"videoObject\"]").last().html();
                String jsData = tikDoc.select("script[id=\"__NEXT_DATA__\"]").last().html();
                if (!json.equals("")) {
                    JSONObject jsonObject = new JSONObject(json);
                    // The __NEXT_DATA__ text must also parse as JSON, otherwise a JSONException
                    // aborts the method before contentUrl is read.
                    JSONObject jsonObject2 = new JSONObject(jsData);
                    VideoUrl = jsonObject.getString("contentUrl");

                    if (IsWithWaternark) {
                        // The file name is built from the current time, for example
                        // tiktok_<millis>.mp4, so the same video can be saved again under a new
                        // name.
                        Utils.startDownload(VideoUrl, FileUtils.RootDirectory, activity, "tiktok_" + System.currentTimeMillis() + ".mp4");
                        etText.setText("");
                    } else {
                        new GetDownloadLinkWithoutWatermark().execute();
                    }
                }
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Resolves a second link from VideoUrl in the background with withoutWatermark, then queues
     * that result on the main thread with the same timestamped file name.
     */
    private class GetDownloadLinkWithoutWatermark extends AsyncTask<String, String, String> {
        String resp;

        @Override
        public String doInBackground(String... strings) {
            try {
                // On failure resp stays null, and onPostExecute passes it on unchanged; any
                // exception from startDownload is turned into the error toast.
                resp = withoutWatermark(VideoUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resp;
        }

        @Override
        public void onPostExecute(String result) {

            try {
                Utils.startDownload(result, FileUtils.RootDirectory, activity, "tiktok_" + System.currentTimeMillis() + ".mp4");
                VideoUrl = "";
                etText.setText("");
            } catch (Exception e) {
                Utils.setToast(activity, getResources().getString(R.string.error_occurred));
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Reads the page until a "vid:" marker is found and builds a play link from the id after it
    public String withoutWatermark(String url1) {
        String link = "";
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url1).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            int code = urlConnection.getResponseCode();
            // Lines are joined without separators, and each new line triggers a scan of the whole
            // buffer for the marker, so the work grows with the length of the page.
            StringBuffer response = new StringBuffer();
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            while (true) {
                String inputLine = reader.readLine();
                if (inputLine == null) {
                    break;
                }
                response.append(inputLine);
                if (response.toString().contains("vid:")) {
                    try {
                        // Worked example: a buffer holding "...vid:ab12-cd%22..." gives data
                        // "vid:ab12-cd%22...", end 11, substring "ab12-cd", and after stripping
                        // non-alphanumerics the id "ab12cd". If no % follows yet, substring(4, -1)
                        // throws, the error is caught, and reading continues.
                        if (response.substring(response.indexOf("vid:")).substring(0, 4).equals("vid:")) {
                            String data = response.substring(response.indexOf("vid:"));
                            int start = 4;
                            int end = data.indexOf("%");
                            link = "http://api2.musical.ly/aweme/v1/playwm/?video_id=" + data.substring(start, end).replaceAll("[^A-Za-z0-9]", "").trim();
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns an empty string when the stream ends without a usable marker.
            return link;
        } catch (Exception e1) {
            e1.printStackTrace();
            return "";
        }
    }

    /**
     * Fetches a Facebook page off the main thread and downloads the address found in its og:video
     * meta tag.
     */
    class CallGetFacebookData extends AsyncTask<String, Void, Document> {
        Document facebookDoc;

        @Override
        public Document doInBackground(String... url2) {
            try {
                this.facebookDoc = Jsoup.connect(url2[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.facebookDoc;
        }

        /**
         * Runs on the UI thread with whatever doInBackground returned; a failed fetch gives null,
         * which the NullPointerException catch below reports after the progress dialog is already
         * hidden.
         */
        @Override
        public void onPostExecute(Document facebookDoc) {
            Utils.hideProgressDialog(activity);
            try {
                // Uses the last og:video meta tag on the page; a page without one throws
                // NullPointerException here, so nothing is downloaded and the error toast shows.
                videoUrl = facebookDoc.select("meta[property=\"og:video\"]").last().attr("content");
                if (!videoUrl.equals("")) {
                    // Replaces the clipboard with an empty plain-text clip, so a later Facebook
                    // paste finds empty text and shows both the "First Copy URL" and the "Copy
                    // Valid url" toasts.
                    ClipData clipData = ClipData.newPlainText("", "");
                    clipBoard.setPrimaryClip(clipData);
                    // The file name is the last segment of the video URL's path, without its
                    // query string.
                    Utils.startDownload(videoUrl, FileUtils.RootDirectory, activity, new File(Uri.parse(videoUrl).getPath()).getName());
                    videoUrl = "";
                    etText.setText("");
                }
            } catch (NullPointerException e) {

                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.error_occurred));
            }
        }
    }

    /**
     * Accepts any host containing "tiktok.com", subdomains included, and shows the progress dialog
     * before the task starts; callGetTikTokData.onPostExecute is what hides it.
     */
    private void GetTikTokData() {
        try {
            Utils.createFileFolder();
            if (new URL(etText.getText().toString()).getHost().contains("tiktok.com")) {
                Utils.showProgressDialog(activity);
                new callGetTikTokData().execute(etText.getText().toString());
                return;
            }
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetTwitterData() {
        try {
            Utils.createFileFolder();
            // A parsable tweet id is required; without one the link gets the same toast as a
            // link of another site.
            if (new URL(etText.getText().toString()).getHost().contains("twitter.com")) {
                // getTweetId returns null for links without a numeric fifth segment, and that null
                // sends control to the toast below.
                Long tweetId = getTweetId(etText.getText().toString());
                if (tweetId != null) {
                    callGetTwitterData(String.valueOf(tweetId));
                    return;
                }
            }
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the Twitter API response for callGetTwitterData; all three callbacks hide the
     * progress dialog.
     */
    private DisposableObserver<TwitterResponse> observer = new DisposableObserver<TwitterResponse>() {
        @Override
        public void onComplete() {
            Utils.hideProgressDialog(activity);

        }

        @Override
        public void onError(Throwable e) {
            Utils.hideProgressDialog(activity);
            e.printStackTrace();
        }

        @Override
        public void onNext(TwitterResponse twitterResponse) {
            Utils.hideProgressDialog(activity);
            try {
                // The first entry decides between image and video; an empty list throws
                // IndexOutOfBoundsException, and the catch shows the no_media_on_tweet toast.
                VideoUrl = twitterResponse.getVideos().get(0).getUrl();
                if (twitterResponse.getVideos().get(0).getType().equals("image")) {
                    String imageUrl = VideoUrl;
                    String filenameFromURLtwitter = getFilenameFromURLtwitter(imageUrl, "image");
                    Utils.startDownload(imageUrl, FileUtils.RootDirectory, activity, filenameFromURLtwitter);
                    etText.setText("");
                    return;
                }


                // For video, the last entry of the list is used; with three entries that is index
                // 2.
                VideoUrl = twitterResponse.getVideos().get(twitterResponse.getVideos().size() - 1).getUrl();

                String videoFilenamefrom1URL = getFilenameFromURLtwitter(VideoUrl, "mp4");
                // The same existence check as in the Instagram observer, done on the name taken
                // from this URL.
                file2 = getListFilesmp4(new File(Environment.getExternalStorageDirectory().toString() + "/Download/HDVideoDownloads/" + videoFilenamefrom1URL));
                if (file2.exists()) {
                    Toast.makeText(FacebookActivity.this, "Video already exists", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.startDownload(VideoUrl, FileUtils.RootDirectory, activity, videoFilenamefrom1URL);
                    etText.setText("");
                }


            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_tweet));
            }

        }
    };

    /**
     * Returns the last path segment without the query string; a string new URL cannot parse is
     * returned unchanged.
     */
    public String getFilenameFromURL(String stringsURL) {
        try {
            File f = new File(new URL(stringsURL).getPath());
            return f.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return stringsURL;
        }
    }

    /**
     * Both branches take the last path segment of the URL, for example
     * ".../media/abc.jpg?name=large" becomes "abc.jpg"; they differ only in the fallback extension
     * for a malformed URL.
     */
    public String getFilenameFromURLtwitter(String stringsURL, String type) {
        if (type.equals("image")) {
            try {
                File f = new File(new URL(stringsURL).getPath());
                return "" + f.getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".jpg";
            }
        } else {
            try {
                File f = new File(new URL(stringsURL).getPath());
                return "" + f.getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".mp4";
            }
        }
    }

    /**
     * Fallback for an unparsable URL is the current time in milliseconds plus ".png".
     */
    public String getImageFilenameFromURL(String stringsURL) {
        try {
            File f = new File(new URL(stringsURL).getPath().toString());
            return f.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".png";
        }
    }

    /**
     * Fallback for an unparsable URL is the current time in milliseconds plus ".mp4"; the
     * Instagram observer uses this method for every file name it builds.
     */
    public String getVideoFilenameFromURL(String stringsURL) {
        try {
            File f = new File(new URL(stringsURL).getPath().toString());
            return f.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return System.currentTimeMillis() + ".mp4";
        }
    }

    private Long getTweetId(String url) {
        try {
            return Long.parseLong(url.split("\\/")[5].split("\\?")[0]);
        } catch (Exception e) {
            Log.d("TAG", "getTweetId: " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Each service's click handler follows the same steps: empty text gets the enter_url toast,
     * text that fails Patterns.WEB_URL gets the enter_valid_url toast, and anything else goes on
     * to the host check.
     */
    public void onInstagramLoginClick(View view) {
        String result = etText.getText().toString();
        if (result.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
            return;
        }
        if (Patterns.WEB_URL.matcher(result).matches()) {
            GetInstagramData();
        } else {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    /**
     * Resetting the flag here means a fetch started from this button always downloads contentUrl
     * directly.
     */
    public void onTikTokLoginClick(View view) {
        IsWithWaternark = true;
        String result = etText.getText().toString();
        if (result.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
            return;
        }
        if (Patterns.WEB_URL.matcher(result).matches()) {
            GetTikTokData();
        } else {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    /**
     * Despite sharing the class name, this is an ordinary void method because it declares a return
     * type; initViewsfb wires it to the download button.
     */
    public void FacebookActivity(View view) {
        String result = etText.getText().toString();
        if (result.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
            return;
        }
        if (Patterns.WEB_URL.matcher(result).matches()) {
            getFacebookData();
        } else {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    public void onTwitterLoginClick(View view) {
        String result = etText.getText().toString();
        if (result.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
            return;
        }
        if (Patterns.WEB_URL.matcher(result).matches()) {
            GetTwitterData();
        } else {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    /**
     * The four paste handlers only forward to the matching PasteText method, which depends on
     * clipBoard having been set by the initViews method of the same service.
     */
    public void onFacebookPasteClick(View view) {
        PasteTextfb();
    }

    public void onInstagramPasteClick(View view) {
        PasteTextInsta();
    }

    public void onTikTokPasteClick(View view) {
        PasteTexttiktok();
    }

    public void onTwitterPasteClick(View view) {
        PasteTexttwitter();
    }

    /**
     * Utils.OpenApp receives the package name of the service's app to launch.
     */
    public void onFacebookCardClick(View view) {
        Utils.OpenApp(activity,"com.facebook.katana");
    }

    public void onInstagramCardClick(View view) {
        Utils.OpenApp(activity,"com.instagram.android");
    }

    /**
     * Tries the first package name and falls back to the second; only when neither has a launch
     * intent does the not-available toast appear.
     */
    public void onTikTokCardClick(View view) {
        Intent tt= getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically.go");
        Intent ttgo= getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");
        if(tt != null) {
            startActivity( tt );
        }else {
            if(ttgo != null){
                startActivity(ttgo );
            }else {
                Utils.setToast(activity,getResources().getString(R.string.app_not_available));
            }
        }

    }

    public void onTwitterCardClick(View view) {
        Utils.OpenApp(activity,"com.twitter.android");
    }

    /**
     * Only request code 100 with RESULT_OK reads the "key" extra; any exception here is printed
     * and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                // get String data from Intent
                String returnString = data.getStringExtra("key");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back does not finish the screen directly; finish() is called only from the AdCallback, so
     * closing waits for InterstitialManager to call back.
     */
    @Override
    public void onBackPressed() {
        InterstitialManager.getInstance(this).showWithInterval(R.mipmap.ad_ic_launcher, this, new AdCallback() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, "", AdManager.innerClickCount);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_facebook);
        cardopen = findViewById(R.id.cardopen);
        ViewGroup viewGroup = findViewById(R.id.native_container);

        // Fills native_container with a native ad; the view must be looked up before this call.
        AdManager.getInstance(this).showNativeLayout(viewGroup, "EFEBEB", "2", AdManager.admobNativeIds[2], "");
        // Three receivers are registered for the same download-complete action on every create,
        // and unregistered in onDestroy.
        registerReceiver(Utils.onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(DownloadModel.onDownloadComplete1, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(DetectVideoList.onDownloadComplete2, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Assigned before the initViews dispatch below, because each of those methods calls
        // getSystemService through this field.
        this.activity = this;
        this.commonClassForAPI = CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();

        btnuse = findViewById(R.id.tv_htu);
        RLDownloadLayout = findViewById(R.id.RLDownloadLayout);
        RLEdittextLayout = findViewById(R.id.RLEdittextLayout);
        etText = findViewById(R.id.et_text);
        lnrMain = findViewById(R.id.lnr_main);
        loginBtn1 = findViewById(R.id.login_btn1);
        tvPaste = findViewById(R.id.tv_paste);

        // Only values 1 to 4 wire the buttons and the banner; any other value leaves the download,
        // paste and banner views with no listeners.
        if (MainActivity1.value == 1) {
            initViewsfb();
        } else if (MainActivity1.value == 2) {
            initViewsINSTA();
        } else if (MainActivity1.value == 3) {
            initViewstwitter();
        } else if (MainActivity1.value == 4) {
            initViewstiktok();
        }
        // The help screen opens from the interstitial callback, not right after the tap.
        btnuse.setOnClickListener(view -> {
            AdManager.getInstance(FacebookActivity.this).showInterstitialAd(R.mipmap.ad_ic_launcher, FacebookActivity.this, new AdCallback() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(FacebookActivity.this, HowtouseActivity.class));
                }
            }, "", AdManager.mainClickCount);

        });
        // Both back controls go through onBackPressed so that the interstitial step also runs for
        // them.
        findViewById(R.id.btnback).setOnClickListener(view -> {
            onBackPressed();
        });
        findViewById(R.id.home).setOnClickListener(view -> {
            onBackPressed();
        });

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(Utils.onDownloadComplete);
        unregisterReceiver(DownloadModel.onDownloadComplete1);
        unregisterReceiver(DetectVideoList.onDownloadComplete2);
        super.onDestroy();
    }

    /**
     * Interstitials are preloaded on each resume so that the back and help flows have an ad ready.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(this).preloadInterstitials(this, AdManager.admobInterstitialIds[1], "");
        InterstitialManager.getInstance(FacebookActivity.this).preloadAds(FacebookActivity.this, AdManager.admobInterstitialIds[2], "");
    }

    /**
     * Sets the clipboard service and the banner, then routes the three views to the Twitter
     * handlers.
     */
    @SuppressLint("WrongConstant")
    private void initViewstwitter() {
        this.clipBoard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.twitterbanner);
        loginBtn1.setOnClickListener(view -> {
            onTwitterLoginClick(view);
        });
        tvPaste.setOnClickListener(view -> {
            onTwitterPasteClick(view);
        });
        cardopen.setOnClickListener(view -> {
            onTwitterCardClick(view);
        });
    }

    /**
     * The "CopyIntent" extra takes priority: the clipboard is read only when that extra is exactly
     * an empty string, otherwise the extra itself is pasted if it contains "twitter.com".
     */
    private void PasteTexttwitter() {
        try {
            // Cleared first, so every branch that returns without setting text leaves the field
            // empty.
            etText.setText("");
            stringExtra = getIntent().getStringExtra("CopyIntent");
            if (stringExtra.equals("")) {
                if (!this.clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (this.clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    // An empty clip shows this prompt and then falls through to the host check,
                    // which fails for empty text and adds the "Copy Valid url" toast.
                    if (this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    ClipData.Item itemAt = this.clipBoard.getPrimaryClip().getItemAt(0);
                    if (itemAt.getText().toString().contains("twitter.com")) {
                        etText.setText(itemAt.getText().toString());
                        return;
                    } else {
                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A clip that is not marked text/plain is still pasted when its text contains the
                // host, without any toast.
                if (!this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("twitter.com")) {
                    return;
                }
                this.etText.setText(this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                return;
            }
            if (stringExtra.contains("twitter.com")) {
                etText.setText(stringExtra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wiring as the Twitter version, pointed at the TikTok handlers and banner.
     */
    private void initViewstiktok() {
        this.clipBoard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.tiktokbanner);
        loginBtn1.setOnClickListener(view -> {
            onTikTokLoginClick(view);
        });
        tvPaste.setOnClickListener(view -> {
            onTikTokPasteClick(view);
        });
        cardopen.setOnClickListener(view -> {
            onTikTokCardClick(view);
        });
    }

    /**
     * Same flow as PasteTexttwitter with "tiktok.com" as the required substring, but with a local
     * variable for the extra.
     */
    private void PasteTexttiktok() {
        try {
            etText.setText("");
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            if (stringExtra.equals("")) {
                if (!this.clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (this.clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item itemAt = this.clipBoard.getPrimaryClip().getItemAt(0);
                    if (this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    if (itemAt.getText().toString().contains("tiktok.com")) {
                        this.etText.setText(itemAt.getText().toString());
                        return;
                    } else {
                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (!this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("tiktok.com")) {
                    return;
                } else {
                    this.etText.setText(this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                }
            }
            if (stringExtra.contains("tiktok.com")) {
                etText.setText(stringExtra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wiring, pointed at the Facebook handlers; the download button calls the method named
     * FacebookActivity.
     */
    private void initViewsfb() {
        this.clipBoard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.fbbanner);
        loginBtn1.setOnClickListener(view -> {
            FacebookActivity(view);
        });
        tvPaste.setOnClickListener(view -> {
            onFacebookPasteClick(view);
        });
        cardopen.setOnClickListener(view -> {
            onFacebookCardClick(view);
        });
    }

    /**
     * Same flow as the other paste methods with "facebook.com" as the required substring.
     */
    private void PasteTextfb() {
        try {
            etText.setText("");
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            if (stringExtra.equals("")) {
                if (!this.clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (this.clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    ClipData.Item itemAt = this.clipBoard.getPrimaryClip().getItemAt(0);
                    if (this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    if (itemAt.getText().toString().contains("facebook.com")) {
                        this.etText.setText(itemAt.getText().toString());
                        return;
                    } else {
                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (!this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                    return;
                } else {
                    this.etText.setText(this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                }
            }
            if (stringExtra.contains("facebook.com")) {
                etText.setText(stringExtra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wiring, pointed at the Instagram handlers and banner.
     */
    private void initViewsINSTA() {
        this.clipBoard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cardopen.setImageResource(R.drawable.iinstabanner);
        loginBtn1.setOnClickListener(view -> {
            onInstagramLoginClick(view);
        });
        tvPaste.setOnClickListener(view -> {
            onInstagramPasteClick(view);
        });
        cardopen.setOnClickListener(view -> {
            onInstagramCardClick(view);
        });
    }

    /**
     * Same flow as the other paste methods with "instagram.com" as the required substring.
     */
    private void PasteTextInsta() {
        try {
            etText.setText("");
            String stringExtra = getIntent().getStringExtra("CopyIntent");
            if (stringExtra.equals("")) {
                if (!this.clipBoard.hasPrimaryClip()) {
                    return;
                }
                if (this.clipBoard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                    if (this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().equals("")) {
                        Toast.makeText(activity, "First Copy URL then paste here", Toast.LENGTH_SHORT).show();
                    }
                    ClipData.Item itemAt = this.clipBoard.getPrimaryClip().getItemAt(0);
                    if (itemAt.getText().toString().contains("instagram.com")) {
                        etText.setText(itemAt.getText().toString());
                        return;
                    } else {
                        Toast.makeText(activity, "Copy Valid url", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (!this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                    return;
                } else {
                    this.etText.setText(this.clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    return;
                }
            }
            if (stringExtra.contains("instagram.com")) {
                etText.setText(stringExtra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getUrlWithoutParameters(String url) {
        try {
            URI uri = new URI(url);
            return new URI(uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath(),
                    null,
                    uri.getFragment()).toString();

        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            return "";
        }
    }

    private void callDownload(String url) {
        // Appends the "__a=1" query to the cleaned link; if cleaning failed, the request URL is
        // just "?__a=1".
        url = getUrlWithoutParameters(url) + "?__a=1";
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else {
                if (commonClassForAPI != null) {
                    Utils.showProgressDialog(activity);
                    // Sends the stored user id and session id from SharePrefs as a cookie string,
                    // and instaObserver receives the response.
                    commonClassForAPI.callResult(instaObserver, url, "ds_user_id=" + SharePrefs.getInstance(activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(activity).getString(SharePrefs.SESSIONID));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the tweet id to a fixed remote endpoint; the observer field handles the reply, and the
     * dialog shown here is hidden there.
     */
    private void callGetTwitterData(String storyId) {
        try {
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
            } else {
                if (commonClassForAPI != null) {
                    Utils.showProgressDialog(activity);
                    commonClassForAPI.callTwitterApi(observer, "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", storyId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any host containing "facebook" passes, such as "m.facebook.com"; a link whose host lacks
     * that word gets the enter_valid_url toast.
     */
    private void getFacebookData() {
        try {
            Utils.createFileFolder();
            if (new URL(etText.getText().toString()).getHost().contains("facebook")) {
                Utils.showProgressDialog(activity);
                new CallGetFacebookData().execute(etText.getText().toString());
                return;
            }
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Lists the given folder from its last entry to its first, collecting video-like files into
     * arrayList, and returns its argument unchanged; for a path that is not a folder, files is
     * null and nothing is collected.
     */
    private File getListFilesmp4(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (int i = files.length - 1; i >= 0; i--) {
                File file = files[i];
                String path = file.toString();
                File f = new File(path);

                Log.d(f.length() + "", f.length() + "");
                // Files of 1024 bytes or less are skipped; only a log line is written for them.
                if (f.length() <= 1024) {
                    Log.e("Invalid Data", "Delete Data");
                } else {
                    // The match is a substring test on the lowercased name, so any name that
                    // contains one of these extensions anywhere is counted.
                    if (f.getName().toLowerCase().contains("mkv") || f.getName().toLowerCase().contains("MKV") ||
                            f.getName().toLowerCase().contains("webm") ||
                            f.getName().toLowerCase().contains("mp4") || f.getName().toLowerCase().contains("avi") ||
                            f.getName().toLowerCase().contains("3gp") || f.getName().toLowerCase().contains("mov") || f.getName().toLowerCase().contains("flv") || f.getName().toLowerCase().contains("MP4")) {
                        arrayList.add(path);
                    }
                }
                System.out.println(path);
            }
        }
        System.out.println("Empty Folder");

        return parentDir;
    }
    /**
     * Picks FacebookBuilder when the input string contains "facebook" and GeneralFileBuilder
     * otherwise, then downloads the MyFile it returns; a null result gives the "Not supportable"
     * toast.
     */
    private class Download extends AsyncTask<String, Void, MyFile> {
        @Override
        protected MyFile doInBackground(String... strings) {
            // get something related to URL String
            String type = strings[0];

            // create a builder based on input
            FileBuilder builder;
            if (type.contains("facebook")) {
                builder = new FacebookBuilder(type);
            } else {
                builder = new GeneralFileBuilder(type);
            }
            // create a director for above builder
            FileDirector director = new FileDirector(builder);
            // and finally create
            return builder.getFile();

        }

        @SuppressLint("WrongConstant")
        @Override
        protected void onPostExecute(MyFile myFile) {
            if (myFile == null) {
                try {
                    Toast.makeText(FacebookActivity.this, "Not supportable", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(FacebookActivity.this, "Downloading File...please wait", Toast.LENGTH_SHORT).show();
                DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                String path = Environment.getExternalStoragePublicDirectory
                        ("/Download/HDVideoDownloads").getAbsolutePath() + myFile.getName();
                DownloadManager.Request request =
                        new DownloadManager.Request(Uri.parse(myFile.getUrl()));
                request.setDescription("File is Downloading by Downloader");
                // Saves to the public Download/HDVideoDownloads folder under the MyFile name, with
                // a notification that stays visible after completion.
                request.setDestinationInExternalPublicDir("/Download/HDVideoDownloads",
                        myFile.getName());
                request.setNotificationVisibility
                        (DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();
                downloadManager.enqueue(request);
                String filePath;
                // A "mp4" anywhere in the computed path keeps the name as it is, and otherwise
                // ".mp4" is appended; the result is the path sent with the media-scan broadcast.
                if (path.contains("mp4")) {
                    filePath = Environment.getExternalStoragePublicDirectory
                            ("All Video Downloader").getAbsolutePath() + myFile.getName();
                } else {
                    filePath = Environment.getExternalStoragePublicDirectory
                            ("All Video Downloader").getAbsolutePath() + myFile.getName() + ".mp4";
                }

                try {
                    Intent i = new
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    i.setData(Uri.fromFile(new File(filePath)));
                    sendBroadcast(i);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Dismisses the dialog that onPreExecute created for this run.
                progressDialog.dismiss();
                etText.setText("");
                super.onPostExecute(myFile);
            }
        }

        @Override
        protected void onPreExecute() {
            // A new dialog is created for each run, and the field is overwritten each time.
            progressDialog = new ProgressDialog(FacebookActivity.this);
            progressDialog.setMessage("Loading");
            progressDialog.show();

            super.onPreExecute();
        }
    }
}

/*
 * Keeps one download button floating over other apps while the overlay permission is granted.
 * onStartCommand either sends the user to DailogActivity and stops, or adds the button once
 * through showButton. floatingButton is the shared state: set when the button is attached, tested
 * on each start, cleared by onDestroy. A tap reads the clipboard, checks it holds a web address,
 * asks the server for the size with a HEAD request off the main thread, then opens DetectVideoList
 * with the link and the readable size.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.services;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.activities.DailogActivity;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.other.DetectVideoList;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.utils.FileSizes;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Quick Download: a button floating over other apps. A tap hands the copied video link and its
 * size to DetectVideoList. Without the overlay permission it asks for it through DailogActivity.
 */
public class FloatingButtonService1 extends Service {
    private WindowManager windowManager;
    /**
     * Non-null exactly while the button is attached to windowManager.
     */
    private View floatingButton;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android M on, drawing over other apps needs the user's grant; without it addView
        // would fail, so the service asks and stops, and START_NOT_STICKY keeps the system from
        // restarting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            // A service has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            startActivity(new Intent(this, DailogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            stopSelf();
            return START_NOT_STICKY;
        }
        // Each later start command also reaches here; the check keeps a second button from being
        // added.
        if (floatingButton == null) {
            showButton();
        }
        return START_STICKY;
    }

    private void showButton() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        ImageView button = new ImageView(this);
        button.setImageResource(R.drawable.ic_file_download);
        button.setContentDescription("Quick Download");
        button.setOnClickListener(v -> onButtonClicked());
        // TYPE_APPLICATION_OVERLAY is the overlay type from Android O on, TYPE_PHONE before it;
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(button, params);
        floatingButton = button;
    }

    private void onButtonClicked() {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        CharSequence copied = clip == null ? null : clip.getItemAt(0).getText();
        // Only the first clip item is read; an empty clipboard or text that is not a whole web
        // address ends with a hint and no network call.
        if (copied == null || !Patterns.WEB_URL.matcher(copied.toString().trim()).matches()) {
            Toast.makeText(this, "Copy a video link first", Toast.LENGTH_SHORT).show();
            return;
        }
        String link = copied.toString().trim();
        // The request runs in doInBackground off the main thread, and onPostExecute starts the
        // activity back on the main thread.
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                    // HEAD fetches only the headers, so the size is known without downloading the
                    // video.
                    connection.setRequestMethod("HEAD");
                    try {
                        // Gives -1 when the server sends no length; that -1 and the IOException's
                        // -1 both read "Unknown size" once formatted.
                        return connection.getContentLengthLong();
                    } finally {
                        // The finally block closes the connection whether the length is read or
                        // throws.
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    return -1L;
                }
            }

            @Override
            protected void onPostExecute(Long size) {
                startActivity(new Intent(FloatingButtonService1.this, DetectVideoList.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("DOWNURL", link)
                        .putExtra("FILESIZE", FileSizes.getHumanReadableSize(size, FloatingButtonService1.this)));
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        // The null check covers a service stopped before showButton ran, as when the permission
        // was missing.
        if (floatingButton != null) {
            windowManager.removeView(floatingButton);
            floatingButton = null;
        }
        super.onDestroy();
    }
}

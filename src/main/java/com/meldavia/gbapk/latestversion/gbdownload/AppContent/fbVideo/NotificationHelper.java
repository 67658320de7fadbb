/*
 * Shows one ongoing progress notification per download id (rand), later turns it into a tappable
 * finished notification or removes it. createNotification must be called first: it creates
 * mBuilder and mNotificationManager, which setprogress, createNotification_end and
 * notification_remove reuse, so calling those on a fresh helper hits null fields. On API 26 and
 * above it also creates the notification channel. Tapping the finished notification opens
 * MyCreationActivity.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.fbVideo;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.meldavia.gbapk.latestversion.gbdownload.AppContent.dowanloadediteams.MyCreationActivity;
import com.meldavia.gbapk.latestversion.gbdownload.R;

public class NotificationHelper {
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Last percentage passed to setprogress; static, so it is shared by every helper instance.
     */
    public static int finalprogress;
    /**
     * Starts at 0 and is not changed in this class, so the first text reads the body, a newline
     * and "0%".
     */
    int contentText = 0;
    private NotificationCompat.Builder mBuilder;
    private Context mContext;
    private NotificationManager mNotificationManager;

    public NotificationHelper(Context context) {
        this.mContext = context;
    }

    @SuppressLint({"WrongConstant"})
    public void createNotification(String title, String body, int rand) {
        Intent notificationIntent = new Intent(this.mContext, MyCreationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent.getActivity(this.mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.mBuilder = new NotificationCompat.Builder(this.mContext);
        // Ongoing and not auto-cancelled, so the progress notification stays while the download
        // runs.
        this.mBuilder.setOngoing(true);
        this.mBuilder.setSmallIcon(R.mipmap.ad_ic_launcher);
        this.mBuilder.setContentTitle(title);
        this.mBuilder.setContentText(body + "\n" + this.contentText + "%");
        this.mBuilder.setAutoCancel(false);
        this.mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        this.mNotificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not change its settings.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-65536);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            this.mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            this.mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Determinate bar with max 100 starting at 0; setprogress moves it later.
        this.mBuilder.setProgress(100, 0, false);
        // rand is the notification id; later calls pass the same id to update or cancel this
        // notification.
        this.mNotificationManager.notify(rand, this.mBuilder.build());
    }

    @SuppressLint({"WrongConstant"})
    public void createNotification_end(String title, String message, int rand) {
        Intent notificationIntent = new Intent(this.mContext, MyCreationActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and refreshes
        // its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this.mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        this.mBuilder.setContentTitle(title);
        this.mBuilder.setContentText(message);
        this.mBuilder.setAutoCancel(true);
        // Max 0 and progress 0 remove the bar from the finished notification.
        this.mBuilder.setProgress(0, 0, false);
        // Drops the progress notification before the finished one is posted under the same id.
        this.mNotificationManager.cancel(rand);
        this.mBuilder.setContentIntent(contentIntent);
        this.mNotificationManager.notify(rand, this.mBuilder.build());
    }

    public void notification_remove(int rand) {
        // Clears the bar on the shared builder as well, so any later build from it shows no
        // progress.
        this.mBuilder.setProgress(0, 0, false);
        this.mNotificationManager.cancel(rand);
    }

    /**
     * i is a percentage of 100: 42 draws the bar at 42 of 100 and sets the text to "42%",
     * replacing the body text. Each call re-posts under id rand.
     */
    public void setprogress(int i, int rand) {
        this.mBuilder.setProgress(100, i, false);
        this.mBuilder.setContentText(i + "%");
        this.mNotificationManager.notify(rand, this.mBuilder.build());
        finalprogress = i;
    }
}

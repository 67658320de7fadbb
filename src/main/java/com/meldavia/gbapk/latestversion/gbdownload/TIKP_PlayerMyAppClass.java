/*
 * Application class that sets up process-wide services. attachBaseContext installs MultiDex before
 * anything else runs. onCreate then configures OneSignal push with a handler for opened
 * notifications, builds the Dagger AppComponent, and registers a notification channel.
 * getAppComponent returns null until onCreate has reached initAppComponent, so callers must not
 * use it earlier.
 */
package com.meldavia.gbapk.latestversion.gbdownload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.personal.adsdk.AdApplication;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.component.AppComponent;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.component.DaggerAppComponent;
import com.meldavia.gbapk.latestversion.gbdownload.AppContent.di.module.AppModule;

import org.json.JSONObject;

public class TIKP_PlayerMyAppClass extends AdApplication {
    private AppComponent appComponent;

    static {
        new TIKP_PlayerMyAppClass();
    }

    /**
     * NotificationChannel exists only from API 26, so older devices skip channel creation
     * entirely.
     */
    private void setupNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("ServiceChannel", "Service Channel", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private void initAppComponent() {
        // The module gets this Application instance, so objects it provides can reach an
        // application-level context.
        this.appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // MultiDex.install runs only after the base context has been attached, because it
        // receives this application.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    /**
     * Null before onCreate has called initAppComponent.
     */
    public AppComponent getAppComponent() {
        return this.appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
            // Opens the notification's "external_link", or the app itself when none is given
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                Uri parse;
                Intent intent;
                try {
                    // No extra data or no link field reads as an empty link.
                    JSONObject data = result.notification.payload.additionalData;
                    String string = data == null ? "" : data.optString("external_link");
                    // An empty link falls back to relaunching the app.
                    if (string == null || string.equals("")) {
                        // The link is missing, so the app is relaunched through its own launch
                        // intent from the package manager.
                        intent = TIKP_PlayerMyAppClass.this.getPackageManager().getLaunchIntentForPackage(TIKP_PlayerMyAppClass.this.getPackageName());
                    } else {
                        parse = Uri.parse(string);
                        intent = new Intent(Intent.ACTION_VIEW, parse);
                        // Starting an activity from the Application context rather than an
                        // Activity requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        TIKP_PlayerMyAppClass.this.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // Shown when no installed app can handle the link's URI. The wording
                        // mentions the connection, but this catch is reached only through
                        // ActivityNotFoundException.
                        Toast.makeText(TIKP_PlayerMyAppClass.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                }
            }
        });
        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        // Every option must be set on the builder before init, which applies the handler and
        // display settings together.
        builder.init();
        // The component is built after OneSignal starts. A notification tap that reaches code
        // needing getAppComponent before this line would see null.
        initAppComponent();
        setupNotificationChannel();
    }
}

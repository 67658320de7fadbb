/*
 * Static helpers the Robolectric tests share for driving activities and reading their views. open
 * and tap idle the main looper before returning, so callers can assert right away; type does not
 * idle. find walks a view tree depth-first and returns the first match or null, started takes the
 * next intent an activity started, target unwraps a chooser, and installWhatsApp registers a
 * package with the shadow package manager.
 */
package com.meldavia.gbapk.latestversion.gbdownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: opens screens, taps and reads what they started.
 */
public final class Screens {
    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create and resume and makes the activity visible before
        // the looper is idled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every message now due on the main looper; under Robolectric's paused looper, posted
        // work otherwise stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        // performClick runs the listener at once; the idle after it handles anything the listener
        // posted.
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view, so any id in the window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first view of that type in the tree. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Intent started(Activity activity) {
        // Takes the intent off the shadow's queue, so each call returns the next one, and null
        // once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent inside a chooser, or the intent itself. */
    public static Intent target(Intent intent) {
        // A chooser carries the real intent in EXTRA_INTENT, so tests can check the send or attach
        // intent itself.
        return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    public static void installWhatsApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Gives the package a version name and application info so lookups by package name find it
        // as installed.
        info.versionName = "2.21.1.1";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}

/*
 * Finds the launcher activity through the package manager's launch intent and builds it with
 * Robolectric. It then walks the decor view tree depth-first, collecting each visible non-empty
 * text and prefixing it with [button] when that view or any of its parents has a click listener.
 * The lines are printed for reading, and two of them must be present.
 */
package com.meldavia.gbapk.latestversion.gbdownload;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user does: boots the Application from the manifest, opens the launcher
 * activity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void opensTheLauncherAndPrintsItsScreen() throws Exception {
        ProcessState.reset();
        // Uses the manifest's launcher entry rather than a fixed class, so the test follows
        // whichever activity the manifest marks.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass fails at once if the named class is not an Activity; setup() runs create,
        // start and resume and makes the window visible.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        List<String> lines = new ArrayList<>();
        describe(screen.getWindow().getDecorView(), lines);
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":");
        lines.forEach(line -> System.out.println("  " + line));
        assertTrue(lines.contains("[button] Latest Version"));
        assertTrue(lines.contains("[button] Video Downloader"));
    }

    /** Each shown text, marked as a button when it or a parent takes taps. */
    private static void describe(View view, List<String> lines) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add((tappable(view) ? "[button] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), lines);
            }
        }
    }

    private static boolean tappable(View view) {
        // Climbs through parents while they are Views and stops at the view root, whose parent is
        // not a View; a label inside a clickable layout therefore counts as a button.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return true;
            }
        }
        return false;
    }
}

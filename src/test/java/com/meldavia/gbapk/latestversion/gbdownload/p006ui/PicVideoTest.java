/*
 * Checks the picture pager and the video player, which both save into a "GB Tools" folder on
 * external storage and share through a content URI from the app's own provider. Pictures are small
 * PNG files written into the cache and injected through the static ImageSources.images array. The
 * video is an eight-byte file passed by path in the "video" extra.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import adapters.ImageSources;

@RunWith(RobolectricTestRunner.class)
public class PicVideoTest {
    private File appFolder;

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
        // The save actions write into this folder; the listings below count only plain files, so
        // the share subfolder is never counted as a save.
        appFolder = new File(Environment.getExternalStorageDirectory(), "GB Tools");
    }

    /**
     * Writes an 8x8 PNG so the pager has real image files to decode and save.
     */
    private File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void picturesPageSaveAndShareThroughTheAppsProvider() throws Exception {
        ImageSources.images = new String[]{picture("one.png").getPath(), picture("two.png").getPath()};
        // The "image" extra of 1 opens the pager on the second of the two injected pictures.
        GBV_PicActivity pics = open(GBV_PicActivity.class, new Intent(RuntimeEnvironment.getApplication(), GBV_PicActivity.class).putExtra("image", 1));
        assertEquals(2, pics.viewPager.getAdapter().getCount());
        assertEquals(1, pics.viewPager.getCurrentItem());

        tap(pics, R.id.save);
        File[] saved = appFolder.listFiles(File::isFile);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        tap(pics, R.id.share);
        Uri shared = target(started(pics)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(pics.getPackageName() + ".provider", shared.getAuthority());
        // Sharing stages a temporary copy under share/ in the app folder. The URI handed out names
        // the package's ".provider" authority, not a file path.
        assertTrue(new File(appFolder, "share/.temp_share.jpg").exists());
    }

    @Test
    public void videoPlaysTheExtraSavesACopyAndShares() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        GBV_VideoActivity player = open(GBV_VideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GBV_VideoActivity.class).putExtra("video", video.getPath()));
        assertEquals(video.getPath(), org.robolectric.Shadows.shadowOf((android.widget.VideoView) player.findViewById(R.id.vdView)).getVideoURIString());

        tap(player, R.id.action_save);
        File[] saved = appFolder.listFiles(File::isFile);
        assertEquals(1, saved.length);
        // The saved copy has exactly the source's eight bytes, so the save keeps the file's size
        // unchanged.
        assertEquals(8, saved[0].length());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Video Successfully"));

        // Clears the toast record and deletes the source; a second save must then show no toast at
        // all, success or otherwise.
        ShadowToast.reset();
        video.delete();
        tap(player, R.id.action_save);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Even with the source gone, sharing still yields a URI under the app's provider
        // authority.
        tap(player, R.id.action_share);
        Uri shared = target(started(player)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(player.getPackageName() + ".provider", shared.getAuthority());
    }
}

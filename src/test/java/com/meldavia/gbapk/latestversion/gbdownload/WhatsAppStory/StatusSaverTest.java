/*
 * Exercises the status saver screens under Robolectric, using real files in the shadowed external
 * storage. setUp resets static state, makes AsyncTask run inline and fixes two folders: the status
 * folder the saver reads and the DCIM subfolder where copies are saved. Tests write status files
 * with chosen modification times, open GBV_W_MainActivity, whose fragments hold the images, videos
 * and saved grids, and reach those grids by fragment index to click cells, items and viewer
 * buttons. Results are checked through saved file names, DownloadRecords,
 * AppConstants.statusItems, toasts and view visibility.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;
import com.meldavia.gbapk.latestversion.gbdownload.R;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_ImageViewerActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_MainActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_SaveImageViewerActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_activity.GBV_W_VideoViewerActivity;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.AppConstants;
import com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils.DownloadRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Status folder the saver is expected to read; one test points it at another folder before
     * writing.
     */
    private File statuses;
    /**
     * DCIM subfolder named AppConstants.downloadFolder, where saved copies are expected.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        // Must come first: it resets static lists such as AppConstants.statusItems and sets the
        // external storage folder that both paths below are built from.
        ProcessState.reset();
        // AsyncTask bodies run on the calling thread as soon as they are executed, so lists loaded
        // in the background are ready after an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), AppConstants.downloadFolder);
    }

    /**
     * Writes the file's own name as its content, so a copy can be traced to its source by reading
     * it, then sets the modification time; times are in milliseconds and only their order matters.
     */
    private void status(String name, long time) throws Exception {
        statuses.mkdirs();
        File file = new File(statuses, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(time);
    }

    private GBV_W_MainActivity openSaver() {
        GBV_W_MainActivity saver = open(GBV_W_MainActivity.class);
        // open() already idles; this extra idle runs messages that were posted while the first one
        // ran.
        idle();
        return saver;
    }

    /**
     * The fragment index is the tab: 0 holds the images grid, 1 the videos grid and 2 the saved
     * grid, as the fragment manager lists them.
     */
    private static GridView grid(AppCompatActivity activity, int tab, int gridId) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(gridId);
    }

    private static View cell(GridView grid, int position) {
        // Asks the adapter for a new view with nothing to recycle, so the cell is built from the
        // adapter's current data and is not attached to the grid.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String[] savedNames(File folder) {
        String[] names = folder.list();
        // list() gives no fixed order, so the names are sorted to make index checks repeatable.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void tabsSwitchByButtonTabAndSwipe() throws Exception {
        GBV_W_MainActivity saver = openSaver();
        Button images = saver.findViewById(R.id.btn_images);
        Button videos = saver.findViewById(R.id.btn_videos);
        Button savedButton = saver.findViewById(R.id.btn_saved);

        // The tapped button turns black, the one before it turns white, and the pager moves to the
        // matching page.
        tap(saver, R.id.btn_videos);
        assertEquals(1, saver.viewPager.getCurrentItem());
        assertEquals(Color.BLACK, videos.getCurrentTextColor());
        assertEquals(Color.WHITE, images.getCurrentTextColor());

        ((TabLayout) saver.findViewById(R.id.tabs)).getTabAt(2).select();
        // Choosing a tab must move the pager and recolor the buttons just as a button tap does.
        idle();
        assertEquals(2, saver.viewPager.getCurrentItem());
        assertEquals(Color.BLACK, savedButton.getCurrentTextColor());
        assertEquals(Color.WHITE, videos.getCurrentTextColor());

        // Moving the pager directly must select the matching tab, so all three controls stay in
        // step.
        saver.viewPager.setCurrentItem(0);
        idle();
        assertEquals(0, ((TabLayout) saver.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertEquals(Color.BLACK, images.getCurrentTextColor());
        assertEquals(Color.WHITE, savedButton.getCurrentTextColor());
    }

    @Test
    public void imagesTabListsNewestFirstRefreshesAndShowsEmptyView() throws Exception {
        // Opened before any status exists, so the images tab shows its llnomedia view.
        GBV_W_MainActivity empty = openSaver();
        View noMedia = empty.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.llnomedia);
        assertEquals(View.VISIBLE, noMedia.getVisibility());

        // Four files with distinct times: .jpg and .png count as images, .mp4 as video, and .txt
        // as neither; images are expected newest first, new.png at 3,000,000 before old.jpg at
        // 1,000,000.
        status("old.jpg", 1_000_000L);
        status("new.png", 3_000_000L);
        status("clip.mp4", 2_000_000L);
        status("notes.txt", 4_000_000L);
        // A second saver is opened so its lists are read after the files exist.
        GBV_W_MainActivity saver = openSaver();
        GridView grid = grid(saver, 0, R.id.gvimagelist);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("new.png", AppConstants.statusItems.get(0).getName());
        assertEquals("old.jpg", AppConstants.statusItems.get(1).getName());
        assertEquals(1, grid(saver, 1, R.id.gvvideolist).getAdapter().getCount());

        status("newest.jpg", 5_000_000L);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh =
                saver.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recentImageSwipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and called directly, in place of a pull-down gesture.
        java.lang.reflect.Field listener = refresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        // newest.jpg, at 5,000,000, now leads the list and the count grows from 2 to 3.
        assertEquals(3, grid(saver, 0, R.id.gvimagelist).getAdapter().getCount());
        assertEquals("newest.jpg", AppConstants.statusItems.get(0).getName());
    }

    @Test
    public void savingFromTheGridsCopiesRecordsAndKeepsTheSavedIcon() throws Exception {
        status("pic.jpg", 1_000_000L);
        status("clip.mp4", 1_000_000L);
        GBV_W_MainActivity saver = openSaver();

        // Cell 0 of the images grid is pic.jpg, the only image.
        View picture = cell(grid(saver, 0, R.id.gvimagelist), 0);
        picture.findViewById(R.id.imgdownload).performClick();
        assertEquals("Status downloaded", ShadowToast.getTextOfLatestToast());
        // The same cell view is expected to switch to its saved icon right after the click.
        assertEquals(View.VISIBLE, picture.findViewById(R.id.imgsaved).getVisibility());
        View video = cell(grid(saver, 1, R.id.gvvideolist), 0);
        video.findViewById(R.id.imgdownload).performClick();

        // Each grid click yields one copy whose name starts with the type's tag and keeps its
        // extension; the video copy holds the bytes status() wrote, "clip.mp4", so it is a copy of
        // that source.
        String[] names = savedNames(saved);
        assertEquals(2, names.length);
        assertTrue(names[0].startsWith(AppConstants.imageTag) && names[0].endsWith(".jpg"));
        assertTrue(names[1].startsWith(AppConstants.videoTag) && names[1].endsWith(".mp4"));
        assertEquals("clip.mp4", new String(Files.readAllBytes(new File(saved, names[1]).toPath())));

        // A new saver instance must still mark both statuses as saved, so the marks outlive the
        // first activity's views, and the saved tab now lists both copies.
        GBV_W_MainActivity again = openSaver();
        assertEquals(View.VISIBLE, cell(grid(again, 0, R.id.gvimagelist), 0).findViewById(R.id.imgsaved).getVisibility());
        assertEquals(View.GONE, cell(grid(again, 1, R.id.gvvideolist), 0).findViewById(R.id.imgdownload).getVisibility());
        assertEquals(2, grid(again, 2, R.id.gvsavedlist).getAdapter().getCount());
    }

    @Test
    public void aStatusGoneBeforeItsCopyIsNotShownAsSaved() throws Exception {
        status("pic.jpg", 1_000_000L);
        status("clip.mp4", 1_000_000L);
        GBV_W_MainActivity saver = openSaver();
        // Viewers are opened and cells built while the files still exist; the sources are deleted
        // afterwards, so all four save paths, both grid buttons and both viewer buttons, meet a
        // missing file.
        grid(saver, 0, R.id.gvimagelist).performItemClick(null, 0, 0);
        grid(saver, 1, R.id.gvvideolist).performItemClick(null, 0, 0);
        idle();
        GBV_W_ImageViewerActivity picture = open(GBV_W_ImageViewerActivity.class, started(saver));
        GBV_W_VideoViewerActivity video = open(GBV_W_VideoViewerActivity.class, started(saver));
        View pictureCell = cell(grid(saver, 0, R.id.gvimagelist), 0);
        View videoCell = cell(grid(saver, 1, R.id.gvvideolist), 0);
        new File(statuses, "pic.jpg").delete();
        new File(statuses, "clip.mp4").delete();

        pictureCell.findViewById(R.id.imgdownload).performClick();
        videoCell.findViewById(R.id.imgdownload).performClick();
        tap(picture, R.id.btnDownload);
        tap(video, R.id.btnDownload);
        // No toast is expected, the download controls stay visible, and no record is kept for
        // either name.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pictureCell.findViewById(R.id.imgdownload).getVisibility());
        assertEquals(View.VISIBLE, videoCell.findViewById(R.id.imgdownload).getVisibility());
        assertEquals(View.VISIBLE, picture.findViewById(R.id.llDownload).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.llDownload).getVisibility());
        assertFalse(new DownloadRecords(saver).isDownloaded("pic.jpg"));
        assertFalse(new DownloadRecords(saver).isDownloaded("clip.mp4"));
    }

    @Test
    public void imageViewerOpensAtThePictureDownloadsAndShares() throws Exception {
        status("one.jpg", 2_000_000L);
        status("two.jpg", 1_000_000L);
        GBV_W_MainActivity saver = openSaver();
        GridView grid = grid(saver, 0, R.id.gvimagelist);
        // one.jpg is newer and sits at index 0, so clicking index 1 opens two.jpg and passes 1 as
        // positionKey.
        grid.performItemClick(null, 1, 1);
        idle();
        Intent toViewer = started(saver);
        assertEquals(1, toViewer.getIntExtra(AppConstants.positionKey, -1));
        GBV_W_ImageViewerActivity viewer = open(GBV_W_ImageViewerActivity.class, toViewer);

        tap(viewer, R.id.btnDownload);
        // After the save, the viewer swaps to its second download bar (llDownload1), whose button
        // reports the picture as already downloaded.
        assertEquals(AppConstants.downloadSuccessMsg, ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.list().length);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.llDownload1).getVisibility());
        tap(viewer, R.id.btnDownload1);
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        // Without the package installed, the WhatsApp button only shows a toast; after
        // installWhatsApp its intent targets that package and carries a stream Uri ending in the
        // viewed file's name, two.jpg.
        tap(viewer, R.id.btnWhatsApp);
        assertEquals(AppConstants.whatsAppNotInstalled, ShadowToast.getTextOfLatestToast());
        installWhatsApp();
        tap(viewer, R.id.btnWhatsApp);
        Intent toWhatsApp = started(viewer);
        assertEquals("com.whatsapp", toWhatsApp.getPackage());
        assertTrue(toWhatsApp.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("two.jpg"));

        // Share and set-as go through choosers, so target() unwraps them before the action is
        // checked.
        tap(viewer, R.id.btnShare);
        assertEquals(Intent.ACTION_SEND, target(started(viewer)).getAction());
        tap(viewer, R.id.btnprofile);
        assertEquals(Intent.ACTION_ATTACH_DATA, target(started(viewer)).getAction());
    }

    @Test
    public void videoViewerPlaysDownloadsAndShares() throws Exception {
        status("clip.mp4", 1_000_000L);
        GBV_W_MainActivity saver = openSaver();
        grid(saver, 1, R.id.gvvideolist).performItemClick(null, 0, 0);
        idle();
        Intent toViewer = started(saver);
        GBV_W_VideoViewerActivity viewer = open(GBV_W_VideoViewerActivity.class, toViewer);
        // The video view is expected to play the status file where it lies, by its full path in
        // the status folder.
        assertEquals(new File(statuses, "clip.mp4").getPath(),
                Shadows.shadowOf((android.widget.VideoView) viewer.findViewById(R.id.playVidioView)).getVideoPath());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.llDownload).getVisibility());

        // Saving must name the copy with videoTag and bring up the WhatsApp and share buttons.
        tap(viewer, R.id.btnDownload);
        assertEquals(AppConstants.videoDownloadedMessage, ShadowToast.getTextOfLatestToast());
        assertTrue(saved.list()[0].startsWith(AppConstants.videoTag));
        assertTrue(viewer.findViewById(R.id.btnWhatsApp).isShown());
        assertTrue(viewer.findViewById(R.id.btnShare).isShown());
        installWhatsApp();
        tap(viewer, R.id.btnWhatsApp);
        assertEquals("com.whatsapp", started(viewer).getPackage());
        tap(viewer, R.id.btnShare);
        assertEquals(AppConstants.videoMimeType, target(started(viewer)).getType());

        // Reopening with the same intent must start in the saved state, with llDownload1 and the
        // share buttons shown.
        GBV_W_VideoViewerActivity again = open(GBV_W_VideoViewerActivity.class, toViewer);
        assertTrue(again.findViewById(R.id.llDownload1).isShown());
        assertTrue(again.findViewById(R.id.btnWhatsApp).isShown());
    }

    @Test
    public void deletingTheLastSavedPictureForgetsItsOwnRecord() throws Exception {
        // Both images are saved, then a new saver is opened so its saved tab lists the two copies.
        status("one.jpg", 2_000_000L);
        status("two.jpg", 1_000_000L);
        GBV_W_MainActivity saver = openSaver();
        cell(grid(saver, 0, R.id.gvimagelist), 0).findViewById(R.id.imgdownload).performClick();
        cell(grid(saver, 0, R.id.gvimagelist), 1).findViewById(R.id.imgdownload).performClick();
        saver = openSaver();
        grid(saver, 2, R.id.gvsavedlist).performItemClick(null, 0, 0);
        idle();
        GBV_W_SaveImageViewerActivity viewer = open(GBV_W_SaveImageViewerActivity.class, started(saver));
        ((androidx.viewpager.widget.ViewPager) viewer.findViewById(R.id.pager)).setCurrentItem(1);
        // The pager is moved to the last page before the delete.
        idle();
        // savedImages is a static list on the viewer; both names are taken before the delete so
        // the check does not depend on what the list holds afterwards.
        String last = new File(GBV_W_SaveImageViewerActivity.savedImages.get(1).getPath()).getName();
        String kept = new File(GBV_W_SaveImageViewerActivity.savedImages.get(0).getPath()).getName();
        tap(viewer, R.id.btnDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadRecords records = new DownloadRecords(viewer);
        // Only the deleted copy's record may go; the record of the copy still on page 0 must stay.
        assertFalse(records.hasRecord(last));
        assertTrue(records.hasRecord(kept));
    }

    @Test
    public void savedTabOpensItsViewersAndDeletesWithConfirmation() throws Exception {
        saved.mkdirs();
        // Four files, but only a name starting with imageTag and ending in .jpg, or one starting
        // with videoTag and ending in .mp4, is expected in the grid; other.jpg and the imageTag
        // .mp4 are left out, and the video, at 2,000,000, is newer than the picture, at 1,000,000,
        // so it comes first.
        Files.write(new File(saved, AppConstants.imageTag + "1.jpg").toPath(), new byte[]{1});
        Files.write(new File(saved, AppConstants.videoTag + "2.mp4").toPath(), new byte[]{2});
        Files.write(new File(saved, "other.jpg").toPath(), new byte[]{3});
        Files.write(new File(saved, AppConstants.imageTag + "3.mp4").toPath(), new byte[]{4});
        new File(saved, AppConstants.videoTag + "2.mp4").setLastModified(2_000_000L);
        new File(saved, AppConstants.imageTag + "1.jpg").setLastModified(1_000_000L);
        GBV_W_MainActivity saver = openSaver();
        GridView grid = grid(saver, 2, R.id.gvsavedlist);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 0 is the video, marked by its imgVideo overlay.
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.imgVideo).getVisibility());

        grid.performItemClick(null, 0, 0);
        idle();
        GBV_W_VideoViewerActivity video = open(GBV_W_VideoViewerActivity.class, started(saver));
        // Opened from the saved tab, the video viewer shows its delete bar and hides the download
        // bar.
        assertEquals(View.GONE, video.findViewById(R.id.llDownload).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.lldelete).getVisibility());
        tap(video, R.id.btndelete);
        // The file is only removed after the alert's positive button; the empty view must stay
        // hidden because a picture remains.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(saved, AppConstants.videoTag + "2.mp4").exists());
        assertEquals("a picture is left", View.GONE, saver.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.llnomedia).getVisibility());

        // The picture is expected at position 1, the place it held beside the video.
        grid.performItemClick(null, 1, 1);
        idle();
        GBV_W_SaveImageViewerActivity picture = open(GBV_W_SaveImageViewerActivity.class, started(saver));
        tap(picture, R.id.btnShare);
        assertEquals(AppConstants.imageMimeType, target(started(picture)).getType());
        tap(picture, R.id.btnprofile);
        assertEquals(Intent.ACTION_ATTACH_DATA, target(started(picture)).getAction());
        // No WhatsApp package is installed in this test, so the button only shows a toast.
        tap(picture, R.id.btnWhatsApp);
        assertEquals(AppConstants.whatsAppNotInstalled, ShadowToast.getTextOfLatestToast());
        tap(picture, R.id.btnDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the last saved copy must finish the viewer and leave the saved tab showing its
        // empty view.
        assertFalse(new File(saved, AppConstants.imageTag + "1.jpg").exists());
        assertTrue(picture.isFinishing());
        assertEquals(View.VISIBLE, saver.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.llnomedia).getVisibility());
    }

    @Test
    public void savedTabComesBackAfterARecreateAndAGrownList() throws Exception {
        saved.mkdirs();
        for (int i = 1; i <= 2; i++) {
            Files.write(new File(saved, AppConstants.imageTag + i + ".jpg").toPath(), new byte[]{1});
        }
        // Built through a controller rather than open(), so the test can recreate, pause and
        // resume this same activity.
        org.robolectric.android.controller.ActivityController<GBV_W_MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(GBV_W_MainActivity.class).setup();
        idle();
        grid(controller.get(), 2, R.id.gvsavedlist).performItemClick(null, 0, 0);
        idle();
        // recreate() destroys and rebuilds the activity and its fragments; the saved grid is
        // fetched again from the new instance and must still list both copies.
        controller.recreate();
        idle();
        GridView grid = grid(controller.get(), 2, R.id.gvsavedlist);
        assertEquals(2, grid.getAdapter().getCount());

        // Two more copies appear while the activity is running.
        for (int i = 3; i <= 4; i++) {
            Files.write(new File(saved, AppConstants.imageTag + i + ".jpg").toPath(), new byte[]{1});
        }
        // Each round opens a viewer, pauses and resumes the saver, then measures and lays the grid
        // out at 480 by 800 so it makes child views for the adapter's current items.
        for (int round = 0; round < 2; round++) {
            grid.performItemClick(null, 0, 0);
            idle();
            controller.pause().resume();
            grid.requestLayout();
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 480, 800);
        }
        // Four children mean that, after the rounds, the grid was laid out with all four copies.
        assertEquals(4, grid.getChildCount());
    }

    @Test
    public void savedTabIsEmptyAfterItsOnlyPictureIsDeletedFromTheViewer() throws Exception {
        // One copy only: after it is deleted from the viewer, a pause and resume of the saver must
        // leave the grid with 0 items and the empty view shown.
        saved.mkdirs();
        Files.write(new File(saved, AppConstants.imageTag + "1.jpg").toPath(), new byte[]{1});
        org.robolectric.android.controller.ActivityController<GBV_W_MainActivity> controller =
                org.robolectric.Robolectric.buildActivity(GBV_W_MainActivity.class).setup();
        idle();
        GridView grid = grid(controller.get(), 2, R.id.gvsavedlist);
        grid.performItemClick(null, 0, 0);
        idle();
        GBV_W_SaveImageViewerActivity viewer = open(GBV_W_SaveImageViewerActivity.class, started(controller.get()));
        tap(viewer, R.id.btnDelete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        controller.pause().resume();
        idle();
        assertEquals(0, grid.getCount());
        assertEquals(View.VISIBLE, controller.get().getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.llnomedia).getVisibility());
    }

    @Test
    public void theNewerStatusFolderIsReadWhenTheOlderOneIsMissing() throws Exception {
        // Points the helper at the Android/media path before writing, so only that folder exists
        // and the saver must read from it.
        statuses = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        status("scoped.jpg", 1_000_000L);
        GBV_W_MainActivity saver = openSaver();
        assertEquals(1, grid(saver, 0, R.id.gvimagelist).getAdapter().getCount());
        assertEquals("scoped.jpg", AppConstants.statusItems.get(0).getName());
    }

    @Test
    public void recordsAreLookedUpByStatusAndForgottenBySavedCopy() {
        // A record ties a status name to its copy's name: with a.jpg saved as Status_Image_1.jpg,
        // isDownloaded looks up by the status name, hasRecord and removeRecord look up by the copy
        // name, and removing by copy name also clears the status lookup.
        DownloadRecords records = new DownloadRecords(org.robolectric.RuntimeEnvironment.getApplication());
        records.addRecord("a.jpg", "Status_Image_1.jpg");
        assertTrue(records.isDownloaded("a.jpg"));
        assertFalse(records.isDownloaded("Status_Image_1.jpg"));
        assertTrue(records.hasRecord("Status_Image_1.jpg"));
        records.removeRecord("Status_Image_1.jpg");
        assertFalse(records.isDownloaded("a.jpg"));
        assertFalse(records.hasRecord("Status_Image_1.jpg"));
    }
}

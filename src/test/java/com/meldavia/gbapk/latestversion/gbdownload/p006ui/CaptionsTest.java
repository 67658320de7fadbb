/*
 * Drives one journey from the caption category list to a category's caption list and then to the
 * caption pager. Along the way it checks rows, the carried title and position, the "n/3" header,
 * read counts, the jump buttons, and copy and share of the shown caption. Each screen is opened
 * from the intent the previous screen actually started, so it is built from the extras that were
 * really sent.
 */
package com.meldavia.gbapk.latestversion.gbdownload.p006ui;

import static com.meldavia.gbapk.latestversion.gbdownload.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.meldavia.gbapk.latestversion.gbdownload.ProcessState;
import com.meldavia.gbapk.latestversion.gbdownload.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptionsTest {

    @Before
    public void setUp() throws Exception {
        ProcessState.reset();
        // Runs AsyncTask work on the calling thread, so lists that load in the background are
        // filled before the next assertion reads them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Asks the adapter for a fresh view at the position, with no view to recycle, so row text can
     * be read without a layout pass.
     */
    private static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list), R.id.row_title);
    }

    @Test
    public void categoryCaptionAndPagerJourney() {
        GBV_CaptionStatusActivity categories = open(GBV_CaptionStatusActivity.class);
        ListView list = categories.findViewById(R.id.list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Attitude", row(list, 0));
        assertEquals("Love", row(list, 3));

        // Position 1 is the second category; the "Friendship" title on the next screen shows which
        // row was sent on.
        list.performItemClick(null, 1, 1);
        idle();
        Intent toCaptions = started(categories);
        assertEquals(GBV_MainListview.class.getName(), toCaptions.getComponent().getClassName());
        GBV_MainListview captions = open(GBV_MainListview.class, toCaptions);
        assertEquals("Friendship", text(captions, R.id.title));
        ListView captionList = captions.findViewById(R.id.msg_list);
        assertEquals(3, captionList.getAdapter().getCount());
        assertEquals("Laughs", row(captionList, 1));

        captionList.performItemClick(null, 1, 1);
        idle();
        GBV_FragmentPagerSupport pager = open(GBV_FragmentPagerSupport.class, started(captions));
        assertEquals("Friendship", text(pager, R.id.title));
        assertEquals(1, GBV_FragmentPagerSupport.pager.getCurrentItem());
        // The header is the 1-based item over the count, so item 1 of 3 reads "2/3".
        assertEquals("2/3", text(pager, R.id.content_header));
        // Reloads the category's pages and expects a read count of exactly 1 on each, so building
        // pages in the pager must not tally any page twice.
        for (model.StatusPage page : new database.AssetCopier(pager).getPages(GBV_FragmentPagerSupport.categoryPosition)) {
            assertEquals("each built page is counted once", 1, page.getRead());
        }

        tap(pager, R.id.goto_last);
        assertEquals(2, GBV_FragmentPagerSupport.pager.getCurrentItem());
        assertEquals("3/3", text(pager, R.id.content_header));
        // Two taps bring item 2 down to item 0 whether a tap moves one page back or jumps straight
        // to the start.
        tap(pager, R.id.goto_first);
        tap(pager, R.id.goto_first);
        assertEquals(0, GBV_FragmentPagerSupport.pager.getCurrentItem());
        assertEquals("1/3", text(pager, R.id.content_header));

        tap(pager, R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good friends are the family we choose.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        tap(pager, R.id.share);
        assertEquals("Good friends are the family we choose.", target(started(pager)).getStringExtra(Intent.EXTRA_TEXT));
    }
}

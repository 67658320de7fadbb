/*
 * Robolectric tests for AssetCopier, which serves status categories and their pages from a
 * database. One test checks that view counts recorded through one AssetCopier are still there
 * after a second one over the same context runs loadAssets again. The other checks the order and
 * fields of categories and pages.
 */
package database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import model.CaptionItem;
import model.StatusPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AssetCopierTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstUseCopiesTheDatabaseAndLaterStartsKeepRecordedViews() throws Exception {
        AssetCopier store = new AssetCopier(context);
        // loadAssets runs before getPages, and calling it again from a new instance must keep the
        // counts already recorded.
        store.loadAssets();
        StatusPage page = store.getPages(3).get(0);
        assertEquals(0, page.getRead());
        page.recordView();
        page.recordView();

        AssetCopier nextStart = new AssetCopier(context);
        nextStart.loadAssets();
        assertEquals(2, nextStart.getPages(3).get(0).getRead());
    }

    @Test
    public void categoriesAndCaptionsComeInOrderAndRowsMatchPages() {
        AssetCopier store = new AssetCopier(context);
        ArrayList<CaptionItem> categories = store.getCategories();
        assertEquals(4, categories.size());
        assertEquals(1, categories.get(0).getId());
        assertEquals("Motivation", categories.get(2).getName());
        assertEquals("Keep going", categories.get(2).getDescription());

        ArrayList<StatusPage> pages = store.getPages(categories.get(2).getId());
        assertEquals(3, pages.size());
        assertEquals("Start", pages.get(0).getName());
        assertEquals("Motivation", pages.get(0).getSubname());
        // In each page row the text and the description hold the same value.
        assertEquals(pages.get(0).getText(), pages.get(0).getDesc());
        assertEquals("Small steps every day still add up.", pages.get(1).getText());
        // An unknown category id gives an empty list, not null.
        assertEquals(0, store.getPages(99).size());
    }
}

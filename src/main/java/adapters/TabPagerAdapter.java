/*
 * Supplies the status saver's tab fragments to a ViewPager, making a new fragment each time one is
 * asked for. Position 1 gets RecentVideosFragment, position 2 gets SavedStatusFragment, and every
 * other position gets StatusListFragment.
 */
package adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.selnoria.RecentVideosFragment;
import app.selnoria.SavedStatusFragment;
import app.selnoria.StatusListFragment;

/**
 * The status saver's tabs: 0 pictures, 1 videos, 2 saved.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new RecentVideosFragment();
        }
        if (position == 2) {
            return new SavedStatusFragment();
        }
        return new StatusListFragment();
    }

    @Override
    public int getCount() {
        // The count is whatever the caller passed. A count above 3 makes positions from 3 up also
        // show StatusListFragment.
        return tabCount;
    }
}

/*
 * Pages four fixed banner drawables in a ViewPager, each shown in a plain ImageView built in code
 * and fitted to the center.
 */
package com.meldavia.gbapk.latestversion.gbdownload.AppContent.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.meldavia.gbapk.latestversion.gbdownload.R;

/**
 * The guide's four pages, one a platform the downloader serves.
 */
public class ImageAdapter extends PagerAdapter {
    /**
     * The array order is the page order, and getCount follows its length, so each added drawable
     * adds a page.
     */
    private static final int[] PAGES = {R.drawable.fbbanner, R.drawable.iinstabanner, R.drawable.twitterbanner, R.drawable.tiktokbanner};
    private final Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for every page, with no layout inflated, so the scale type and image
        // are set here.
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setImageResource(PAGES[position]);
        // The page is added by hand here, and destroyItem removes it when the pager drops the
        // page.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

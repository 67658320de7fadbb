package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of zoomable pictures: a multi-touch gesture that ViewPager cannot track is ignored
 * instead of crashing.
 */
public class GBV_W_HackyViewPager extends ViewPager {
    public GBV_W_HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture to the zoomable child.
            return false;
        }
    }
}

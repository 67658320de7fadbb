/*
 * Plain ViewPager with only the layout constructor, adding no behaviour of its own.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The status saver's tab pager.
 */
public class GBV_W_CustomViewPager extends ViewPager {
    public GBV_W_CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

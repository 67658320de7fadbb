/*
 * Frame that always measures as tall as it is wide.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A grid cell as tall as it is wide.
 */
public class GBV_W_SquareFrameLayout extends FrameLayout {
    public GBV_W_SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width, e.g. a 300
        // px wide cell measures 300 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * Image view that always measures as tall as it is wide.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A grid picture as tall as it is wide.
 */
public class GBV_W_SquareImageView extends AppCompatImageView {
    public GBV_W_SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes the height follow the width, so a picture given 240
        // px of width also gets 240 px of height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

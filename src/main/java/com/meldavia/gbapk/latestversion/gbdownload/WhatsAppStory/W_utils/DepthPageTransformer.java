/*
 * Page turn where a page to the right of centre fades and shrinks in place while the page on the
 * left slides normally.
 */
package com.meldavia.gbapk.latestversion.gbdownload.WhatsAppStory.W_utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page turn where the leaving page fades and shrinks behind the next one.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * The size a page reaches as it nears position 1.
     */
    private static final float MIN_SCALE = 0.75f;

    public enum TransformType {
        DEPTH
    }

    /** DEPTH is the only type. */
    public DepthPageTransformer(TransformType type) {
    }

    @Override
    public void transformPage(View page, float position) {
        // Position -1 is one page left, 0 centred, 1 one page right; pages at or beyond these are
        // invisible.
        if (position <= -1 || position >= 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // At position 0.5: scale 0.875, alpha 0.5, and a shift of minus half the width cancels
            // the pager's slide, so the page stays put.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}

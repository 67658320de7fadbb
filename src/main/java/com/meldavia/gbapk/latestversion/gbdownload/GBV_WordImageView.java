package com.meldavia.gbapk.latestversion.gbdownload;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button whose placeholder shape carries its word: the content description that the
 * layout gives, written across the middle in white with a dark edge, made smaller until it fits
 * the width. It is drawn with the icon, so it shows and hides with it.
 */
public class GBV_WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GBV_WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // Without a content description only the icon is drawn.
        if (word == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // 12sp, scaled so the word follows the user's font size setting.
        float size = 12 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(size);
        // The room left after a 2dp margin on each side.
        float room = getWidth() - 4 * density;
        float width = paint.measureText(word.toString());
        if (width > room) {
            // Text width grows in proportion to text size, so this scales the word to the room
            // exactly. For example, 36px text that measures 120px in 100px of room becomes 30px.
            paint.setTextSize(size * room / width);
        }
        float x = getWidth() / 2f;
        // ascent is negative, so this centres the span between the ascent and descent lines on the
        // view's middle.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        // The outline is drawn first and the fill over it, so the fill covers the inner half of
        // the stroke and leaves a dark edge.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(Color.BLACK);
        canvas.drawText(word.toString(), x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawText(word.toString(), x, y, paint);
    }
}

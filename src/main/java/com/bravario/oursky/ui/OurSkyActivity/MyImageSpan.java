/*
 * Draws an image span vertically centred on the surrounding text: getSize widens the line's font
 * metrics around the drawable, and draw shifts the canvas so the drawable sits midway between the
 * line's top and bottom.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 自定义ImageSpan 目的是为了使图片和文字垂直居中
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @SuppressWarnings("deprecation")
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // For a 40 px drawable and a 20 px font, ascent is -20-5 = -25 and descent 20-5 = 15,
            // a 40 px band raised by a quarter of the font height.
            fm.ascent = -drHeight / 2 - fontHeight / 4;
            fm.descent = drHeight / 2 - fontHeight / 4;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // With top 0, bottom 60 and a 40 px drawable, transY = (60-40)/2 + 0 = 10.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

/*
 * Draws a horizontal bar: a blue line up to the progress, the percent text, then a grey line to
 * the end. setMax and setProgress store values and redraw, and the height is 1.5 times the text
 * size.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平进度条，已完成部分后面跟着百分比数字
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp text and a 2dp line, converted to pixels.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (paint.getTextSize() * 1.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: progress 30 of max 200 gives 15%. Math.max turns a max of 0 into 1.
        String text = progress * 100 / Math.max(max, 1) + "%";
        float textWidth = paint.measureText(text), gap = paint.getTextSize() / 3, y = getHeight() / 2f;
        // The blue length scales the width left after the text and two gaps. With width 300, text
        // 30 and gap 4, that is 262 × 30 / 200 = 39.3.
        float reached = (getWidth() - textWidth - gap * 2) * progress / Math.max(max, 1);
        paint.setColor(Color.parseColor("#3498DB"));
        canvas.drawLine(0, y, reached, y, paint);
        // The ascent and descent shift puts the text's vertical center on the line.
        canvas.drawText(text, reached + gap, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.parseColor("#CCCCCC"));
        // The grey line starts after the text and its two gaps.
        canvas.drawLine(reached + textWidth + gap * 2, y, getWidth(), y, paint);
    }
}

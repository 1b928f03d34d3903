/*
 * Draws the current image clipped to a circle. onMeasure stores the measured size and a radius of
 * half the shorter side. onDraw then fills that circle with a BitmapShader built from the drawable
 * and scaled to cover the view. Nothing is drawn unless the drawable is a BitmapDrawable.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageViewTwo extends AppCompatImageView {

    private float width, height;
    private float radius;

    private Paint paint = new Paint();
    private Matrix matrix;
    public CircleImageViewTwo(Context context) {
        this(context,null);
    }

    public CircleImageViewTwo(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleImageViewTwo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // For a 300x200 view the radius is 100, so the circle touches the top and bottom edges.
        radius = Math.min(width,height)/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Other drawable types and a null drawable skip drawing entirely, including the base
        // image.
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        paint.setShader(initBitmapShader());
        canvas.drawCircle(width/2,height/2,radius,paint);
    }

    private BitmapShader initBitmapShader() {
        //获取图片
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
        Bitmap bitmap = bitmapDrawable.getBitmap();
        //生成一个BitmapShader
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        // Taking the larger ratio makes the bitmap at least as big as the view both ways. For a
        // 200x200 view and a 100x50 bitmap, max(2, 4) = 4 gives 400x200, drawn from the top-left
        // corner with no centering.
        float fitScale = Math.max(width /bitmap.getWidth(),height / bitmap.getHeight());
        matrix.setScale(fitScale,fitScale);
        //对Shader进行缩放
        bitmapShader.setLocalMatrix(matrix);
        return bitmapShader;
    }
}

// Stand-in for WaveLineView: a sine wave line, pinched at both ends, that runs while the animation is on.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running, paused;
    private long phaseStart = SystemClock.uptimeMillis();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 16);
        }
    };

    /**
     * This constructor ignores the XML attributes except those View itself reads, while the
     * library's WaveLineView takes its colours and line settings from them.
     */
    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF2196F3);
    }

    public void startAnim() {
        running = true;
        if (!paused) {
            removeCallbacks(frame);
            post(frame);
        }
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(frame);
        invalidate();
    }

    public void onPause() {
        paused = true;
        removeCallbacks(frame);
    }

    public void onResume() {
        paused = false;
        if (running) startAnim();
    }

    public void release() {
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float mid = h / 2f, amp = running ? h * 0.4f : 0;
        double phase = (SystemClock.uptimeMillis() - phaseStart) / 150.0;
        path.reset();
        for (int x = 0; x <= w; x += 2) {
            double t = (double) x / Math.max(w, 1);
            float y = mid + (float) (amp * Math.sin(Math.PI * t) * Math.sin(4 * Math.PI * t - phase));
            if (x == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}

package com.bravario.oursky.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravario.oursky.audio.utils.SoundFile;

/**
 * The waveform of a recorded take. Its "pixels" are the SoundFile's frames, one column each, scaled
 * to the view's width when drawn; frames before the playback position are drawn as played.
 */
public class WaveformView extends View {

    private SoundFile mSoundFile;
    private float[] mHeights;
    private int mPlayback = -1;
    private int mPlayFinish;
    private final Paint mPlayedPaint = new Paint();
    private final Paint mUnplayedPaint = new Paint();
    private final Paint mCursorPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayedPaint.setColor(Color.rgb(10, 133, 223));
        mUnplayedPaint.setColor(Color.rgb(169, 169, 169));
        mCursorPaint.setColor(Color.RED);
    }

    public void setSoundFile(SoundFile soundFile) {
        mSoundFile = soundFile;
        mHeights = null;
    }

    /**
     * Scales the frame gains to 0..1 of the loudest frame; density sets the cursor width.
     */
    public void recomputeHeights(float density) {
        int[] gains = mSoundFile.getFrameGains();
        float max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        mHeights = new float[gains.length];
        for (int i = 0; i < gains.length; i++) {
            mHeights[i] = gains[i] / max;
        }
        mCursorPaint.setStrokeWidth(2 * density);
        invalidate();
    }

    public int millisecsToPixels(int msecs) {
        return (int) (msecs * (long) mSoundFile.getSampleRate() / (1000L * mSoundFile.getSamplesPerFrame()));
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixels * 1000L * mSoundFile.getSamplesPerFrame() / mSoundFile.getSampleRate());
    }

    public int pixelsToMillisecsTotal() {
        return pixelsToMillisecs(mSoundFile.getNumFrames());
    }

    /**
     * The playback position in frames, or -1 for none.
     */
    public void setPlayback(int pos) {
        mPlayback = pos;
    }

    /**
     * 1 draws the whole take as played.
     */
    public void setPlayFinish(int playFinish) {
        mPlayFinish = playFinish;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHeights == null || mHeights.length == 0) {
            return;
        }
        int width = getWidth();
        float center = getHeight() / 2f;
        int frames = mHeights.length;
        int played = mPlayFinish == 1 ? frames : mPlayback;
        for (int x = 0; x < width; x++) {
            int i = (int) ((long) x * frames / width);
            float half = mHeights[i] * center;
            canvas.drawLine(x, center - half, x, center + half, i < played ? mPlayedPaint : mUnplayedPaint);
        }
        if (mPlayback >= 0) {
            float x = (float) mPlayback * width / frames;
            canvas.drawLine(x, 0, x, getHeight(), mCursorPaint);
        }
    }
}

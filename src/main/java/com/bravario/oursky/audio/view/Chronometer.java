/*
 * Shows how long it has been since a base time on SystemClock.elapsedRealtime, as text formatted
 * by Utils.getVideoTime. start marks the timer running and runs one tick at once; the tick
 * refreshes the text, calls the listener, and posts itself again while running. stop clears the
 * flag, removes the pending tick and takes a last reading, so getTimeElapsed keeps the stopped
 * value.
 */
package com.bravario.oursky.audio.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bravario.oursky.imageselector.Utils;

/**
 * The recording timer: shows the time since its base as "mm:ss" and ticks every second while it runs.
 */
public class Chronometer extends AppCompatTextView {

    public interface OnChronometerTickListener {
        void onChronometerTick(Chronometer chronometer);
    }

    /**
     * The base defaults to when the view was created, so without setBase the time counts from
     * construction.
     */
    private long mBase = SystemClock.elapsedRealtime();
    private long mTimeElapsed;
    private boolean mRunning;
    private OnChronometerTickListener mListener;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            update();
            if (mListener != null) {
                mListener.onChronometerTick(Chronometer.this);
            }
            // Only one tick is posted at a time. Checking mRunning after the listener is called
            // lets a listener that calls stop end the chain.
            if (mRunning) {
                postDelayed(this, 1000);
            }
        }
    };

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        update();
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        mListener = listener;
    }

    public long getBase() {
        return mBase;
    }

    public void setBase(long base) {
        mBase = base;
        update();
    }

    public void start() {
        mRunning = true;
        // Removing any pending tick first keeps repeated start calls from running two tick chains
        // at once.
        removeCallbacks(mTick);
        mTick.run();
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
        update();
    }

    /**
     * Milliseconds from the base to now, or to the last stop.
     */
    public long getTimeElapsed() {
        return mTimeElapsed;
    }

    private void update() {
        // This reading is taken on every update, including the one in setBase. Moving the base
        // while stopped therefore changes getTimeElapsed too.
        mTimeElapsed = SystemClock.elapsedRealtime() - mBase;
        setText(Utils.getVideoTime(mTimeElapsed));
    }
}

package com.bravario.oursky.audio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The surface AudioWaveRecord draws the live recording wave on; line_off is the height kept free
 * around the wave.
 */
public class WaveSurfaceView extends SurfaceView {

    private int line_off;

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLine_off() {
        return line_off;
    }

    public void setLine_off(int line_off) {
        this.line_off = line_off;
    }
}

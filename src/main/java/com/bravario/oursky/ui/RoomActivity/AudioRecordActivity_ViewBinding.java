/*
 * Connects AudioRecordActivity's annotated fields to views in its layout and routes clicks on the
 * retake, audition, run and upload buttons to onViewClicked. The constructor looks up each view by
 * id, casts it to the field's type and keeps the four clickable views in its own fields. unbind
 * later clears the activity's fields and removes those listeners. ButterKnife.bind in the
 * activity's onCreate creates this binding, so the fields can be used only after that call.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.audio.view.Chronometer;
import com.bravario.oursky.audio.view.WaveSurfaceView;
import com.bravario.oursky.audio.view.WaveformView;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  private AudioRecordActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View view7f0800c6;

  private View view7f0800c5;

  private View view7f0800c7;

  private View view7f0800c8;

  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target) {
    // When only the activity is given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecordActivity_ViewBinding(final AudioRecordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is missing or the view has
    // the wrong type, so a layout change fails at startup instead of leaving a null field.
    target.chronometerAudioTimer = Utils.findRequiredViewAsType(source, R.id.chronometer_audio_timer, "field 'chronometerAudioTimer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.btn_audio_retake, "field 'btnAudioRetake' and method 'onViewClicked'");
    target.btnAudioRetake = Utils.castView(view, R.id.btn_audio_retake, "field 'btnAudioRetake'", ImageButton.class);
    view7f0800c6 = view;
    // Each listener is debouncing, so a rapid second click may be dropped; all four buttons share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio_audition, "field 'btnAudioAudition' and method 'onViewClicked'");
    target.btnAudioAudition = Utils.castView(view, R.id.btn_audio_audition, "field 'btnAudioAudition'", ImageButton.class);
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio_run, "field 'btnAudioRun' and method 'onViewClicked'");
    target.btnAudioRun = Utils.castView(view, R.id.btn_audio_run, "field 'btnAudioRun'", ImageButton.class);
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAudioRun = Utils.findRequiredViewAsType(source, R.id.tv_audio_run, "field 'tvAudioRun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_audio_upload, "field 'btnAudioUpload' and method 'onViewClicked'");
    target.btnAudioUpload = Utils.castView(view, R.id.btn_audio_upload, "field 'btnAudioUpload'", ImageButton.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waveSurfaceView = Utils.findRequiredViewAsType(source, R.id.wave_surfaceView, "field 'waveSurfaceView'", WaveSurfaceView.class);
    target.waveFormview = Utils.findRequiredViewAsType(source, R.id.wave_formview, "field 'waveFormview'", WaveformView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chronometerAudioTimer = null;
    target.btnAudioRetake = null;
    target.btnAudioAudition = null;
    target.btnAudioRun = null;
    target.tvAudioRun = null;
    target.btnAudioUpload = null;
    target.waveSurfaceView = null;
    target.waveFormview = null;

    // Removing the listeners drops their references to the activity.
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
  }
}

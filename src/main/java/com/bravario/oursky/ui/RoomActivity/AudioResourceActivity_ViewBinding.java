/*
 * Connects AudioResourceActivity's annotated fields and click handler to views in its layout, and
 * undoes that link in unbind. The constructor looks up each view by resource id, failing with a
 * message naming the field if the view is missing or of the wrong type, and stores it in the
 * activity's field. Five buttons also get a debouncing click listener that forwards to
 * onViewClicked; those views are also kept here so unbind can remove the listeners after clearing
 * the activity's fields.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

import jaygoo.widget.wlv.WaveLineView;

public class AudioResourceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private AudioResourceActivity target;

  /**
   * Each of these five fields holds a button given a click listener, kept only so unbind can
   * detach it.
   */
  private View view2131296514;

  private View view2131296511;

  private View view2131296525;

  private View view2131296510;

  private View view2131296526;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  @UiThread
  public AudioResourceActivity_ViewBinding(AudioResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioResourceActivity_ViewBinding(final AudioResourceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not under source or the view is not of the given class; the string names
    // the field in that error.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.audio_surface_container, "field 'surfaceView'", SurfaceView.class);
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveLineView, "field 'waveLineView'", WaveLineView.class);
    target.audioLoading = Utils.findRequiredViewAsType(source, R.id.audio_loading, "field 'audioLoading'", ProgressBar.class);
    target.audioSeek = Utils.findRequiredViewAsType(source, R.id.audio_seek, "field 'audioSeek'", SeekBar.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_end_time, "field 'mTvEndTime'", TextView.class);
    target.tvAudioSpeed = Utils.findRequiredViewAsType(source, R.id.tv_audio_speed, "field 'tvAudioSpeed'", TextView.class);
    // Views with a click handler are found untyped first so the same reference can be cast into
    // the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_15_second, "field 'ivBack15Second' and method 'onViewClicked'");
    target.ivBack15Second = Utils.castView(view, R.id.iv_back_15_second, "field 'ivBack15Second'", ImageView.class);
    view2131296514 = view;
    // Filters rapid repeated clicks before forwarding the view to onViewClicked, which tells the
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play_and_stop, "field 'ivAudioPlayAndStop' and method 'onViewClicked'");
    target.ivAudioPlayAndStop = Utils.castView(view, R.id.iv_audio_play_and_stop, "field 'ivAudioPlayAndStop'", ImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_into_15_second, "field 'ivInto15Second' and method 'onViewClicked'");
    target.ivInto15Second = Utils.castView(view, R.id.iv_into_15_second, "field 'ivInto15Second'", ImageView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_down, "field 'ivAudioDown' and method 'onViewClicked'");
    target.ivAudioDown = Utils.castView(view, R.id.iv_audio_down, "field 'ivAudioDown'", ImageView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    // line1 and line2 are plain View fields, so no type check or cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvAudioSize = Utils.findRequiredViewAsType(source, R.id.tv_audio_size, "field 'tvAudioSize'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvAudioPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_publish_time, "field 'tvAudioPublishTime'", TextView.class);
    target.llAudioInfo = Utils.findRequiredViewAsType(source, R.id.ll_audio_info, "field 'llAudioInfo'", LinearLayout.class);
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The top bar's back button shares the handler; onViewClicked finishes the activity for its
    // id.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
  }

  /**
   * Clears the activity's fields and then detaches the five click listeners, so those views no
   * longer refer back to the activity through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioResourceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.waveLineView = null;
    target.audioLoading = null;
    target.audioSeek = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.tvAudioSpeed = null;
    target.ivBack15Second = null;
    target.ivAudioPlayAndStop = null;
    target.ivInto15Second = null;
    target.ivAudioDown = null;
    target.tvAudioTitle = null;
    target.tvAudio = null;
    target.line1 = null;
    target.tvAudioSize = null;
    target.line2 = null;
    target.tvAudioPublishTime = null;
    target.llAudioInfo = null;
    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;

    // Listeners are removed through the references saved in the constructor, since the activity's
    // fields were cleared above.
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}

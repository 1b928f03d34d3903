/*
 * Plays one audio resource, passed in the launching Intent, through an IjkMediaPlayer tied to a
 * SurfaceView, and shows the resource's title, size, date, a progress bar and a wave animation.
 * surfaceCreated builds the first player. onPrepared then applies the chosen speed, starts
 * playback, seeks to any saved position and starts a 300 ms timer that moves the seek bar and
 * elapsed time while currentState is CURRENT_STATE_PLAYING. Play/pause, 15-second skips, seek-bar
 * drags and speed changes all act on the same player and currentState; a speed change or a replay
 * after completion releases the player and builds a new one. A separate OkGo request can download
 * the same file, and onDestroy releases the player, timer and animation and reports the time spent
 * on the screen.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.Global;
import com.bravario.oursky.util.Logger;
import com.bravario.oursky.util.TimeTool;
import com.bravario.oursky.view.SpeedMenuPopup;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import jaygoo.widget.wlv.WaveLineView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioResourceActivity extends BaseActivity implements SurfaceHolder.Callback, SpeedMenuPopup.SpeedSelectListening, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener {

    /**
     * Values of currentState; its initial -1 means no player has been prepared yet, which
     * surfaceCreated checks before building one.
     */
    public static final int CURRENT_STATE_PLAYING = 1;
    public static final int CURRENT_STATE_PAUSE = 2;
    public static final int CURRENT_STATE_COMPLETE = 3;
    public static final int CURRENT_STATE_SEEK = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.audio_surface_container)
    SurfaceView surfaceView;
    @BindView(R.id.waveLineView)
    WaveLineView waveLineView;
    @BindView(R.id.audio_loading)
    ProgressBar audioLoading;
    @BindView(R.id.audio_seek)
    SeekBar audioSeek;
    @BindView(R.id.tv_audio_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_audio_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_audio_speed)
    TextView tvAudioSpeed;
    @BindView(R.id.iv_back_15_second)
    ImageView ivBack15Second;
    @BindView(R.id.iv_audio_play_and_stop)
    ImageView ivAudioPlayAndStop;
    @BindView(R.id.iv_into_15_second)
    ImageView ivInto15Second;
    @BindView(R.id.iv_audio_down)
    ImageView ivAudioDown;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_audio_size)
    TextView tvAudioSize;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_audio_publish_time)
    TextView tvAudioPublishTime;
    @BindView(R.id.ll_audio_info)
    LinearLayout llAudioInfo;

    /**
     * Replaced by createPlayer on first start, speed change and replay; release() frees the old
     * instance but leaves this field pointing at it.
     */
    private IjkMediaPlayer mediaPlayer;

    /**
     * Start of the visit, passed with the exit time and mType to Global.addScore in onDestroy.
     */
    private long mStartTime;
    private int mType;
    /**
     * Position in ms that the next prepared player seeks to; onSpeed saves it before rebuilding,
     * and onCompletion resets it to 0 so a replay starts from the beginning.
     */
    private long seekToPosition = 0;


    public int currentState = -1;
    /**
     * Static, so it is shared by every instance of this activity; startProgressTimer cancels it
     * before putting a new Timer here.
     */
    private static Timer mProgressTimer;
    private ProgressTimerTask mProgressTimerTask;

    private SurfaceHolder surfaceHolder;
    /**
     * Rate applied to each new player in onPrepared; 1f is normal speed.
     */
    private float speed = 1f;
    private GetResourceListPrespone getResourceListPrespone;

    /**
     * Only 0 lets a tap on the download button send a request; 1 and 2 just show a toast.
     */
    private int downState;

    /**
     * Built from API_URL_ANYUN plus the resource path; it is both the player's data source and the
     * download URL.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_resource);
        ButterKnife.bind(this);
        mStartTime = System.currentTimeMillis();
        init();
    }



    private void init() {
        mType = getIntent().getIntExtra("type", -1);
        // The Intent must carry this extra; without it this is null and the next line throws a
        // NullPointerException.
        getResourceListPrespone = (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        path = Api.API_URL_ANYUN+ getResourceListPrespone.getPath();
        tvTitle.setText("语音详情");
        // The player is not created here; it waits for surfaceCreated, because createPlayer hands
        // this holder to setDisplay.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        audioSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops timer updates during a drag so they don't move the thumb under the user's
                // finger.
                cancelProgressTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startProgressTimer();
                // Progress is a percentage, so it is scaled to ms: 40 on a 200000 ms track seeks
                // to 40 * 200000 / 100 = 80000 ms.
                seekTo(seekBar.getProgress() * getDuration() / 100);
            }
        });
        tvAudioTitle.setText(getResourceListPrespone.getCustomName());
        tvAudioSize.setText(getResourceListPrespone.getSizeShow());
        tvAudioPublishTime.setText(getResourceListPrespone.getDate());
        // One popup is reused for every tap; the picked rate comes back through onSpeed.
        final SpeedMenuPopup speedMenuPopup = new SpeedMenuPopup(this);
        speedMenuPopup.setSpeedSelectListening(this);
        tvAudioSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedMenuPopup.showPopupWindow(tvAudioSpeed);
            }
        });
    }

    /**
     * A cancelled java.util.Timer can't schedule tasks again, which is why startProgressTimer
     * always makes a new Timer after calling this.
     */
    public void cancelProgressTimer() {
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
        }
        if (mProgressTimerTask != null) {
            mProgressTimerTask.cancel();
        }

    }

    /**
     * Runs on the Timer's background thread, so the view updates are posted to the main thread.
     */
    public class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (currentState == CURRENT_STATE_PLAYING) {
                        long position = getCurrentPosition();
                        long duration = getDuration();
                        // Percent played, with a zero duration divided as 1: 30000 ms of 120000 ms
                        // gives 25.
                        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                        mTvStartTime.setText(TimeTool.stringForTime(position));
                        audioSeek.setProgress(progress);
                    }
                }
            });
        }
    }

    public void startProgressTimer() {
        cancelProgressTimer();
        mProgressTimer = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        // First tick right away, then every 300 ms.
        mProgressTimer.schedule(mProgressTimerTask, 0, 300);
    }

    @OnClick({R.id.iv_back_15_second, R.id.iv_audio_play_and_stop, R.id.iv_into_15_second, R.id.iv_audio_down,R.id.iv_left_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;

            case R.id.iv_audio_play_and_stop:
                // Toggles between playing and paused. In the initial, seeking and error states a
                // tap does nothing; after completion it replays.
                if (currentState == CURRENT_STATE_PLAYING) {
                    mediaPlayer.pause();
                    waveLineView.onPause();
                    currentState = CURRENT_STATE_PAUSE;
                    cancelProgressTimer();
                    ivAudioPlayAndStop.setImageResource(R.mipmap.audio_player);
                } else if (currentState == CURRENT_STATE_PAUSE) {
                    mediaPlayer.start();
                    waveLineView.onResume();
                    currentState = CURRENT_STATE_PLAYING;
                    startProgressTimer();
                    ivAudioPlayAndStop.setImageResource(R.mipmap.audio_stop);
                } else if (currentState == CURRENT_STATE_COMPLETE) {
                    // The player was already released in onCompletion and seekToPosition reset to
                    // 0, so the new player starts from the top.
                    audioSeek.setProgress(0);
                    audioSeek.setSecondaryProgress(0);
                    audioLoading.setVisibility(View.VISIBLE);
                    release();
                    Logger.e("-------------complete");
                    createPlayer(path, surfaceHolder);
                }
                break;
            // Seeks 15 s back or forward while playing; onSeekComplete makes both buttons
            // clickable again.
            case R.id.iv_back_15_second:
            case R.id.iv_into_15_second:
                if (currentState == CURRENT_STATE_PLAYING) {
                    // While in SEEK the timer task skips its updates until onSeekComplete sets
                    // PLAYING again.
                    currentState = CURRENT_STATE_SEEK;
                    audioLoading.setVisibility(View.VISIBLE);
                    ivBack15Second.setClickable(false);
                    ivInto15Second.setClickable(false);
                    long position = getCurrentPosition() + (view.getId() == R.id.iv_back_15_second ? -15000 : 15000);
                    // Clamped to [0, duration]: at 10000 ms the back button gives -5000, which
                    // becomes 0.
                    seekTo(Math.max(0, Math.min(position, getDuration())));
                }
                break;
            case R.id.iv_audio_down:
                // Only state 0 starts a request, so taps during or after a download show a toast
                // instead of downloading twice.
                if (downState == 0) {
                    download();
                } else {
                    showToast(downState == 1 ? "正在下载中..." : "已下载");
                }
                break;
        }
    }

    /**
     * Saves the file as PRIVATECLOUD_DIR/<custom name>; downState is 0 before, 1 during and 2
     * after the download.
     */
    private void download() {
        // Set before the request goes out so a second tap already sees it as running.
        downState = 1;
        OkGo.<File>get(path)
                .headers(Constants._PARAM_AUTHORIZATION, Constants.AUTHORIZATION)
                .execute(new FileCallback(Constants.PRIVATECLOUD_DIR, getResourceListPrespone.getCustomName()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        downState = 2;
                        // response.body() is the File written under PRIVATECLOUD_DIR.
                        showToast("下载完成：" + response.body().getPath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Reset to 0 so another tap can retry.
                        downState = 0;
                        showToast("下载失败");
                    }
                });
    }


    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Kept for players rebuilt later by onSpeed and the replay branch.
        this.surfaceHolder = surfaceHolder;
        // A player is built here only while currentState is still -1, that is, before any player
        // has been prepared.
        if (currentState == -1) {
            createPlayer(path, surfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onSpeed(float speed) {
        // Changes rate by rebuilding: setSpeed stores the rate and releases the player, a new
        // player is prepared, and onPrepared applies the rate and seeks back. Picking 1.5 at 60000
        // ms resumes at 1.5x from 60000 ms. Ignored in the error state.
        if (currentState != CURRENT_STATE_ERROR) {
            // Read before setSpeed releases the player, so the position still comes from the live
            // instance.
            seekToPosition = getCurrentPosition();
            audioLoading.setVisibility(View.VISIBLE);
            setSpeed(speed);
            waveLineView.stopAnim();
            createPlayer(path, surfaceHolder);
            Logger.e("-------------onSpeed");
            tvAudioSpeed.setText(speed + "X");
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int b) {
        // b is the buffered percentage, shown as secondary progress on the same 0–100 scale as the
        // main progress.
        audioSeek.setSecondaryProgress(b);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // The player is released at once; a new one is made only by the play button's replay
        // branch or by a speed change.
        release();
        cancelProgressTimer();
        currentState = CURRENT_STATE_COMPLETE;
        seekToPosition = 0;
        // Set to 100 because the timer, now cancelled, may have stopped short of the end.
        audioSeek.setProgress(100);
        waveLineView.stopAnim();
        ivAudioPlayAndStop.setImageResource(R.mipmap.audio_player);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // ERROR makes onSpeed do nothing and the play and skip buttons ignore taps.
        currentState = CURRENT_STATE_ERROR;
        cancelProgressTimer();
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {

        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Applied on every prepare; this is how a rate picked in onSpeed reaches the new player.
        mediaPlayer.setSpeed(speed);
        mediaPlayer.start();
        currentState = CURRENT_STATE_PLAYING;
        // Seeks to the position saved by onSpeed, or 0 on first start and replay; onSeekComplete
        // then hides the loader and updates the bar.
        seekTo(seekToPosition);
        String duration = TimeTool.stringForTime(getDuration());
        mTvEndTime.setText(duration);
        startProgressTimer();
        audioLoading.setVisibility(View.INVISIBLE);
        waveLineView.setVisibility(View.VISIBLE);
        waveLineView.startAnim();
        ivAudioPlayAndStop.setImageResource(R.mipmap.audio_stop);
    }


    /**
     * A seek on a player in the wrong state only prints the IllegalStateException.
     */
    public void seekTo(long time) {
        try {
            mediaPlayer.seekTo(time);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        // Ends a skip or drag: back to PLAYING, skip buttons enabled, bar set to the new percent
        // (45000 of 180000 ms gives 25).
        currentState = CURRENT_STATE_PLAYING;
        audioLoading.setVisibility(View.INVISIBLE);
        ivBack15Second.setClickable(true);
        ivInto15Second.setClickable(true);
        long position = getCurrentPosition();
        long duration = getDuration();
        int time = (int) (position * 100 / (duration == 0 ? 1 : duration));
        audioSeek.setProgress(time);
    }




    public void createPlayer(String path, SurfaceHolder surfaceHolder) {
        // Makes a fresh player and registers this activity for all its callbacks; callers release
        // the previous one first (setSpeed in onSpeed, release() in the replay branch).
        mediaPlayer = new IjkMediaPlayer();
        //硬解码
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        //变速变调
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        try {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Returns at once; playback begins in onPrepared once the source is ready.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Storing the rate doesn't change playback by itself; the player is released here, and the
     * next one picks the rate up in onPrepared.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        release();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Returns 0 if the player throws IllegalStateException.
     */
    public long getCurrentPosition() {
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns 0 on IllegalStateException; the percentage code divides by 1 in that case.
     */
    public long getDuration() {
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
        cancelProgressTimer();
        waveLineView.release();
        // Reports time on this screen, from onCreate to now, with the type passed in the Intent.
        Global.addScore(mStartTime, System.currentTimeMillis(), mType, this);
    }
}

/*
 * Records a voice clip with a live wave display, lets the user pause and resume, replay, retake or
 * discard it, and returns the finished file to the caller. The four buttons all land in
 * onViewClicked, and playState (PAUSE, RECORD, PLAY, END) decides what each click does. audioRun
 * toggles between recording and pause, while escapeTime carries the chronometer's running total
 * across pauses. Chronometer ticks unlock upload after 3 seconds and force a stop at 5 minutes.
 * Replay needs recordComplete, which only the AudioWaveRecord callback sets, and then runs decode,
 * SamplePlayer start and a 10 ms ticker that moves the playback cursor.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.audio.AudioWaveRecord;
import com.bravario.oursky.audio.utils.SamplePlayer;
import com.bravario.oursky.audio.utils.SoundFile;
import com.bravario.oursky.audio.view.Chronometer;
import com.bravario.oursky.audio.view.WaveSurfaceView;
import com.bravario.oursky.audio.view.WaveformView;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.util.SDFileOperate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AudioRecordActivity extends BaseActivity {
    @BindView(R.id.chronometer_audio_timer)
    Chronometer   chronometerAudioTimer;
    @BindView(R.id.btn_audio_retake)
    ImageButton   btnAudioRetake;
    @BindView(R.id.btn_audio_audition)
    ImageButton   btnAudioAudition;
    @BindView(R.id.btn_audio_run)
    ImageButton   btnAudioRun;
    @BindView(R.id.tv_audio_run)
    TextView      tvAudioRun;
    @BindView(R.id.btn_audio_upload)
    ImageButton   btnAudioUpload;
    @BindView(R.id.wave_surfaceView)
    WaveSurfaceView waveSurfaceView;
    @BindView(R.id.wave_formview)
    WaveformView  waveFormview;
    public long             escapeTime     = 0; //时间暂停后用于继续计时
    private AudioWaveRecord mAudioWaveRecord;
    public static final int CURRENT_STATE_PAUSE = 0;//暂停
    public static final int CURRENT_STATE_RECORD = 1; //录制状态
    public static final int CURRENT_STATE_PLAY = 2; //回放
    public static final int CURRENT_STATE_END = 3; //录制结束
    /**
     * Starting in PAUSE makes the first run-button press begin recording through audioRun.
     */
    private              int              playState      = CURRENT_STATE_PAUSE;

    private boolean        recordComplete; //录制完成
    /**
     * Turned on by the chronometer once more than 3000 ms have elapsed since its base; upload
     * refuses until then, and only audioRetake turns it off again.
     */
    private boolean        isUpload;
    private AlertDialog    mBackDialog;
    /**
     * Set when the 5-minute limit is hit; audioRun then moves playState to END.
     */
    private boolean        audioEnd;
    private AlertDialog    retakeDialog;
    private String         filePath;
    /**
     * True when pressing retake paused an active recording, so cancelling the retake dialog can
     * resume it with another run-button click.
     */
    private boolean        isClickAudioRun;
    private SoundFile mSoundFile;
    /**
     * A new player is built for each replay from the decoded SoundFile; the previous one is
     * released before the next decode and again in onDestroy.
     */
    public  SamplePlayer   mPlayer;
    private float          mDensity;
    /**
     * Replay bounds in ms, from the time at waveform pixel 0 to the waveform's total length;
     * updateDisplay pauses playback once the position reaches the end.
     */
    private int            mPlayEndMsec;
    private int            mPlayStartMsec;
    /**
     * Subscription of the 10 ms replay ticker, kept so cancel can stop it.
     */
    private Disposable     mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while a recording of up to 5 minutes or its replay is running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_audio_record);
        // Binding must come first because initView and initAudioRecord both dereference the bound
        // views.
        ButterKnife.bind(this);
        init();
        initView();
        initAudioRecord();
    }

    private void init() {

    }

    /**
     * Builds, without showing, the discard dialog; exitRecord creates it once and shows it.
     * Confirming stops an active recording, deletes the recorded file through clearSourceFile and
     * closes the screen without setting a result.
     */
    private void showBackDialog() {
        mBackDialog = new AlertDialog.Builder(this).setMessage("是否放弃刚录制的语音")

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (playState == CURRENT_STATE_RECORD){
                            mAudioWaveRecord.stop();
                        }
                        mAudioWaveRecord.clearSourceFile();
                        finish();
                    }
                }).create();
    }

    /**
     * Builds the retake confirmation. Cancel undoes the pause that the retake button made during
     * recording by clicking run again; confirm clears that flag and starts a new take through
     * audioRetake.
     */
    private void showRetakeDialog() {
        retakeDialog = new AlertDialog.Builder(this).setMessage("确定重新录制")

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isClickAudioRun) {
                            isClickAudioRun = false;
                            btnAudioRun.performClick();
                        }
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isClickAudioRun = false;
                        audioRetake();
                    }
                }).create();
    }

    private void initView() {
        if (this.waveSurfaceView != null) {
            this.waveSurfaceView.setLine_off(42);
            // Make sure we are on top of the window
            this.waveSurfaceView.setZOrderOnTop(true);
            // Make sure we set the surface view to transparent after the surface
            // is created
            waveSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        chronometerAudioTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chrono) {
                // Elapsed time is now minus base, and it includes earlier segments because
                // audioRun shifts base by escapeTime; past 3000 ms upload becomes allowed.
                if ((SystemClock.elapsedRealtime() - chrono.getBase()) > 3000) {//上传
                    isUpload = true;
                }
                // At 300000 ms the chronometer stops and the run click ends recording through
                // audioRun, which sees audioEnd and sets END; making the button unclickable keeps
                // the user from restarting.
                if ((SystemClock.elapsedRealtime() - chrono.getBase()) > 5 * 60 * 1000) {//录制到最大时长
                    chrono.stop();
                    escapeTime = 0;
                    audioEnd = true;
                    btnAudioRun.performClick(); //停止录制
                    btnAudioRun.setClickable(false);
                }

            }
        });
        // Retake is first enabled when recording starts, replay and upload when it is paused.
        btnAudioRetake.setEnabled(false);
        btnAudioAudition.setEnabled(false);
        btnAudioUpload.setEnabled(false);
    }

    private void initAudioRecord() {
        // The recorder draws its live wave into waveSurfaceView and writes under
        // Constants.PRIVATECLOUD_DIR.
        mAudioWaveRecord = new AudioWaveRecord(this, waveSurfaceView, Constants.PRIVATECLOUD_DIR);
        mAudioWaveRecord.setAudioRecordListening(new AudioWaveRecord.AudioRecordListening() {

            @Override
            public void recordComplete(String audioPath) {
                recordComplete = true;
                filePath = audioPath;
            }

            @Override
            public void recordFailure() {
                showToast("录制失败");
            }
        });
    }
    /**
     * Returns RESULT_OK with the path under "audio" and the chronometer's elapsed time under
     * "duration", then closes the screen.
     */
    private void toUploadActivity(String filePath){
        Intent intent=new Intent();
        intent.putExtra("audio",filePath);
        intent.putExtra("duration",chronometerAudioTimer.getTimeElapsed());
        setResult(RESULT_OK,intent);
        finish();
    }
    private void prepareAudio(final String filePath) {
        // Decoding runs on the io scheduler; exceptions are swallowed, and a null result makes
        // RxJava end the stream in onError, which hides the loading dialog and returns to PAUSE.
        Observable.just(filePath).map(new Function<String, SoundFile>() {
            @Override
            public SoundFile apply(String filePath) throws Exception {
                try {
                    mSoundFile = SoundFile.create(filePath, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    mSoundFile = null;
                }
                return mSoundFile;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<SoundFile>() {
            @Override
            protected void onStart() {
                // The previous player is released before decoding again, so each replay starts
                // from a fresh SamplePlayer.
                super.onStart();
                if (mPlayer != null) {
                    mPlayer.release();
                    mPlayer = null;
                }
                showLoading("音频图谱生成中");
            }

            @Override
            public void onNext(SoundFile soundFile) {
                dismissLoading();
                // finishOpeningSoundFile reads the field mSoundFile, which apply set to this same
                // decoded object.
                mPlayer = new SamplePlayer(soundFile);
                finishOpeningSoundFile();
                onPlay();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                // Decoding failed, so the state leaves PLAY and audition can be pressed again.
                playState = CURRENT_STATE_PAUSE;
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * After audio file selected, we go through the set up for preparing the file
     * for playing.
     */
    private void finishOpeningSoundFile() {
        // Heights are recomputed with the display density so the waveform scales to the screen.
        waveFormview.setSoundFile(mSoundFile);
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        waveFormview.recomputeHeights(mDensity);
    }

    /**
     * Swaps the live wave for the decoded waveform and locks the run button so recording cannot
     * restart during replay. Playback runs from mPlayStartMsec to mPlayEndMsec, and a 10 ms
     * main-thread interval calls updateDisplay until the completion listener or cancel disposes
     * it.
     */
    private void onPlay() {
        waveSurfaceView.setVisibility(View.INVISIBLE);
        waveFormview.setVisibility(View.VISIBLE);
        btnAudioRun.setBackgroundResource(R.mipmap.audio_record_stop_gray);
        btnAudioRun.setEnabled(false);

        mPlayStartMsec = waveFormview.pixelsToMillisecs(0);
        mPlayEndMsec = waveFormview.pixelsToMillisecsTotal();
        mPlayer.setOnCompletionListener(new SamplePlayer.OnCompletionListener() {
            @Override
            public void onCompletion() { //回放完成
                // On completion the ticker stops, the cursor is cleared with -1, and playState
                // returns to PAUSE so the next run click resumes recording.
                cancel();
                waveFormview.setPlayback(-1);
                updateDisplay();
                btnAudioRun.setBackgroundResource(R.mipmap.audio_record_stop);
                btnAudioRun.setEnabled(true);
                playState = CURRENT_STATE_PAUSE;
                tvAudioRun.setText("继续录制");
                Toast.makeText(getApplicationContext(), "播放完成", Toast.LENGTH_LONG).show();
            }
        });
        // Seeking before start makes playback begin at mPlayStartMsec.
        mPlayer.seekTo(mPlayStartMsec);
        mPlayer.start();
        Observable.interval(10, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                updateDisplay();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Does nothing when no ticker was subscribed or it is already disposed, so completion, retake
     * and onDestroy can all call it.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Converts the player position to a pixel offset for the cursor. A position at or past
     * mPlayEndMsec marks the waveform finished and pauses the player; otherwise the finished mark
     * is cleared, and invalidate redraws on every tick.
     */
    private void updateDisplay() {
        final int now = mPlayer.getCurrentPosition();
        final int frames = waveFormview.millisecsToPixels(now);
        waveFormview.setPlayback(frames);
        if (now >= mPlayEndMsec) {
            waveFormview.setPlayFinish(1);
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } else {
            waveFormview.setPlayFinish(0);
        }
        waveFormview.invalidate();

    }

    /**
     * Discards the current take and starts a new one: stops any replay, shows the live wave, stops
     * and clears the recorder, restarts it, and resets every flag and the chronometer to zero, so
     * upload again needs 3 s and replay waits for a new completion callback.
     */
    private void audioRetake() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            cancel();
            waveFormview.setPlayback(-1);
            mPlayer.stop();
        }
        waveSurfaceView.setVisibility(View.VISIBLE);
        waveFormview.setVisibility(View.INVISIBLE);
        if (mAudioWaveRecord.isRecording){
            mAudioWaveRecord.stop();
        }
        mAudioWaveRecord.clearSourceFile();
        mAudioWaveRecord.startRecord();
        tvAudioRun.setText("暂停");
        btnAudioRun.setBackgroundResource(R.mipmap.audio_record_start);
        btnAudioRun.setEnabled(true);
        btnAudioRun.setClickable(true);
        btnAudioAudition.setBackgroundResource(R.mipmap.audio_audition_gray);
        btnAudioAudition.setEnabled(false);
        btnAudioUpload.setBackgroundResource(R.mipmap.audio_upload_gray);
        btnAudioUpload.setEnabled(false);
        playState = CURRENT_STATE_RECORD;
        recordComplete = false;
        audioEnd = false;
        isUpload = false;
        escapeTime = 0;
        chronometerAudioTimer.setBase(SystemClock.elapsedRealtime());
        chronometerAudioTimer.start();
    }

    /**
     * A press during playback only shows a toast; otherwise replay runs once a file path exists
     * and the recorder has reported completion.
     */
    private void audioAudition() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            Toast.makeText(this, "正在播放", Toast.LENGTH_SHORT).show();
        } else {
            if (!SDFileOperate.isTrimEmpty(filePath) && recordComplete) {
                playState = CURRENT_STATE_PLAY;
                prepareAudio(filePath);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording pauses it through the same run-button path, so the
        // elapsed time is saved in escapeTime.
        if (playState == CURRENT_STATE_RECORD){
            btnAudioRun.performClick();
        }

        if (mPlayer != null && mPlayer.isPlaying()) {

            mPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ticker is disposed before the player is released, so no later updateDisplay call
        // reaches the released player.
        cancel();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * The dialog is built on the first back press and shown only when a recorded path exists;
     * otherwise the screen closes at once.
     */
    private void exitRecord() {
        if (mBackDialog == null) {
            showBackDialog();
        }
        if (!SDFileOperate.isTrimEmpty(filePath)) {
            mBackDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        exitRecord();
    }

    @OnClick({R.id.btn_audio_retake, R.id.btn_audio_audition, R.id.btn_audio_run, R.id.btn_audio_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_audio_retake:
                // Retake during recording first pauses it and marks isClickAudioRun, so cancelling
                // the dialog resumes the recording.
                if (playState == CURRENT_STATE_RECORD) {
                    isClickAudioRun = true;
                    audioRun();
                }
                if (retakeDialog == null) {
                    showRetakeDialog();
                }
                retakeDialog.show();
                break;
            case R.id.btn_audio_audition:
                audioAudition();
                break;
            case R.id.btn_audio_run:
                audioRun();
                break;
            case R.id.btn_audio_upload:
                // Upload needs more than 3 s recorded; playback is then stopped, and the result is
                // returned only if the recorder has already reported the file.
                if (!isUpload) {
                    Toast.makeText(this, "当前录制时间小于3秒", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                if (recordComplete) {
                    toUploadActivity(filePath);
                }
                break;
        }
    }



    /**
     * From PAUSE it starts or resumes recording, disables replay and upload, and restores the
     * chronometer base from escapeTime; from RECORD it stops the recorder, enables replay and
     * upload, and saves the elapsed time. In PLAY and END neither branch matches.
     */
    private void audioRun() {
        if (playState == CURRENT_STATE_PAUSE) {
            mAudioWaveRecord.startRecord();
            tvAudioRun.setText("暂停");
            btnAudioRun.setBackgroundResource(R.mipmap.audio_record_start);
            btnAudioAudition.setBackgroundResource(R.mipmap.audio_audition_gray);
            btnAudioAudition.setEnabled(false);
            btnAudioRetake.setBackgroundResource(R.mipmap.audio_retake);
            btnAudioRetake.setEnabled(true);
            btnAudioUpload.setBackgroundResource(R.mipmap.audio_upload_gray);
            btnAudioUpload.setEnabled(false);
            if (waveSurfaceView.getVisibility() == View.INVISIBLE) {
                waveSurfaceView.setVisibility(View.VISIBLE);
                waveFormview.setVisibility(View.INVISIBLE);
            }
            recordComplete = false;
            playState = CURRENT_STATE_RECORD;
            // base is now plus escapeTime; escapeTime is zero or negative, so the display
            // continues from the earlier total.
            chronometerAudioTimer.setBase(SystemClock.elapsedRealtime() + escapeTime);
            chronometerAudioTimer.start();
        }else if (playState == CURRENT_STATE_RECORD) {

            tvAudioRun.setText("录制");
            btnAudioRun.setBackgroundResource(R.mipmap.audio_record_stop);
            btnAudioAudition.setBackgroundResource(R.mipmap.audio_audition);
            btnAudioAudition.setEnabled(true);
            btnAudioUpload.setBackgroundResource(R.mipmap.audio_upload);
            btnAudioUpload.setEnabled(true);
            mAudioWaveRecord.stop();
            playState = CURRENT_STATE_PAUSE;
            // Stores minus the elapsed time: with base at 1000 and a pause at 11000, escapeTime is
            // -10000, and resuming at 20000 sets base to 10000, showing 10 s.
            escapeTime = chronometerAudioTimer.getBase() - SystemClock.elapsedRealtime();
            chronometerAudioTimer.stop();
        }



        // After the 5-minute stop the state becomes END, so later run clicks match neither branch.
        if (audioEnd) {
            Toast.makeText(this, "语音最多录制5分钟", Toast.LENGTH_SHORT).show();
            playState = CURRENT_STATE_END;
        }
    }

}

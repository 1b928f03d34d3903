/*
 * Records microphone audio, hands every read to AudioDataEncodeThread for MP3 encoding into a
 * temporary file, and draws a scrolling waveform of the samples on a WaveSurfaceView. startRecord
 * builds the paints, recorder and encoder, then starts a thread that reads samples, queues them
 * for encoding, keeps a downsampled copy in mImageInBuf and redraws at most every draw_time
 * milliseconds. stop only clears isRecording; the read loop then releases the recorder and tells
 * the encoder to finish. The encoder's onEncodeComplete callback adds the temp file to
 * filePathList and concatenates every listed file into a timestamped mp3 before notifying
 * AudioRecordListening.
 */
package com.bravario.oursky.audio;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.czt.mp3recorder.util.LameUtil;
import com.bravario.oursky.audio.view.WaveSurfaceView;
import com.bravario.oursky.ui.RoomActivity.AudioRecordActivity;
import com.bravario.oursky.util.Logger;
import com.bravario.oursky.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 音频录制及波形绘制
 */
public class AudioWaveRecord implements AudioDataEncodeThread.AudioEncodeListening {

    /**
     * Created in createAudio and set to null by the read thread after it is released.
     */
    private AudioRecord audioRecord;
    public WaveSurfaceView waveSfv;
    public boolean isRecording = false;


    /**
     * One read buffer reused on every read; AudioDataEncodeThread copies it per task.
     */
    private short[] mPcmBuffer;

    private byte[] mMp3Buffer;

    public AudioDataEncodeThread mAudioDataEncodeThread;


    private Paint circlePaint;
    private Paint circlePaint1;
    private Paint center;
    private Paint paintLine;
    /**
     * Horizontal pixels per drawn sample; it also divides the view width to cap how many samples
     * are kept.
     */
    public float divider = 1;
    private Paint mPaint;
    private int line_off;
    private int recBufSize;
    /**
     * Downsampled samples for drawing; the read loop touches it only inside blocks synchronized on
     * this list.
     */
    private ArrayList<Short> mImageInBuf = new ArrayList<>();
    /**
     * Keeps every 100th sample for drawing, so at 44100 Hz about 441 points per second.
     */
    private int rateX = 100;
    private int rateY = 1;
    private int baseLine = 0;
    private int marginRight = 30;
    private long c_time;
    private int draw_time = 5;
    private AudioRecordActivity mContext;

    public AudioRecordListening audioRecordListening;

    /**
     * Temp mp3 paths from finished recordings; all are concatenated on merge and deleted by
     * clearFiles.
     */
    private ArrayList<String> filePathList;
    private String mDirectory;

    public AudioWaveRecord(AudioRecordActivity context, WaveSurfaceView waveSfv, String directory) {
        this.mContext = context;
        this.waveSfv = waveSfv;
        this.filePathList = new ArrayList<>();
        this.mDirectory = directory;
    }

    public void startRecord() {
        // Set before the read thread starts so its loop runs; stop clears it to end the loop.
        isRecording = true;
        initWavePaint();
        createAudio();
        audioRecord.startRecording();
        new Thread(new Runnable() {
            boolean isError = false;

            public void run() {
                android.os.Process
                        .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (isRecording) {
                    // Reads up to recBufSize shorts, matching mPcmBuffer's length set in
                    // createAudio.
                    int readSize = audioRecord.read(mPcmBuffer, 0, recBufSize);
                    if (AudioRecord.ERROR_INVALID_OPERATION != readSize) {
                        //将数据发送到编码线程编码
                        AudioWaveRecord.this.mAudioDataEncodeThread.addTask(mPcmBuffer, readSize);
                    } else {
                        // A failed read ends the loop and later sends the error message, which
                        // still drains, flushes and reports the file path.
                        isRecording = false;
                        isError = true;
                    }

                    //线程写入内存
                    synchronized (mImageInBuf) {
                        // Takes every rateX-th sample; with readSize 2048 and rateX 100, w runs 0,
                        // 100, …, 2000, adding 21 samples.
                        for (int w = 0; w < readSize; w = w + rateX) {
                            mImageInBuf.add(mPcmBuffer[w]);
                        }
                    }
                    // 每等待5毫秒画一次波形图
                    if (new Date().getTime() - c_time >= draw_time) {
                        ArrayList<Short> tmp = null;
                        synchronized (mImageInBuf) {

                            // 计算数据
                            if (mImageInBuf.size() == 0) {
                                // An empty list here ends the read thread with this exception.
                                throw Exceptions.propagate(new RuntimeException("录音错误"));
                            }
                            // Drops the oldest samples until the count fits (width − marginRight)
                            // / divider; width 1080 and divider 1 keep at most 1050.
                            while ((mImageInBuf.size() > (waveSfv.getWidth() - marginRight) / divider)) {
                                mImageInBuf.remove(0);
                            }
                            // Drawing uses a copy made under the lock, so the draw does not hold
                            // the lock.
                            tmp = (ArrayList<Short>) mImageInBuf.clone();
                        }

                        SimpleDraw(tmp, waveSfv.getHeight() / 2, isRecording);
                        c_time = new Date().getTime();
                    }
                }

                // Reached once the loop ends through isRecording becoming false.
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                if (isError) {
                    mAudioDataEncodeThread.sendErrorMessage();
                } else {
                    mAudioDataEncodeThread.sendStopMessage();
                }
            }

        }).start();
    }

    private void createAudio() {
        int sampleRateInHz = AUDIO_FREQUENCY;
        int channelConfig = AUDIO_CHANNEL;
        //audioSource  audioFormat声道设置、编码、采样率
        recBufSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, AUDIO_ENCODING);
        //初始化audioRecord
        audioRecord = new AudioRecord(AUDIO_SOURCE, sampleRateInHz, channelConfig, AudioFormat.ENCODING_DEFAULT, recBufSize);
        //分配内存空间
        int frameSize = recBufSize / 2;
        // Rounds frameSize up to a multiple of FRAME_COUNT: recBufSize 3528 gives frameSize 1764,
        // remainder 4, so 1920 frames and recBufSize 3840. The AudioRecord keeps the size it was
        // built with.
        if (frameSize % FRAME_COUNT != 0) {
            frameSize = frameSize + (FRAME_COUNT - frameSize % FRAME_COUNT);
            recBufSize = frameSize * 2;
        }
        mPcmBuffer = new short[recBufSize];
        // Input rate, one channel, output rate, 32 kbps and quality 7 from the constants below.
        LameUtil.init(sampleRateInHz, 1, sampleRateInHz, DEFAULT_LAME_MP3_BIT_RATE, DEFAULT_LAME_MP3_QUALITY);
        new File(mDirectory).mkdirs();
        String tmpfile = mDirectory + "/temp_" + new Date().getTime();
        // Sizes the MP3 buffer as 7200 + 1.25 × (recBufSize × 2); recBufSize 3840 gives 16800
        // bytes.
        mMp3Buffer = new byte[(int) (7200 + (recBufSize * 2 * 1.25))];
        //开启转换文件的线程
        mAudioDataEncodeThread = new AudioDataEncodeThread(tmpfile, mMp3Buffer);
        mAudioDataEncodeThread.setAudioEncodeListening(this);
        // Must precede getHandler on the next line, which throws until the handler exists.
        mAudioDataEncodeThread.start();
        // Notifications run on the encoder thread every FRAME_COUNT frames, each calling
        // processData.
        audioRecord.setRecordPositionUpdateListener(mAudioDataEncodeThread, mAudioDataEncodeThread.getHandler());
        audioRecord.setPositionNotificationPeriod(FRAME_COUNT);
    }

    public void SimpleDraw(ArrayList<Short> records, int start, boolean isRecording) {

        if (!isRecording) return;

        //判断Y轴的坐标范围。
        //有可能图案一部分上移出屏外。
        rateY = (32767 / (waveSfv.getHeight() - line_off));

        for (int j = 0; j < records.size(); j++) {
            byte[] buffer = getBytes(records.get(j));
        }

        // lockCanvas can return null while the surface is not ready, in which case the frame is
        // skipped.
        Canvas canvas = waveSfv.getHolder().lockCanvas(new Rect(0, 0, waveSfv.getWidth(), waveSfv.getHeight()));//关键:获取画布
        if (canvas == null) {
            return;
        }
        canvas.drawARGB(255, 84, 214, 255);

        // 画中线
        int startWidth = (int) (records.size() * divider);
        // Keeps the end marker at least marginRight pixels from the right edge.
        if ((waveSfv.getWidth() - startWidth) <= marginRight) {
            startWidth = waveSfv.getWidth() - marginRight;
        }
        canvas.drawLine(0,
                (waveSfv.getHeight() - line_off) * (float) (0.5) + line_off / 2,
                waveSfv.getWidth(),
                (waveSfv.getHeight() - line_off) * (float) (0.5) + line_off / 2,
                center);
        for (int i = 0; i < records.size(); i++) {
            // Integer division before widening: sample 9100 / 91 = 100, plus start 200 gives y
            // 300, so the line runs from 300 to height − 300 = 100, mirrored about the centre.
            float y = records.get(i) / rateY;
            y = y + start;//叠加偏移值
            float startX = i * divider;
            if ((waveSfv.getWidth() - (i - 1) * divider) <= marginRight) {
                startX = waveSfv.getWidth() - marginRight;
            }
            canvas.drawLine(startX,
                    y,
                    startX,
                    waveSfv.getHeight() - y,
                    mPaint);

        }
        // Two circles mark the newest sample's position on the centre line.
        canvas.drawCircle(startWidth, waveSfv.getHeight() / 2, 5, circlePaint);//画出提示点
        canvas.drawCircle(startWidth, waveSfv.getHeight() / 2, 10, circlePaint1);//画出提示点
        waveSfv.getHolder().unlockCanvasAndPost(canvas);//解锁画布，提交画好的图像
    }

    private void initWavePaint() {
        circlePaint = new Paint();
        circlePaint.setColor(Color.rgb(10, 133, 223));
        circlePaint1 = new Paint();
        circlePaint1.setColor(Color.argb(30, 0, 0, 0));
        //中间线画笔
        center = new Paint();
        center.setColor(Color.rgb(255, 255, 255));
        center.setStrokeWidth(2);
        center.setAntiAlias(true);
        center.setFilterBitmap(true);
        center.setStyle(Paint.Style.FILL);
        //画线画笔
        paintLine = new Paint();
        paintLine.setColor(Color.rgb(169, 169, 169));

        mPaint = new Paint();
        mPaint.setColor(Color.rgb(255, 255, 255));
        mPaint.setStrokeWidth(1);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.FILL);

        line_off = waveSfv.getLine_off();
        //半径
        baseLine = waveSfv.getHeight() / 2;
    }

    /**
     * Splits a short into two bytes, low byte first: 0x1234 becomes {0x34, 0x12}.
     */
    public byte[] getBytes(short s) {
        byte[] buf = new byte[2];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = (byte) (s & 0x00ff);
            s >>= 8;
        }
        return buf;
    }

    /**
     * 声音录制结束，生成文件
     **/
    public void stop() {
        // Only ends the read loop; merging and dismissLoading follow later through the encoder's
        // completion callback.
        isRecording = false;
        mContext.showLoading("文件生成中");
    }

    /**
     * 合并到指定的mp3文件
     */
    public void mergeFilesToMP3File(final String destAudioFile) {
        // A failed merge throws inside map, which reaches onError, deleting every listed temp file
        // and reporting failure.
        Observable.just(destAudioFile)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String audioFile) throws Exception {
                        if (!mergeMP3Files(filePathList, audioFile)) {
                            Logger.e("合并失败");
                            throw new IllegalStateException("mergeMP3 fail");
                        }
                        return audioFile;
                    }
                })
                .compose(RxSchedulers.ioMain())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                        //完成录音
                        mContext.dismissLoading();
                        if (audioRecordListening != null) {
                            audioRecordListening.recordComplete(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //清理录音文件
                        clearFiles();
                        mContext.dismissLoading();
                        if (audioRecordListening != null) {
                            audioRecordListening.recordFailure();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onEncodeComplete(String path) {
        filePathList.add(path);
        // The destination name is built from the current time in the device's default locale.
        String audioFile = "audio_" +  new SimpleDateFormat( "yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        //开始合并
        mergeFilesToMP3File(mDirectory + "/" + audioFile + ".mp3");
    }

    /**
     * 合并录音
     */
    private boolean mergeMP3Files(ArrayList<String> files, String destAudioFile) {
        // Concatenates the files byte for byte in list order into the destination, deleting any
        // existing file of that name first.
        int count = files.size();
        File[] tempFiles = new File[count];
        for (int i = 0; i < count; i++) {
            tempFiles[i] = new File(files.get(i));
        }
        File outFile = new File(destAudioFile);
        if (outFile.exists()) {
            outFile.delete();
        }
        try {
            final int BUFFER_SIZE = 4 * 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            OutputStream os = new BufferedOutputStream(new FileOutputStream(
                    destAudioFile));
            for (int k = 0; k < count; k++) {
                InputStream is = new BufferedInputStream(new FileInputStream(
                        tempFiles[k]));
                for (int len = is.read(buffer); len != -1; len = is
                        .read(buffer)) {
                    os.write(buffer, 0, len);
                }
                is.close();
            }
            os.close();
        } catch (FileNotFoundException e) {
            Logger.i(e.getMessage());
            return false;
        } catch (IOException e) {
            Logger.i(e.getMessage());
            return false;
        } finally {
            // Runs whether or not the merge succeeded; a new recording initializes LameUtil again
            // in createAudio.
            LameUtil.close();
        }

        return true;
    }

    /**
     * 恢复状态
     */
    public void restoreView() {
        line_off = waveSfv.getLine_off();

        //半径
        baseLine = waveSfv.getHeight() / 2;
        //清空临时集合
        mImageInBuf.clear();

        // With the list just cleared, this draws the background, the centre line and the marker at
        // x 0.
        SimpleDraw((ArrayList<Short>) mImageInBuf.clone(), waveSfv.getHeight() / 2, true);
    }

    /**
     * 清理所有的资源
     */
    public void clearFiles() {
        //清除所有的文件
        clearFiles(filePathList);
        //清除记录所有的文件结合
        filePathList.clear();
    }

    /**
     * Deletes each listed file that exists; missing paths are skipped.
     */
    private static void clearFiles(List<String> files) {
        for (int i = 0; i < files.size(); i++) {
            File file = new File(files.get(i));
            if (file.exists()) file.delete();
        }
    }

    /**
     * 清除录音文件
     */
    public void clearSourceFile() {
        //清理资源
        clearFiles();
        //恢复状态
        restoreView();
    }

    public void setAudioRecordListening(AudioRecordListening audioRecordListening) {
        this.audioRecordListening = audioRecordListening;
    }

    public interface AudioRecordListening {
        void recordComplete(String path);

        void recordFailure();
    }

    public static final int AUDIO_FREQUENCY = 44100;

    public static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;

    public static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;

    /**
     * Frames between position notifications, and the unit the read buffer is rounded up to.
     */
    private static final int FRAME_COUNT = 160;

    private static final int DEFAULT_LAME_MP3_QUALITY = 7;

    private static final int DEFAULT_LAME_MP3_BIT_RATE = 32;

}

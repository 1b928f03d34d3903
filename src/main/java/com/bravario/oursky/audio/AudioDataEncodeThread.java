/*
 * Encodes recorded PCM samples to MP3 on its own handler thread and appends the result to one
 * file. The recording side queues copies of sample buffers with addTask. Each periodic AudioRecord
 * notification arrives on this thread's looper through the handler from getHandler and encodes one
 * queued buffer via LameUtil into the shared MP3 buffer. A stop or error message drains the rest
 * of the queue, flushes the encoder, closes the file, reports the path to the listener and quits
 * the looper. start must come before getHandler, sendStopMessage or sendErrorMessage, which throw
 * IllegalStateException until the handler exists.
 */
package com.bravario.oursky.audio;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioDataEncodeThread extends HandlerThread
        implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * Output buffer shared by every encode and flush call and sized by the caller; each write
     * copies only the byte count LameUtil returns.
     */
    private byte[] mMp3Buffer;
    private FileOutputStream mFileOutputStream;
    /**
     * A concurrent queue because addTask runs on the recording thread while processData polls on
     * this thread.
     */
    private ConcurrentLinkedQueue<Task> mTasks = new ConcurrentLinkedQueue<>();
    private AudioEncodeListening mAudioEncodeListening;
    private static final int PROCESS_STOP = 1;
    private static final int PROCESS_ERROR = 2;
    private String mPath;

    public AudioDataEncodeThread(String path, byte[] mp3Buffer) {
        super("AudioDataEncodeThread");
        mMp3Buffer = mp3Buffer;
        mPath = path;
        try {
            // If opening fails the stream stays null, so processData and flushAndRelease skip
            // writing, yet the listener still receives the path on stop.
            mFileOutputStream = new FileOutputStream(new File(path));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static class StopHandler extends Handler {

        private AudioDataEncodeThread encodeThread;

        public StopHandler(Looper looper, AudioDataEncodeThread encodeThread) {
            super(looper);
            this.encodeThread = encodeThread;
        }

        @Override
        public void handleMessage(Message msg) {
            // Both message types do the same work: drain every queued task, drop pending messages,
            // flush and close, then quit.
            if (msg.what == PROCESS_STOP) {
                //处理缓冲区中的数据
                while (encodeThread.processData() > 0) ;
                // Cancel any event left in the queue
                removeCallbacksAndMessages(null);
                // Flushing only after the drain puts the encoder's trailing bytes after all
                // encoded frames.
                encodeThread.flushAndRelease();
                getLooper().quit();
            } else if (msg.what == PROCESS_ERROR) {
                //处理缓冲区中的数据
                while (encodeThread.processData() > 0) ;
                // Cancel any event left in the queue
                removeCallbacksAndMessages(null);
                encodeThread.flushAndRelease();
                getLooper().quit();
            }
        }
    }

    private void flushAndRelease() {
        // The flush result is the count of trailing MP3 bytes; they are written only when
        // positive, before the stream is closed.
        int flushResult = LameUtil.flush(mMp3Buffer);
        try {
            if (mFileOutputStream != null) {
                if (flushResult > 0) {
                    mFileOutputStream.write(mMp3Buffer, 0, flushResult);
                }
                mFileOutputStream.close();
                // Cleared so any later processData call skips writing to the closed stream.
                mFileOutputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mAudioEncodeListening != null) {
            mAudioEncodeListening.onEncodeComplete(mPath);
        }
    }

    private StopHandler mHandler;

    /**
     * encodes the remaining data, closes the file and quits the thread
     */
    public void sendStopMessage() {
        check();
        mHandler.sendEmptyMessage(PROCESS_STOP);
    }

    private void check() {
        if (mHandler == null) {
            throw new IllegalStateException();
        }
    }

    public void sendErrorMessage() {
        check();
        mHandler.sendEmptyMessage(PROCESS_ERROR);
    }

    @Override
    public synchronized void start() {
        super.start();
        // HandlerThread.getLooper waits until the new thread's looper exists, so the handler is
        // bound to this thread; it stays null until start returns.
        mHandler = new StopHandler(getLooper(), this);
    }

    public Handler getHandler() {
        check();
        return mHandler;
    }

    public void setAudioEncodeListening(AudioEncodeListening audioEncodeListening) {
        mAudioEncodeListening = audioEncodeListening;
    }


    public interface AudioEncodeListening {
        void onEncodeComplete(String path);
    }

    public void addTask(short[] rawData, int readSize) {
        mTasks.offer(new Task(rawData, readSize));
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {


    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // Each notification encodes at most one queued buffer; any backlog is drained when the
        // stop or error message is handled.
        processData();
    }

    /**
     * Returns the sample count of the task just encoded, or 0 for an empty queue; a task whose
     * read size is zero or negative also ends the drain loop.
     */
    private int processData() {
        if (!mTasks.isEmpty()) {
            Task task = mTasks.poll();
            short[] data = task.getData();
            int readSize = task.getReadSize();
            // The same samples go in both channel arguments, matching the mono input.
            int encodedSize = LameUtil.encode(data, data, readSize, mMp3Buffer);
            if (encodedSize > 0 && mFileOutputStream != null) {
                try {
                    mFileOutputStream.write(mMp3Buffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return readSize;
        }
        return 0;
    }

    private class Task {
        private short[] rawData;
        private int readSize;

        public Task(short[] rawData, int readSize) {
            // Cloned because the recorder reuses its PCM array on every read; without the copy,
            // queued tasks would see later samples.
            this.rawData = rawData.clone();
            this.readSize = readSize;
        }

        public short[] getData() {
            return rawData;
        }

        public int getReadSize() {
            return readSize;
        }
    }
}

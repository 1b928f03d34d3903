/*
 * A hold-to-talk button with two threads sharing one file and the volatile recording flag. On
 * press, startRecord picks a file and starts a thread. That thread streams microphone bytes after
 * a blank header until the flag clears or the cap is reached, then fills in the header. On release
 * or cancel, finishRecord clears the flag, waits for the thread, and either deletes the file or
 * passes it to the listener. This order means the listener only sees a finished file.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Hold to talk: records from the microphone while pressed (8 kHz mono PCM in a WAV file, at most
 * 60 s) and hands the file and its length in seconds to the listener on release. Sliding up out of
 * the button cancels; less than a second is dropped.
 */
public class RecordButton extends AppCompatButton {
    /**
     * 8000 samples per second in 16-bit mono makes 16000 bytes per second.
     */
    private static final int SAMPLE_RATE = 8000;
    private static final int MAX_SECONDS = 60;

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private OnFinishedRecordListener listener;
    /**
     * The UI thread writes this flag and the record thread reads it.
     */
    private volatile boolean recording;
    private Thread recordThread;
    private File file;
    private long startTime;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button takes no touches.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative y means the finger is above the button's top edge.
                setText(event.getY() < 0 ? "松开手指，取消发送" : "松开 结束");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel never sends, and lifting above the top discards the recording.
                finishRecord(event.getAction() == MotionEvent.ACTION_UP && event.getY() >= 0);
                break;
        }
        // Returning true keeps the gesture's MOVE and UP events coming to this view.
        return true;
    }

    private void startRecord() {
        File dir = new File(getContext().getFilesDir(), "audio");
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".wav");
        // elapsedRealtime is not moved by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        recording = true;
        setText("松开 结束");
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });
        recordThread.start();
    }

    private void record() {
        // At least SAMPLE_RATE / 5 = 1600 bytes, which is 0.1 s of audio.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        byte[] buffer = new byte[bufferSize];
        // The cap is 8000 × 2 × 60 = 960,000 bytes of audio.
        int max = SAMPLE_RATE * 2 * MAX_SECONDS;
        int length = 0;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 44 zero bytes reserve the header, which is filled in once the length is known.
            out.write(new byte[44]);
            audioRecord.startRecording();
            while (recording && length < max) {
                // Asking for no more than the bytes left keeps the file at the cap.
                int read = audioRecord.read(buffer, 0, Math.min(buffer.length, max - length));
                // A negative result is an error code and ends the loop.
                if (read < 0) break;
                out.write(buffer, 0, read);
                length += read;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The microphone is released even when writing fails.
            audioRecord.release();
        }
        // Runs after the stream is closed, with the number of bytes actually written.
        writeWavHeader(length);
    }

    private void writeWavHeader(int length) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.writeBytes("RIFF");
            // RandomAccessFile writes big-endian, so the values are byte-reversed to the
            // little-endian order WAV uses. 36 + length is the file size minus the first 8 bytes.
            raf.writeInt(Integer.reverseBytes(36 + length));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            // These fields give format 1 (PCM), one channel, the sample rate, 16000 bytes per
            // second, 2 bytes per sample frame and 16 bits.
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            raf.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            raf.writeShort(Short.reverseBytes((short) 2));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes(length));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void finishRecord(boolean send) {
        // A second UP or CANCEL, or a release with no recording, does nothing.
        if (!recording) return;
        recording = false;
        setText("按住 说话");
        try {
            // Waits for the thread to close the file and write the header, so file.length is
            // final.
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Whole seconds from press to release, capped at 60, so 1.9 s counts as 1.
        int seconds = (int) Math.min((SystemClock.elapsedRealtime() - startTime) / 1000, MAX_SECONDS);
        if (!send) {
            file.delete();
        } else if (seconds < 1) {
            file.delete();
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        } else if (file.length() <= 44) {
            file.delete();
        } else if (listener != null) {
            // With no listener set, the recording is kept on disk and no one is told.
            listener.onFinishedRecord(file.getAbsolutePath(), seconds);
        }
    }
}

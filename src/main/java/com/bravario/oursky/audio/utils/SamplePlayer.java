/*
 * Streams 16-bit PCM from a SoundFile into a streaming AudioTrack on a worker thread. The thread
 * and the calling thread share two values: mKeepPlaying tells the thread whether to go on, and
 * mPlaybackStart, set by seekTo, is where the next start begins. stop clears the flag, flushes the
 * track and joins the thread. pause reads the position, stops, then seeks back there, so the next
 * start resumes where playback left off.
 */
package com.bravario.oursky.audio.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.nio.ShortBuffer;

/**
 * Plays a SoundFile's samples through an AudioTrack on its own thread, from the position set by
 * seekTo, and reports the end of the samples on the main thread.
 */
public class SamplePlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final ShortBuffer mSamples;
    private final int mSampleRate;
    private final int mChannels;
    private final int mNumSamples;
    private final AudioTrack mAudioTrack;
    private final short[] mBuffer;
    private int mPlaybackStart;
    private Thread mPlayThread;
    private volatile boolean mKeepPlaying;
    private OnCompletionListener mListener;

    public SamplePlayer(SoundFile soundFile) {
        mSamples = soundFile.getSamples();
        mSampleRate = soundFile.getSampleRate();
        mChannels = soundFile.getChannels();
        mNumSamples = soundFile.getNumSamples();
        int channelConfig = mChannels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        // bufferSize is in bytes and is the larger of the platform minimum and channels*rate/5.
        // For example, 44100 Hz stereo gives 2*44100/5 = 17640 bytes if that beats the minimum.
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(mSampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT),
                mChannels * mSampleRate / 5);
        // Each 16-bit sample takes two bytes, so 17640 bytes become 8820 shorts. The track is then
        // created with the same byte size, mBuffer.length * 2.
        mBuffer = new short[bufferSize / 2];
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, mBuffer.length * 2, AudioTrack.MODE_STREAM);
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        return mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void start() {
        if (isPlaying()) {
            return;
        }
        mKeepPlaying = true;
        mAudioTrack.flush();
        mAudioTrack.play();
        mPlayThread = new Thread() {
            @Override
            public void run() {
                // Positions in mSamples count interleaved shorts, so sample indices are multiplied
                // by the channel count. A start past the end is clamped to the end, so the loop
                // writes nothing and completion is reported at once.
                int end = mNumSamples * mChannels;
                mSamples.position(Math.min(mPlaybackStart * mChannels, end));
                while (mKeepPlaying && mSamples.position() < end) {
                    // The last chunk is cut to what remains, so get never reads past the end of
                    // the samples.
                    int count = Math.min(mBuffer.length, end - mSamples.position());
                    mSamples.get(mBuffer, 0, count);
                    mAudioTrack.write(mBuffer, 0, count);
                }
                // The flag is still true only when the data ran out by itself. After stop has
                // cleared it, the listener is not called.
                if (mKeepPlaying) {
                    mAudioTrack.stop();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onCompletion();
                            }
                        }
                    });
                }
            }
        };
        mPlayThread.start();
    }

    /**
     * Stops and keeps the position, so that start continues from it.
     */
    public void pause() {
        if (isPlaying()) {
            // The position must be read before stop halts the track. seekTo then stores it as the
            // start for the next start call.
            int position = getCurrentPosition();
            stop();
            seekTo(position);
        }
    }

    public void stop() {
        // The flag is cleared first so the worker's loop ends. The track is paused and flushed to
        // drop queued audio, and join waits until the thread has finished writing before the track
        // is stopped.
        mKeepPlaying = false;
        mAudioTrack.pause();
        mAudioTrack.flush();
        if (mPlayThread != null) {
            try {
                mPlayThread.join();
            } catch (InterruptedException ignored) {
            }
            mPlayThread = null;
        }
        mAudioTrack.stop();
    }

    public void release() {
        stop();
        mAudioTrack.release();
    }

    public void seekTo(int msec) {
        // Converts milliseconds to a sample index per channel. The long cast avoids int overflow:
        // 60000 ms at 44100 Hz gives 2,646,000,000 before dividing by 1000, above the int range,
        // and ends up as sample 2,646,000.
        mPlaybackStart = (int) (msec * (long) mSampleRate / 1000);
    }

    /**
     * The playback position in milliseconds.
     */
    public int getCurrentPosition() {
        // The head position counts frames played since play was called, starting from
        // mPlaybackStart, so the two are added and then turned into milliseconds. For example,
        // start 44100 plus head 22050 at 44100 Hz gives 1500 ms.
        return (int) ((mPlaybackStart + (long) mAudioTrack.getPlaybackHeadPosition()) * 1000 / mSampleRate);
    }
}

/*
 * Decodes the first audio track of a file fully into memory, then sums it up for drawing. create
 * runs decode, which feeds compressed samples from MediaExtractor into a MediaCodec decoder and
 * appends every output buffer to one byte stream. Those bytes are then viewed as native-order
 * shorts, and computeGains turns each 1024-sample frame into one loudness value. getSamples hands
 * out that shared buffer, and SamplePlayer moves its position.
 */
package com.bravario.oursky.audio.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An audio file decoded (MediaExtractor, MediaCodec) to 16-bit samples, channels interleaved, with
 * the gain of each frame of SAMPLES_PER_FRAME samples for the waveform.
 */
public class SoundFile {

    public interface ProgressListener {
        void reportProgress(double fractionComplete);
    }

    private static final int SAMPLES_PER_FRAME = 1024;

    private int mSampleRate;
    private int mChannels;
    private int mNumSamples;
    private ShortBuffer mSamples;
    private int[] mFrameGains;

    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        SoundFile soundFile = new SoundFile();
        soundFile.decode(path, listener);
        return soundFile;
    }

    private void decode(String path, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        try {
        extractor.setDataSource(path);
        MediaFormat format = null;
        // The loop stops at the first track whose MIME type starts with audio/, and that track is
        // selected. Any later audio tracks are ignored.
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
            }
        }
        if (format == null) {
            throw new IOException("no audio track in " + path);
        }
        mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        mChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // A format without a duration gives 0 here, which turns off the progress reports below.
        long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        // Each pass offers at most one input buffer and drains at most one output buffer, waiting
        // up to 10000 µs for each. The loop ends only on an output buffer flagged end of stream.
        while (true) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    // A negative size means the extractor has no samples left. An empty buffer
                    // flagged end of stream is queued, and no more input is requested.
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        // Progress is the sample time divided by the track duration, both in
                        // microseconds. For example, 2,500,000 of 10,000,000 reports 0.25.
                        if (listener != null && duration > 0) {
                            listener.reportProgress((double) extractor.getSampleTime() / duration);
                        }
                        codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            int out = codec.dequeueOutputBuffer(info, 10000);
            // The decoder's output format replaces the container's rate and channel values, so the
            // later math uses what the samples really hold.
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mSampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                mChannels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            } else if (out >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(out);
                // Only info.size bytes starting at info.offset are valid. Exactly those are copied
                // before the buffer is released back to the codec.
                byte[] chunk = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(chunk);
                pcm.write(chunk, 0, chunk.length);
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        codec.stop();
        } finally {
            // The finally block releases the codec, if one was created, and the extractor, whether
            // decoding finished or threw.
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
        // Each short in this view is one sample of one channel, with channels interleaved.
        mSamples = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer();
        // limit counts interleaved shorts, so dividing by the channel count gives samples per
        // channel. For example, 88200 shorts in stereo is 44100.
        mNumSamples = mSamples.limit() / mChannels;
        computeGains();
    }

    /**
     * Each frame's gain is the root mean square of its samples, channels averaged.
     */
    private void computeGains() {
        mFrameGains = new int[getNumFrames()];
        for (int f = 0; f < mFrameGains.length; f++) {
            // The last frame may be partial. With 2500 samples, frame 2 covers 2048 to 2499, which
            // is 452 samples, and the mean below divides by that count.
            int end = Math.min(mNumSamples, (f + 1) * SAMPLES_PER_FRAME);
            double sum = 0;
            for (int i = f * SAMPLES_PER_FRAME; i < end; i++) {
                int value = 0;
                for (int c = 0; c < mChannels; c++) {
                    value += Math.abs(mSamples.get(i * mChannels + c));
                }
                // Integer division averages the channels' absolute values. For example, 1000 and
                // 301 in stereo give 650.
                value /= mChannels;
                sum += (double) value * value;
            }
            // The root mean square is taken over the frame's own sample count and truncated to
            // int.
            mFrameGains[f] = (int) Math.sqrt(sum / (end - f * SAMPLES_PER_FRAME));
        }
    }

    public ShortBuffer getSamples() {
        return mSamples;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getChannels() {
        return mChannels;
    }

    /**
     * Samples per channel.
     */
    public int getNumSamples() {
        return mNumSamples;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        // Rounds up so a trailing partial frame counts. For example, 2500 samples give 3 frames,
        // and 0 samples give 0.
        return (mNumSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
    }

    public int[] getFrameGains() {
        return mFrameGains;
    }
}

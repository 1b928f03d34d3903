// Stand-in for mp3recorder's LameUtil: the MP3 encoding is handed on to jump3r's LameEncoder instead of
// the native libmp3lame. One encoder at a time, as the static API implies.
package com.czt.mp3recorder.util;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class LameUtil {
    private static LameEncoder encoder;
    private static int channels;

    /** inChannel is the channel count: 2 for stereo, anything else mono. */
    public static void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality) {
        channels = inChannel == 2 ? 2 : 1;
        encoder = new LameEncoder(new AudioFormat(inSamplerate, 16, channels, true, false), outBitrate,
                channels == 2 ? LameEncoder.CHANNEL_MODE_JOINT_STEREO : LameEncoder.CHANNEL_MODE_MONO, quality, false);
        encoder.setTargetFormat(new AudioFormat(outSamplerate, 16, channels, true, false));
    }

    /** Encodes samples 16-bit samples per channel (right is ignored in mono) and returns the MP3 byte count. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        for (int i = 0, j = 0; i < samples; i++) {
            for (int c = 0; c < channels; c++) {
                short s = c == 0 ? bufferLeft[i] : bufferRight[i];
                pcm[j++] = (byte) s;
                pcm[j++] = (byte) (s >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    public static int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public static void close() {
        encoder.close();
        encoder = null;
    }
}

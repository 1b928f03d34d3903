/*
 * Keeps one shared MediaPlayer for all voice messages. Each play resets it before loading a new
 * file, so starting a sound stops the one before. reset stops playback but keeps the player, and
 * release frees it, so the next play makes a new one.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time.
 */
public class MediaManager {

    private static MediaPlayer mPlayer;

    public static void playSound(Context context, String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // reset brings the player back to its idle state, where setDataSource may be called
            // again.
            mPlayer.reset();
        }
        try {
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            // prepare runs synchronously on the calling thread before playback starts.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (onCompletionListener != null) {
                // On failure the completion listener is still called, so callers see the playback
                // end.
                onCompletionListener.onCompletion(mPlayer);
            }
        }
    }

    /**
     * 停止播放
     */
    public static void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}

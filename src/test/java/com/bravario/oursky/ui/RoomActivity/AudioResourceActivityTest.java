/*
 * Drives the audio viewer through Robolectric. play opens a one-minute song from the cloud listing
 * and registers that length with ShadowMediaPlayer under the URL the activity loads. It then
 * builds the activity, fires its surface callbacks by hand and waits until the player is playing.
 * The tests press controls through tap, which idles the main looper so that work posted by a click
 * has run before the asserts. They wait on currentState through playing or Backend.waitFor. play
 * sets the shared controller and close tears it down, so every test has to call play first.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.PopupWindow;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.net.Api;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/**
 * V3: an audio file from the cloud plays with its pause, ±15 s, speed and download controls.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioResourceActivityTest {

    /**
     * Set by play and read by close after each test. It is null until play has run.
     */
    private ActivityController<AudioResourceActivity> screen;

    @After
    public void close() {
        // Takes the activity through pause, stop and destroy after each test, so the next test
        // starts on a new screen.
        screen.pause().stop().destroy();
    }

    /** Opens 歌曲.mp3 (a minute long) from the cloud, at this path if given, and plays it. */
    AudioResourceActivity play(String path) throws Exception {
        // Cloud.open returns the intent that the song's row would start. The song bean travels in
        // that intent as a serializable extra, so it is taken out, given the optional path and put
        // back.
        Intent intent = Cloud.open("歌曲.mp3");
        GetResourceListPrespone song = (GetResourceListPrespone) intent.getSerializableExtra("getResourceListPrespone");
        if (path != null) song.setPath(path);
        intent.putExtra("getResourceListPrespone", song);
        // The key is built the same way the activity builds its URL, from the API base and the
        // bean's path, so the player finds this entry. MediaInfo(60000, 0) gives a length of 60
        // 000 ms, which the end time shows as "01:00".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.API_URL_ANYUN + song.getPath()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        screen = Robolectric.buildActivity(AudioResourceActivity.class, intent).setup();
        AudioResourceActivity activity = screen.get();
        // The fake surface holder does not call its callbacks by itself, so each registered
        // callback is told surfaceCreated here before the wait for playing.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        playing(activity);
        return activity;
    }

    /**
     * Blocks in Backend.waitFor until the activity's state is playing, as it is after a start, a
     * skip or a speed change settles.
     */
    static void playing(AudioResourceActivity a) {
        Backend.waitFor(() -> a.currentState == AudioResourceActivity.CURRENT_STATE_PLAYING);
    }

    /**
     * Clicks, then runs all pending main-looper work, so the click's effects are visible to the
     * next line.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playPauseSkipSpeedAndDownload() throws Exception {
        AudioResourceActivity a = play(null);
        assertEquals("歌曲.mp3", a.tvAudioTitle.getText().toString());
        assertEquals("01:00", a.mTvEndTime.getText().toString());

        tap(a.ivAudioPlayAndStop);
        assertEquals(AudioResourceActivity.CURRENT_STATE_PAUSE, a.currentState);
        tap(a.ivAudioPlayAndStop);
        assertEquals(AudioResourceActivity.CURRENT_STATE_PLAYING, a.currentState);

        // One forward skip from near the start lands between 15 000 and 16 000 ms. The extra
        // second covers time already played.
        tap(a.ivInto15Second);
        playing(a);
        assertTrue(a.getCurrentPosition() >= 15000 && a.getCurrentPosition() < 16000);

        // The speed control opens a popup. Picking its 1.5x option closes the popup, relabels the
        // control "1.5X" and keeps the position.
        tap(a.tvAudioSpeed);
        PopupWindow speeds = shadowOf(a.getApplication()).getLatestPopupWindow();
        tap(speeds.getContentView().findViewById(R.id.rb_1s5));
        assertFalse(speeds.isShowing());
        assertEquals("1.5X", a.tvAudioSpeed.getText().toString());
        playing(a);
        assertTrue(a.getCurrentPosition() >= 15000);

        // The first download's toast is "下载完成：" followed by the saved path. substring(5) drops
        // that five-character prefix so the file's existence can be checked.
        tap(a.ivAudioDown);
        Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成："));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/歌曲.mp3"));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(5)).exists());
        // A second tap on a song already downloaded only shows "已下载".
        tap(a.ivAudioDown);
        assertEquals("已下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipsStayInTrackEndReplaysAndFailedDownloadRetries() throws Exception {
        // The song is given this path instead of its own. Playback uses the registered media info
        // for it, while its download ends in "下载失败" below.
        AudioResourceActivity a = play("Files/gone.mp3");
        // Skipping back 15 s from near 0 keeps the position at the start rather than going below
        // it.
        tap(a.ivBack15Second);
        playing(a);
        assertTrue(a.getCurrentPosition() < 1000);

        // While paused, a forward skip changes neither the state nor the position.
        tap(a.ivAudioPlayAndStop);
        tap(a.ivInto15Second);
        assertEquals(AudioResourceActivity.CURRENT_STATE_PAUSE, a.currentState);
        assertTrue(a.getCurrentPosition() < 1000);

        tap(a.ivAudioPlayAndStop);
        // Five 15 s skips from near 0 reach or pass the 60 000 ms end. Each waits until the seek
        // state is left before the next tap.
        for (int i = 0; i < 5; i++) {
            tap(a.ivInto15Second);
            Backend.waitFor(() -> a.currentState != AudioResourceActivity.CURRENT_STATE_SEEK);
        }
        // Advancing the looper clock 100 ms per check lets the player run out to the complete
        // state.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a.currentState == AudioResourceActivity.CURRENT_STATE_COMPLETE;
        });
        // At completion the seek bar shows its full 100.
        assertEquals(100, a.audioSeek.getProgress());
        // From the complete state, the play control restarts near the start.
        tap(a.ivAudioPlayAndStop);
        playing(a);
        assertTrue(a.getCurrentPosition() < 1000);

        // The failed download is not remembered as done, so a second tap tries again and fails the
        // same way.
        tap(a.ivAudioDown);
        Backend.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the latest toast keeps the wait below from matching the first failure's toast.
        ShadowToast.reset();
        tap(a.ivAudioDown);
        Backend.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

package com.bravario.oursky.jzvdmediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.RoomActivity.Cloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JzvdStd;

/**
 * V4: a video from the cloud plays in the jzvd player, and stops when the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    @Test
    public void playVideo() throws Exception {
        Intent intent = Cloud.open("会议录像.mp4");
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(90000, 0);
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Api.API_URL_ANYUN + "Files/103.mp4"), media);
        ActivityController<MediaPlayActivity> controller = Robolectric.buildActivity(MediaPlayActivity.class, intent).setup();
        JzvdStd video = controller.get().findViewById(R.id.jz_video);
        assertEquals("会议录像.mp4", video.titleTextView.getText().toString());

        video.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // The clock moves only once the player thread has started: start reads the clock twice, and
        // a move between the two reads skips the rendering-start event and ends the video at once.
        Backend.waitFor(() -> ((JZMediaSystem) video.mediaInterface).mediaPlayer != null
                && shadowOf(((JZMediaSystem) video.mediaInterface).mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        shadowOf(video.mediaInterface.mMediaHandlerThread.getLooper()).idle();
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return video.state == Jzvd.STATE_PLAYING;
        });
        Backend.waitFor(() -> "01:30".equals(video.totalTimeTextView.getText().toString()));

        controller.pause();
        assertTrue(video.state != Jzvd.STATE_PLAYING);
    }
}

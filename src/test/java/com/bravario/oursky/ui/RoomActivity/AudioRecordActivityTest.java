/*
 * Records audio through Robolectric's ShadowAudioRecord with a fake source, pausing and resuming,
 * then uploads the MP3 through the folder screens. The source produces a tone for the first twenty
 * reads of each take, then blocks on the paused semaphore until the test pauses. The recorded
 * length is set by advancing the main looper's clock. The field initializer opens the folder list,
 * and setUp then starts the record screen from the folder's plus menu.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ApiServer;

/**
 * V11: a voice clip recorded from the microphone in two takes, saved as MP3 and uploaded to a folder
 * (AudioRecordActivity, AudioWaveRecord, UpResourceVideoActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordActivityTest {

    /**
     * Starts with no permits. Each pause releases one, letting one blocked read return 0. tearDown
     * releases ten, so readers still waiting can finish.
     */
    private final Semaphore paused = new Semaphore(0);
    /**
     * Counts the reads of the current take; record() resets it to 0.
     */
    private final AtomicInteger reads = new AtomicInteger();
    private final CatalogListActivity list = Folder.open();
    private Intent request;
    private AudioRecordActivity screen;

    @Before
    public void setUp() {
        // The microphone hears a tone for twenty reads of each take, then waits until the take is paused.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (reads.incrementAndGet() > 20) {
                    paused.acquireUninterruptibly();
                    return 0;
                }
                // A sine with amplitude 8000 and a period of about 31.4 samples. For example, i =
                // 0 gives 0 and i = 8 gives 8000·sin(1.6) ≈ 7996.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (8000 * Math.sin(i / 5.0));
                return size;
            }
        });
        // The started intent is kept so the record screen's result can be routed back to the
        // folder list later.
        request = Folder.plus(list, R.id.popup_btn_up_voice);
        screen = Robolectric.buildActivity(AudioRecordActivity.class, request).setup().get();
    }

    @After
    public void tearDown() {
        paused.release(10);
    }

    /** Records (or goes on recording) for the given seconds, pauses, and waits until the MP3 is written. */
    private void record(int seconds) {
        reads.set(0);
        screen.findViewById(R.id.btn_audio_run).performClick();
        assertEquals("暂停", ((TextView) screen.findViewById(R.id.tv_audio_run)).getText().toString());
        // The clock is advanced only once the source has passed twenty reads and is blocking, so
        // the take's length comes from the idled seconds.
        Backend.waitFor(() -> reads.get() > 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        screen.findViewById(R.id.btn_audio_run).performClick();
        assertEquals("录制", ((TextView) screen.findViewById(R.id.tv_audio_run)).getText().toString());
        // The permit is released after the pause click, so the blocked read returns 0 and the
        // recording can finish.
        paused.release();
        // Taken right after the pause, this is the loading dialog. The take is done once that
        // dialog is no longer showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        Backend.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void recordPauseResumeMp3AndUpload() throws Exception {
        record(2);
        record(2);
        screen.findViewById(R.id.btn_audio_upload).performClick();
        assertTrue(screen.isFinishing());
        File mp3 = new File(shadowOf(screen).getResultIntent().getStringExtra("audio"));
        assertTrue(mp3.getName().matches("audio_\\d{8}_\\d{6}\\.mp3"));
        // The file must be over 1000 bytes, with a first byte of 0xFF and the top three bits of
        // the second byte set, the frame-sync pattern that opens an MPEG audio frame.
        byte[] bytes = Files.readAllBytes(mp3.toPath());
        assertTrue(bytes.length > 1000 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xe0) == 0xe0); // MPEG frames

        UpResourceVideoActivity up = Robolectric.buildActivity(UpResourceVideoActivity.class, Folder.result(list, request, screen)).setup().get();
        assertEquals("上传录音", ((TextView) up.findViewById(R.id.tvTitle)).getText().toString());
        // Two takes of two seconds each give the expected 00:04.
        assertEquals("00:04", ((TextView) up.findViewById(R.id.tv_player_time)).getText().toString());
        up.findViewById(R.id.tv_right_top_bar).performClick();
        UploadProgressActivity progress = Robolectric.buildActivity(UploadProgressActivity.class, shadowOf(up).getNextStartedActivity()).setup().get();
        Backend.waitFor(progress::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        ApiServer.Res file = null;
        for (ApiServer.Res r : Backend.server().data.res) if (mp3.getName().equals(r.Name)) file = r;
        // The uploaded file is found by its name and must sit under parent 100, with a size equal
        // to the local file's byte count.
        assertEquals(100, file.Parent);
        assertEquals(bytes.length, file.Size);
    }

    @Test
    public void underThreeSecondsIsRefusedAndBackAsksToDiscard() {
        // A single two-second take is under the three-second minimum that the upload refuses.
        record(2);
        screen.findViewById(R.id.btn_audio_upload).performClick();
        assertEquals("当前录制时间小于3秒", ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否放弃刚录制的语音", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog posted, after which the screen must be finishing with
        // RESULT_CANCELED.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}

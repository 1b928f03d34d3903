/*
 * Checks both modes of ShowChatImgActivity. In preview mode the title bar starts visible, taps on
 * the photo hide and then show the bottom bar, and send finishes with RESULT_OK and the path in
 * the "path" extra. In view mode the title bar starts invisible and a tap on the photo finishes
 * the activity.
 */
package com.bravario.oursky.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * H9: a chat image full screen. As a preview its bars toggle on a tap and "send" hands the path
 * back; as a plain view a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowChatImgActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Creates and runs the activity through setup() with the two extras it reads, "imagePath" and
     * "isPreview".
     */
    private ShowChatImgActivity open(String path, boolean preview) {
        return Robolectric.buildActivity(ShowChatImgActivity.class, new Intent(app, ShowChatImgActivity.class)
                .putExtra("imagePath", path).putExtra("isPreview", preview)).setup().get();
    }

    @Test
    public void h9PreviewTogglesBarsAndSendsThePath() throws Exception {
        File image = new File(app.getFilesDir(), "chat.png");
        // Creates an empty file so the path points at something on disk.
        new FileOutputStream(image).close();
        ShowChatImgActivity preview = open(image.getPath(), true);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_title).getVisibility());
        // Clicks.click also runs the main looper, so work posted by the tap finishes before the
        // assertion.
        Clicks.click(preview.findViewById(R.id.iv_photo));
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.rl_bottom_layout).getVisibility());
        Clicks.click(preview.findViewById(R.id.iv_photo));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.rl_bottom_layout).getVisibility());
        Clicks.click(preview.findViewById(R.id.btn_send));
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(image.getPath(), shadowOf(preview).getResultIntent().getStringExtra("path"));

        // A second, separate activity on the same file covers plain-view mode.
        ShowChatImgActivity view = open(image.getPath(), false);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.rl_title).getVisibility());
        Clicks.click(view.findViewById(R.id.iv_photo));
        assertTrue(view.isFinishing());
    }
}

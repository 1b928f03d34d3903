/*
 * Plays one video resource from the intent in a JZVideo player and, when the screen is destroyed,
 * reports the time it was open to Global.addScore. The start time is taken in onCreate, so the
 * scored span runs from creation to destruction and includes time spent paused or in the
 * background.
 */
package com.bravario.oursky.jzvdmediaplayer;

import android.os.Bundle;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.Global;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 播放 "getResourceListPrespone" 中的视频资源，离开时按 "type" 记录积分
 */
public class MediaPlayActivity extends BaseActivity {
    private long mStartTime;
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_play);
        mStartTime = System.currentTimeMillis();
        // Without a "type" extra, -1 is what gets passed to the score call.
        mType = getIntent().getIntExtra("type", -1);
        // The intent must carry this extra; the playback URL is the API_URL_ANYUN prefix joined
        // directly to the resource path.
        GetResourceListPrespone resource = (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        JzvdStd jzvdStd = (JzvdStd) findViewById(R.id.jz_video);
        jzvdStd.setUp(Api.API_URL_ANYUN + resource.getPath(), resource.getCustomName());
        jzvdStd.startVideo();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; only when it does not consume it does the activity
        // close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every player whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Global.addScore(mStartTime, System.currentTimeMillis(), mType, this);
    }
}

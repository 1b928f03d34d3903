/*
 * Reads the ImageConfig from its intent, styles the title bar with it and adds one picker
 * fragment, then collects the fragment's choices through Callback. Pressing 完成 returns a picked
 * video first, otherwise the picked paths, and does nothing while neither exists. The back arrow
 * finishes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.bravario.oursky.imageselector;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The picker ImageSelector opens: pictures (ImageSelectorFragment) or videos (VideoSelectorFragment),
 * returned on "完成".
 */
public class ImageSelectorActivity extends BaseActivity implements ImageSelectorFragment.Callback {

    private ImageConfig config;
    private TextView tvSubmit;
    /**
     * After the first tick this holds the fragment's own selected list, not a copy, so later ticks
     * show up here too.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private VideoBean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        config = (ImageConfig) getIntent().getSerializableExtra("config");
        // setStatusBarColor is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(config.steepToolBarColor);
        }
        findViewById(R.id.include_top_bar).setBackgroundColor(config.titleBgColor);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(config.showVideo ? "选择视频" : "选择图片");
        tvTitle.setTextColor(config.titleTextColor);
        tvSubmit = findViewById(R.id.tv_right_top_bar);
        tvSubmit.setText("完成");
        tvSubmit.setTextColor(config.titleSubmitTextColor);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (video != null) {
                    setResult(RESULT_OK, new Intent().putExtra(ImageSelector.EXTRA_VIDEO, video));
                    finish();
                } else if (!paths.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths));
                    finish();
                }
            }
        });
        findViewById(R.id.iv_left_top_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, config.showVideo ? new VideoSelectorFragment() : new ImageSelectorFragment()).commit();
        }
    }

    @Override
    public void onImageSelected(ArrayList<String> paths) {
        this.paths = paths;
        // The count includes earlier picks: with selectedNum 2 and three pictures ticked, the
        // button reads 完成(5/9).
        tvSubmit.setText(paths.isEmpty() ? "完成" : "完成(" + (paths.size() + config.selectedNum) + "/" + ImageConfig.MAX_SIZE + ")");
    }

    @Override
    public void onCameraShot(File imageFile) {
        // Replaces any ticked pictures with only the new photo and submits at once.
        paths = new ArrayList<>();
        paths.add(imageFile.getPath());
        tvSubmit.performClick();
    }

    @Override
    public void onSingleVideoSelected(VideoBean videoBean) {
        // The video is only stored here; it is returned when 完成 is pressed.
        video = videoBean;
    }
}

/*
 * Shows one image file full screen in a zoomable PhotoView, using the path from the "imagePath"
 * intent extra. In preview mode the title and bottom bars stay visible, tapping the image toggles
 * them, and the send button returns the path to the caller. Otherwise the bars are hidden and a
 * tap closes the screen. Every exit goes through the overridden finish, so each close plays the
 * zoom-out animation.
 */
package com.bravario.oursky.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.bravario.oursky.R;
import com.bravario.oursky.imageloader.GlideLoader;

import java.io.File;

/**
 * 和好友聊天---显示大图界面
 */
public class ShowChatImgActivity extends AppCompatActivity {
    private String imagePath;
    private Button mBtnSend;
    private PhotoView mIvPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_chat_image);
        initView();
    }

    private void initView() {
        // The caller must supply this extra, because new File throws on a null path.
        imagePath = getIntent().getStringExtra("imagePath");
        File file = new File(imagePath);
        // When the extra is absent, the screen opens in the bare, tap-to-close mode.
        final boolean isPreview = getIntent().getBooleanExtra("isPreview", false);
        final RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final RelativeLayout rl_bottom_layout = (RelativeLayout) findViewById(R.id.rl_bottom_layout);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("path", imagePath);
                // The caller reads the chosen image back under the "path" key with RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        if (!isPreview) {
            rl_bottom_layout.setVisibility(View.INVISIBLE);
            rl_title.setVisibility(View.INVISIBLE);
        }
        mIvPhoto = (PhotoView) findViewById(R.id.iv_photo);
        mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPreview) {
                    // Each bar flips from its own state; both start visible, so they stay in step.
                    int i = rl_bottom_layout.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                    rl_bottom_layout.setVisibility(i);//底部
                    i = rl_title.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                    rl_title.setVisibility(i);//标题
                } else {
                    finish();
                }
            }
        });
        // A missing file loads nothing, which leaves the PhotoView blank.
        if (file.exists()) {
            GlideLoader.getInstance().displayPreviewImage(this,file,mIvPhoto);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the zoom-out exit replaces the default transition; 0
        // means no enter animation.
        overridePendingTransition(0, R.anim.zoom_out);
    }
}

/*
 * A popup shown at the bottom, built on BasePopupWindow, with a close button and six create or
 * upload actions. Its layout comes from onCreateContentView. The constructor looks up each button
 * and forwards its click to one optional listener as a fixed position number. The show and dismiss
 * animations slide the popup vertically. Clicks do nothing else here: the listener decides what
 * each position means and whether to dismiss.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bravario.oursky.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 创建文件夹
 * 上传图片
 * 上传视频
 * 上传语音
 * 上传文章
 * 上传网址
 */

public class PirvateRoomAddPopup extends BasePopupWindow {
    /**
     * The listener is read at click time, so one set after construction still receives clicks.
     * While it is null, every click is ignored.
     */
    private OnPopupItemClickListener mOnPopupItemClickListener;

    private ImageView mPopupClose;

    private ImageButton mBtndirectories;

    private ImageButton mBtnpic;

    private ImageButton mBtnvideo;

    private ImageButton mBtnvoice;

    private ImageButton mBtnArticle;

    private ImageButton mBtnUrl;


    public PirvateRoomAddPopup(Context context) {
        super(context);

        // These lookups right after super rely on the base class having already inflated the
        // layout from onCreateContentView.
        mPopupClose = findViewById(R.id.popup_close);
        mPopupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupItemClickListener != null) {
                    // Position 0 is the close button. The actions follow as 1 directories, 2
                    // picture, 3 video, 4 voice, 5 article and 6 URL, in the order of the class
                    // comment.
                    mOnPopupItemClickListener.onPopupItemClick(0);
                }
            }
        });

        mBtndirectories = findViewById(R.id.popup_btn_create_directories);
        mBtndirectories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(1);
                }
            }
        });

        mBtnpic = findViewById(R.id.popup_btn_up_pic);
        mBtnpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(2);
                }
            }
        });

        mBtnvideo = findViewById(R.id.popup_btn_up_video);
        mBtnvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(3);
                }
            }
        });

        mBtnvoice = findViewById(R.id.popup_btn_up_voice);
        mBtnvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(4);
                }
            }
        });

        mBtnArticle = findViewById(R.id.popup_btn_up_article);
        mBtnArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(5);
                }
            }
        });

        mBtnUrl = findViewById(R.id.popup_btn_up_url);
        mBtnUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(6);
                }
            }
        });

        // Bottom gravity places the popup along the bottom edge, where the vertical slide
        // animations move it into and out of view.
        setPopupGravity(Gravity.BOTTOM);

    }

    public OnPopupItemClickListener getOnPopupItemClickListener() {
        return mOnPopupItemClickListener;
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener onPopupItemClickListener) {
        this.mOnPopupItemClickListener = onPopupItemClickListener;
    }

    public interface OnPopupItemClickListener {
        /**
         * 监听item点击
         *
         * @param position
         */
        void onPopupItemClick(int position);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_add);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // The show animation translates from 1 to 0 over 300 ms. The dismiss animation runs the
        // same path in reverse, 0 to 1, for the same duration.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }
}

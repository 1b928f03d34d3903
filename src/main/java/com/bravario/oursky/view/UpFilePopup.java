/*
 * Bottom-anchored popup built on BasePopupWindow, showing three rows from popup_up_file that each
 * report a fixed integer code to one optional listener. The layout comes from onCreateContentView,
 * and the constructor then wires up the rows. The show and dismiss animations slide the content
 * vertically.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.bravario.oursky.R;

import razerdp.basepopup.BasePopupWindow;

public class UpFilePopup extends BasePopupWindow {
    private LinearLayout llUpPic;
    private OnPopupItemClickListener mOnPopupItemClickListener;

    /**
     * 设置弹出回调接口
     */
    public interface OnPopupItemClickListener {
        void onPopupItemClick(int Type);
    }

    public OnPopupItemClickListener getOnPopupItemClickListener() {
        return mOnPopupItemClickListener;
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener onPopupItemClickListener) {
        this.mOnPopupItemClickListener = onPopupItemClickListener;
    }

    public UpFilePopup(Context context) {
        super(context);
        // These lookups rely on the content view from onCreateContentView being in place once
        // super returns.
        llUpPic = (LinearLayout) findViewById(R.id.ll_up_pic);
        llUpPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPopupItemClickListener != null) {
                    // Row ll_up_pic reports 1, up_video reports 2 and ll_up_voice reports 3. The
                    // popup does not dismiss itself on any of these taps, and with a null listener
                    // a tap does nothing.
                    mOnPopupItemClickListener.onPopupItemClick(1);
                }
            }
        });
        upVideo = (LinearLayout) findViewById(R.id.up_video);
        upVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(2);
                }
            }
        });
        llUpVoice = (LinearLayout) findViewById(R.id.ll_up_voice);
        llUpVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPopupItemClickListener != null) {
                    mOnPopupItemClickListener.onPopupItemClick(3);
                }
            }
        });
        setPopupGravity(Gravity.BOTTOM);
    }

    /**
     * These fields are declared below the constructor but assigned inside it, and since they have
     * no initializers they keep those values.
     */
    private LinearLayout upVideo;
    private LinearLayout llUpVoice;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_up_file);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content from offset 1 to 0 with a duration of 300, and dismissal runs the
        // reverse.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }
}

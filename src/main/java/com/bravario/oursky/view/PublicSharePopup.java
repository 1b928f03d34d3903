/*
 * Bottom sheet for public sharing: it slides up from the screen bottom, and each control reports a
 * fixed integer code to one optional listener. The codes are 0 cancel, 1 one day, 2 seven days, 3
 * forever, 4 copy link and 5 QR code. The popup does not pass the chosen duration along with codes
 * 4 or 5, so a listener that needs it must remember the last of 1, 2 or 3 it received.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravario.oursky.R;

import razerdp.basepopup.BasePopupWindow;

/**
 *公开分享
 */

public class PublicSharePopup extends BasePopupWindow {
    /**
     * Null until set; every handler checks it, so taps without a listener do nothing.
     */
    private OnPopupItemClickListener mOnPopupItemClickListener;
    RadioGroup  rg_selectDay;
    AppCompatButton btn_cancel,btn_copyUrl,btn_QR_code;
    RadioButton rb_oneday,rb_sevenday,rb_foreverday;
    /**
     * After every show, "forever" is checked again, so an earlier choice is not kept. The reset is
     * a click, so code 3 reaches the listener too and the shown choice is the one shared.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
         rb_foreverday.performClick();
    }

    public PublicSharePopup(Context context) {
        super(context);
        // These views come from the layout returned by onCreateContentView; only this constructor
        // wires the controls and sets the bottom gravity.
        rg_selectDay= (RadioGroup) findViewById(R.id.rg_selectDay);
        btn_cancel= (AppCompatButton) findViewById(R.id.btn_cancel);
        // Cancel does not dismiss the sheet itself; it only reports code 0, so closing is up to
        // the listener.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPopupItemClickListener!=null){
                    mOnPopupItemClickListener.onSharePopupItemClick(0);
                }
            }
        });
        rb_oneday= (RadioButton) findViewById(R.id.rb_oneday);
        // The handlers sit on clicks, not on the group's checked change, so a setChecked call made
        // in code reports nothing to the listener.
        rb_oneday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPopupItemClickListener!=null){
                    mOnPopupItemClickListener.onSharePopupItemClick(1);
                }
            }
        });
        rb_sevenday= (RadioButton) findViewById(R.id.rb_sevenday);
        rb_sevenday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPopupItemClickListener!=null){
                    mOnPopupItemClickListener.onSharePopupItemClick(2);
                }
            }
        });
        rb_foreverday= (RadioButton) findViewById(R.id.rb_foreverday);
        rb_foreverday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPopupItemClickListener!=null){
                    mOnPopupItemClickListener.onSharePopupItemClick(3);
                }
            }
        });
        btn_copyUrl= (AppCompatButton) findViewById(R.id.btn_copyUrl);
        btn_copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPopupItemClickListener!=null){
                    mOnPopupItemClickListener.onSharePopupItemClick(4);
                }
            }
        });
        btn_QR_code= (AppCompatButton) findViewById(R.id.btn_QR_code);
        btn_QR_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPopupItemClickListener!=null){
                    mOnPopupItemClickListener.onSharePopupItemClick(5);
                }
            }
        });

      // Pins the sheet to the bottom edge, matching the vertical slide animations below.
      setPopupGravity(Gravity.BOTTOM);
    }

    public PublicSharePopup(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    public PublicSharePopup(Context context, int width, int height) {
        super(context, width, height);
    }

    public PublicSharePopup(Context context, int width, int height, boolean delayInit) {
        super(context, width, height, delayInit);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.public_share_pop);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from offset 1 to 0 over 300 ms; the dismiss animation runs from 0 to 1, the
        // same path in reverse.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    public interface OnPopupItemClickListener {
        /**
         * position is one of the control codes 0 to 5, not a list index.
         */
        void onSharePopupItemClick(int position);
    }

    public OnPopupItemClickListener getOnPopupItemClickListener() {
        return mOnPopupItemClickListener;
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener onPopupItemClickListener) {
        this.mOnPopupItemClickListener = onPopupItemClickListener;
    }
}

/*
 * Shows a popup of radio buttons offering playback rates of 0.75, 1.0, 1.25, 1.5 and 2.0, with 1.0
 * preselected. When the user checks a button, the matching rate goes as a float to the listener
 * registered through setSpeedSelectListening, and the popup then closes. If no listener is set,
 * nothing is reported and the popup stays open. showPopupWindow offsets the popup from the anchor
 * before showing it.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravario.oursky.R;

import razerdp.basepopup.BasePopupWindow;

public class SpeedMenuPopup extends BasePopupWindow implements RadioGroup.OnCheckedChangeListener {

    /**
     * The callback receives the rate multiplier itself, for example 1.25f, rather than a position
     * in the list.
     */
    public interface SpeedSelectListening{
        void onSpeed(float speedIndex);
    }

    /**
     * Java runs this initializer after the superclass constructor returns and before the
     * constructor body registers the change listener.
     */
    private RadioGroup mRgSpeed = (RadioGroup) findViewById(R.id.rg_speed);
    private RadioButton mRb0s75;
    private RadioButton mRb1s0;
    private RadioButton mRb1s25;
    private RadioButton mRb1s5;
    private RadioButton mRb2s0;
    private SpeedSelectListening mSpeedSelectListening;

    public SpeedMenuPopup(Context context) {
        super(context, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mRgSpeed.setOnCheckedChangeListener(this);

        mRb0s75 = (RadioButton) findViewById(R.id.rb_0s75);
        mRb1s0 = (RadioButton) findViewById(R.id.rb_1s0);
        // The group listener is already registered, so this fires onCheckedChanged for 1.0. The
        // callback is still null during construction, so nothing is reported and the popup is not
        // dismissed.
        mRb1s0.setChecked(true);
        mRb1s25 = (RadioButton) findViewById(R.id.rb_1s25);
        mRb1s5 = (RadioButton) findViewById(R.id.rb_1s5);
        mRb2s0 = (RadioButton) findViewById(R.id.rb_2s0);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_speed_menu);
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_1s0:
                if (mSpeedSelectListening != null){
                    mSpeedSelectListening.onSpeed(1.0f);
                    dismiss();
                }
                break;
            case R.id.rb_0s75:
                if (mSpeedSelectListening != null){
                    mSpeedSelectListening.onSpeed(0.75f);
                    dismiss();
                }
                break;
            case R.id.rb_1s25:
                if (mSpeedSelectListening != null){
                    mSpeedSelectListening.onSpeed(1.25f);
                    dismiss();
                }
                break;
            case R.id.rb_1s5:
                if (mSpeedSelectListening != null){
                    mSpeedSelectListening.onSpeed(1.5f);
                    dismiss();
                }
                break;
            case R.id.rb_2s0:
                if (mSpeedSelectListening != null){
                    mSpeedSelectListening.onSpeed(2f);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void showPopupWindow(View anchorView) {

        // Integer arithmetic: an anchor 100 px wide gives an x offset of 80. A getHeight of 300
        // gives a y offset of -100, which lifts the popup upward.
        setOffsetX(anchorView.getWidth()*4/5);
        setOffsetY(-getHeight()/3);
        super.showPopupWindow(anchorView);
    }

    /**
     * 播放速度选择监听
     * @param speedSelectListening
     */
    public void setSpeedSelectListening(SpeedSelectListening speedSelectListening) {
        mSpeedSelectListening = speedSelectListening;
    }
}

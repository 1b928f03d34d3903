/*
 * A 141dp-wide popup menu with two item rows, inflated from pop_limit_set. It can be shown as a
 * drop-down under a view found by id, or centered above a given view. Its natural size is measured
 * once in the constructor for the centered placement. Clicking a row reports the matching menu
 * item and view to an optional listener and dismisses the popup.
 */
package com.bravario.oursky.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravario.oursky.R;

@SuppressLint("InflateParams")
public class LimitSetPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View popView;

    private int popupWidth;
    private int popupHeight;

    private TextView tv_textView1, tv_textView2;
    private View v_item1, v_item2;

    private LimitSetPopup.OnItemClickListener onItemClickListener;


    public LimitSetPopup(Activity activity) {

        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.pop_limit_set, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(popView);

        int w = dip2px(activity, 141);// 设置宽
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;// 设置高

        this.setWidth(w);
        this.setHeight(h);
        this.setFocusable(true);// 获取焦点
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Passing 0 for both specs measures unconstrained (UNSPECIFIED), giving the layout's
        // natural size. showUp needs this because the popup has no measured size before it is
        // first shown.
        popView.measure(0, 0);
        popupHeight = popView.getMeasuredHeight();
        popupWidth = popView.getMeasuredWidth();

        v_item1 = popView.findViewById(R.id.ly_item1);
        v_item2 = popView.findViewById(R.id.ly_item2);
        tv_textView1 = (TextView) popView.findViewById(R.id.tv_textView1);
        tv_textView2 = (TextView) popView.findViewById(R.id.tv_textView2);

        v_item1.setOnClickListener(this);
        v_item2.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showLocation(int id) {
        View view = activity.findViewById(id);//通过位置来定位
        // Unlike the dp-based sizes elsewhere, 5 and 48 are raw pixels, so the visual offset
        // varies with screen density.
        this.showAsDropDown(view, 5, 48, Gravity.START);
    }

    public void showUp(View parent) {
        int[] position = new int[2];
        parent.getLocationOnScreen(position);
        // Example: a parent at screen x 100 with width 200 and an 80px popup gives x = 100 + 100 -
        // 40 = 160, centering them. y puts the popup's bottom edge on the parent's top.
        showAtLocation(parent, Gravity.NO_GRAVITY,
                position[0] + parent.getWidth() / 2 - popupWidth / 2,// 保持居中
                position[1] - popupHeight);
    }

    public enum MENUITEM {
        ITEM1,
        ITEM2,
    }

    @Override
    public void onClick(View v) {
        PopupMiMessgeMenu.MENUITEM item = null;
        if (v == v_item1)
            item = PopupMiMessgeMenu.MENUITEM.ITEM1;
        else if (v == v_item2)
            item = PopupMiMessgeMenu.MENUITEM.ITEM2;
        // item stays null for an unmatched view, and the popup is dismissed whether or not a
        // listener is set.
        if (onItemClickListener != null)
            onItemClickListener.onClick(item, v);
        this.dismiss();
    }

    public interface OnItemClickListener {

        void onClick(PopupMiMessgeMenu.MENUITEM item, View clickedView);
    }

    public void setOnItemClickListener(LimitSetPopup.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds positive values, but negatives are truncated toward zero: -8 at
        // density 2.0 gives -15.5, which becomes -15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

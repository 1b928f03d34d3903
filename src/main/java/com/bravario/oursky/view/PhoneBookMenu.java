/*
 * A 141dp-wide drop-down popup menu with three rows, inflated from popup_phone_book_menu and shown
 * below an anchor view found by id in the activity. Each row click maps to this class's own
 * MENUITEM value. That value and the clicked view go to an optional listener, and then the popup
 * dismisses itself.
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
public class PhoneBookMenu extends PopupWindow implements
        View.OnClickListener {

    private Activity activity;
    private View popView;

    private TextView tv_textView1, tv_textView2, tv_textView3;
    private View v_item1, v_item2, v_item3;

    private OnItemClickListener onItemClickListener;

    public PhoneBookMenu(Activity activity) {

        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popup_phone_book_menu, null);
        this.setContentView(popView);
        int w = dip2px(activity, 141);//设置宽
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;//设置高

        this.setWidth(w);
        this.setHeight(h);
        // Focus plus outside touch lets a tap outside close the popup. The transparent background
        // leaves the appearance to the layout.
        this.setFocusable(true);// 获取焦点
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0X00000000));

        v_item1 = popView.findViewById(R.id.ly_item1);
        v_item2 = popView.findViewById(R.id.ly_item2);
        v_item3 = popView.findViewById(R.id.ly_item3);
        tv_textView1 = (TextView) popView.findViewById(R.id.tv_textView1);
        tv_textView2 = (TextView) popView.findViewById(R.id.tv_textView2);
        tv_textView3 = (TextView) popView.findViewById(R.id.tv_textView3);

        v_item1.setOnClickListener(this);
        v_item2.setOnClickListener(this);
        v_item3.setOnClickListener(this);
    }

    /**
     * The showAsDropDown overload with a gravity argument needs API 19, hence the KITKAT target.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showLocation(int id) {
        View view = activity.findViewById(id);//通过位置来定位
        // The -8dp offset moves the popup 8dp up over the anchor. At density 3.0, dip2px gives
        // -23.5, truncated to -23 pixels.
        this.showAsDropDown(view, dip2px(activity, 0), dip2px(activity, -8), Gravity.END);
    }

    public enum MENUITEM {
        ITEM1,
        ITEM2,
        ITEM3,
    }

    @Override
    public void onClick(View v) {
        MENUITEM item = null;
        // Rows are matched by identity against the stored views. Any other view leaves item null
        // but still reaches the listener.
        if (v == v_item1)
            item = MENUITEM.ITEM1;
        else if (v == v_item2)
            item = MENUITEM.ITEM2;
        else if (v == v_item3)
            item = MENUITEM.ITEM3;
        if (onItemClickListener != null)
            onItemClickListener.onClick(item, v);
        this.dismiss();
    }

    public interface OnItemClickListener {

        void onClick(MENUITEM item, View clickedView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // density is pixels per dp, and adding 0.5 before the cast rounds positive values: 141dp
        // at density 1.5 gives 212.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

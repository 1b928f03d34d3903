/*
 * Shows a fixed-width drop-down menu of three rows beside a view of the host activity and reports
 * which row was tapped. The constructor inflates the layout, sets up the window and makes this
 * object the click handler of all three rows. onClick turns the tapped row into a MENUITEM, passes
 * it to the optional listener and then closes the menu. setSelect only recolors the row labels, so
 * the caller must track which row is current.
 */
package com.bravario.oursky.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravario.oursky.R;

public class PopupMiMessgeMenu extends PopupWindow implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Stays null only for a view other than the three rows, and the listener then receives
        // null.
        MENUITEM currSelectedItem=null;
        if(v==v_item1){
            currSelectedItem= MENUITEM.ITEM1;
        }else if(v==v_item2){
            currSelectedItem= MENUITEM.ITEM2;
        }else if(v==v_item3){
            currSelectedItem= MENUITEM.ITEM3;
        }
        // The listener runs before dismiss(), so the window is still showing while it handles the
        // tap.
        if(onItemClickListener!=null){
            onItemClickListener.onClick(currSelectedItem,v);
        }
        dismiss();
    }
    public  int dip2px(Context context, float dpValue) {// dp转px
        // Rounds to the nearest pixel: at density 1.5, 141 dp gives 211.5 + 0.5 = 212 px, while
        // the bare cast would truncate to 211.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 定义item
     */
    public enum MENUITEM{
        ITEM1,ITEM2,ITEM3
    };

    /**
     * 定义接口
     */
    public  interface  OnItemClickListener{
        public void  onClick(MENUITEM clickItem, View view);
    }
    /**
     * Null until set, and then a tap only closes the menu.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Used for color resources and to find the anchor view in showLocation.
     */
    private Activity activity;
    private TextView tv_textView1;
    private TextView tv_textView2;
    private TextView tv_textView3;
    private View v_item1;
    private View v_item2;
    private View v_item3;


    public PopupMiMessgeMenu(Activity activity) {
        super(activity);
        this.activity=activity;

        LayoutInflater inflater = (LayoutInflater) activity  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView=inflater.inflate(R.layout.popup_resource_right_menu, null);
        setContentView(popView);
        // 设置宽度
        setWidth(dip2px(activity, 141));
        // 设置高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 参数为像素

        // Together with outside touches, focus lets a tap outside the menu or the back key close
        // it.
        setFocusable(true);// 获取焦点
        setTouchable(true);// 设置PopupWindow可触摸

        setOutsideTouchable(true);// 设置非PopupWindow区域可触摸

        setBackgroundDrawable(new ColorDrawable(0x00000000));// 设置弹出窗体的背景

        v_item1= popView.findViewById(R.id.ly_item1);
        v_item2= popView.findViewById(R.id.ly_item2);
        v_item3= popView.findViewById(R.id.ly_item3);

        tv_textView1= (TextView) popView.findViewById(R.id.tv_textView1);
        tv_textView2= (TextView) popView.findViewById(R.id.tv_textView2);
        tv_textView3= (TextView) popView.findViewById(R.id.tv_textView3);

       v_item1.setOnClickListener(this);
        v_item2.setOnClickListener(this);
        v_item3.setOnClickListener(this);

    }

    private View popView;
    /**
     * Colors the label at index blue and the other two black, with 0 to 2 mapping to rows 1 to 3;
     * any other index leaves the colors as they were.
     */
    public void setSelect(int index){
        switch(index){
            case  0:
                tv_textView1.setTextColor(activity.getResources().getColor(R.color.textColorBlue));
                tv_textView2.setTextColor(activity.getResources().getColor(R.color.textColorBlack));
                tv_textView3.setTextColor(activity.getResources().getColor(R.color.textColorBlack));
                break;
            case  1:
                tv_textView1.setTextColor(activity.getResources().getColor(R.color.textColorBlack));
                tv_textView2.setTextColor(activity.getResources().getColor(R.color.textColorBlue));
                tv_textView3.setTextColor(activity.getResources().getColor(R.color.textColorBlack));
                break;
            case  2:
                tv_textView1.setTextColor(activity.getResources().getColor(R.color.textColorBlack));
                tv_textView2.setTextColor(activity.getResources().getColor(R.color.textColorBlack));
                tv_textView3.setTextColor(activity.getResources().getColor(R.color.textColorBlue));
                break;

        }
    }
    /**
     * The showAsDropDown overload that takes a gravity needs API 19.
     */
    @TargetApi(19)
    public  void showLocation(int resID){
        // Aligns the menu's end edge with the anchor's end edge and lifts it 8 dp onto the anchor;
        // resID must name a view in the activity's current layout.
        showAsDropDown(activity.findViewById(resID),dip2px(activity,0),dip2px(activity,-8), Gravity.END);
    }
}

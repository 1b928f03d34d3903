/*
 * Shows a small drop-down menu of two tappable rows, inflated from pop_team_add and placed below a
 * view of the host activity, aligned to that view's end edge. The caller builds the popup,
 * registers a listener and then calls showLocation. A tap on either row is mapped to a
 * PopupMiMessgeMenu.MENUITEM constant, which is passed to the listener together with the tapped
 * view, and then the popup closes.
 */
package com.bravario.oursky.view;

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

public class  TeamAddPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public enum MENUITEM {
        ITEM1, ITEM2
    }

    /**
     * 回调接口
     */
    public interface OnItemClickListener {
        void onClick(PopupMiMessgeMenu.MENUITEM menuitem, View view);
    }


    private View popView;
    private View v_item1;
    private View v_item2;


    private TextView tv_textView1;
    private TextView tv_textView2;
    private TextView tv_textView3;

    public TeamAddPopup(Activity context) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.pop_team_add, null);
        setContentView(popView);
        // The width is 141 dp converted to pixels, for example 282 px at density 2.0.
        setWidth(dip2px(context, 141));

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the back key close the popup, and the transparent background
        // together with outside touch lets a tap outside dismiss it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));


        v_item1 = popView.findViewById(R.id.ly_item1);
        v_item2 = popView.findViewById(R.id.ly_item2);



      /*TextView*/
        tv_textView1 = (TextView) popView.findViewById(R.id.tv_textView1);
        tv_textView2 = (TextView) popView.findViewById(R.id.tv_textView2);


        v_item1.setOnClickListener(this);
        v_item2.setOnClickListener(this);


    }


    /**
     * 在锚点view下方靠右弹出
     * @param resId
     * 锚点view的id

     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void showLocation(int resId) {
        // The anchor must be in the activity's current layout. A y offset of -8 dp lifts the
        // popup, and Gravity.END aligns its end edge with the anchor's. This overload needs API
        // 19.
        showAsDropDown(activity.findViewById(resId),
                dip2px(activity,0), dip2px(activity,-8), Gravity.END);
}

    @Override
    public void onClick(View v) {
        PopupMiMessgeMenu.MENUITEM menuitem=null;

        if (v == v_item1) {
            menuitem = PopupMiMessgeMenu.MENUITEM.ITEM1;
        }
        else if(v == v_item2){
          menuitem = PopupMiMessgeMenu.MENUITEM.ITEM2;
        }

        if (onItemClickListener != null) {
            onItemClickListener.onClick(menuitem, v);
        }
        // The popup closes even when no listener is set.
        dismiss();

    }


    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result, so 141 dp at density 1.5 gives 211.5 +
        // 0.5, which becomes 212. Negative values round toward zero, so -8 dp at density 2.0 gives
        // -15.
        return (int) (dipValue * scale + 0.5f);
    }

    public  void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener=listener;
    }

}

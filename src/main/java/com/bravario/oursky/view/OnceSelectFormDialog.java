/*
 * A frameless dialog showing one selectable text, placed near the top of the window just above a
 * given view. setText and setClickListener configure that text and can be chained. onCreate
 * positions the window from the view's location when the dialog is first shown.
 */
package com.bravario.oursky.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravario.oursky.R;
import com.bravario.oursky.util.PhoneInfo;

public class OnceSelectFormDialog extends Dialog {
    private Context mContext;
    private TextView tvselect;
    private View view;

    public OnceSelectFormDialog(Context context, View v) {
        this(context, R.style.MyNoFrameNoDim_Dialog);
        this.mContext = context;
        this.view = v;
    }

    private OnceSelectFormDialog(Context context, int theme) {
        super(context, theme);
        // init runs here, before the public constructor stores mContext and view, so it must not
        // use either field.
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_onceselect);
        tvselect = (TextView) findViewById(R.id.dialog_doubleselect_tvselect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        int[] location = new int[2];
        view.getLocationInWindow(location);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With TOP gravity, y is an offset from the window top. A view at y 600, with 50dp
        // converted to 100px, puts the dialog at 500.
        wl.y = location[1] - PhoneInfo.dip2px(mContext, 50);

        window.setAttributes(wl);
    }

    public OnceSelectFormDialog setText(String txt) {
        tvselect.setText(txt);
        return this;
    }

    public OnceSelectFormDialog setClickListener(View.OnClickListener listener) {
        tvselect.setOnClickListener(listener);
        return this;
    }
}

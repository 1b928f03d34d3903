/*
 * Binds a list of strings, one per phone number, into editable rows. Each row's text field is
 * filled with its string. The delete icon is registered as a child click target, so the adapter's
 * child-click listener gets the tap and can remove that row.
 */
package com.bravario.oursky.adapter;

import android.support.annotation.Nullable;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;

import java.util.List;

public class PhonebookDetailsEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhonebookDetailsEditAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // This lets one child-click listener tell a delete tap from other taps by view id.
        helper.addOnClickListener(R.id.iv_delect);
        EditText et_phone = helper.getView(R.id.et_phone);
        helper.setText(R.id.et_phone,item);
    }
}

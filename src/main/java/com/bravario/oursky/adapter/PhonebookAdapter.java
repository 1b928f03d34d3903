/*
 * Binds phone-book entries as rows with one name label. When an entry has no name, the label falls
 * back to the first stored phone number. The item must then have at least one phone. The label
 * colour follows the skin rule used in the other lists: black for skin 10 and white otherwise.
 */
package com.bravario.oursky.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.PhoneBaookBean;
import com.bravario.oursky.contants.Constants;

import java.util.List;

public class PhonebookAdapter extends BaseQuickAdapter<PhoneBaookBean, BaseViewHolder> {

    public PhonebookAdapter(int layoutResId, @Nullable List<PhoneBaookBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneBaookBean item) {
        String name = item.getName();
        TextView tv_name = helper.getView(R.id.tv_name);
        // An empty or null name both count as missing. For example, an unnamed contact with phones
        // ["555-0100"] shows "555-0100".
        if (TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv_name, (CharSequence) item.getPhones().get(0));
        } else {
            helper.setText(R.id.tv_name, name);
        }
        if (Constants.SKIN == 10) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }

    }

}

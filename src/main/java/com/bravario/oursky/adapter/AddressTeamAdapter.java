/*
 * Binds team entries to list rows in the same way department rows are bound: a name in a
 * skin-dependent colour, plus a delete icon whose taps go to the host's child-click listener. The
 * entry with id -1 acts as an add cell.
 */
package com.bravario.oursky.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetDepartmentAndTeamListResponse;
import com.bravario.oursky.contants.Constants;

public class AddressTeamAdapter extends BaseQuickAdapter<GetDepartmentAndTeamListResponse.DataBean.TeamBean, BaseViewHolder> {
    public AddressTeamAdapter(int layoutResId, boolean isDept) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDepartmentAndTeamListResponse.DataBean.TeamBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivDelect = helper.getView(R.id.iv_delect);
        helper.addOnClickListener(R.id.iv_delect);
        // Every path sets the icon's visibility because rows are recycled; it appears only for
        // entries flagged for deletion whose id is not -1.
        if (item.isDelect()) {
            ivDelect.setVisibility(View.VISIBLE);
            if (item.getId() == -1){
                ivDelect.setVisibility(View.GONE);
            }
        } else {
            ivDelect.setVisibility(View.GONE);
        }
        if (Constants.SKIN == 10) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // Id -1 marks the add cell, which shows the fixed label "添加+" instead of a team name.
        if (item.getId() == -1) {
            helper.setText(R.id.tv_name, "添加+");
        } else {
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}

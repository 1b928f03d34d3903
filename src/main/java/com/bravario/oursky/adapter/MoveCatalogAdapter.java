/*
 * Shows catalogs (folders) as rows for a move-target picker. Each row has a fixed folder icon, the
 * catalog name and its date. One constructor takes an initial list and the other starts empty.
 * When the skin is not 10, both text views are turned white. Skin 10 leaves the colours from the
 * layout.
 */
package com.bravario.oursky.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetOwnAllCatalogResponse;
import com.bravario.oursky.contants.Constants;

import java.util.List;

public class MoveCatalogAdapter extends BaseQuickAdapter<GetOwnAllCatalogResponse, BaseViewHolder> {

    public MoveCatalogAdapter(int layoutResId, @Nullable List<GetOwnAllCatalogResponse> data) {
        super(layoutResId, data);
    }

    public MoveCatalogAdapter(int resouce) {
        super(resouce);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetOwnAllCatalogResponse item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        // Only non-default skins override the colour. Skin 10 relies on the colour defined in the
        // row layout.
        if (Constants.SKIN != 10) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // Every row uses the same catalog icon, whatever the item's content.
        helper.setImageResource(R.id.img_pic, R.mipmap.ic_catalog);
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_time, item.getDate());
    }
}

/*
 * Binds entries of GetMyCompanyResponse to list rows, writing the enterprise name in a colour
 * chosen by the current skin and loading the head picture with Glide into a circular frame.
 */
package com.bravario.oursky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;

public class AddressInstitutionAdapter extends BaseQuickAdapter<GetMyCompanyResponse, BaseViewHolder> {
    public AddressInstitutionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyCompanyResponse item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Skin 10 gives black text and any other skin value gives white, the same rule the other
        // address adapters use.
        if (Constants.SKIN == 10) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        helper.setText(R.id.tv_name, item.getEnterName());
        // The address is the API_URL_ANYUN_PIC_X0 base followed by the item's head picture path,
        // and CircleCrop trims the bitmap to a circle before it is placed in img_pic.
        Glide.with(mContext)
                .load(Api.API_URL_ANYUN_PIC_X0 + item.getEnterHeadpic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.img_pic));
    }
}

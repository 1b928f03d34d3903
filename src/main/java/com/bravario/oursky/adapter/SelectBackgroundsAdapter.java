/*
 * Shows a grid of background thumbnails, with a selection overlay on the chosen one. The picture
 * comes from the row's layout position, not from the item. The item supplies only its selected
 * flag, so the data list's order must match the order of the drawable table.
 */
package com.bravario.oursky.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.BackgrounsBean;
import com.bravario.oursky.util.ResIdUtils;

import java.util.List;

public class SelectBackgroundsAdapter extends BaseQuickAdapter<BackgrounsBean,BaseViewHolder> {
	
	private int position=-1;
    List<BackgrounsBean> data;

	public SelectBackgroundsAdapter(int layoutResId, List<BackgrounsBean> data) {
		super(layoutResId, data);
		this.data = data;
	}

	@Override
	protected void convert(BaseViewHolder helper, BackgrounsBean item) {
		// The picture is chosen from the row index, so position 3 always shows the fourth small
		// background whatever item sits there.
		helper.setImageResource(R.id.iv_bg, ResIdUtils.getBgPicSmallResId(helper.getLayoutPosition()));
		LinearLayout ll_select = helper.getView(R.id.ll_select);
		RelativeLayout layout=helper.getView(R.id.rl_img);
		// The overlay reflects the item's select flag. To move the highlight, the caller changes
		// the flags and refreshes.
		if (item.isSelect()) {
			ll_select.setVisibility(View.VISIBLE);
		}else{
			ll_select.setVisibility(View.GONE);
		}
	}
}

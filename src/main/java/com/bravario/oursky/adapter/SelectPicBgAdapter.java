/*
 * Shows background thumbnails in a RecyclerView with single selection. The checked item is tracked
 * by currentCheckedItemPosition. Binding a row writes each item's select flag from that position,
 * so the flags follow the position and not the other way round. Clicks are only reported to the
 * listener; the owner calls check(position) to move the selection, which rebinds every row.
 */
package com.bravario.oursky.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bravario.oursky.R;
import com.bravario.oursky.bean.BackgrounsBean;
import com.bravario.oursky.util.ResIdUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPicBgAdapter extends RecyclerView.Adapter<SelectPicBgAdapter.MyHolder> {

    /**
     * Starts empty so that getItemCount works before setData is called.
     */
    List<BackgrounsBean> data=new ArrayList<>();
    private Context context;
	private OnItemClickListener onItemClickListener;
	/**
	 * The current checked item position.
	 * </p>
	 * -1 indicate checked nothing.
	 */
	private int currentCheckedItemPosition;

    public SelectPicBgAdapter(Context context) {
        this.context = context;
		// no item be checked default
		currentCheckedItemPosition = -1;
    }

    /**
     * Keeps a reference to the caller's list. On null it clears the list held until then, which
     * can be one the caller passed earlier.
     */
    public void setData(List<BackgrounsBean> data) {
		if (data!= null) {
			this.data = data;
		} else {
			this.data.clear();
		}
		notifyDataSetChanged();
	}

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_backgroud_image, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
		// Superseded by the checked-position test below, which sets the overlay again and rewrites
		// this flag.
		if(data.get(position).isSelect()){
			holder.ll_select.setVisibility(View.VISIBLE);
		}else{
			holder.ll_select.setVisibility(View.GONE);
		}
		// The thumbnail depends only on the position, so the list order must match the drawable
		// order.
		holder.iv_bg.setImageResource(ResIdUtils.getBgPicSmallResId(position));
		// The position captured here is passed on as it stood at bind time. The listener decides
		// whether to call check.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onItemClickListener != null){
					onItemClickListener.onItemClick(v,position);
				}
			}
		});
		// Makes the checked position the only source of truth. For example, after check(2) with
		// five items, item 2 is flagged selected and items 0, 1, 3 and 4 are cleared as they bind.
		if (currentCheckedItemPosition == position) {
			data.get(position).setSelect(true);
			holder.ll_select.setVisibility(View.VISIBLE);
		} else {
			data.get(position).setSelect(false);
			holder.ll_select.setVisibility(View.GONE);
		}
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

	/** Set item click listener. */
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}
	/**
	 * Set the specified item to be checked.
	 *
	 * @param position
	 * 		the specified item at this position will be checked.
	 */
	public void setDefaultCheckedItemPosition(int position) {
		// Does not refresh the list, so it suits setting a choice before data is shown. Use check
		// to update rows already visible.
		currentCheckedItemPosition = position;
	}
	/**
	 * Get the current checked item position.
	 *
	 * @return the current checked item position, -1 is nothing checked
	 */
	public int getCheckedItemPosition() {
		return currentCheckedItemPosition;
	}
	/**
	 * Check specified item.
	 *
	 * @param position
	 * 		item at this position will be checked.
	 */
	public void check(int position) {
		// A full refresh rebinds every row, which clears the old highlight along with drawing the
		// new one.
		setDefaultCheckedItemPosition(position);
		notifyDataSetChanged();
	}
	public interface OnItemClickListener{
		void onItemClick(View view, int position);
	}

    /**
     * Caches the row's views so onBindViewHolder avoids repeated lookups; layout is looked up but
     * not read in this class.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView iv_bg;
        LinearLayout ll_select;
		RelativeLayout layout;
        public MyHolder(View itemView) {
            super(itemView);
            iv_bg = itemView.findViewById(R.id.iv_bg);
            ll_select= itemView.findViewById(R.id.ll_select);
			layout = itemView.findViewById(R.id.rl_img);
        }
    }

}

/*
 * Binds each file picked for upload to one list row. The row shows the file's image loaded from
 * its path, its name, and a delete icon whose click goes to the owning screen.
 */
package com.bravario.oursky.adapter;

import android.widget.ImageView;

import com.bravario.oursky.R;
import com.bravario.oursky.bean.FileInfoEntry;
import com.bravario.oursky.imageloader.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Files picked for upload: thumbnail, name and a delete button.
 */
public class UploadResourceAdapter extends BaseQuickAdapter<FileInfoEntry, BaseViewHolder> {

    public UploadResourceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileInfoEntry item) {
        // The thumbnail is loaded from the file's local path, so rows for the same path show the
        // same picture.
        GlideLoader.getInstance().displayImage(mContext, item.getPath(), (ImageView) helper.getView(R.id.img_pic));
        helper.setText(R.id.tv_name, item.getName());
        // This registers the delete icon as a child click. The hosting screen's item child click
        // listener decides what deleting does, so this adapter never removes items itself.
        helper.addOnClickListener(R.id.iv_delete);
    }
}

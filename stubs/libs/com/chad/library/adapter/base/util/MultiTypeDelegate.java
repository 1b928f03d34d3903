// Stand-in for BaseRecyclerViewAdapterHelper's MultiTypeDelegate: item type per item, layout per type.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public final int getLayoutId(int viewType) {
        // An unregistered type gives 0 here, unlike the library, which returns its own not-found
        // value.
        return layouts.get(viewType);
    }

    public MultiTypeDelegate registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}

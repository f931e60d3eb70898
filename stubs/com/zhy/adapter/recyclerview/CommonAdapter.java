// Stand-in for hongyang's base-rvadapter CommonAdapter (com.zhy, not served by any registry): one
// item layout for every row.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId() {
        return mLayoutId;
    }
}

/*
 * Binds category entries to RecyclerView rows through BaseQuickAdapter, setting only each
 * category's name on the row's name view. The row layout is chosen by whoever constructs the
 * adapter.
 */
package com.dradenor.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradenor.app.R;
import com.dradenor.app.bean.ShopTabsChildBean;

import java.util.List;

public class IndexCatAdapter extends BaseQuickAdapter<ShopTabsChildBean, BaseViewHolder> {

    public IndexCatAdapter(int layoutResId, @Nullable List<ShopTabsChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTabsChildBean shopTabsChild) {
        helper.setText(R.id.txt_name, shopTabsChild.getName());
    }
}

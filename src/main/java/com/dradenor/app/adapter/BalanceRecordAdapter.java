/*
 * Binds balance history entries to ListView rows. Each row shows the action label, the signed
 * amount in yuan, the formatted pay time and the balance after the entry.
 */
package com.dradenor.app.adapter;

import android.content.Context;

import com.dradenor.app.R;
import com.dradenor.app.bean.BalanceRecordListBean;
import com.dradenor.app.utils.DateUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BalanceRecordAdapter extends CommonAdapter<BalanceRecordListBean.BalanceRecordListChildBean> {

    //context 上下文   layoutId 布局id  datas数据源
    public BalanceRecordAdapter(Context context, int layoutId, List<BalanceRecordListBean.BalanceRecordListChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BalanceRecordListBean.BalanceRecordListChildBean item, int position) {
        holder.setText(R.id.tv_one, item.getAction_zh());
        switch (item.getAction()) {
            case "recharge":
                break;
            case "draw":
                break;

        }
        // The sign comes from the record, so the symbol - with money 10 shows as -10元.
        holder.setText(R.id.tv_two, item.getAction_symbol() + item.getMoney() + "元");
        holder.setText(R.id.tv_three, DateUtils.format_yyyy_MMstr(item.getPay_time()));
        // Shows the running balance stored on the record, labelled 余额 (balance), as it stood after
        // this entry.
        holder.setText(R.id.tv_four, "余额：" + item.getAll_money());


    }
}

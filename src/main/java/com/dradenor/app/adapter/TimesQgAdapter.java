/*
 * Labels each time-slot string such as "14:00" by comparing its hour with the device's current
 * hour. Slots two or more hours past show "已开抢" in grey, later hours show "即将开抢" in grey, and the
 * current or previous hour shows "正在开抢" in white. The last such running slot that gets bound is
 * stored in position, which callers read through getPosition.
 */
package com.dradenor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.dradenor.app.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Calendar;
import java.util.List;

public class TimesQgAdapter extends CommonAdapter<String> {
    /**
     * Starts at 0 and is set only while binding, so it reflects the running slot only after that
     * row has been bound.
     */
    private int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public TimesQgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.txt_time, item);

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourText = item.split(":")[0];
        // Drops a leading zero so "09" becomes "9". "00" is kept and parses to 0, and hours such
        // as "10" do not start with "0".
        if (hourText.startsWith("0") && !hourText.startsWith("00")) {
            hourText = hourText.replace("0", "");
        }
        int slotHour = Integer.valueOf(hourText);
        TextView statusView = holder.getView(R.id.txt_status);
        TextView timeView = holder.getView(R.id.txt_time);
        // Worked example at 14:xx: slot 12 passes 12 >= 12 and shows as started, slot 13 fails
        // both checks and shows as running, and slot 15 > 14 shows as upcoming.
        if (hour - 2 >= slotHour) {
            holder.setText(R.id.txt_status, "已开抢");
            statusView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
            timeView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
        } else {
            if (slotHour > hour) {
                holder.setText(R.id.txt_status, "即将开抢");
                statusView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
                timeView.setTextColor(mContext.getResources().getColor(R.color.light1_gray));
            } else {
                holder.setText(R.id.txt_status, "正在开抢");
                statusView.setTextColor(mContext.getResources().getColor(R.color.white));
                timeView.setTextColor(mContext.getResources().getColor(R.color.white));
                // The field is written through this because the parameter named position shadows
                // it.
                this.position =position;
            }
        }
    }
}

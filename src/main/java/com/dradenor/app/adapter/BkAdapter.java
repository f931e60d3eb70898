/*
 * Builds each promoted-goods card in a RecyclerView. It fills in the name, a fixed shop avatar and
 * nickname, a relative post time, the share count, a reward estimate and the description, and
 * shows up to four images in a nested grid. Tapping the row opens PromotionDetailsActivity for the
 * goods id, and tapping a grid cell opens TaskBigImgActivity with the full image list. The copy
 * button puts the description on the clipboard, and tapping the share count posts a share2
 * MessageEvent with the row position on EventBus. The reward scale factor comes from the rate
 * setting saved through SPUtils.
 */
package com.dradenor.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.dradenor.app.R;
import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.activity.TaskBigImgActivity;
import com.dradenor.app.bean.BkBean;
import com.dradenor.app.bean.MessageEvent;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.utils.BitmapUtils;
import com.dradenor.app.utils.RelativeDateFormat;
import com.dradenor.app.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BkAdapter extends CommonAdapter<BkBean.BKItem> {

    public BkAdapter(Context context, int layoutId, List<BkBean.BKItem> datas) {
        super(context, layoutId, datas);
    }

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Parses create_time so that RelativeDateFormat can turn it into a relative label.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");

    @Override
    protected void convert(ViewHolder helper, final BkBean.BKItem item, final int position) {
        ((TextView) helper.getView(R.id.txt_content)).setText(Html.fromHtml(item.goods_name == null ? "" : item.goods_name));


        Glide.with(mContext).load(R.mipmap.app_icon).dontAnimate().into((ImageView) helper.getView(R.id.img_head));
        helper.setText(R.id.txt_nickname, "小铺");
        try {
            helper.setText(R.id.txt_time, RelativeDateFormat.format(format.parse(item.create_time)));
        } catch (ParseException e) {
            // If create_time does not match the pattern, the raw string is shown instead of a
            // relative time.
            e.printStackTrace();
            helper.setText(R.id.txt_time, item.create_time);
        }
        // volume is shown as the share count, and this same view also acts as the share button
        // further down.
        helper.setText(R.id.txt_share_num, item.volume);

        try {
            // Reward equals (final price minus coupon) times the saved rate percent (default 50)
            // times the commission percent. For example (100 - 20) × 0.5 × 10 / 100 gives 4.00,
            // shown as 4. A commission rate that is not a number counts as 0 in the fallback.
            helper.setText(R.id.txt_high_yj, "最高奖:￥" + String.format("%.2f", (StringUtils.doStringToDouble(item.zk_final_price) - StringUtils.doStringToDouble(item.coupon_amount)) * (SPUtils.getIntData(mContext, "rate", 50) / 100f) * Double.valueOf(item.commission_rate) / 100).replace(".00", ""));
        } catch (NumberFormatException e) {
            // Reached when Double.valueOf rejects commission_rate. This estimate uses the whole
            // final price, so the coupon amount is not deducted.
            helper.setText(R.id.txt_high_yj, "最高奖:￥" + String.format("%.2f", StringUtils.doStringToDouble(item.zk_final_price) * (SPUtils.getIntData(mContext, "rate", 50) / 100f) * StringUtils.doStringToDouble(item.commission_rate) / 100).replace(".00", ""));
        }
        // The coupon label is hidden on every card.
        helper.getView(R.id.txt_coupon_amount).setVisibility(View.GONE);
        helper.setText(R.id.txt_desc, item.description);
        GridView gridView = helper.getView(R.id.item_grid);
        // Final so that the grid click handler can read it. It is filled before the grid adapter
        // is created.
        final List<String> urls = new ArrayList<>();
        // Copies the plain description, not the HTML goods name, under a fixed clip label.
        helper.getView(R.id.txt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", item.description);
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShortToast(mContext, "复制成功");
            }
        });
        //收集图片地址
        if (item.small_images != null) {
            // small_images takes priority whenever it is non-null. An empty list therefore leaves
            // no images, because pict_url is not used in that case.
            urls.addAll(item.small_images);
        } else {
            urls.add(item.pict_url);
        }
        //显示图片
        gridView.setLayoutParams(new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(mContext) * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT));
        // At most the first four URLs are shown. For example, with 6 images the grid shows 4
        // cells, but tapping one still opens the viewer with all 6.
        gridView.setAdapter(new GridVIewAdapter(mContext, R.layout.shequ_item_grid, urls.size() > 4 ? urls.subList(0, 4) : urls, 0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies into an ArrayList because putStringArrayListExtra takes that type. The
                // position is the tapped cell, which is always one of the first four.
                ArrayList<String> listUrl = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    listUrl.add(urls.get(i));
                }
                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", listUrl);
                intent.putExtra("title", "图片");
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The goods id is sent under the key num_iid, so the receiving screen must look it
                // up by that name.
                bundle.putString("num_iid", item.goods_id);
                Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

        helper.getView(R.id.txt_share_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent("share2");
                // The position is the one captured when this row was last bound.
                event.setPosition(position);
                EventBus.getDefault().post(event);
            }
        });

    }
}

/*
 * Loads image addresses into grid cells with Glide, in one of two modes chosen at construction.
 * Type 0 loads straight into the cell's image view. Any other type loads a bitmap and hands it to
 * the static sizing helper, which resizes the view to the bitmap's aspect ratio before showing it.
 * Strings that do not start with http are treated as relative paths and prefixed with a fixed
 * host.
 */
package com.dradenor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dradenor.app.R;
import com.dradenor.app.utils.BitmapUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class GridVIewAdapter extends CommonAdapter<String> {
    /**
     * Display mode: 0 means a direct load, and any other value means aspect-ratio sizing.
     */
    private int type = 0;

    public GridVIewAdapter(Context context, int layoutId, List<String> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, String item, int position) {
        if (!item.startsWith("http")) {
            // Relative paths may arrive with quote and backslash characters, which are removed
            // before the host prefix is added.
            item = item.replace("\"", "").replace("\\", "");
            if (type == 0) {
                Glide.with(mContext).load("https://www.shop.example" + item).dontAnimate().into((ImageView) viewHolder.getView(R.id.service_icon));
            } else {
                // The target gets the raw bitmap so the view can be resized. It is tied to the view,
                // so a recycled row's earlier load is cancelled and never lands on it.
                Glide.with(mContext).load("https://www.shop.example" + item).asBitmap().into(new ViewTarget<ImageView, Bitmap>(viewHolder.getView(R.id.service_icon)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setImageViewMathParent(mContext, viewHolder.getView(R.id.service_icon), resource);
                    }
                });
            }
        } else {
            if (type == 0) {
                Glide.with(mContext).load(item).dontAnimate().into((ImageView) viewHolder.getView(R.id.service_icon));
            } else {
                Glide.with(mContext).load(item).asBitmap().into(new ViewTarget<ImageView, Bitmap>(viewHolder.getView(R.id.service_icon)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setImageViewMathParent(mContext, viewHolder.getView(R.id.service_icon), resource);
                    }
                });
            }
        }
    }

    /**
     * 根据图片的宽高比设置 图片的宽高
     */
    public static void setImageViewMathParent(Context context, ImageView imageView, Bitmap bitmap) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // A null bitmap returns early and leaves the view untouched.
        if (bitmap == null) {
            return;
        }
        float bitW = bitmap.getWidth();
        float bitH = bitmap.getHeight();
        float ratio = bitW / bitH;
        float width = 3 * BitmapUtils.getScreenWith(context) / 5;
        float height = 1 * BitmapUtils.getScreenHeight(context) / 3;
        // Landscape or square images take three fifths of the screen width and a height that keeps
        // the ratio, so a 400x200 bitmap on a 1080-wide screen gives 648x324. Portrait images take
        // a third of the screen height, so a 200x400 bitmap on a 1920-high screen gives 320x640.
        if (bitW >= bitH) {
            lp.width = (int) width;
            lp.height = (int) (width / ratio);
        } else {
            lp.width = (int) (height * ratio);
            lp.height = (int) height;
        }
        // FIT_XY stretches the bitmap to fill the computed box exactly, and proportions are kept
        // only because that box already matches the bitmap's ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(lp);
        imageView.setImageBitmap(bitmap);
    }
}

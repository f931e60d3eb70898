/*
 * Draws a bar along its bottom edge. The bar's ends are interpolated between two title views by
 * the last pager offset it received. In wrap mode the ends come from each title's first child
 * instead of the title itself.
 */
package com.dradenor.app.widget.indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.app.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line along the bottom of the selected title. Mode 0 spans the whole title, mode 1 the width of
 * the title's content.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private View from;
    private View to;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Three dp thick, so 6 px at density 2.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only the first colour is used; an empty call keeps the current colour.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(View from, View to, float offset) {
        this.from = from;
        this.to = to;
        this.offset = offset;
        invalidate();
    }

    private float left(View v) {
        if (mode == MODE_WRAP_CONTENT && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            // The child's left edge is relative to the title, so the title's own left edge is
            // added to place it in the row.
            return v.getLeft() + ((ViewGroup) v).getChildAt(0).getLeft();
        }
        return v.getLeft();
    }

    private float right(View v) {
        if (mode == MODE_WRAP_CONTENT && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            return v.getLeft() + ((ViewGroup) v).getChildAt(0).getRight();
        }
        return v.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (from == null || to == null) {
            // Nothing is drawn until the navigator reports a first position.
            return;
        }
        float l = left(from) + (left(to) - left(from)) * offset;
        // If "from" spans 0-100 and "to" spans 100-260 at offset 0.5, the line runs from 50 to
        // 180.
        float r = right(from) + (right(to) - right(from)) * offset;
        canvas.drawRect(l, getHeight() - lineHeight, r, getHeight(), paint);
    }
}

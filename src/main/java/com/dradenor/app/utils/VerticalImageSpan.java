/*
 * Reports the drawable's width and a line at least as tall as the drawable, then draws the
 * drawable vertically centred between the line's top and bottom, ignoring the baseline.
 */
package com.dradenor.app.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in a line of text, centred on the text's height rather than sitting on its baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = d.getBounds().height();
            // With a 40 px drawable and a 20 px font (ascent -16, descent 4), top is 15 and bottom
            // is 25, so ascent becomes -25 and descent 15, a 40 px line.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = Math.min(pfm.ascent, -bottom);
            fm.top = fm.ascent;
            fm.descent = Math.max(pfm.descent, top);
            fm.bottom = fm.descent;
        }
        // The width is the bounds' right edge, so bounds must be set before layout; unset bounds
        // report 0.
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // The line box's centre minus half the drawable's height, with integer division.
        int transY = top + (bottom - top) / 2 - d.getBounds().height() / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}

package com.dradenor.app.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose left or right compound drawable is centred together with its text.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] d = getCompoundDrawables();
        Drawable side = d[0] != null ? d[0] : d[2];
        // The text is laid against the drawable's side, then both are moved to the middle.
        int gravity = side == null ? Gravity.CENTER : Gravity.CENTER_VERTICAL | (d[0] != null ? Gravity.LEFT : Gravity.RIGHT);
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
        if (side != null) {
            float body = getPaint().measureText(getText().toString()) + side.getBounds().width() + getCompoundDrawablePadding();
            float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - body) / 2;
            canvas.translate(d[0] != null ? shift : -shift, 0);
        }
        super.onDraw(canvas);
    }
}

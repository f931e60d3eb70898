/*
 * Keeps a clear icon in the right compound-drawable slot while the field holds text. Releasing a
 * touch over that icon's area empties the field. The text watcher re-checks the icon after every
 * edit, so clearing the field also removes the icon.
 */
package com.dradenor.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dradenor.app.R;

/**
 * An EditText that shows a clear icon at its right end while it holds text; a tap on the icon
 * empties it.
 */
public class AutoClearEditText extends EditText {
    private final Drawable clear;

    public AutoClearEditText(Context context) {
        this(context, null);
    }

    public AutoClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.mipmap.icon_clear);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClear();
            }
        });
        // Handles text set from XML attributes, which the super constructor applies before the
        // watcher is added.
        showClear();
    }

    private void showClear() {
        Drawable[] d = getCompoundDrawables();
        // Only slot 2, the right one, is replaced; the left, top and bottom drawables are kept.
        setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], length() > 0 ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the icon's left edge to the view's right edge: a width of 600,
        // right padding of 20 and a 40 px icon give x >= 540.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}

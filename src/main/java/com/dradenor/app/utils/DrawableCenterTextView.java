package com.dradenor.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// TEMP placeholder until issue 5 lands.
public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

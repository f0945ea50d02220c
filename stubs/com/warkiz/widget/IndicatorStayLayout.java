// Replacement for IndicatorSeekBar's IndicatorStayLayout (com.github.warkiz.widget:indicatorseekbar, not served):
// the vertical container that wraps an IndicatorSeekBar in layouts.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}

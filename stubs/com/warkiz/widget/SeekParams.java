// Replacement for IndicatorSeekBar's SeekParams (com.github.warkiz.widget:indicatorseekbar, not served): the new progress.
package com.warkiz.widget;

public class SeekParams {
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}

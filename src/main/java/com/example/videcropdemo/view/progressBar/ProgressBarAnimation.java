/*
 * An Animation that moves a ProgressBar's progress linearly in interpolated time from a start
 * value to an end value.
 */
package com.example.videcropdemo.view.progressBar;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    public ProgressBar progressBar;
    public float fromProgress;
    public float toProgress;

    public ProgressBarAnimation(ProgressBar progressBar, float fromProgress, float toProgress) {
        this.progressBar = progressBar;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // From 20 to 80 at interpolatedTime 0.5 gives 50; the int cast then truncates any
        // fractional progress.
        float progress = fromProgress + (toProgress - fromProgress) * interpolatedTime;
        progressBar.setProgress((int) progress);
    }
}

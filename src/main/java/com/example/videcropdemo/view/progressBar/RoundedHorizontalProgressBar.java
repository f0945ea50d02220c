/*
 * A horizontal ProgressBar whose progress drawable is picked from a rounded or a flat layer-list
 * resource and then recolored. The XML constructors first read background color, progress color
 * and the rounded flag from styled attributes, while the code-only constructor uses the field
 * defaults of gray, blue and rounded. Both paths load the drawable and call setProgressColors,
 * which relies on the layer types each resource is expected to contain. The animateProgress
 * methods run a ProgressBarAnimation either between two given values or from the current progress.
 */
package com.example.videcropdemo.view.progressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.example.videcropdemo.R;

public class RoundedHorizontalProgressBar extends ProgressBar {
    public int backgroundColor = Color.GRAY;
    public int progressColor = Color.BLUE;
    /**
     * Chooses both the drawable resource and how setProgressColors finds and colors the progress
     * layer, so it must be set before the drawable is applied.
     */
    public boolean rounded = true;

    public RoundedHorizontalProgressBar(Context context) {
        super(context);
        applyProgressDrawable();
    }

    public final void applyProgressDrawable() {
        int drawableId = rounded ? R.drawable.rounded_progress_bar_horizontal : R.drawable.progress_bar_horizontal;
        LayerDrawable progressDrawable = (LayerDrawable) ResourcesCompat.getDrawable(getResources(), drawableId, null);
        setProgressDrawable(progressDrawable);
        setProgressColors(backgroundColor, progressColor);
    }

    public void animateProgress(int duration, int fromProgress, int toProgress) {
        Animation animation = new ProgressBarAnimation(this, fromProgress, toProgress);
        animation.setDuration(duration);
        this.startAnimation(animation);
    }


    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        int drawableId = rounded ? R.drawable.rounded_progress_bar_horizontal : R.drawable.progress_bar_horizontal;
        LayerDrawable progressDrawable = (LayerDrawable) ResourcesCompat.getDrawable(getResources(), drawableId, null);
        setProgressDrawable(progressDrawable);
        setProgressColors(backgroundColor, progressColor);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Defaults are gray, blue and rounded when an attribute is absent; recycle returns the
        // TypedArray once the three values are read.
        final TypedArray properties = context.obtainStyledAttributes(attrs, R.styleable.RoundedHorizontalProgress);

        backgroundColor = properties.getColor(R.styleable.RoundedHorizontalProgress_backgroundColor, Color.GRAY);
        progressColor = properties.getColor(R.styleable.RoundedHorizontalProgress_progressColor, Color.BLUE);
        rounded = properties.getBoolean(R.styleable.RoundedHorizontalProgress_isRounded, true);

        properties.recycle();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Uses the arguments only and does not store them in the fields.
     */
    public void setProgressColors(final int backgroundColor, final int progressColor) {
        // mutate gives this bar its own drawable state, so recoloring does not change other
        // drawables loaded from the same resource.
        LayerDrawable layers = (LayerDrawable) getProgressDrawable().mutate();

        // The background layer must be a GradientDrawable, or the cast throws.
        GradientDrawable backgroundDrawable = (GradientDrawable) layers.findDrawableByLayerId(android.R.id.background);
        backgroundDrawable.setColor(backgroundColor);
        if (rounded) {
            // In the rounded resource the progress layer must be a ScaleDrawable wrapping a
            // GradientDrawable, which is filled directly with the color.
            ScaleDrawable progressScaleDrawable = (ScaleDrawable) layers.findDrawableByLayerId(android.R.id.progress);
            GradientDrawable progressDrawable = (GradientDrawable) progressScaleDrawable.getDrawable();
            progressDrawable.setColor(progressColor);
            setProgressDrawable(layers);
        } else {
            ClipDrawable progressClipDrawable = (ClipDrawable) layers.findDrawableByLayerId(android.R.id.progress);
            // The flat resource's progress layer must be a ClipDrawable; MULTIPLY tints its
            // existing colors instead of replacing them.
            progressClipDrawable.setColorFilter(progressColor, PorterDuff.Mode.MULTIPLY);
            setProgressDrawable(layers);
        }
    }

    public void animateProgress(int duration, int progress) {
        // Starts from getProgress(), so an animation still running is picked up from its current
        // value.
        Animation animation = new ProgressBarAnimation(this, getProgress(), progress);
        animation.setDuration(duration);
        startAnimation(animation);
    }
}

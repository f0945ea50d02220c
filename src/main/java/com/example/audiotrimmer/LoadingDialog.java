/*
 * Shows a plain white dialog that stacks a title line, a horizontal progress bar with a maximum of
 * 100 and a right-aligned percentage text. Callers drive it through setTitle and setProgress,
 * which write straight into the views.
 */
package com.example.audiotrimmer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A non-styled dialog with a title line and a 0..100 progress bar while a file decodes. */
public class LoadingDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView titleView;
    private final TextView percentView;

    /**
     * The views are built here rather than in onCreate, so setTitle and setProgress work even
     * before the dialog is first shown.
     */
    public LoadingDialog(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        titleView = new TextView(context);
        percentView = new TextView(context);
        percentView.setGravity(Gravity.END);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView below, because Android rejects window feature
        // requests once content is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The 16 dp padding is scaled by screen density, so at density 2.0 it becomes 32 pixels.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.addView(titleView);
        layout.addView(progressBar);
        layout.addView(percentView);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The window title is turned off, so titles go to the title text view instead.
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        // ProgressBar clamps the bar to 0..100, but the text shows the raw value, so 150 fills the
        // bar and reads "150%".
        percentView.setText(percent + "%");
    }

    public int getProgress() {
        return progressBar.getProgress();
    }
}

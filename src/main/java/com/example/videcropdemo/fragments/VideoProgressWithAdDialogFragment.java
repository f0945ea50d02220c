package com.example.videcropdemo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The "processing" dialog shown while a video job runs: a spinner and, when turned on, the
 * percentage done. Both setters may be called before the dialog's view exists (right after
 * show()); the values are applied when it is created.
 */
public class VideoProgressWithAdDialogFragment extends DialogFragment {
    private boolean showPercentage = true;
    private String percentage = "0%";
    private TextView percentageText;

    public void isShowPrecentage(boolean show) {
        showPercentage = show;
        if (percentageText != null) {
            percentageText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setPrecentage(String text) {
        percentage = text;
        if (percentageText != null) {
            percentageText.setText(text);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(requireContext()));
        TextView title = new TextView(requireContext());
        title.setText("Processing...");
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        percentageText = new TextView(requireContext());
        percentageText.setTextColor(Color.BLACK);
        percentageText.setGravity(Gravity.CENTER);
        percentageText.setText(percentage);
        percentageText.setVisibility(showPercentage ? View.VISIBLE : View.GONE);
        root.addView(percentageText);
        return root;
    }

    @Override
    public void onDestroyView() {
        percentageText = null;
        super.onDestroyView();
    }
}

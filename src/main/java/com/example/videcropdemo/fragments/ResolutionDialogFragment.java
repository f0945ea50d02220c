/*
 * Shows a dialog listing video container extensions and forwards the one the user taps, along with
 * the dialog itself, to an OnResolutionSelectListener. onViewCreated fills a RecyclerView through
 * ResoluationAdepter, passing the current format, and wires the close button. onActivityCreated
 * then sizes the window to 80% of the screen width. The dialog also closes when paused and when it
 * is recreated from saved state.
 */
package com.example.videcropdemo.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videcropdemo.R;
import com.example.videcropdemo.adepters.ResoluationAdepter;

import java.util.ArrayList;

public class ResolutionDialogFragment extends DialogFragment {
    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 0;
    public int orientation = PORTRAIT;
    public OnResolutionSelectListener selectListener;
    public String selectedFormat;
    public RecyclerView recyclerView;
    public ArrayList<String> formatList;
    public Context context;
    public int[] presetResolutions = new int[]{480, 640, 768, 800, 1024, 1280, 1366, 1600, 1920, 2048, 2560, 3840, 4096};
    public int[] resolutionWidths = new int[13];
    public int[] resolutionHeights = new int[13];
    public int height;
    public int width;

    public ResolutionDialogFragment(OnResolutionSelectListener selectListener, String selectedFormat) {
        this.selectListener = selectListener;
        this.selectedFormat = selectedFormat;
    }

    /** The framework recreates the dialog through this one; that copy closes in onCreate. */
    public ResolutionDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the framework recreated has saved state but not the caller's listener.
        if (savedInstanceState != null) {
            dismiss();
        }
    }


    /**
     * The dialog is passed along with the tapped value; with no listener given, taps do nothing.
     */
    private void notifyResolutionSelected(String value) {
        if (selectListener != null) {
            selectListener.onResolutionSelected(value, ResolutionDialogFragment.this);
        }
    }

    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dialog.getWindow().setLayout((int) (((double) displayMetrics.widthPixels) * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void onPause() {
        super.onPause();
        // Closing on pause keeps the list from staying open while the app is in the background.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_resolution_dialog1, viewGroup, false);
    }


    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        // Must come first, because the lines below use recyclerView.
        bindRecyclerView(view);

        context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        formatList = new ArrayList<>();
        // Fourteen extensions, each with its leading dot, in the order the list shows them.
        formatList.add(".mp4");
        formatList.add(".avi");
        formatList.add(".flv");
        formatList.add(".3gp");
        formatList.add(".mkv");
        formatList.add(".mov");
        formatList.add(".wav");
        formatList.add(".m4v");
        formatList.add(".mts");

        formatList.add(".webm");
        formatList.add(".m2ts");
        formatList.add(".mpeg");
        formatList.add(".ts");
        formatList.add(".mpg");
        //adapter
        ResoluationAdepter adapter = new ResoluationAdepter(getActivity(), formatList, selectedFormat, item -> notifyResolutionSelected(item));
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.imgBtnClose).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        this.dismiss();
    }

    public final void bindRecyclerView(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);

    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * format is the string the adapter reports for the tapped row.
     */
    public interface OnResolutionSelectListener {
        void onResolutionSelected(String format, ResolutionDialogFragment dialogFragment);

    }
}

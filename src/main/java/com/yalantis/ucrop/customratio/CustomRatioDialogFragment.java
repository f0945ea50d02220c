/*
 * Shows preset social-media aspect ratios in a list and hands the picked one, together with this
 * fragment, to an OnResolutionSelectListener. populateRatioSizes turns three parallel arrays into
 * RatioSizesModel items, which RatioSizeAdapter shows with the current size label and selected
 * index. The label, index and highlight flag survive recreation through the Bundle, but the
 * listener does not, so a recreated instance reports nothing. onActivityCreated sizes the window
 * using the context that onViewCreated stores.
 */
package com.yalantis.ucrop.customratio;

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

import com.yalantis.ucrop.R;

import java.util.ArrayList;

public class CustomRatioDialogFragment extends DialogFragment {

    public RatioSizeAdapter adapter;
    public Context context;

    public static final int LANDSCAPE = 0;
    public static final int PORTRAIT = 1;
    public RecyclerView recyclerView;
    public OnResolutionSelectListener listener;
    public String sizeLabel;
    public boolean highlightSelected = false;
    /**
     * -1 means no item is selected.
     */
    public int selectedIndex = -1;

    /**
     * Index i of socialMediaNames, ratioX and ratioY describes one preset; for example, index 1 is
     * "Insta Story" at 9:16. populateRatioSizes loops over ratioX.length, so a shorter names array
     * would throw ArrayIndexOutOfBoundsException.
     */
    public String[] socialMediaNames = {"Insta Post", "Insta Story", "Pinterest Post",
            "Facebook Post", "Facebook Cover",
            "WhatsApp Status", "LinkedIn Post",
            "LinkedIn Story", "LinkedIn Background",
            "Twitter Post", "Twitter Cover",
            "Snapchat Geofilter", "YouTube Thumbnail", "Google Cover Photo"};
    public int[] ratioX = {1, 9, 3, 1, 16, 9, 1, 9, 4, 2, 3, 9, 16, 16};
    public int[] ratioY = {1, 16, 4, 1, 9, 16, 1, 16, 1, 1, 1, 16, 9, 9};

    public ArrayList<RatioSizesModel> ratioSizes;

    public CustomRatioDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys and defaults match onSaveInstanceState. With no saved state, the values set by the
        // constructor stay.
        if (savedInstanceState != null) {
            sizeLabel = savedInstanceState.getString("sizeLabel");
            selectedIndex = savedInstanceState.getInt("selectedIndex", -1);
            highlightSelected = savedInstanceState.getBoolean("highlightSelected", false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sizeLabel", sizeLabel);
        outState.putInt("selectedIndex", selectedIndex);
        outState.putBoolean("highlightSelected", highlightSelected);
    }



    /**
     * Leaves selectedIndex at -1 and highlightSelected false.
     */
    public CustomRatioDialogFragment(String imgSize, OnResolutionSelectListener listener) {
        this.listener = listener;
        this.sizeLabel = imgSize;
    }

    public CustomRatioDialogFragment(String sizeLabel, int selectedIndex
            , boolean highlightSelected, OnResolutionSelectListener listener) {
        this.listener = listener;
        this.sizeLabel = sizeLabel;
        this.highlightSelected = highlightSelected;
        this.selectedIndex = selectedIndex;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_resolution_dialog1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The RecyclerView must be bound before the lines below set its layout manager and
        // adapter.
        bindRecyclerView(view);

        // Stored here because onActivityCreated, which runs after this method, casts it to
        // Activity to read the display metrics.
        context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        populateRatioSizes();
        // The lambda's selectedIndex parameter shadows the field; notifyResolutionSelected copies
        // it into the field.
        adapter = new RatioSizeAdapter(getActivity(), sizeLabel, selectedIndex,
                ratioSizes, (imgSize, selectedIndex) -> {
            notifyResolutionSelected(imgSize, selectedIndex);
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.imgBtnClose).setOnClickListener(view1 -> dismissOnClick(view1));

        // With the flag set, the stored index is reset to -1 and the adapter is refreshed right
        // after being built with the earlier index.
        if (highlightSelected) {
            setRemoveHighlightItemFromList();
        }
    }

    private void dismissOnClick(View view) {
        this.dismiss();
    }





    public final void bindRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        // Width is 80 percent of the display, truncated to int, so a 1080-pixel screen gives 864.
        // Height wraps the content.
        dialog.getWindow().setLayout(
                (int) (metrics.widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnResolutionSelectListener {
        void onResolutionSelected(String imgSize, int selectedIndex, CustomRatioDialogFragment dialogFragment);
    }

    public void setRemoveHighlightItemFromList() {
        // The adapter is created in onViewCreated, so this must not run before that.
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    // Stores the selection and passes it on to the listener
    private void notifyResolutionSelected(String imgSize, int selectedIndex) {
        // Without a listener, the selection is not stored either.
        if (listener != null) {
            this.selectedIndex = selectedIndex;
            listener.onResolutionSelected(imgSize, selectedIndex, this);
        }
    }

    public final void populateRatioSizes() {
        this.ratioSizes = new ArrayList<>();
        // Builds one model per preset in array order, so list positions equal array indexes.
        for (int i = 0; i < ratioX.length; i++) {
            RatioSizesModel ratioSizesModel = new RatioSizesModel();
            ratioSizesModel.setRatioX(ratioX[i]);
            ratioSizesModel.setRatioY(ratioY[i]);
            ratioSizesModel.setSocialMediaSize(socialMediaNames[i]);
            ratioSizes.add(ratioSizesModel);
        }
    }

}

/*
 * Shows a list of preset aspect ratios, led by a "Custom Size" entry and each with an icon, and
 * reports the picked entry together with this fragment to an OnResolutionSelectListener.
 * populateRatioSizes builds one RatioSizesModel per index from four parallel arrays, and
 * RatioSizeAdapter renders them with the saved size label and selected index. The label, index and
 * highlight flag round-trip through the Bundle in onSaveInstanceState and onCreate. The listener
 * does not, so a recreated instance forwards no selection. onActivityCreated sets the window to 80
 * percent of the display width using the context stored in onViewCreated.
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

public class CustomRatioDialogFragmentNew extends DialogFragment {

    public RatioSizeAdapter adapter;
    public Context context;

    public static final int LANDSCAPE = 0;
    public static final int PORTRAIT = 1;
    public RecyclerView recyclerView;
    public CustomRatioDialogFragmentNew.OnResolutionSelectListener listener;
    public String sizeLabel;
    public boolean highlightSelected = false;
    /**
     * -1 marks no selection.
     */
    public int selectedIndex = -1;

    /**
     * socialMediaNames, ratioX, ratioY and drawableIds each hold 15 entries that line up by index;
     * for example, index 3 is "FB Cover" at 16:9. Adding a preset means adding to all four arrays,
     * or populateRatioSizes throws ArrayIndexOutOfBoundsException.
     */
    public String[] socialMediaNames = {"Custom Size", "Insta Post", "Insta Story", "FB Cover",
            "FB Post", "Pinterest Post", "LinkedIn Post",
            "LinkedIn Story", "LinkedIn Bg", "WA Status", "Twitter Cover",
            "Twitter Post", "Snap Geofilter", "YT Thumbnail",
            "Google Cover"};
    /**
     * Index 0, the Custom Size entry, carries 0 for both sides rather than a real ratio.
     */
    public int[] ratioX = {0,1,9,16,1,3, 1, 9, 4, 9, 3, 2, 9, 16, 16};
    public int[] ratioY = {0,1,16,9,1,4, 1, 16, 1, 16, 1, 1, 16, 9, 9};
    public int[] drawableIds = {R.drawable.ic_custom_size, R.drawable.ic_linkedin_bg, R.drawable.ic_insta_story, R.drawable.ic_facebook_cover
            ,R.drawable.ic_linkedin_bg, R.drawable.ic_pinterest_post, R.drawable.ic_linkedin_bg, R.drawable.ic_linkedin_story, R.drawable.ic_twitter_cover,
            R.drawable.ic_insta_story, R.drawable.ic_linkedin_post, R.drawable.ic_facebook_cover, R.drawable.ic_insta_story,
            R.drawable.ic_youtube_thumbnail, R.drawable.ic_googlecover_photo};

    public ArrayList<RatioSizesModel> ratioSizes;

    public CustomRatioDialogFragmentNew() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the three keys written by onSaveInstanceState, falling back to -1 and false
        // when a key is absent.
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
     * selectedIndex and highlightSelected keep their defaults of -1 and false.
     */
    public CustomRatioDialogFragmentNew(String imgSize, CustomRatioDialogFragmentNew.OnResolutionSelectListener listener) {
        this.listener = listener;
        this.sizeLabel = imgSize;
    }

    public CustomRatioDialogFragmentNew(String sizeLabel, int selectedIndex
            , boolean highlightSelected, CustomRatioDialogFragmentNew.OnResolutionSelectListener listener) {
        this.listener = listener;
        this.sizeLabel = sizeLabel;
        this.highlightSelected = highlightSelected;
        this.selectedIndex = selectedIndex;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_resolution_dialog1_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first because the next lines configure the RecyclerView it finds.
        bindRecyclerView(view);

        // onActivityCreated runs after this method and relies on this field to read the display
        // metrics.
        context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        populateRatioSizes();
        // The adapter receives sizeLabel and selectedIndex as they stand now, and its click lambda
        // routes back through notifyResolutionSelected.
        adapter = new RatioSizeAdapter(getActivity(), sizeLabel, selectedIndex,
                ratioSizes, (imgSize, selectedIndex) -> {
            notifyResolutionSelected(imgSize, selectedIndex);
        });
        recyclerView.setAdapter(adapter);

        view.findViewById(R.id.imgBtnClose).setOnClickListener(view1 -> dismissOnClick(view1));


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
        // Width is 80 percent of the display width cast to int, so 1440 pixels give 1152. Height
        // follows the content.
        dialog.getWindow().setLayout(
                (int) (metrics.widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent background lets only the layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnResolutionSelectListener {
        void onResolutionSelected(String imgSize, int selectedIndex, CustomRatioDialogFragmentNew dialogFragment);
    }

    public void setRemoveHighlightItemFromList() {
        // The adapter is only created in onViewCreated, so calling this earlier finds it null.
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
    }

    // Stores the selection and passes it on to the listener
    private void notifyResolutionSelected(String imgSize, int selectedIndex) {
        // The index is stored only when a listener exists, so without one a later save keeps the
        // old index.
        if (listener != null) {
            this.selectedIndex = selectedIndex;
            listener.onResolutionSelected(imgSize, selectedIndex, this);
        }
    }

    public final void populateRatioSizes() {
        this.ratioSizes = new ArrayList<>();
        // Each model also gets its icon from drawableIds, and the list order matches the arrays.
        for (int i = 0; i < ratioX.length; i++) {
            RatioSizesModel ratioSizesModel = new RatioSizesModel();
            ratioSizesModel.setRatioX(ratioX[i]);
            ratioSizesModel.setRatioY(ratioY[i]);
            ratioSizesModel.setSocialMediaSize(socialMediaNames[i]);
            ratioSizesModel.setSocialMediaSizeDrawable(drawableIds[i]);
            ratioSizes.add(ratioSizesModel);
        }
    }

}

/*
 * Binds the views of the activity_demo layout to typed, public final fields, so that callers look
 * each view up once instead of calling findViewById repeatedly. The one-argument inflate delegates
 * to the three-argument inflate. That inflates the layout without attaching it, adds the root to
 * the parent only when asked, and then hands the root to bind. bind looks up every required id
 * under the root, and the first id that resolves to null aborts with a NullPointerException naming
 * that resource. A binding is built only when all lookups succeed, and its fields never change
 * afterwards; rootView and rootLayout hold the same root object.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Each field is
 * assigned exactly once in the constructor, so a binding is a fixed snapshot of the views found at
 * bind time.
 */
public final class ActivityDemoBinding implements ViewBinding {
    /**
     * Holds the same object as rootLayout when the binding comes from bind, because bind passes
     * the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ConstraintLayout clCompress;

    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clConvert;

    @NonNull
    public final ConstraintLayout clCrop;

    @NonNull
    public final ConstraintLayout clDrawer;

    @NonNull
    public final ConstraintLayout clFreehand;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ConstraintLayout constraintLayout6;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    /**
     * A ConstraintLayout Group is a helper whose visibility and elevation settings apply to the
     * views it references, so toggling it affects several views at once.
     */
    @NonNull
    public final Group group3;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final ImageView imageView15;

    @NonNull
    public final ImageButton ivBtnMore;

    @NonNull
    public final ImageButton ivBtnRate;

    @NonNull
    public final ImageButton ivBtnShare;

    @NonNull
    public final ImageView ivHomeApplogo;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivRemoveAds;

    @NonNull
    public final ImageView ivTopHeader;

    /**
     * When built through bind, this is the very same reference as rootView, not a separate child
     * layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView tvMyCreation;

    @NonNull
    public final TextView tvPhotos;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVideo;

    @NonNull
    public final View view6;

    @NonNull
    public final View view7;

    public ActivityDemoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
            @NonNull ConstraintLayout clCompress, @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clConvert, @NonNull ConstraintLayout clCrop,
            @NonNull ConstraintLayout clDrawer, @NonNull ConstraintLayout clFreehand,
            @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11,
            @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
            @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
            @NonNull Group group3, @NonNull ImageView imageView12, @NonNull ImageView imageView13,
            @NonNull ImageView imageView14, @NonNull ImageView imageView15,
            @NonNull ImageButton ivBtnMore, @NonNull ImageButton ivBtnRate,
            @NonNull ImageButton ivBtnShare, @NonNull ImageView ivHomeApplogo,
            @NonNull ImageView ivMenu, @NonNull ImageView ivRemoveAds,
            @NonNull ImageView ivTopHeader, @NonNull ConstraintLayout rootLayout,
            @NonNull View statusBarView, @NonNull TextView textView19, @NonNull TextView textView20,
            @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23,
            @NonNull TextView textView24, @NonNull TextView tvMyCreation, @NonNull TextView tvPhotos,
            @NonNull TextView tvTitle, @NonNull TextView tvVideo, @NonNull View view6,
            @NonNull View view7) {
        this.rootView = rootView;
        this.cardView2 = cardView2;
        this.clCompress = clCompress;
        this.clContainer = clContainer;
        this.clConvert = clConvert;
        this.clCrop = clCrop;
        this.clDrawer = clDrawer;
        this.clFreehand = clFreehand;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.group3 = group3;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.ivBtnMore = ivBtnMore;
        this.ivBtnRate = ivBtnRate;
        this.ivBtnShare = ivBtnShare;
        this.ivHomeApplogo = ivHomeApplogo;
        this.ivMenu = ivMenu;
        this.ivRemoveAds = ivRemoveAds;
        this.ivTopHeader = ivTopHeader;
        this.rootLayout = rootLayout;
        this.statusBarView = statusBarView;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.tvMyCreation = tvMyCreation;
        this.tvPhotos = tvPhotos;
        this.tvTitle = tvTitle;
        this.tvVideo = tvVideo;
        this.view6 = view6;
        this.view7 = view7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than the parent,
        // which bind needs. The parent still supplies layout params for the root's layout_
        // attributes.
        View root = inflater.inflate(R.layout.activity_demo, parent, false);
        if (attachToParent) {
            // Adding the view manually after inflating with false has the same effect as attaching
            // during inflate. It also keeps root pointing at the inflated view, not at the parent.
            parent.addView(root);
        }
        // bind runs after addView, so if a required id is missing, the exception is thrown after
        // the root has already joined the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDemoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: every null result breaks out past the return, and control reaches the
        // throw below. Lookups run in field order, so when several views are missing, only the
        // first in this order is reported.
        missingId: {
            id = R.id.cardView2;
            // findViewById searches rootView and all its descendants, including rootView itself,
            // and returns the first view whose id matches.
            CardView cardView2 = rootView.findViewById(id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.clCompress;
            ConstraintLayout clCompress = rootView.findViewById(id);
            if (clCompress == null) {
                break missingId;
            }

            id = R.id.clContainer;
            ConstraintLayout clContainer = rootView.findViewById(id);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.clConvert;
            ConstraintLayout clConvert = rootView.findViewById(id);
            if (clConvert == null) {
                break missingId;
            }

            id = R.id.clCrop;
            ConstraintLayout clCrop = rootView.findViewById(id);
            if (clCrop == null) {
                break missingId;
            }

            id = R.id.clDrawer;
            ConstraintLayout clDrawer = rootView.findViewById(id);
            if (clDrawer == null) {
                break missingId;
            }

            id = R.id.clFreehand;
            ConstraintLayout clFreehand = rootView.findViewById(id);
            if (clFreehand == null) {
                break missingId;
            }

            id = R.id.constraintLayout10;
            ConstraintLayout constraintLayout10 = rootView.findViewById(id);
            if (constraintLayout10 == null) {
                break missingId;
            }

            id = R.id.constraintLayout11;
            ConstraintLayout constraintLayout11 = rootView.findViewById(id);
            if (constraintLayout11 == null) {
                break missingId;
            }

            id = R.id.constraintLayout6;
            ConstraintLayout constraintLayout6 = rootView.findViewById(id);
            if (constraintLayout6 == null) {
                break missingId;
            }

            id = R.id.constraintLayout7;
            ConstraintLayout constraintLayout7 = rootView.findViewById(id);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = rootView.findViewById(id);
            if (constraintLayout8 == null) {
                break missingId;
            }

            id = R.id.constraintLayout9;
            ConstraintLayout constraintLayout9 = rootView.findViewById(id);
            if (constraintLayout9 == null) {
                break missingId;
            }

            id = R.id.group3;
            Group group3 = rootView.findViewById(id);
            if (group3 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = rootView.findViewById(id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = rootView.findViewById(id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = rootView.findViewById(id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = rootView.findViewById(id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.ivBtnMore;
            ImageButton ivBtnMore = rootView.findViewById(id);
            if (ivBtnMore == null) {
                break missingId;
            }

            id = R.id.ivBtnRate;
            ImageButton ivBtnRate = rootView.findViewById(id);
            if (ivBtnRate == null) {
                break missingId;
            }

            id = R.id.ivBtnShare;
            ImageButton ivBtnShare = rootView.findViewById(id);
            if (ivBtnShare == null) {
                break missingId;
            }

            // The resource id here is iv_home_applogo while the field is ivHomeApplogo. Renaming
            // the id in the layout means changing this reference too.
            id = R.id.iv_home_applogo;
            ImageView ivHomeApplogo = rootView.findViewById(id);
            if (ivHomeApplogo == null) {
                break missingId;
            }

            id = R.id.ivMenu;
            ImageView ivMenu = rootView.findViewById(id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.ivRemoveAds;
            ImageView ivRemoveAds = rootView.findViewById(id);
            if (ivRemoveAds == null) {
                break missingId;
            }

            // Like the app-logo id, this resource name uses underscores and differs from the field
            // name ivTopHeader.
            id = R.id.iv_top_header;
            ImageView ivTopHeader = rootView.findViewById(id);
            if (ivTopHeader == null) {
                break missingId;
            }

            // No lookup is needed for the root itself, so this step cannot take the missing-id
            // path. It sits in field order between ivTopHeader and statusBarView.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Looked up as a plain View, so any view type with this id satisfies the check.
            id = R.id.statusBarView;
            View statusBarView = rootView.findViewById(id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = rootView.findViewById(id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = rootView.findViewById(id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = rootView.findViewById(id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = rootView.findViewById(id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = rootView.findViewById(id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = rootView.findViewById(id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.tvMyCreation;
            TextView tvMyCreation = rootView.findViewById(id);
            if (tvMyCreation == null) {
                break missingId;
            }

            id = R.id.tvPhotos;
            TextView tvPhotos = rootView.findViewById(id);
            if (tvPhotos == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvVideo;
            TextView tvVideo = rootView.findViewById(id);
            if (tvVideo == null) {
                break missingId;
            }

            // view6 and view7 are also plain Views, so their lookups only check that the ids
            // exist, not what kind of widget carries them.
            id = R.id.view6;
            View view6 = rootView.findViewById(id);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View view7 = rootView.findViewById(id);
            if (view7 == null) {
                break missingId;
            }

            // rootLayout appears twice, first as rootView and again in the rootLayout position, so
            // both fields end up referring to one object.
            return new ActivityDemoBinding(rootLayout, cardView2, clCompress,
                    clContainer, clConvert, clCrop, clDrawer, clFreehand, constraintLayout10,
                    constraintLayout11, constraintLayout6, constraintLayout7, constraintLayout8,
                    constraintLayout9, group3, imageView12, imageView13, imageView14, imageView15,
                    ivBtnMore, ivBtnRate, ivBtnShare, ivHomeApplogo, ivMenu, ivRemoveAds,
                    ivTopHeader, rootLayout, statusBarView, textView19, textView20, textView21,
                    textView22, textView23, textView24, tvMyCreation, tvPhotos, tvTitle, tvVideo,
                    view6, view7);
        }
        // getResourceName returns the full package:type/entry form. For a missing tvTitle the
        // message ends with com.ixvimex.photo.image.resize.cut.tools:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // concat appends the resource name to the fixed prefix. NullPointerException is used so
        // the failure surfaces like a null dereference, with the offending id in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

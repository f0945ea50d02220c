/*
 * Binds the activity_terms_condition layout's five required views to typed fields. inflate builds
 * the tree unattached and optionally adds it to a parent, then bind looks up each view by id. The
 * first missing view stops the lookups with a NullPointerException naming it.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityTermsConditionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnHeaderText;

    @NonNull
    public final ImageView btnShare;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final CardView tool;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Stores the already found views; bind is the only place in this class that calls it, so all
     * arguments are non-null there.
     */
    public ActivityTermsConditionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView btnHeaderText, @NonNull ImageView btnShare, @NonNull ImageView icBack,
                                          @NonNull CardView tool, @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.btnHeaderText = btnHeaderText;
        this.btnShare = btnShare;
        this.icBack = icBack;
        this.tool = tool;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so attaching is impossible and the layout root is returned standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; passing true
        // would hand bind the parent, and the cast to ConstraintLayout would then depend on the
        // parent's type.
        View root = inflater.inflate(R.layout.activity_terms_condition, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsConditionBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here; id keeps the id of the view that was not found, so
        // the message below names it.
        missingId: {
            id = R.id.btnHeaderText;
            TextView btnHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (btnHeaderText == null) {
                break missingId;
            }

            id = R.id.btnShare;
            ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.icBack;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.tool;
            CardView tool = ViewBindings.findChildViewById(rootView, id);
            if (tool == null) {
                break missingId;
            }

            // This id constant comes from the com.example.audiotrimmer R class rather than this
            // package's R; the search still covers only the children of rootView.
            id = com.example.audiotrimmer.R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast here, so a root that is not a ConstraintLayout throws
            // ClassCastException even when all five views were found.
            return new ActivityTermsConditionBinding((ConstraintLayout) rootView, btnHeaderText,
                    btnShare, icBack, tool, toolbar);
        }
        // Runs only after a break; getResourceName turns the stored id into a name such as
        // package:id/icBack for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a tab-style layout whose root is a ConstraintLayout, keeping typed references to its child
 * containers, images and labels. inflate creates the layout from the layout resource and passes
 * its root to bind. bind looks up each required child by ID from a single resource class and
 * builds the instance only if all of them are found. If one is missing, bind throws with that ID's
 * resource name. containerTab is not looked up; it is the root itself, cast, so it and rootView
 * refer to the same view.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps referring to the
 * views it was built from.
 */
public final class FragmentTagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCompress;

    @NonNull
    public final ConstraintLayout clConvert;

    @NonNull
    public final ConstraintLayout clCrop;

    @NonNull
    public final ConstraintLayout clFreehand;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    @NonNull
    public final ConstraintLayout containerTab;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final ImageView imageView15;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    /**
     * Stores the references without validating them. Callers other than bind must supply non-null
     * views themselves.
     */
    public FragmentTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCompress, @NonNull ConstraintLayout clConvert,
            @NonNull ConstraintLayout clCrop, @NonNull ConstraintLayout clFreehand,
            @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout7,
            @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
            @NonNull ConstraintLayout containerTab, @NonNull ImageView imageView12,
            @NonNull ImageView imageView13, @NonNull ImageView imageView14,
            @NonNull ImageView imageView15, @NonNull TextView textView19,
            @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22) {
        this.rootView = rootView;
        this.clCompress = clCompress;
        this.clConvert = clConvert;
        this.clCrop = clCrop;
        this.clFreehand = clFreehand;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.containerTab = containerTab;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView15 = imageView15;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, passing the parent only so the root receives matching layout
        // params. Attaching, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.fragment_tag, parent, false);
        // attachToParent true with a null parent fails at addView, so a parent is required in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTagBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so after a break the error message names the
        // missing view.
        int id;
        // Breaking out of this block means a lookup returned null and control falls through to the
        // throw. Finishing the block normally always ends at the return.
        missingId: {
            id = R.id.clCompress;
            // Lookups run in a fixed order and stop at the first null. With two views missing,
            // only the earlier one is reported.
            ConstraintLayout clCompress = ViewBindings.findChildViewById(rootView, id);
            if (clCompress == null) {
                break missingId;
            }

            id = R.id.clConvert;
            ConstraintLayout clConvert = ViewBindings.findChildViewById(rootView, id);
            if (clConvert == null) {
                break missingId;
            }

            id = R.id.clCrop;
            ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
            if (clCrop == null) {
                break missingId;
            }

            id = R.id.clFreehand;
            ConstraintLayout clFreehand = ViewBindings.findChildViewById(rootView, id);
            if (clFreehand == null) {
                break missingId;
            }

            id = R.id.constraintLayout10;
            ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout10 == null) {
                break missingId;
            }

            id = R.id.constraintLayout7;
            ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout8 == null) {
                break missingId;
            }

            id = R.id.constraintLayout9;
            ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout9 == null) {
                break missingId;
            }

            // Taken directly from the root instead of searched for, so it has no null check. The
            // cast throws ClassCastException if the layout root is another view type.
            ConstraintLayout containerTab = (ConstraintLayout) rootView;

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.imageView15;
            ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
            if (imageView15 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            // The root is cast a second time for rootView, making it the same object as
            // containerTab.
            return new FragmentTagBinding((ConstraintLayout) rootView, clCompress, clConvert,
                clCrop, clFreehand, constraintLayout10, constraintLayout7, constraintLayout8,
                constraintLayout9, containerTab, imageView12, imageView13, imageView14, imageView15,
                textView19, textView20, textView21, textView22);
        }
        // Converts the numeric ID into a name such as package:id/textView22, so the failure can be
        // traced to a layout entry. An ID absent from these resources would make getResourceName
        // throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view instead of returning a partial binding
        // with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

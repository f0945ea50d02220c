/*
 * Gives typed access to the views of the dialog_exit layout, a LinearLayout holding a title, a
 * message, three images and two text buttons. inflate builds the view tree from the layout and
 * hands its root to bind. bind looks up each of the seven children by id and passes them, with the
 * root, to the constructor. bind returns a binding only after every lookup has found a view;
 * otherwise it throws naming the first missing id. Callers use getRoot as the dialog content and
 * the fields to set text and click handlers.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView btnNagative;
    @NonNull
    public final TextView btnPositive;
    @NonNull
    public final ImageView imgBottom;
    @NonNull
    public final ImageView imgTop;
    @NonNull
    public final ImageView ivDialogLogo;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtTitle;

    public DialogExitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNagative, @NonNull TextView btnPositive, @NonNull ImageView imgBottom, @NonNull ImageView imgTop, @NonNull ImageView ivDialogLogo, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnNagative = btnNagative;
        this.btnPositive = btnPositive;
        this.imgBottom = imgBottom;
        this.imgTop = imgTop;
        this.ivDialogLogo = ivDialogLogo;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it, while
        // false keeps it from attaching the view. Attaching happens in the step below, so when
        // attachToParent is true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id holding the first view
        // that was not found, in the order listed. Execution then falls out of the block to the
        // throw below.
        missingId: {
            id = R.id.btnNagative;
            TextView btnNagative = ViewBindings.findChildViewById(rootView, id);
            if (btnNagative == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.imgBottom;
            ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
            if (imgBottom == null) {
                break missingId;
            }

            id = R.id.imgTop;
            ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }

            // This id comes from the R class of another package rather than this module's R. It
            // must equal the id the dialog_exit layout gives the logo, or the lookup returns null
            // and bind throws.
            id = com.example.videcropdemo.R.id.iv_dialog_logo;
            ImageView ivDialogLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogLogo == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. Any other root type raises
            // ClassCastException here, after every child has already been found.
            return new DialogExitBinding((LinearLayout) rootView, btnNagative, btnPositive,
                    imgBottom, imgTop, ivDialogLogo, txtMessage, txtTitle);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a missing
        // txtTitle gives a message ending in "id/txtTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

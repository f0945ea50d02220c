/*
 * Binds the dialog_img_compress layout, a RelativeLayout root with a progress spinner and a text
 * label, for a dialog shown while work is in progress. inflate creates the tree and passes its
 * root to bind. bind looks up the two children and builds the binding, or throws with the resource
 * name of the first child it cannot find. The root is exposed twice, as rootView and as
 * linearDialog.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class DialogImgCompressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout linearDialog;
    @NonNull
    public final ProgressBar progressCircular;
    @NonNull
    public final TextView tvApplyChanges;

    public DialogImgCompressBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout linearDialog, @NonNull ProgressBar progressCircular, @NonNull TextView tvApplyChanges) {
        this.rootView = rootView;
        this.linearDialog = linearDialog;
        this.progressCircular = progressCircular;
        this.tvApplyChanges = tvApplyChanges;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImgCompressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImgCompressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true, the parent
        // must be non-null so the addView call below can attach the root.
        View root = inflater.inflate(R.layout.dialog_img_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImgCompressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // linearDialog is the root itself, cast rather than looked up, so it can never be the
            // reported missing id, and both fields point to the same object. A root that is not a
            // RelativeLayout fails here with ClassCastException before any lookup runs.
            RelativeLayout linearDialog = (RelativeLayout) rootView;
            // The id is set before each search, so a break reports the one that failed. For
            // example, if progress_circular is found but tv_apply_changes is not, the message
            // names tv_apply_changes.
            id = R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.tv_apply_changes;
            TextView tvApplyChanges = ViewBindings.findChildViewById(rootView, id);
            if (tvApplyChanges == null) {
                break missingId;
            }

            return new DialogImgCompressBinding((RelativeLayout) rootView, linearDialog,
                    progressCircular, tvApplyChanges);
        }
        // Builds the exception text from the resource name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_preview layout, a ConstraintLayout root that shows either an image or a video
 * with a play button and a close icon. inflate creates the view tree and passes its root to bind.
 * bind looks up six children in order, including a Barrier and a nested ConstraintLayout, then
 * wraps them with the root. If any child is missing, no binding is built and a
 * NullPointerException names the first missing id.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class DialogPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ConstraintLayout clVideo;
    @NonNull
    public final ImageView clickImgClose;
    @NonNull
    public final ImageView imgPreview;
    @NonNull
    public final ImageView playBtnDialog;
    @NonNull
    public final VideoView videoViewDialog;

    public DialogPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull ConstraintLayout clVideo, @NonNull ImageView clickImgClose, @NonNull ImageView imgPreview, @NonNull ImageView playBtnDialog, @NonNull VideoView videoViewDialog) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.clVideo = clVideo;
        this.clickImgClose = clickImgClose;
        this.imgPreview = imgPreview;
        this.playBtnDialog = playBtnDialog;
        this.videoViewDialog = videoViewDialog;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, because the root is added to
        // it by hand after inflating.
        View root = inflater.inflate(R.layout.dialog_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.barrier;
            // A Barrier draws nothing but is still a child view with an id, so the layout must
            // keep it or bind fails here first.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.cl_video;
            // findChildViewById searches under the root's children, not only at the top level.
            // Views that sit inside cl_video, such as the video view, can therefore still be found
            // from rootView.
            ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
            if (clVideo == null) {
                break missingId;
            }

            id = R.id.click_imgClose;
            ImageView clickImgClose = ViewBindings.findChildViewById(rootView, id);
            if (clickImgClose == null) {
                break missingId;
            }

            id = R.id.img_preview;
            ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
            if (imgPreview == null) {
                break missingId;
            }

            id = R.id.playBtnDialog;
            ImageView playBtnDialog = ViewBindings.findChildViewById(rootView, id);
            if (playBtnDialog == null) {
                break missingId;
            }

            id = R.id.videoViewDialog;
            // The VideoView is returned unconfigured, so callers must set its source before
            // starting playback.
            VideoView videoViewDialog = ViewBindings.findChildViewById(rootView, id);
            if (videoViewDialog == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogPreviewBinding((ConstraintLayout) rootView, barrier, clVideo,
                    clickImgClose, imgPreview, playBtnDialog, videoViewDialog);
        }
        // Converts the id left by the failing step into its resource name for the message, for
        // example "id/videoViewDialog".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

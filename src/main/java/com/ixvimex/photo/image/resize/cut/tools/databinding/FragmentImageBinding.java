/*
 * Wraps an inflated screen layout and holds typed references to the child views that callers use,
 * so they are looked up once. Both inflate methods inflate the layout and pass its root to bind.
 * bind finds each required child by ID, in a fixed order, and hands them all to the constructor.
 * If any child is missing, bind throws an exception naming the first missing ID, so a returned
 * instance has every field set. The root must be a ConstraintLayout: bind casts it and stores it
 * as both rootView and mainConstraint.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;

/**
 * Instances are normally obtained through inflate or bind rather than the constructor, because
 * only bind checks that every view exists before building one.
 */
public final class FragmentImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView animationView;

    @NonNull
    public final ConstraintLayout appBar;

    @NonNull
    public final FrameLayout flAdplaceholderViewphoto;

    @NonNull
    public final ImageView imageMainbg;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBackImage;

    @NonNull
    public final ImageView imgDoneImage;

    @NonNull
    public final ImageView imgMain;

    @NonNull
    public final TextView mImage;

    @NonNull
    public final ImageView mImageShadow;

    @NonNull
    public final View mImageView;

    @NonNull
    public final View mTopShadow;

    @NonNull
    public final View mTopView;

    @NonNull
    public final TextView mVideo;

    @NonNull
    public final ImageView mVideoShadow;

    @NonNull
    public final View mVideoView;

    @NonNull
    public final ConstraintLayout mainConstraint;

    @NonNull
    public final ProgressBar pbAlbum;

    @NonNull
    public final RecyclerView rvAlbum;

    @NonNull
    public final RecyclerView rvImage;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final ConstraintLayout toolbarImage;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView txtFolderName;

    /**
     * Only assigns the fields and does no checks. The non-null guarantee comes from bind, which
     * reaches this constructor only after every lookup succeeded.
     */
    public FragmentImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView animationView, @NonNull ConstraintLayout appBar,
            @NonNull FrameLayout flAdplaceholderViewphoto, @NonNull ImageView imageMainbg,
            @NonNull ImageView imgBack, @NonNull ImageView imgBackImage,
            @NonNull ImageView imgDoneImage, @NonNull ImageView imgMain, @NonNull TextView mImage,
            @NonNull ImageView mImageShadow, @NonNull View mImageView, @NonNull View mTopShadow,
            @NonNull View mTopView, @NonNull TextView mVideo, @NonNull ImageView mVideoShadow,
            @NonNull View mVideoView, @NonNull ConstraintLayout mainConstraint,
            @NonNull ProgressBar pbAlbum, @NonNull RecyclerView rvAlbum, @NonNull RecyclerView rvImage,
            @NonNull ConstraintLayout toolbar, @NonNull ConstraintLayout toolbarImage,
            @NonNull TextView toolbarTitle, @NonNull TextView txtFolderName) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.appBar = appBar;
        this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
        this.imageMainbg = imageMainbg;
        this.imgBack = imgBack;
        this.imgBackImage = imgBackImage;
        this.imgDoneImage = imgDoneImage;
        this.imgMain = imgMain;
        this.mImage = mImage;
        this.mImageShadow = mImageShadow;
        this.mImageView = mImageView;
        this.mTopShadow = mTopShadow;
        this.mTopView = mTopView;
        this.mVideo = mVideo;
        this.mVideoShadow = mVideoShadow;
        this.mVideoView = mVideoView;
        this.mainConstraint = mainConstraint;
        this.pbAlbum = pbAlbum;
        this.rvAlbum = rvAlbum;
        this.rvImage = rvImage;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.toolbarTitle = toolbarTitle;
        this.txtFolderName = txtFolderName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no parent from which to build layout params, so layout
     * attributes set on the root in XML are not applied until the view is added somewhere.
     */
    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
        // still passed so the root gets layout params matching that parent, and attaching is done
        // separately below.
        View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.fragment_image, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so a missing view throws with the root already added to
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentImageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the ID that was not found. The
        // code after the block reads it to build the error message.
        int id;
        // A labeled block. Any failed lookup breaks out of it and skips the return, which leaves
        // only the throw at the end reachable.
        missingId: {
            id = R.id.animationView;
            // findChildViewById searches the root's descendants for the ID and returns null when
            // none matches. Each result is checked before the next lookup, so the first absent
            // view ends the binding.
            ImageView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder_viewphoto;
            FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholderViewphoto == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.image_mainbg;
            ImageView imageMainbg = ViewBindings.findChildViewById(rootView, id);
            if (imageMainbg == null) {
                break missingId;
            }

            // The IDs here come from classes in several different packages. Each constant must
            // match an ID actually present in the inflated layout, or this lookup returns null and
            // bind throws.
            id = com.example.audiotrimmer.R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = com.example.imagecropvideoeditlib.R.id.imgBackImage;
            ImageView imgBackImage = ViewBindings.findChildViewById(rootView, id);
            if (imgBackImage == null) {
                break missingId;
            }

            id = com.example.imagecropvideoeditlib.R.id.imgDoneImage;
            ImageView imgDoneImage = ViewBindings.findChildViewById(rootView, id);
            if (imgDoneImage == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.img_main;
            ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
            if (imgMain == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.mImage;
            TextView mImage = ViewBindings.findChildViewById(rootView, id);
            if (mImage == null) {
                break missingId;
            }

            id = R.id.mImageShadow;
            ImageView mImageShadow = ViewBindings.findChildViewById(rootView, id);
            if (mImageShadow == null) {
                break missingId;
            }

            id = R.id.mImageView;
            View mImageView = ViewBindings.findChildViewById(rootView, id);
            if (mImageView == null) {
                break missingId;
            }

            id = R.id.mTopShadow;
            View mTopShadow = ViewBindings.findChildViewById(rootView, id);
            if (mTopShadow == null) {
                break missingId;
            }

            id = com.image.gallery.imagepicker.R.id.mTopView;
            View mTopView = ViewBindings.findChildViewById(rootView, id);
            if (mTopView == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.mVideo;
            TextView mVideo = ViewBindings.findChildViewById(rootView, id);
            if (mVideo == null) {
                break missingId;
            }

            id = R.id.mVideoShadow;
            ImageView mVideoShadow = ViewBindings.findChildViewById(rootView, id);
            if (mVideoShadow == null) {
                break missingId;
            }

            id = R.id.mVideoView;
            View mVideoView = ViewBindings.findChildViewById(rootView, id);
            if (mVideoView == null) {
                break missingId;
            }

            // Not looked up and not null-checked, because it is the root itself. The cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout mainConstraint = (ConstraintLayout) rootView;

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.pb_album;
            ProgressBar pbAlbum = ViewBindings.findChildViewById(rootView, id);
            if (pbAlbum == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.rv_album;
            RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbum == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.rv_image;
            RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
            if (rvImage == null) {
                break missingId;
            }

            id = com.example.audiotrimmer.R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.example.imagecropvideoeditlib.R.id.toolbarImage;
            ConstraintLayout toolbarImage = ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = com.example.imagecropvideoeditlib.R.id.txtFolderName;
            TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
            if (txtFolderName == null) {
                break missingId;
            }

            // The root is cast again here for rootView, so rootView and mainConstraint end up
            // pointing at the same view.
            return new FragmentImageBinding((ConstraintLayout) rootView, animationView, appBar,
                flAdplaceholderViewphoto, imageMainbg, imgBack, imgBackImage, imgDoneImage, imgMain,
                mImage, mImageShadow, mImageView, mTopShadow, mTopView, mVideo, mVideoShadow,
                mVideoView, mainConstraint, pbAlbum, rvAlbum, rvImage, toolbar, toolbarImage,
                toolbarTitle, txtFolderName);
        }
        // Turns the failing numeric ID into its resource name, of the form package:id/entry, for a
        // readable message. If the ID is unknown to these resources, getResourceName itself throws
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if rv_album is absent the message ends with the full resource name of
        // rv_album.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

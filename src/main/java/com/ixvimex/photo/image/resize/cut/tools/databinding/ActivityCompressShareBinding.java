/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated id lookups. An instance comes from one of the inflate methods, which inflate the layout
 * resource and pass its root to bind, or from calling bind directly on a view tree that is already
 * inflated. bind looks up each child by id in field order and builds the object only when every
 * required view is found. If a required view is missing, it throws a NullPointerException naming
 * the first id that failed. All fields are final and set once in the constructor, so the object
 * reflects the tree as it was when bound.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;
import com.facebook.ads.NativeAdLayout;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Each public field
 * points at one view beneath that root, typed as the class bind assigns it to.
 */
public final class ActivityCompressShareBinding implements ViewBinding {
    @NonNull
    public final FrameLayout FlOfflineAds;
    @NonNull
    public final ConstraintLayout appBar;
    @NonNull
    public final ConstraintLayout bannerContainer;
    @NonNull
    public final ConstraintLayout clBottom;
    /**
     * The only nullable view field. bind looks up clBottom1 without failing when it is absent, so
     * callers must null-check it before each use.
     */
    @Nullable
    public final ConstraintLayout clBottom1;
    @NonNull
    public final ConstraintLayout clImgResolution2;
    @NonNull
    public final ConstraintLayout clImgSize2;
    @NonNull
    public final ConstraintLayout clShareADs;
    @NonNull
    public final ConstraintLayout clShareNoADs;
    @NonNull
    public final ConstraintLayout clTxtCompressed2;
    @NonNull
    public final ConstraintLayout clTxtselectimage;
    @NonNull
    public final ConstraintLayout cvCard;
    @NonNull
    public final ConstraintLayout cvCard2;
    @NonNull
    public final FrameLayout flAdplaceholder;
    @NonNull
    public final ImageButton imgBtnBackShare;
    @NonNull
    public final ImageButton imgBtnHome;
    @NonNull
    public final TextView imgResolution;
    @NonNull
    public final TextView imgResolution2;
    @NonNull
    public final TextView imgSize;
    @NonNull
    public final TextView imgSize2;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivImage2;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivSelect2;
    @NonNull
    public final LinearLayout llSize;
    @NonNull
    public final ConstraintLayout llSize2;
    @NonNull
    public final RecyclerView mRVCompressShare;
    @NonNull
    public final ImageView mShare;
    @NonNull
    public final ImageView mShareNew;
    /**
     * Typed as NativeAdLayout from com.facebook.ads, so the view with this id must be that class,
     * or bind fails when it assigns the lookup result.
     */
    @NonNull
    public final NativeAdLayout nativeBannerContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView txtCompressed;
    @NonNull
    public final TextView txtCompressed2;
    @NonNull
    public final TextView txtSelect;
    @NonNull
    public final TextView txtSelect2;
    /**
     * Top view of the bound tree, returned by getRoot. bind casts the view it is given to
     * ConstraintLayout, so the layout root must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the views exactly as passed, with no lookups or null checks of its own; bind is the
     * path that verifies the required views before calling it. Parameters follow field order with
     * rootView first, so a new view has to be added at the same position here and in the call
     * inside bind.
     */
    public ActivityCompressShareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout FlOfflineAds,
                                         @NonNull ConstraintLayout appBar, @NonNull ConstraintLayout bannerContainer, @NonNull ConstraintLayout clBottom, @Nullable ConstraintLayout clBottom1,
                                         @NonNull ConstraintLayout clImgResolution2, @NonNull ConstraintLayout clImgSize2, @NonNull ConstraintLayout clShareADs,
                                         @NonNull ConstraintLayout clShareNoADs, @NonNull ConstraintLayout clTxtCompressed2, @NonNull ConstraintLayout clTxtselectimage,
                                         @NonNull ConstraintLayout cvCard, @NonNull ConstraintLayout cvCard2, @NonNull FrameLayout flAdplaceholder, @NonNull ImageButton imgBtnBackShare,
                                         @NonNull ImageButton imgBtnHome, @NonNull TextView imgResolution, @NonNull TextView imgResolution2, @NonNull TextView imgSize,
                                         @NonNull TextView imgSize2, @NonNull ImageView ivImage, @NonNull ImageView ivImage2, @NonNull ImageView ivSelect, @NonNull ImageView ivSelect2,
                                         @NonNull LinearLayout llSize, @NonNull ConstraintLayout llSize2, @NonNull RecyclerView mRVCompressShare, @NonNull ImageView mShare,
                                         @NonNull ImageView mShareNew, @NonNull NativeAdLayout nativeBannerContainer, @NonNull TextView titleText, @NonNull TextView txtCompressed,
                                         @NonNull TextView txtCompressed2, @NonNull TextView txtSelect, @NonNull TextView txtSelect2) {
        this.rootView = rootView;
        this.FlOfflineAds = FlOfflineAds;
        this.appBar = appBar;
        this.bannerContainer = bannerContainer;
        this.clBottom = clBottom;
        this.clBottom1 = clBottom1;
        this.clImgResolution2 = clImgResolution2;
        this.clImgSize2 = clImgSize2;
        this.clShareADs = clShareADs;
        this.clShareNoADs = clShareNoADs;
        this.clTxtCompressed2 = clTxtCompressed2;
        this.clTxtselectimage = clTxtselectimage;
        this.cvCard = cvCard;
        this.cvCard2 = cvCard2;
        this.flAdplaceholder = flAdplaceholder;
        this.imgBtnBackShare = imgBtnBackShare;
        this.imgBtnHome = imgBtnHome;
        this.imgResolution = imgResolution;
        this.imgResolution2 = imgResolution2;
        this.imgSize = imgSize;
        this.imgSize2 = imgSize2;
        this.ivImage = ivImage;
        this.ivImage2 = ivImage2;
        this.ivSelect = ivSelect;
        this.ivSelect2 = ivSelect2;
        this.llSize = llSize;
        this.llSize2 = llSize2;
        this.mRVCompressShare = mRVCompressShare;
        this.mShare = mShare;
        this.mShareNew = mShareNew;
        this.nativeBannerContainer = nativeBannerContainer;
        this.titleText = titleText;
        this.txtCompressed = txtCompressed;
        this.txtCompressed2 = txtCompressed2;
        this.txtSelect = txtSelect;
        this.txtSelect2 = txtSelect2;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root as a
     * ConstraintLayout without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing. The root's own layout_ attributes are
     * therefore not turned into layout params, and the caller must add getRoot() to a window or
     * container itself.
     */
    @NonNull
    public static ActivityCompressShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly. It may be null otherwise.
     */
    @NonNull
    public static ActivityCompressShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Always passes false for attachToRoot, because LayoutInflater.inflate returns the parent
        // rather than the new view when it attaches the view itself. Passing parent still lets the
        // root take layout params that match that parent's type.
        View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_compress_share, parent,
                false);
        if (attachToParent) {
            // The view is added only after inflation, so bind below receives the layout's own root
            // and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that holds these ids and a ConstraintLayout root, for example one
     * inflated elsewhere; it neither inflates nor attaches anything.
     */
    @NonNull
    public static ActivityCompressShareBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing required view can be reported by name.
        int id;
        // Each required lookup that returns null breaks out of this labeled block. That skips the
        // constructor and falls through to the exception below, with id still holding the id that
        // failed. For example, if appBar is absent, id holds the appBar id at the break, so the
        // message names appBar's resource and not FlOfflineAds.
        missingId: {
            // Each id is read from the R class written at that line. The lookup succeeds only if
            // the inflated tree holds a view whose id has exactly that value.
            id = R.id.FlOfflineAds;
            // findChildViewById searches the views beneath rootView, not rootView itself, and
            // returns null when none has the id. The result is assigned to the declared type, so a
            // view with this id but a different class fails with a ClassCastException instead of
            // the missing-view error.
            FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
            if (FlOfflineAds == null) {
                break missingId;
            }

            // Later lookups repeat the same pattern. The order of these blocks decides which id is
            // reported when several required views are missing at once.
            id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.banner_container;
            ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            // clBottom1 is looked up without assigning id and without a null check. Its absence
            // therefore neither stops binding nor changes the id reported if a later lookup fails.
            ConstraintLayout clBottom1 = ViewBindings.findChildViewById(rootView,
                    com.ixvimex.photo.image.resize.cut.tools.R.id.clBottom1);

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_imgResolution2;
            ConstraintLayout clImgResolution2 = ViewBindings.findChildViewById(rootView, id);
            if (clImgResolution2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_imgSize2;
            ConstraintLayout clImgSize2 = ViewBindings.findChildViewById(rootView, id);
            if (clImgSize2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_shareADs;
            ConstraintLayout clShareADs = ViewBindings.findChildViewById(rootView, id);
            if (clShareADs == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_shareNoADs;
            ConstraintLayout clShareNoADs = ViewBindings.findChildViewById(rootView, id);
            if (clShareNoADs == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_txtCompressed2;
            ConstraintLayout clTxtCompressed2 = ViewBindings.findChildViewById(rootView, id);
            if (clTxtCompressed2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_txtselectimage;
            ConstraintLayout clTxtselectimage = ViewBindings.findChildViewById(rootView, id);
            if (clTxtselectimage == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cvCard;
            ConstraintLayout cvCard = ViewBindings.findChildViewById(rootView, id);
            if (cvCard == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.cvCard2;
            ConstraintLayout cvCard2 = ViewBindings.findChildViewById(rootView, id);
            if (cvCard2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
            FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholder == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnBackShare;
            ImageButton imgBtnBackShare = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnBackShare == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgBtnHome;
            ImageButton imgBtnHome = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnHome == null) {
                break missingId;
            }

            id = com.example.imagecropvideoeditlib.R.id.imgResolution;
            TextView imgResolution = ViewBindings.findChildViewById(rootView, id);
            if (imgResolution == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgResolution2;
            TextView imgResolution2 = ViewBindings.findChildViewById(rootView, id);
            if (imgResolution2 == null) {
                break missingId;
            }

            id = R.id.imgSize;
            TextView imgSize = ViewBindings.findChildViewById(rootView, id);
            if (imgSize == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgSize2;
            TextView imgSize2 = ViewBindings.findChildViewById(rootView, id);
            if (imgSize2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivImage2;
            ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivSelect2;
            ImageView ivSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.llSize;
            LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
            if (llSize == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.llSize2;
            ConstraintLayout llSize2 = ViewBindings.findChildViewById(rootView, id);
            if (llSize2 == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.mRVCompressShare;
            RecyclerView mRVCompressShare = ViewBindings.findChildViewById(rootView, id);
            if (mRVCompressShare == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShare;
            ImageView mShare = ViewBindings.findChildViewById(rootView, id);
            if (mShare == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.mShareNew;
            ImageView mShareNew = ViewBindings.findChildViewById(rootView, id);
            if (mShareNew == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.native_banner_container;
            NativeAdLayout nativeBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeBannerContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCompressed;
            TextView txtCompressed = ViewBindings.findChildViewById(rootView, id);
            if (txtCompressed == null) {
                break missingId;
            }

            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCompressed2;
            TextView txtCompressed2 = ViewBindings.findChildViewById(rootView, id);
            if (txtCompressed2 == null) {
                break missingId;
            }

            id = R.id.txtSelect;
            TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
            if (txtSelect == null) {
                break missingId;
            }

            // Last required lookup. Getting past it means every view field except clBottom1 is
            // non-null.
            id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSelect2;
            TextView txtSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (txtSelect2 == null) {
                break missingId;
            }

            // Reached only when every required view was found. rootView is cast here, so a root
            // that is not a ConstraintLayout throws ClassCastException even after all its children
            // were found.
            return new ActivityCompressShareBinding((ConstraintLayout) rootView, FlOfflineAds, appBar,
                    bannerContainer, clBottom, clBottom1, clImgResolution2, clImgSize2, clShareADs, clShareNoADs,
                    clTxtCompressed2, clTxtselectimage, cvCard, cvCard2, flAdplaceholder, imgBtnBackShare, imgBtnHome,
                    imgResolution, imgResolution2, imgSize, imgSize2, ivImage, ivImage2, ivSelect, ivSelect2, llSize,
                    llSize2, mRVCompressShare, mShare, mShareNew, nativeBannerContainer, titleText, txtCompressed,
                    txtCompressed2, txtSelect, txtSelect2);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. It
        // throws Resources.NotFoundException instead if the id is not a known resource, so that
        // exception can replace the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with that resource name, so the reported id is
        // whichever lookup broke out of the block first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

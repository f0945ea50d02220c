/*
 * Holds typed references to 43 child views of the activity_compress_new layout plus its root, so
 * callers can use fields instead of repeated findViewById calls. An instance comes from one of the
 * inflate methods, which inflate the layout and pass the root to bind, or from calling bind
 * directly on a view tree the caller already has. bind looks up each child by ID in a fixed order
 * and calls the constructor only when every lookup succeeds, so the fields of a returned binding
 * are filled by successful lookups. If a child is missing, the lookups stop and a
 * NullPointerException names that ID.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implementing ViewBinding lets generic code get the root view through getRoot() without knowing
 * which layout this is.
 */
public final class ActivityCompressNewBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, after the cast to ConstraintLayout; getRoot hands
     * it back.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout appBar;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clOffline;

    @NonNull
    public final ConstraintLayout clOnline;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final CardView compressModeCard;

    @NonNull
    public final CardView compressModeCardNew;

    @NonNull
    public final ConstraintLayout compressRatio;

    @NonNull
    public final ConstraintLayout compressRatioNew;

    @NonNull
    public final TextView compressText;

    @NonNull
    public final FrameLayout flAdplaceholderViewphoto;

    @NonNull
    public final ImageButton imgBtnBackC;

    @NonNull
    public final ConstraintLayout imgBtnDoneC;

    @NonNull
    public final ImageView imgBtnDoneNew;

    /**
     * This field and imgSize are bound with IDs from the R class of another package, so the layout
     * must use those IDs and not ones from this app's R.
     */
    @NonNull
    public final TextView imgResolution;

    @NonNull
    public final TextView imgSize;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final LinearLayout llQualityLayout;

    @NonNull
    public final LinearLayout llQualityLayoutNew;

    @NonNull
    public final LinearLayout llSize;

    @NonNull
    public final LinearLayout llSizeLayout;

    @NonNull
    public final LinearLayout llSizeLayoutNew;

    /**
     * Declared and looked up as an ImageView, so only ImageView methods are available through this
     * field, whatever its name suggests.
     */
    @NonNull
    public final ImageView lottieAnimationView;

    @NonNull
    public final ConstraintLayout mCompressQuality;

    @NonNull
    public final ConstraintLayout mCompressQualityNew;

    @NonNull
    public final ConstraintLayout mCompressSize;

    @NonNull
    public final ConstraintLayout mCompressSizeNew;

    @NonNull
    public final TextView mQuality;

    @NonNull
    public final TextView mQualityNew;

    /**
     * Typed as plain View, so the lookup for this ID accepts any view class in the layout.
     */
    @NonNull
    public final View mQualityView;

    @NonNull
    public final View mQualityViewNew;

    @NonNull
    public final RecyclerView mRVCompress;

    /**
     * Comes from an external seek-bar library. The four seek-bar fields share this type.
     */
    @NonNull
    public final IndicatorSeekBar mSeekQuality;

    @NonNull
    public final IndicatorSeekBar mSeekQualityNew;

    @NonNull
    public final IndicatorSeekBar mSeekSize;

    @NonNull
    public final IndicatorSeekBar mSeekSizeNew;

    @NonNull
    public final TextView mSize;

    @NonNull
    public final TextView mSizeNew;

    @NonNull
    public final View mSizeView;

    @NonNull
    public final View mSizeViewNew;

    @NonNull
    public final TextView textView38;

    @NonNull
    public final TextView txtSelect;

    /**
     * Every argument is positional, and many share a type. Swapping two ConstraintLayout or
     * TextView arguments still compiles, but it binds fields to the wrong views. bind must pass
     * them in exactly this order.
     */
    public ActivityCompressNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout appBar, @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clOffline, @NonNull ConstraintLayout clOnline,
            @NonNull ConstraintLayout clTop, @NonNull CardView compressModeCard,
            @NonNull CardView compressModeCardNew, @NonNull ConstraintLayout compressRatio,
            @NonNull ConstraintLayout compressRatioNew, @NonNull TextView compressText,
            @NonNull FrameLayout flAdplaceholderViewphoto, @NonNull ImageButton imgBtnBackC,
            @NonNull ConstraintLayout imgBtnDoneC, @NonNull ImageView imgBtnDoneNew,
            @NonNull TextView imgResolution, @NonNull TextView imgSize, @NonNull ImageView ivImage,
            @NonNull ImageView ivSelect, @NonNull LinearLayout llQualityLayout,
            @NonNull LinearLayout llQualityLayoutNew, @NonNull LinearLayout llSize,
            @NonNull LinearLayout llSizeLayout, @NonNull LinearLayout llSizeLayoutNew,
            @NonNull ImageView lottieAnimationView, @NonNull ConstraintLayout mCompressQuality,
            @NonNull ConstraintLayout mCompressQualityNew, @NonNull ConstraintLayout mCompressSize,
            @NonNull ConstraintLayout mCompressSizeNew, @NonNull TextView mQuality,
            @NonNull TextView mQualityNew, @NonNull View mQualityView,
            @NonNull View mQualityViewNew, @NonNull RecyclerView mRVCompress,
            @NonNull IndicatorSeekBar mSeekQuality, @NonNull IndicatorSeekBar mSeekQualityNew,
            @NonNull IndicatorSeekBar mSeekSize, @NonNull IndicatorSeekBar mSeekSizeNew,
            @NonNull TextView mSize, @NonNull TextView mSizeNew, @NonNull View mSizeView,
            @NonNull View mSizeViewNew, @NonNull TextView textView38, @NonNull TextView txtSelect) {
        // The assignments do no checks, because @NonNull is not enforced at runtime. Calling the
        // constructor directly skips the lookups and null checks that bind performs.
        this.rootView = rootView;
        this.appBar = appBar;
        this.clBottom = clBottom;
        this.clOffline = clOffline;
        this.clOnline = clOnline;
        this.clTop = clTop;
        this.compressModeCard = compressModeCard;
        this.compressModeCardNew = compressModeCardNew;
        this.compressRatio = compressRatio;
        this.compressRatioNew = compressRatioNew;
        this.compressText = compressText;
        this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
        this.imgBtnBackC = imgBtnBackC;
        this.imgBtnDoneC = imgBtnDoneC;
        this.imgBtnDoneNew = imgBtnDoneNew;
        this.imgResolution = imgResolution;
        this.imgSize = imgSize;
        this.ivImage = ivImage;
        this.ivSelect = ivSelect;
        this.llQualityLayout = llQualityLayout;
        this.llQualityLayoutNew = llQualityLayoutNew;
        this.llSize = llSize;
        this.llSizeLayout = llSizeLayout;
        this.llSizeLayoutNew = llSizeLayoutNew;
        this.lottieAnimationView = lottieAnimationView;
        this.mCompressQuality = mCompressQuality;
        this.mCompressQualityNew = mCompressQualityNew;
        this.mCompressSize = mCompressSize;
        this.mCompressSizeNew = mCompressSizeNew;
        this.mQuality = mQuality;
        this.mQualityNew = mQualityNew;
        this.mQualityView = mQualityView;
        this.mQualityViewNew = mQualityViewNew;
        this.mRVCompress = mRVCompress;
        this.mSeekQuality = mSeekQuality;
        this.mSeekQualityNew = mSeekQualityNew;
        this.mSeekSize = mSeekSize;
        this.mSeekSizeNew = mSeekSizeNew;
        this.mSize = mSize;
        this.mSizeNew = mSizeNew;
        this.mSizeView = mSizeView;
        this.mSizeViewNew = mSizeViewNew;
        this.textView38 = textView38;
        this.txtSelect = txtSelect;
    }

    /**
     * Java's covariant return rules allow the narrower ConstraintLayout return type here, so
     * callers can use ConstraintLayout methods without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach request. The root gets no layout params from a container and
     * is added to no container, so the caller must place it, for example as an activity's content
     * view.
     */
    @NonNull
    public static ActivityCompressNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form with parent null and attachToParent false, so both
        // paths share the same inflate-then-bind steps.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompressNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false here, even when a parent is given. The parent
        // still lets the inflater build LayoutParams that match its type. With true, inflate would
        // return the parent, and bind would then search the wrong view. Attaching separately keeps
        // root as the view returned here.
        View root = inflater.inflate(R.layout.activity_compress_new, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, root is already added to parent before bind runs. If bind
        // then throws for a missing view, root stays attached.
        return bind(root);
    }

    /**
     * The caller's view must be a ConstraintLayout and must contain every ID below. A missing ID
     * produces a NullPointerException. A root of another type produces a ClassCastException at the
     * constructor call.
     */
    @NonNull
    public static ActivityCompressNewBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first so a missing view can be named in the exception.
        int id;
        // The labeled block ends in a return, so the code after the block runs only through a
        // break. A break always means that the lookup for the current id returned null.
        missingId: {
            // The lookups run in a fixed order and stop at the first null. If appBar and clTop are
            // both missing, id holds R.id.appBar when the break happens, clTop is never searched,
            // and only appBar is named in the exception.
            id = R.id.appBar;
            // findChildViewById searches below rootView, not rootView itself. Its generic return
            // is cast to the declared type at this assignment. If the view found with this ID has
            // an unrelated class, a ClassCastException is thrown here instead of the missing-view
            // error.
            ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.clOffline;
            ConstraintLayout clOffline = ViewBindings.findChildViewById(rootView, id);
            if (clOffline == null) {
                break missingId;
            }

            id = R.id.clOnline;
            ConstraintLayout clOnline = ViewBindings.findChildViewById(rootView, id);
            if (clOnline == null) {
                break missingId;
            }

            id = R.id.clTop;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.compressModeCard;
            CardView compressModeCard = ViewBindings.findChildViewById(rootView, id);
            if (compressModeCard == null) {
                break missingId;
            }

            id = R.id.compressModeCardNew;
            CardView compressModeCardNew = ViewBindings.findChildViewById(rootView, id);
            if (compressModeCardNew == null) {
                break missingId;
            }

            id = R.id.compressRatio;
            ConstraintLayout compressRatio = ViewBindings.findChildViewById(rootView, id);
            if (compressRatio == null) {
                break missingId;
            }

            id = R.id.compressRatioNew;
            ConstraintLayout compressRatioNew = ViewBindings.findChildViewById(rootView, id);
            if (compressRatioNew == null) {
                break missingId;
            }

            id = R.id.compressText;
            TextView compressText = ViewBindings.findChildViewById(rootView, id);
            if (compressText == null) {
                break missingId;
            }

            // The resource name uses underscores while the field is camel case. Renaming the ID in
            // the layout means changing this R reference and the field name together.
            id = R.id.fl_adplaceholder_viewphoto;
            FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
            if (flAdplaceholderViewphoto == null) {
                break missingId;
            }

            id = R.id.imgBtnBackC;
            ImageButton imgBtnBackC = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnBackC == null) {
                break missingId;
            }

            id = R.id.imgBtnDoneC;
            ConstraintLayout imgBtnDoneC = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnDoneC == null) {
                break missingId;
            }

            id = R.id.imgBtnDoneNew;
            ImageView imgBtnDoneNew = ViewBindings.findChildViewById(rootView, id);
            if (imgBtnDoneNew == null) {
                break missingId;
            }

            // These two IDs come from another package's R class, unlike the other IDs here. If the
            // layout uses a same-named ID from this app's R instead, the two values may differ,
            // and this lookup would then fail.
            id = com.example.imagecropvideoeditlib.R.id.imgResolution;
            TextView imgResolution = ViewBindings.findChildViewById(rootView, id);
            if (imgResolution == null) {
                break missingId;
            }

            id = com.example.imagecropvideoeditlib.R.id.imgSize;
            TextView imgSize = ViewBindings.findChildViewById(rootView, id);
            if (imgSize == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.llQualityLayout;
            LinearLayout llQualityLayout = ViewBindings.findChildViewById(rootView, id);
            if (llQualityLayout == null) {
                break missingId;
            }

            id = R.id.llQualityLayoutNew;
            LinearLayout llQualityLayoutNew = ViewBindings.findChildViewById(rootView, id);
            if (llQualityLayoutNew == null) {
                break missingId;
            }

            id = R.id.llSize;
            LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
            if (llSize == null) {
                break missingId;
            }

            id = R.id.llSizeLayout;
            LinearLayout llSizeLayout = ViewBindings.findChildViewById(rootView, id);
            if (llSizeLayout == null) {
                break missingId;
            }

            id = R.id.llSizeLayoutNew;
            LinearLayout llSizeLayoutNew = ViewBindings.findChildViewById(rootView, id);
            if (llSizeLayoutNew == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            // The declared type is ImageView, so the view in the layout with this ID must be an
            // ImageView or a subclass for the assignment to succeed.
            ImageView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.mCompressQuality;
            ConstraintLayout mCompressQuality = ViewBindings.findChildViewById(rootView, id);
            if (mCompressQuality == null) {
                break missingId;
            }

            id = R.id.mCompressQualityNew;
            ConstraintLayout mCompressQualityNew = ViewBindings.findChildViewById(rootView, id);
            if (mCompressQualityNew == null) {
                break missingId;
            }

            id = R.id.mCompressSize;
            ConstraintLayout mCompressSize = ViewBindings.findChildViewById(rootView, id);
            if (mCompressSize == null) {
                break missingId;
            }

            id = R.id.mCompressSizeNew;
            ConstraintLayout mCompressSizeNew = ViewBindings.findChildViewById(rootView, id);
            if (mCompressSizeNew == null) {
                break missingId;
            }

            id = R.id.mQuality;
            TextView mQuality = ViewBindings.findChildViewById(rootView, id);
            if (mQuality == null) {
                break missingId;
            }

            id = R.id.mQualityNew;
            TextView mQualityNew = ViewBindings.findChildViewById(rootView, id);
            if (mQualityNew == null) {
                break missingId;
            }

            id = R.id.mQualityView;
            // A plain View target means any widget carrying this ID satisfies the lookup. Only the
            // null check can fail here.
            View mQualityView = ViewBindings.findChildViewById(rootView, id);
            if (mQualityView == null) {
                break missingId;
            }

            id = R.id.mQualityViewNew;
            View mQualityViewNew = ViewBindings.findChildViewById(rootView, id);
            if (mQualityViewNew == null) {
                break missingId;
            }

            id = R.id.mRVCompress;
            // Only the RecyclerView instance is bound here. Setting up an adapter or layout
            // manager is left to the caller.
            RecyclerView mRVCompress = ViewBindings.findChildViewById(rootView, id);
            if (mRVCompress == null) {
                break missingId;
            }

            id = R.id.mSeekQuality;
            IndicatorSeekBar mSeekQuality = ViewBindings.findChildViewById(rootView, id);
            if (mSeekQuality == null) {
                break missingId;
            }

            id = R.id.mSeekQualityNew;
            IndicatorSeekBar mSeekQualityNew = ViewBindings.findChildViewById(rootView, id);
            if (mSeekQualityNew == null) {
                break missingId;
            }

            id = R.id.mSeekSize;
            IndicatorSeekBar mSeekSize = ViewBindings.findChildViewById(rootView, id);
            if (mSeekSize == null) {
                break missingId;
            }

            id = R.id.mSeekSizeNew;
            IndicatorSeekBar mSeekSizeNew = ViewBindings.findChildViewById(rootView, id);
            if (mSeekSizeNew == null) {
                break missingId;
            }

            id = R.id.mSize;
            TextView mSize = ViewBindings.findChildViewById(rootView, id);
            if (mSize == null) {
                break missingId;
            }

            id = R.id.mSizeNew;
            TextView mSizeNew = ViewBindings.findChildViewById(rootView, id);
            if (mSizeNew == null) {
                break missingId;
            }

            id = R.id.mSizeView;
            View mSizeView = ViewBindings.findChildViewById(rootView, id);
            if (mSizeView == null) {
                break missingId;
            }

            id = R.id.mSizeViewNew;
            View mSizeViewNew = ViewBindings.findChildViewById(rootView, id);
            if (mSizeViewNew == null) {
                break missingId;
            }

            // The field name matches the resource name exactly, so renaming either means changing
            // the other so the two stay in step.
            id = R.id.textView38;
            TextView textView38 = ViewBindings.findChildViewById(rootView, id);
            if (textView38 == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all 43 children were found.
            id = R.id.txtSelect;
            TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
            if (txtSelect == null) {
                break missingId;
            }

            // The cast of rootView happens only after every child lookup succeeds. A root of the
            // wrong type is therefore reported as a ClassCastException only when no ID is missing.
            // The argument list must follow the constructor's parameter order exactly.
            return new ActivityCompressNewBinding((ConstraintLayout) rootView, appBar, clBottom,
                    clOffline, clOnline, clTop, compressModeCard, compressModeCardNew,
                    compressRatio, compressRatioNew, compressText, flAdplaceholderViewphoto,
                    imgBtnBackC, imgBtnDoneC, imgBtnDoneNew, imgResolution, imgSize, ivImage,
                    ivSelect, llQualityLayout, llQualityLayoutNew, llSize, llSizeLayout,
                    llSizeLayoutNew, lottieAnimationView, mCompressQuality, mCompressQualityNew,
                    mCompressSize, mCompressSizeNew, mQuality, mQualityNew, mQualityView,
                    mQualityViewNew, mRVCompress, mSeekQuality, mSeekQualityNew, mSeekSize,
                    mSeekSizeNew, mSize, mSizeNew, mSizeView, mSizeViewNew, textView38, txtSelect);
        }
        // Runs only after a break, with id still holding the ID whose lookup returned null.
        // getResourceName turns it into the full package:type/entry form, such as one ending in
        // ":id/mSeekSize". The ID must exist in rootView's resources, or this call throws a
        // resource-not-found exception instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resolved name. If clBottom is absent, the
        // text ends with the name of R.id.clBottom, which lets a maintainer tell which view in the
        // layout to restore.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the activity_compress_new10ore layout so callers reach
 * them without repeated lookups. The two inflate overloads turn that layout resource into a view
 * tree and hand its root to bind. bind finds each required child by id, casts it to its expected
 * widget type and passes them all, with the root, to the constructor. A bind call either returns
 * an object with every field set or throws before any object exists, naming the first absent id in
 * lookup order. The references are final, so each binding stays tied to the one tree it was built
 * from.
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
 * Implementing ViewBinding lets code that only knows the interface obtain the root through
 * getRoot.
 */
public final class ActivityCompressNew10oreBinding implements ViewBinding {
  /**
   * The same object bind received; bind casts it to ConstraintLayout, so a root of another class
   * fails there with ClassCastException rather than with the missing-id error.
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

  /**
   * Several controls come in pairs, one name plain and one ending in New, and bind looks each up
   * under its own id name. Changes made through one field of a pair touch only that view.
   */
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

  /**
   * Unlike the other fields, whose names match their ids exactly, this one is bound to the
   * snake-case id fl_adplaceholder_viewphoto.
   */
  @NonNull
  public final FrameLayout flAdplaceholderViewphoto;

  @NonNull
  public final ImageButton imgBtnBackC;

  @NonNull
  public final ConstraintLayout imgBtnDoneC;

  @NonNull
  public final ImageView imgBtnDoneNew;

  /**
   * Bound through an id from the com.example.imagecropvideoeditlib R class rather than the app's
   * own R, so the inflated layout must contain a view carrying that id.
   */
  @NonNull
  public final TextView imgResolution;

  /**
   * Found by an integer literal instead of an R constant; bind stores that same literal in id, so
   * a failed lookup is still reported by resource name.
   */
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
   * Typed as plain View; bind applies no cast to it, so a view of any class with this id satisfies
   * the lookup.
   */
  @NonNull
  public final View mQualityView;

  @NonNull
  public final View mQualityViewNew;

  /**
   * The binding only holds the list; it shows no items until the caller gives it an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView mRVCompress;

  /**
   * IndicatorSeekBar comes from the com.warkiz.widget library. The layout holds four, for quality
   * and size, each with a New variant.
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

  /**
   * Like mQualityView, kept as plain View with no cast in bind.
   */
  @NonNull
  public final View mSizeView;

  @NonNull
  public final View mSizeViewNew;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView txtSelect;

  /**
   * Stores each argument as given and does no lookup or null check; the NonNull annotations are
   * not enforced at run time. bind is the path that guarantees every reference is non-null, so
   * code calling this directly must supply real views itself.
   */
  public ActivityCompressNew10oreBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull TextView mQualityNew, @NonNull View mQualityView, @NonNull View mQualityViewNew,
      @NonNull RecyclerView mRVCompress, @NonNull IndicatorSeekBar mSeekQuality,
      @NonNull IndicatorSeekBar mSeekQualityNew, @NonNull IndicatorSeekBar mSeekSize,
      @NonNull IndicatorSeekBar mSeekSizeNew, @NonNull TextView mSize, @NonNull TextView mSizeNew,
      @NonNull View mSizeView, @NonNull View mSizeViewNew, @NonNull TextView textView38,
      @NonNull TextView txtSelect) {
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
   * Returns the root ConstraintLayout that bind received, the view to place in a window or parent.
   * It contains every other field's view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater gives
   * the root no layout params from a container, so its layout_ attributes take effect only once it
   * is added somewhere.
   */
  @NonNull
  public static ActivityCompressNew10oreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is then added to it; parent may be
   * null only when attachToParent is false.
   */
  @NonNull
  public static ActivityCompressNew10oreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the inflated root rather than
    // the parent, and bind receives the layout's own top view. A non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_compress_new10ore, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. With a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressNew10oreBinding bind(@NonNull View rootView) {
    // Before each lookup this is set to the id about to be searched, so after a break it still
    // holds the id that was not found.
    int id;
    // Labeled block: any break skips the constructor call at its end and falls through to the
    // throw below. The block can be left normally only by that return.
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, if both
      // clTop and txtSelect are missing, the break at clTop ends the search, so only clTop is
      // named and txtSelect is never checked.
      id = R.id.appBar;
      // Each result is cast to its field's type. A view with the right id but a different class
      // throws ClassCastException here instead of the missing-id error.
      ConstraintLayout appBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clBottom);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clOffline;
      ConstraintLayout clOffline = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clOffline);
      if (clOffline == null) {
        break missingId;
      }

      id = R.id.clOnline;
      ConstraintLayout clOnline = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clOnline);
      if (clOnline == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clTop);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.compressModeCard;
      CardView compressModeCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.compressModeCard);
      if (compressModeCard == null) {
        break missingId;
      }

      id = R.id.compressModeCardNew;
      CardView compressModeCardNew = (CardView) ViewBindings.findChildViewById(rootView, R.id.compressModeCardNew);
      if (compressModeCardNew == null) {
        break missingId;
      }

      id = R.id.compressRatio;
      ConstraintLayout compressRatio = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.compressRatio);
      if (compressRatio == null) {
        break missingId;
      }

      id = R.id.compressRatioNew;
      ConstraintLayout compressRatioNew = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.compressRatioNew);
      if (compressRatioNew == null) {
        break missingId;
      }

      id = R.id.compressText;
      TextView compressText = (TextView) ViewBindings.findChildViewById(rootView, R.id.compressText);
      if (compressText == null) {
        break missingId;
      }

      // The resource id is snake case while the local variable is camel case; the id, not the
      // variable name, is what the layout must match.
      id = R.id.fl_adplaceholder_viewphoto;
      FrameLayout flAdplaceholderViewphoto = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_adplaceholder_viewphoto);
      if (flAdplaceholderViewphoto == null) {
        break missingId;
      }

      id = R.id.imgBtnBackC;
      ImageButton imgBtnBackC = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.imgBtnBackC);
      if (imgBtnBackC == null) {
        break missingId;
      }

      id = R.id.imgBtnDoneC;
      ConstraintLayout imgBtnDoneC = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.imgBtnDoneC);
      if (imgBtnDoneC == null) {
        break missingId;
      }

      id = R.id.imgBtnDoneNew;
      ImageView imgBtnDoneNew = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgBtnDoneNew);
      if (imgBtnDoneNew == null) {
        break missingId;
      }

      // Both id and the lookup use the library's constant, so on failure the message shows the
      // resource name that constant resolves to.
      id = com.example.imagecropvideoeditlib.R.id.imgResolution;
      TextView imgResolution = (TextView) ViewBindings.findChildViewById(rootView, com.example.imagecropvideoeditlib.R.id.imgResolution);
      if (imgResolution == null) {
        break missingId;
      }

      // The same literal is written twice, once into id and once into the lookup. If one is
      // changed without the other, a failure would report the wrong view.
      id = 2131362633;
      TextView imgSize = (TextView) ViewBindings.findChildViewById(rootView, 2131362633);
      if (imgSize == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSelect);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.llQualityLayout;
      LinearLayout llQualityLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llQualityLayout);
      if (llQualityLayout == null) {
        break missingId;
      }

      id = R.id.llQualityLayoutNew;
      LinearLayout llQualityLayoutNew = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llQualityLayoutNew);
      if (llQualityLayoutNew == null) {
        break missingId;
      }

      id = R.id.llSize;
      LinearLayout llSize = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSize);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.llSizeLayout;
      LinearLayout llSizeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSizeLayout);
      if (llSizeLayout == null) {
        break missingId;
      }

      id = R.id.llSizeLayoutNew;
      LinearLayout llSizeLayoutNew = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSizeLayoutNew);
      if (llSizeLayoutNew == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      ImageView lottieAnimationView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.lottieAnimationView);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.mCompressQuality;
      ConstraintLayout mCompressQuality = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mCompressQuality);
      if (mCompressQuality == null) {
        break missingId;
      }

      id = R.id.mCompressQualityNew;
      ConstraintLayout mCompressQualityNew = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mCompressQualityNew);
      if (mCompressQualityNew == null) {
        break missingId;
      }

      id = R.id.mCompressSize;
      ConstraintLayout mCompressSize = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mCompressSize);
      if (mCompressSize == null) {
        break missingId;
      }

      id = R.id.mCompressSizeNew;
      ConstraintLayout mCompressSizeNew = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mCompressSizeNew);
      if (mCompressSizeNew == null) {
        break missingId;
      }

      id = R.id.mQuality;
      TextView mQuality = (TextView) ViewBindings.findChildViewById(rootView, R.id.mQuality);
      if (mQuality == null) {
        break missingId;
      }

      id = R.id.mQualityNew;
      TextView mQualityNew = (TextView) ViewBindings.findChildViewById(rootView, R.id.mQualityNew);
      if (mQualityNew == null) {
        break missingId;
      }

      id = R.id.mQualityView;
      // No cast, so any view class carrying this id is accepted.
      View mQualityView = ViewBindings.findChildViewById(rootView, R.id.mQualityView);
      if (mQualityView == null) {
        break missingId;
      }

      id = R.id.mQualityViewNew;
      View mQualityViewNew = ViewBindings.findChildViewById(rootView, R.id.mQualityViewNew);
      if (mQualityViewNew == null) {
        break missingId;
      }

      // Cast to the androidx RecyclerView; a list widget of another class with this id would fail
      // at the cast.
      id = R.id.mRVCompress;
      RecyclerView mRVCompress = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.mRVCompress);
      if (mRVCompress == null) {
        break missingId;
      }

      // The cast needs the view declared in the layout to be the com.warkiz.widget
      // IndicatorSeekBar class or a subclass.
      id = R.id.mSeekQuality;
      IndicatorSeekBar mSeekQuality = (IndicatorSeekBar) ViewBindings.findChildViewById(rootView, R.id.mSeekQuality);
      if (mSeekQuality == null) {
        break missingId;
      }

      id = R.id.mSeekQualityNew;
      IndicatorSeekBar mSeekQualityNew = (IndicatorSeekBar) ViewBindings.findChildViewById(rootView, R.id.mSeekQualityNew);
      if (mSeekQualityNew == null) {
        break missingId;
      }

      id = R.id.mSeekSize;
      IndicatorSeekBar mSeekSize = (IndicatorSeekBar) ViewBindings.findChildViewById(rootView, R.id.mSeekSize);
      if (mSeekSize == null) {
        break missingId;
      }

      id = R.id.mSeekSizeNew;
      IndicatorSeekBar mSeekSizeNew = (IndicatorSeekBar) ViewBindings.findChildViewById(rootView, R.id.mSeekSizeNew);
      if (mSeekSizeNew == null) {
        break missingId;
      }

      id = R.id.mSize;
      TextView mSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.mSize);
      if (mSize == null) {
        break missingId;
      }

      id = R.id.mSizeNew;
      TextView mSizeNew = (TextView) ViewBindings.findChildViewById(rootView, R.id.mSizeNew);
      if (mSizeNew == null) {
        break missingId;
      }

      id = R.id.mSizeView;
      // As with mQualityView, stored uncast as a plain View.
      View mSizeView = ViewBindings.findChildViewById(rootView, R.id.mSizeView);
      if (mSizeView == null) {
        break missingId;
      }

      id = R.id.mSizeViewNew;
      View mSizeViewNew = ViewBindings.findChildViewById(rootView, R.id.mSizeViewNew);
      if (mSizeViewNew == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView38);
      if (textView38 == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all required children were found and cast.
      id = R.id.txtSelect;
      TextView txtSelect = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSelect);
      if (txtSelect == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is the same as the field order.
      // Since several share a type, swapping two of the same type would still compile but bind
      // views to the wrong fields.
      return new ActivityCompressNew10oreBinding((ConstraintLayout) rootView, appBar, clBottom,
          clOffline, clOnline, clTop, compressModeCard, compressModeCardNew, compressRatio,
          compressRatioNew, compressText, flAdplaceholderViewphoto, imgBtnBackC, imgBtnDoneC,
          imgBtnDoneNew, imgResolution, imgSize, ivImage, ivSelect, llQualityLayout,
          llQualityLayoutNew, llSize, llSizeLayout, llSizeLayoutNew, lottieAnimationView,
          mCompressQuality, mCompressQualityNew, mCompressSize, mCompressSizeNew, mQuality,
          mQualityNew, mQualityView, mQualityViewNew, mRVCompress, mSeekQuality, mSeekQualityNew,
          mSeekSize, mSeekSizeNew, mSize, mSizeNew, mSizeView, mSizeViewNew, textView38, txtSelect);
    }
    // Resources.getResourceName returns the full package:type/entry form and throws
    // Resources.NotFoundException if id is not a known resource, in which case that exception
    // escapes instead of the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although the cause is an absent view. For a missing clTop the
    // message reads "Missing required view with ID: " followed by the package-qualified name of
    // id/clTop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the root and twenty-seven id'd child views of the activity_my_photo
 * layout, so callers read fields instead of searching the view tree. A caller either calls
 * inflate, which builds the layout from R.layout.activity_my_photo and passes its root to bind, or
 * calls bind on a view tree it already has. bind looks up each child id in a fixed order and stops
 * at the first one that is absent, throwing an exception that names that id. Only when every
 * lookup succeeds does it build the binding, whose fields are all final and set once in the
 * constructor.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot without knowing the concrete type.
 */
public final class ActivityMyPhotoBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the view it receives to ConstraintLayout, so the layout's outer
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final ImageButton adRemove;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final FrameLayout flAdplaceholderViewphoto;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageButton imgBtnBack;

  /**
   * Held as a plain View, so only View methods are available without a cast; the same holds for
   * ivSelectPDF, ivSelectText, ivSelectVideo, view5 and view9.
   */
  @NonNull
  public final View ivSelectAudio;

  @NonNull
  public final View ivSelectPDF;

  @NonNull
  public final View ivSelectText;

  @NonNull
  public final View ivSelectVideo;

  @NonNull
  public final ConstraintLayout rootOfflineAd;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvUseApp;

  @NonNull
  public final TextView txtAudio;

  @NonNull
  public final TextView txtPdf;

  @NonNull
  public final TextView txtVideos;

  @NonNull
  public final View view5;

  @NonNull
  public final View view9;

  @NonNull
  public final ViewPager viewPagerTab1;

  /**
   * Stores the root and children exactly as given and checks nothing, so code that calls this
   * directly instead of bind must supply non-null views itself.
   */
  public ActivityMyPhotoBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout adContainer, @NonNull ImageButton adRemove,
      @NonNull ConstraintLayout appBar, @NonNull CardView cardView3,
      @NonNull ConstraintLayout constraintLayout17, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout5, @NonNull FrameLayout flAdplaceholderViewphoto,
      @NonNull ImageView imageView7, @NonNull ImageButton imgBtnBack, @NonNull View ivSelectAudio,
      @NonNull View ivSelectPDF, @NonNull View ivSelectText, @NonNull View ivSelectVideo,
      @NonNull ConstraintLayout rootOfflineAd, @NonNull TextView textView20,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView28,
      @NonNull TextView tvPhotos, @NonNull TextView tvUseApp, @NonNull TextView txtAudio,
      @NonNull TextView txtPdf, @NonNull TextView txtVideos, @NonNull View view5,
      @NonNull View view9, @NonNull ViewPager viewPagerTab1) {
    this.root = root;
    this.adContainer = adContainer;
    this.adRemove = adRemove;
    this.appBar = appBar;
    this.cardView3 = cardView3;
    this.constraintLayout17 = constraintLayout17;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout5 = constraintLayout5;
    this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
    this.imageView7 = imageView7;
    this.imgBtnBack = imgBtnBack;
    this.ivSelectAudio = ivSelectAudio;
    this.ivSelectPDF = ivSelectPDF;
    this.ivSelectText = ivSelectText;
    this.ivSelectVideo = ivSelectVideo;
    this.rootOfflineAd = rootOfflineAd;
    this.textView20 = textView20;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView28 = textView28;
    this.tvPhotos = tvPhotos;
    this.tvUseApp = tvUseApp;
    this.txtAudio = txtAudio;
    this.txtPdf = txtPdf;
    this.txtVideos = txtVideos;
    this.view5 = view5;
    this.view9 = view9;
    this.viewPagerTab1 = viewPagerTab1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Builds the layout with no parent, so the root gets no layout parameters from a container and
   * is not attached; the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityMyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout parameters suited to that container, even
   * when attachToParent is false.
   */
  @NonNull
  public static ActivityMyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent, which is the view bind needs; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.activity_my_photo, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView, so it works on any tree holding these ids, not just
   * one built by inflate; the first absent id in the order below decides the error message.
   */
  @NonNull
  public static ActivityMyPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Any break out of this block skips the return and falls through to the exception below, with
    // id still holding the id whose lookup failed.
    missingId: {
      id = R.id.adContainer;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_remove;
      ImageButton adRemove = ViewBindings.findChildViewById(rootView, id);
      if (adRemove == null) {
        break missingId;
      }

      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout17;
      ConstraintLayout constraintLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder_viewphoto;
      FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholderViewphoto == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // This id comes from the R class of com.example.imagecropvideoeditlib rather than this app's
      // R, so the layout must use the id defined under that package.
      id = com.example.imagecropvideoeditlib.R.id.imgBtnBack;
      ImageButton imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.ivSelectAudio;
      View ivSelectAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAudio == null) {
        break missingId;
      }

      id = R.id.ivSelectPDF;
      View ivSelectPDF = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPDF == null) {
        break missingId;
      }

      id = R.id.ivSelectText;
      View ivSelectText = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectText == null) {
        break missingId;
      }

      id = R.id.ivSelectVideo;
      View ivSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectVideo == null) {
        break missingId;
      }

      id = R.id.root_offline_ad;
      ConstraintLayout rootOfflineAd = ViewBindings.findChildViewById(rootView, id);
      if (rootOfflineAd == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      TextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tvUseApp;
      TextView tvUseApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUseApp == null) {
        break missingId;
      }

      id = R.id.txtAudio;
      TextView txtAudio = ViewBindings.findChildViewById(rootView, id);
      if (txtAudio == null) {
        break missingId;
      }

      id = R.id.txtPdf;
      TextView txtPdf = ViewBindings.findChildViewById(rootView, id);
      if (txtPdf == null) {
        break missingId;
      }

      id = R.id.txtVideos;
      TextView txtVideos = ViewBindings.findChildViewById(rootView, id);
      if (txtVideos == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.viewPagerTab1;
      ViewPager viewPagerTab1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTab1 == null) {
        break missingId;
      }

      // Reached only after every lookup has found its view; the cast then throws
      // ClassCastException if the root itself is not a ConstraintLayout.
      return new ActivityMyPhotoBinding((ConstraintLayout) rootView, adContainer, adRemove, appBar,
          cardView3, constraintLayout17, constraintLayout3, constraintLayout5,
          flAdplaceholderViewphoto, imageView7, imgBtnBack, ivSelectAudio, ivSelectPDF, ivSelectText,
          ivSelectVideo, rootOfflineAd, textView20, textView24, textView25, textView28, tvPhotos,
          tvUseApp, txtAudio, txtPdf, txtVideos, view5, view9, viewPagerTab1);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result true; for example, a layout that has adContainer but
    // lacks ad_remove fails here with a message ending in the resource name of ad_remove.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of one inflated layout to typed, final fields so callers can reach them without
 * their own lookups. The two inflate methods build the view tree from the layout resource,
 * optionally add it to a parent, and pass the root to bind. bind looks up each required child by
 * ID in a fixed order, stops at the first one that is absent, and reports that ID by its resource
 * name in a NullPointerException. When all are found it hands them to the constructor, and getRoot
 * later returns the top-level ConstraintLayout they were found under.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.videcropdemo.R;

/**
 * Holds no state beyond the references set in the constructor. Each field is final, so a binding
 * never points at a different view than the one found at bind time; to reach a new view tree,
 * build a new binding.
 */
public final class ActivityCompressVideosBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's root element must be of that type or binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like the other views below, this is found in bind by an ID from the imported R class, while
   * most other lookups use fully qualified R classes or literal IDs.
   */
  @NonNull
  public final FrameLayout FlOfflineAds;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout cLHigh;

  @NonNull
  public final ConstraintLayout cLHighLqulity;

  @NonNull
  public final ConstraintLayout cLHighMqulity;

  @NonNull
  public final ConstraintLayout cLHighQuality;

  @NonNull
  public final ConstraintLayout cLMedium;

  @NonNull
  public final ConstraintLayout cLNote;

  @NonNull
  public final ConstraintLayout cLSmall;

  @NonNull
  public final ConstraintLayout clMode;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextView compressText;

  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final FrameLayout flAdplaceholderViewphoto;

  @NonNull
  public final ImageButton imgBtnBackV;

  @NonNull
  public final ImageView imgBtnDoneV;

  @NonNull
  public final TextView imgResolution;

  @NonNull
  public final TextView imgSize;

  @NonNull
  public final ImageView ivSelectVideo;

  @NonNull
  public final LinearLayout llSize;

  /**
   * Typed as the Lottie library's animation view, so the layout element with this ID must be that
   * class or a subclass of it.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Only the view is found here; no adapter or layout manager is set by this class, so the caller
   * must supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView mRVCompressVideo;

  @NonNull
  public final ImageView mivImage;

  /**
   * The six RadioButton fields are separate lookups with no group logic here; any mutual exclusion
   * between them comes from the layout or from caller code, not from this binding.
   */
  @NonNull
  public final RadioButton radioFullHL;

  @NonNull
  public final RadioButton radioFullHM;

  @NonNull
  public final RadioButton radioFullHd;

  @NonNull
  public final RadioButton radioFullHq;

  @NonNull
  public final RadioButton radioHd;

  @NonNull
  public final RadioButton radioSd;

  /**
   * The spinner is bound without an adapter; the caller supplies its items.
   */
  @NonNull
  public final Spinner spinnerItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtFullHD;

  @NonNull
  public final TextView txtFullHDQuality;

  @NonNull
  public final TextView txtFullHL;

  @NonNull
  public final TextView txtFullHLQuality;

  @NonNull
  public final TextView txtFullHM;

  @NonNull
  public final TextView txtFullHMQuality;

  @NonNull
  public final TextView txtFullHQ;

  @NonNull
  public final TextView txtFullHQQuality;

  @NonNull
  public final TextView txtHDQuality;

  @NonNull
  public final TextView txtHd;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtSDQuality;

  @NonNull
  public final TextView txtSd;

  @NonNull
  public final TextView txtSelect;

  @NonNull
  public final TextView txtSelectOne;

  @NonNull
  public final TextView txtVideoformate;

  /**
   * Declared as plain View, so bind accepts any view type at this ID and callers get only the View
   * API without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Stores each reference as given and checks none of them; the non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded. Calling it directly skips that
   * check.
   */
  public ActivityCompressVideosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ImageView animationView,
      @NonNull ConstraintLayout appBar, @NonNull ConstraintLayout cLHigh,
      @NonNull ConstraintLayout cLHighLqulity, @NonNull ConstraintLayout cLHighMqulity,
      @NonNull ConstraintLayout cLHighQuality, @NonNull ConstraintLayout cLMedium,
      @NonNull ConstraintLayout cLNote, @NonNull ConstraintLayout cLSmall,
      @NonNull ConstraintLayout clMode, @NonNull ConstraintLayout clTop,
      @NonNull TextView compressText, @NonNull ConstraintLayout cvCard,
      @NonNull FrameLayout flAdplaceholderViewphoto, @NonNull ImageButton imgBtnBackV,
      @NonNull ImageView imgBtnDoneV, @NonNull TextView imgResolution, @NonNull TextView imgSize,
      @NonNull ImageView ivSelectVideo, @NonNull LinearLayout llSize,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerView mRVCompressVideo,
      @NonNull ImageView mivImage, @NonNull RadioButton radioFullHL,
      @NonNull RadioButton radioFullHM, @NonNull RadioButton radioFullHd,
      @NonNull RadioButton radioFullHq, @NonNull RadioButton radioHd, @NonNull RadioButton radioSd,
      @NonNull Spinner spinnerItem, @NonNull TextView title, @NonNull TextView txtFullHD,
      @NonNull TextView txtFullHDQuality, @NonNull TextView txtFullHL,
      @NonNull TextView txtFullHLQuality, @NonNull TextView txtFullHM,
      @NonNull TextView txtFullHMQuality, @NonNull TextView txtFullHQ,
      @NonNull TextView txtFullHQQuality, @NonNull TextView txtHDQuality, @NonNull TextView txtHd,
      @NonNull TextView txtMessage, @NonNull TextView txtNote, @NonNull TextView txtSDQuality,
      @NonNull TextView txtSd, @NonNull TextView txtSelect, @NonNull TextView txtSelectOne,
      @NonNull TextView txtVideoformate, @NonNull View view1) {
    // Assignment order does not matter here, since the fields are independent and nothing reads
    // them until construction ends.
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.animationView = animationView;
    this.appBar = appBar;
    this.cLHigh = cLHigh;
    this.cLHighLqulity = cLHighLqulity;
    this.cLHighMqulity = cLHighMqulity;
    this.cLHighQuality = cLHighQuality;
    this.cLMedium = cLMedium;
    this.cLNote = cLNote;
    this.cLSmall = cLSmall;
    this.clMode = clMode;
    this.clTop = clTop;
    this.compressText = compressText;
    this.cvCard = cvCard;
    this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
    this.imgBtnBackV = imgBtnBackV;
    this.imgBtnDoneV = imgBtnDoneV;
    this.imgResolution = imgResolution;
    this.imgSize = imgSize;
    this.ivSelectVideo = ivSelectVideo;
    this.llSize = llSize;
    this.lottieAnimationView = lottieAnimationView;
    this.mRVCompressVideo = mRVCompressVideo;
    this.mivImage = mivImage;
    this.radioFullHL = radioFullHL;
    this.radioFullHM = radioFullHM;
    this.radioFullHd = radioFullHd;
    this.radioFullHq = radioFullHq;
    this.radioHd = radioHd;
    this.radioSd = radioSd;
    this.spinnerItem = spinnerItem;
    this.title = title;
    this.txtFullHD = txtFullHD;
    this.txtFullHDQuality = txtFullHDQuality;
    this.txtFullHL = txtFullHL;
    this.txtFullHLQuality = txtFullHLQuality;
    this.txtFullHM = txtFullHM;
    this.txtFullHMQuality = txtFullHMQuality;
    this.txtFullHQ = txtFullHQ;
    this.txtFullHQQuality = txtFullHQQuality;
    this.txtHDQuality = txtHDQuality;
    this.txtHd = txtHd;
    this.txtMessage = txtMessage;
    this.txtNote = txtNote;
    this.txtSDQuality = txtSDQuality;
    this.txtSd = txtSd;
    this.txtSelect = txtSelect;
    this.txtSelectOne = txtSelectOne;
    this.txtVideoformate = txtVideoformate;
    this.view1 = view1;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout without
   * casting, for example when passing it to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; use the
   * three-argument form when the view will live inside a known ViewGroup.
   */
  @NonNull
  public static ActivityCompressVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing attachToParent as false is what makes the null parent acceptable, since the branch
    // that adds the view to a parent is then skipped.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it
   * directly.
   */
  @NonNull
  public static ActivityCompressVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to LayoutInflater.inflate is false even when attaching is wanted. With
    // true, inflate would return the parent instead of the new root, and bind would then search
    // the wrong tree; with false, the parent still supplies layout parameters for the root.
    View root = inflater.inflate(
        com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_compress_videos, parent, false);
    // Attaching by hand after inflating keeps the return value pointed at the inflated root while
    // still placing it in the parent when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the view has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * The view passed in must be the root of this layout, not a child of it, since every lookup
   * below searches beneath it and the result is cast to ConstraintLayout.
   */
  @NonNull
  public static ActivityCompressVideosBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value survives the break and can name the view
    // that was missing.
    int id;
    // Each step sets id, looks up that view, and breaks out of this block on null. The first
    // missing view ends the search, so later views are not checked and the error names only that
    // first ID. For example, if the fourth lookup returns null, id still holds the fourth ID when
    // control reaches the error path.
    missingId: {
      // id is set before each lookup rather than after it, so at any break it holds exactly the ID
      // that failed.
      id = R.id.FlOfflineAds;
      // ViewBindings.findChildViewById searches the children of the root and returns null if no
      // descendant has the ID, which is what each null check below relies on.
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = R.id.animationView;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // IDs here come from three different R classes as well as integer literals. Whichever source
      // is used, the value must match the ID the view has in the inflated layout, or the lookup
      // returns null and binding fails.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This literal ID is looked up like the named ones; if the layout's resource IDs are ever
      // renumbered, the literals must change with them while the named R.id references follow by
      // themselves.
      id = 2131362015;
      ConstraintLayout cLHigh = ViewBindings.findChildViewById(rootView, id);
      if (cLHigh == null) {
        break missingId;
      }

      id = 2131362016;
      ConstraintLayout cLHighLqulity = ViewBindings.findChildViewById(rootView, id);
      if (cLHighLqulity == null) {
        break missingId;
      }

      id = 2131362017;
      ConstraintLayout cLHighMqulity = ViewBindings.findChildViewById(rootView, id);
      if (cLHighMqulity == null) {
        break missingId;
      }

      id = 2131362018;
      ConstraintLayout cLHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (cLHighQuality == null) {
        break missingId;
      }

      id = 2131362019;
      ConstraintLayout cLMedium = ViewBindings.findChildViewById(rootView, id);
      if (cLMedium == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cLNote;
      ConstraintLayout cLNote = ViewBindings.findChildViewById(rootView, id);
      if (cLNote == null) {
        break missingId;
      }

      id = 2131362021;
      ConstraintLayout cLSmall = ViewBindings.findChildViewById(rootView, id);
      if (cLSmall == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clMode;
      ConstraintLayout clMode = ViewBindings.findChildViewById(rootView, id);
      if (clMode == null) {
        break missingId;
      }

      // This ID comes from another library's R class, so the view with it in this layout must be
      // declared with that same resource name.
      id = com.example.imagecropvideoeditlib.R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.compressText;
      TextView compressText = ViewBindings.findChildViewById(rootView, id);
      if (compressText == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cvCard;
      ConstraintLayout cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder_viewphoto;
      FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholderViewphoto == null) {
        break missingId;
      }

      // The declared type must match the view in the layout: if the view at this ID is not an
      // ImageButton, assigning the result fails with a ClassCastException rather than a
      // missing-view error.
      id = 2131362590;
      ImageButton imgBtnBackV = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBackV == null) {
        break missingId;
      }

      id = 2131362595;
      ImageView imgBtnDoneV = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDoneV == null) {
        break missingId;
      }

      id = com.example.imagecropvideoeditlib.R.id.imgResolution;
      TextView imgResolution = ViewBindings.findChildViewById(rootView, id);
      if (imgResolution == null) {
        break missingId;
      }

      id = 2131362633;
      TextView imgSize = ViewBindings.findChildViewById(rootView, id);
      if (imgSize == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivSelectVideo;
      ImageView ivSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectVideo == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = 2131362893;
      RecyclerView mRVCompressVideo = ViewBindings.findChildViewById(rootView, id);
      if (mRVCompressVideo == null) {
        break missingId;
      }

      id = 2131362975;
      ImageView mivImage = ViewBindings.findChildViewById(rootView, id);
      if (mivImage == null) {
        break missingId;
      }

      id = 2131363141;
      RadioButton radioFullHL = ViewBindings.findChildViewById(rootView, id);
      if (radioFullHL == null) {
        break missingId;
      }

      id = 2131363142;
      RadioButton radioFullHM = ViewBindings.findChildViewById(rootView, id);
      if (radioFullHM == null) {
        break missingId;
      }

      id = 2131363143;
      RadioButton radioFullHd = ViewBindings.findChildViewById(rootView, id);
      if (radioFullHd == null) {
        break missingId;
      }

      id = 2131363144;
      RadioButton radioFullHq = ViewBindings.findChildViewById(rootView, id);
      if (radioFullHq == null) {
        break missingId;
      }

      id = 2131363147;
      RadioButton radioHd = ViewBindings.findChildViewById(rootView, id);
      if (radioHd == null) {
        break missingId;
      }

      id = 2131363148;
      RadioButton radioSd = ViewBindings.findChildViewById(rootView, id);
      if (radioSd == null) {
        break missingId;
      }

      id = 2131363307;
      Spinner spinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItem == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHD;
      TextView txtFullHD = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHD == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHDQuality;
      TextView txtFullHDQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHDQuality == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHL;
      TextView txtFullHL = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHL == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHLQuality;
      TextView txtFullHLQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHLQuality == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHM;
      TextView txtFullHM = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHM == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHMQuality;
      TextView txtFullHMQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHMQuality == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHQ;
      TextView txtFullHQ = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHQ == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFullHQQuality;
      TextView txtFullHQQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtFullHQQuality == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtHDQuality;
      TextView txtHDQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtHDQuality == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtHd;
      TextView txtHd = ViewBindings.findChildViewById(rootView, id);
      if (txtHd == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSDQuality;
      TextView txtSDQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtSDQuality == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSd;
      TextView txtSd = ViewBindings.findChildViewById(rootView, id);
      if (txtSd == null) {
        break missingId;
      }

      // Another literal ID, next to a named one for a similar view just below; the two are
      // separate lookups, and both must be present.
      id = 2131363585;
      TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSelect_one;
      TextView txtSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectOne == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txt_Videoformate;
      TextView txtVideoformate = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoformate == null) {
        break missingId;
      }

      // The last required view; once it is found, every local holds a non-null view and
      // construction can go ahead.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument here is non-null.
      // The arguments follow the constructor's parameter order, and swapping two of the same type
      // would compile but bind the wrong views.
      return new ActivityCompressVideosBinding((ConstraintLayout) rootView, FlOfflineAds,
          animationView, appBar, cLHigh, cLHighLqulity, cLHighMqulity, cLHighQuality, cLMedium,
          cLNote, cLSmall, clMode, clTop, compressText, cvCard, flAdplaceholderViewphoto,
          imgBtnBackV, imgBtnDoneV, imgResolution, imgSize, ivSelectVideo, llSize,
          lottieAnimationView, mRVCompressVideo, mivImage, radioFullHL, radioFullHM, radioFullHd,
          radioFullHq, radioHd, radioSd, spinnerItem, title, txtFullHD, txtFullHDQuality, txtFullHL,
          txtFullHLQuality, txtFullHM, txtFullHMQuality, txtFullHQ, txtFullHQQuality, txtHDQuality,
          txtHd, txtMessage, txtNote, txtSDQuality, txtSd, txtSelect, txtSelectOne, txtVideoformate,
          view1);
    }
    // Runs only after a break out of the block. getResourceName turns the failing integer ID into
    // its full resource name, and it can itself throw Resources.NotFoundException if the ID is not
    // a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message ends with that resource name, which points
    // straight to the view that is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

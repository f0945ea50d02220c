/*
 * Binds the views of the activity_share_mp3 layout to typed final fields so that callers can use
 * them without repeated lookups. Callers get an instance from one of the inflate overloads, or
 * from bind when the layout is already inflated. Both inflate overloads end in bind, which looks
 * up every required child id in a fixed order. It throws as soon as one id cannot be found, so a
 * successfully built binding never holds a null view. The instance only keeps references to the
 * views in one inflated tree and has no other state.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.videcropdemo.R;
import com.google.android.gms.ads.nativead.MediaView;

/**
 * Each public field holds a child view of the tree whose root is rootView, so an instance stays
 * valid only for as long as the caller uses that one inflated layout.
 */
public final class ActivityShareMp3Binding implements ViewBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind; a layout whose root has another
   * type would fail that cast instead of building a binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FlOfflineAds;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final MediaView adMedia2;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ImageView btnbackward;

  @NonNull
  public final ImageView btnforward;

  @NonNull
  public final ImageView btnplay;

  @NonNull
  public final CardView cardMusic;

  @NonNull
  public final ConstraintLayout clAlarm;

  @NonNull
  public final ConstraintLayout clBottomTool;

  @NonNull
  public final ConstraintLayout clNotification;

  @NonNull
  public final ConstraintLayout clRingtone;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final FrameLayout flAdplaceholder;

  @NonNull
  public final ImageButton imgBtnBackShare;

  @NonNull
  public final ImageButton imgBtnHome;

  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final LinearLayout mainLL;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtAlarm;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final TextView txtNotification;

  @NonNull
  public final TextView txtRingtone;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtSongName;

  @NonNull
  public final TextView txtStart;

  /**
   * Only bind calls this in the shown code, after every lookup has succeeded, which is why each
   * parameter can be declared non-null. The argument order must match the call in bind exactly,
   * because many parameters share a type and a swap would compile without error.
   */
  public ActivityShareMp3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adImage,
      @NonNull MediaView adMedia2, @NonNull ConstraintLayout appBar, @NonNull ImageView btnbackward,
      @NonNull ImageView btnforward, @NonNull ImageView btnplay, @NonNull CardView cardMusic,
      @NonNull ConstraintLayout clAlarm, @NonNull ConstraintLayout clBottomTool,
      @NonNull ConstraintLayout clNotification, @NonNull ConstraintLayout clRingtone,
      @NonNull ConstraintLayout clShare, @NonNull FrameLayout flAdplaceholder,
      @NonNull ImageButton imgBtnBackShare, @NonNull ImageButton imgBtnHome,
      @NonNull ConstraintLayout mainConstraint, @NonNull LinearLayout mainLL,
      @NonNull SeekBar seekbar, @NonNull View shadowView, @NonNull TextView titleText,
      @NonNull TextView txtAlarm, @NonNull TextView txtEnd, @NonNull TextView txtNotification,
      @NonNull TextView txtRingtone, @NonNull TextView txtShare, @NonNull TextView txtSongName,
      @NonNull TextView txtStart) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from the
    // lookups that bind performs before calling this constructor.
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adMedia2 = adMedia2;
    this.appBar = appBar;
    this.btnbackward = btnbackward;
    this.btnforward = btnforward;
    this.btnplay = btnplay;
    this.cardMusic = cardMusic;
    this.clAlarm = clAlarm;
    this.clBottomTool = clBottomTool;
    this.clNotification = clNotification;
    this.clRingtone = clRingtone;
    this.clShare = clShare;
    this.flAdplaceholder = flAdplaceholder;
    this.imgBtnBackShare = imgBtnBackShare;
    this.imgBtnHome = imgBtnHome;
    this.mainConstraint = mainConstraint;
    this.mainLL = mainLL;
    this.seekbar = seekbar;
    this.shadowView = shadowView;
    this.titleText = titleText;
    this.txtAlarm = txtAlarm;
    this.txtEnd = txtEnd;
    this.txtNotification = txtNotification;
    this.txtRingtone = txtRingtone;
    this.txtShare = txtShare;
    this.txtSongName = txtSongName;
    this.txtStart = txtStart;
  }

  /**
   * Returns the same root that was given to bind, so an activity can pass it straight to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, so the root gets no layout parameters from a
   * container and is not added to one.
   */
  @NonNull
  public static ActivityShareMp3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds its root to parent, then resolves all child views
   * through bind.
   */
  @NonNull
  public static ActivityShareMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false on purpose. With true, LayoutInflater returns the
    // parent rather than the new root, and bind would then search and cast the wrong view. When a
    // parent is given, it is still used to generate the root's layout parameters.
    View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.activity_share_mp3,
        parent, false);
    // Attaching is done by hand after inflating, so root is always the layout's own top view
    // whichever way the flag is set. When the flag is true, parent must be non-null for addView to
    // be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view makes bind throw here, after the root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up each required id in turn inside the labeled block and returns a binding once all of
   * them are found. The first id that comes back null leaves the block, and the method reports
   * that id by its resource name.
   */
  @NonNull
  public static ActivityShareMp3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The label turns each failed lookup into a jump to the error code below; the only normal exit
    // from the block is the return statement.
    missingId: {
      // Every step assigns id before its lookup. If only FlOfflineAds and txtStart were absent,
      // the search would stop at this first step, and only this id would appear in the error.
      id = R.id.FlOfflineAds;
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_media_2;
      // Typed as the ads library's MediaView, so the view with this id in the layout must be that
      // class or a subclass.
      MediaView adMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnbackward;
      ImageView btnbackward = ViewBindings.findChildViewById(rootView, id);
      if (btnbackward == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnforward;
      ImageView btnforward = ViewBindings.findChildViewById(rootView, id);
      if (btnforward == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.btnplay;
      ImageView btnplay = ViewBindings.findChildViewById(rootView, id);
      if (btnplay == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cardMusic;
      CardView cardMusic = ViewBindings.findChildViewById(rootView, id);
      if (cardMusic == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clAlarm;
      ConstraintLayout clAlarm = ViewBindings.findChildViewById(rootView, id);
      if (clAlarm == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clBottomTool;
      ConstraintLayout clBottomTool = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTool == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clNotification;
      ConstraintLayout clNotification = ViewBindings.findChildViewById(rootView, id);
      if (clNotification == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clRingtone;
      ConstraintLayout clRingtone = ViewBindings.findChildViewById(rootView, id);
      if (clRingtone == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mainConstraint;
      ConstraintLayout mainConstraint = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraint == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mainLL;
      LinearLayout mainLL = ViewBindings.findChildViewById(rootView, id);
      if (mainLL == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Held as a plain View, which means callers can only use View methods on it, such as
      // visibility or background.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // This id, like FlOfflineAds, txtEnd and txtStart, is read through the imported R class
      // rather than the fully qualified one used by the other lookups.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtAlarm;
      TextView txtAlarm = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarm == null) {
        break missingId;
      }

      id = R.id.txtEnd;
      TextView txtEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtEnd == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtNotification;
      TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNotification == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtRingtone;
      TextView txtRingtone = ViewBindings.findChildViewById(rootView, id);
      if (txtRingtone == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtSongName;
      TextView txtSongName = ViewBindings.findChildViewById(rootView, id);
      if (txtSongName == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null values. The cast requires the
      // root passed in to be a ConstraintLayout.
      return new ActivityShareMp3Binding((ConstraintLayout) rootView, FlOfflineAds, adAppIcon,
          adBody, adCallToAction, adHeadline, adImage, adMedia2, appBar, btnbackward, btnforward,
          btnplay, cardMusic, clAlarm, clBottomTool, clNotification, clRingtone, clShare,
          flAdplaceholder, imgBtnBackShare, imgBtnHome, mainConstraint, mainLL, seekbar, shadowView,
          titleText, txtAlarm, txtEnd, txtNotification, txtRingtone, txtShare, txtSongName,
          txtStart);
    }
    // getResourceName gives the package, type and entry name of the failed id, so the message
    // names the exact missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookups leave a missing view as an unchecked exception rather than a null field, so a
    // layout that does not match this binding fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the home screen layout, whose root is a DrawerLayout, so
 * callers reach each widget through a field instead of repeated id lookups. Callers either inflate
 * the layout through one of the two inflate overloads, both of which end in bind, or call bind
 * directly on a view tree they already hold. bind looks up every required id in a fixed order,
 * stops at the first one it cannot find and throws with that id's resource name; only when every
 * lookup succeeds does it construct the binding. All fields are final and set once in the
 * constructor, so a binding reflects the exact view tree it was built from and has to be rebuilt
 * if that tree is replaced.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.videcropdemo.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding with one final field per view the layout code relies on, plus the root. bind is the path
 * here that checks every view exists before building an instance; the public constructor does no
 * checking of its own.
 */
public final class LayoutMainHomeNewBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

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

  /**
   * Native ad media view from the Google Mobile Ads SDK; it is found like any other child, and
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final MediaView adMedia2;

  @NonNull
  public final ImageView checkForUpdate;

  @NonNull
  public final ConstraintLayout clCheckForUpdate;

  @NonNull
  public final ConstraintLayout clCompress2;

  @NonNull
  public final ConstraintLayout clConvert2;

  @NonNull
  public final ConstraintLayout clCreation;

  @NonNull
  public final ConstraintLayout clCrop2;

  @NonNull
  public final ConstraintLayout clEdit2;

  @NonNull
  public final ConstraintLayout clFacebook;

  @NonNull
  public final ConstraintLayout clMerge2;

  @NonNull
  public final ConstraintLayout clMoreApps;

  @NonNull
  public final ConstraintLayout clMusicTrim2;

  @NonNull
  public final ConstraintLayout clPremium;

  @NonNull
  public final ConstraintLayout clResize2;

  @NonNull
  public final ConstraintLayout clShareApp;

  @NonNull
  public final ConstraintLayout clVideomaerge;

  @NonNull
  public final ImageView compressImage2;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flAdplaceholder;

  /**
   * Guidelines only position other views, yet each one is required: removing any of them from the
   * XML makes bind throw even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  /**
   * Bound to the id guidelineCenter_bottom, with the underscore; the similarly named field below
   * holds the guideline whose id is guidelineCenterBottom. Swapping the two would still compile,
   * since both are Guideline.
   */
  @NonNull
  public final Guideline guidelineCenterBottom;

  /**
   * Bound to the id guidelineCenterBottom; the trailing 1 keeps the field name distinct from the
   * one above.
   */
  @NonNull
  public final Guideline guidelineCenterBottom1;

  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineLast;

  @NonNull
  public final Guideline guidelineSubCenter;

  @NonNull
  public final Guideline guidelineSubCenterBottom;

  @NonNull
  public final ImageView imgCreation;

  @NonNull
  public final ImageView imgEditPro;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgMoreApp;

  @NonNull
  public final ImageView imgPremium;

  /**
   * Declared as TextView despite its prefix; the view with id imgPro must be a TextView or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView imgPro;

  @NonNull
  public final ImageView imgShareApp;

  @NonNull
  public final ImageView imgTrim2;

  @NonNull
  public final ImageView ivCloseDrawer;

  @NonNull
  public final ImageView ivDrawer;

  /**
   * Lottie animation view, as is uptodate; both are looked up and required like the plain widgets.
   */
  @NonNull
  public final LottieAnimationView ivRemoveAds2;

  /**
   * Looked up through the imported R class, like FlOfflineAds.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView mergeImage2;

  @NonNull
  public final NavigationView navView;

  /**
   * Its id comes from a third R class, the only lookup in bind that uses it.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * An ImageView, although its prefix matches the TextView fields.
   */
  @NonNull
  public final ImageView tvTopimage;

  @NonNull
  public final TextView txtCreation;

  @NonNull
  public final TextView txtCrop;

  @NonNull
  public final TextView txtFacebook;

  @NonNull
  public final TextView txtMoreApp;

  @NonNull
  public final TextView txtPreUser;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtShareApp;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle3;

  @NonNull
  public final TextView txtTrim2;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final LottieAnimationView uptodate;

  /**
   * Plain View: bind only requires a view with this id to exist, of any type.
   */
  @NonNull
  public final View viewbottom1;

  public LayoutMainHomeNewBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adImage,
      @NonNull MediaView adMedia2, @NonNull ImageView checkForUpdate,
      @NonNull ConstraintLayout clCheckForUpdate, @NonNull ConstraintLayout clCompress2,
      @NonNull ConstraintLayout clConvert2, @NonNull ConstraintLayout clCreation,
      @NonNull ConstraintLayout clCrop2, @NonNull ConstraintLayout clEdit2,
      @NonNull ConstraintLayout clFacebook, @NonNull ConstraintLayout clMerge2,
      @NonNull ConstraintLayout clMoreApps, @NonNull ConstraintLayout clMusicTrim2,
      @NonNull ConstraintLayout clPremium, @NonNull ConstraintLayout clResize2,
      @NonNull ConstraintLayout clShareApp, @NonNull ConstraintLayout clVideomaerge,
      @NonNull ImageView compressImage2, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout flAdplaceholder, @NonNull Guideline guideline,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline2,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline9,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineCenterBottom, @NonNull Guideline guidelineCenterBottom1,
      @NonNull Guideline guidelineFirst, @NonNull Guideline guidelineLast,
      @NonNull Guideline guidelineSubCenter, @NonNull Guideline guidelineSubCenterBottom,
      @NonNull ImageView imgCreation, @NonNull ImageView imgEditPro, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgMoreApp, @NonNull ImageView imgPremium, @NonNull TextView imgPro,
      @NonNull ImageView imgShareApp, @NonNull ImageView imgTrim2, @NonNull ImageView ivCloseDrawer,
      @NonNull ImageView ivDrawer, @NonNull LottieAnimationView ivRemoveAds2,
      @NonNull ConstraintLayout mainLayout, @NonNull ImageView mergeImage2,
      @NonNull NavigationView navView, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView tvTopimage, @NonNull TextView txtCreation, @NonNull TextView txtCrop,
      @NonNull TextView txtFacebook, @NonNull TextView txtMoreApp, @NonNull TextView txtPreUser,
      @NonNull TextView txtPremium, @NonNull TextView txtShareApp, @NonNull TextView txtTitle2,
      @NonNull TextView txtTitle3, @NonNull TextView txtTrim2, @NonNull TextView txtUpdate,
      @NonNull LottieAnimationView uptodate, @NonNull View viewbottom1) {
    this.rootView = rootView;
    this.FlOfflineAds = FlOfflineAds;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adMedia2 = adMedia2;
    this.checkForUpdate = checkForUpdate;
    this.clCheckForUpdate = clCheckForUpdate;
    this.clCompress2 = clCompress2;
    this.clConvert2 = clConvert2;
    this.clCreation = clCreation;
    this.clCrop2 = clCrop2;
    this.clEdit2 = clEdit2;
    this.clFacebook = clFacebook;
    this.clMerge2 = clMerge2;
    this.clMoreApps = clMoreApps;
    this.clMusicTrim2 = clMusicTrim2;
    this.clPremium = clPremium;
    this.clResize2 = clResize2;
    this.clShareApp = clShareApp;
    this.clVideomaerge = clVideomaerge;
    this.compressImage2 = compressImage2;
    this.drawerLayout = drawerLayout;
    this.flAdplaceholder = flAdplaceholder;
    this.guideline = guideline;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline2 = guideline2;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline9 = guideline9;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineCenterBottom = guidelineCenterBottom;
    this.guidelineCenterBottom1 = guidelineCenterBottom1;
    this.guidelineFirst = guidelineFirst;
    this.guidelineLast = guidelineLast;
    this.guidelineSubCenter = guidelineSubCenter;
    this.guidelineSubCenterBottom = guidelineSubCenterBottom;
    this.imgCreation = imgCreation;
    this.imgEditPro = imgEditPro;
    this.imgFacebook = imgFacebook;
    this.imgMoreApp = imgMoreApp;
    this.imgPremium = imgPremium;
    this.imgPro = imgPro;
    this.imgShareApp = imgShareApp;
    this.imgTrim2 = imgTrim2;
    this.ivCloseDrawer = ivCloseDrawer;
    this.ivDrawer = ivDrawer;
    this.ivRemoveAds2 = ivRemoveAds2;
    this.mainLayout = mainLayout;
    this.mergeImage2 = mergeImage2;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvTopimage = tvTopimage;
    this.txtCreation = txtCreation;
    this.txtCrop = txtCrop;
    this.txtFacebook = txtFacebook;
    this.txtMoreApp = txtMoreApp;
    this.txtPreUser = txtPreUser;
    this.txtPremium = txtPremium;
    this.txtShareApp = txtShareApp;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
    this.txtTrim2 = txtTrim2;
    this.txtUpdate = txtUpdate;
    this.uptodate = uptodate;
    this.viewbottom1 = viewbottom1;
  }

  /**
   * Satisfies ViewBinding by returning the root passed to the constructor, which bind supplies as
   * the DrawerLayout it was given.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; the caller attaches it, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static LayoutMainHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only so the inflater can build the root's layout params, and never lets the
   * inflater attach; when attachToParent is true the root is added afterwards with addView.
   */
  @NonNull
  public static LayoutMainHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent instead of the new root, and bind would
    // then search the parent's tree and cast the parent, so false is passed and attaching is done
    // by hand.
    View root = inflater.inflate(com.ixvimex.photo.image.resize.cut.tools.R.layout.layout_main_home_new, parent, false);
    // The root is added before bind runs, so if an id is missing the exception is thrown after the
    // root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing or wrongly typed view surfaces here as an exception thrown out of inflate.
    return bind(root);
  }

  /**
   * Resolves every required view inside the labeled block missingId; each step writes its id into
   * id before the lookup, so when a lookup returns null the break leaves id naming that view. If
   * the block runs to its end it returns a binding; otherwise control falls through to the code
   * that builds the error. Example: if the layout lacked cl_crop2, the lookups up to clCreation
   * succeed, id is set to cl_crop2's id, the null check breaks, and the message names that id.
   */
  @NonNull
  public static LayoutMainHomeNewBinding bind(@NonNull View rootView) {
    // Shared by every step; its last value is the id reported on failure, so each assignment has
    // to come before its own lookup.
    int id;
    // The label and the String local further down both use the name missingId; Java keeps labels
    // and variables in separate namespaces, so they do not clash.
    missingId: {
      id = R.id.FlOfflineAds;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null rather than throwing when nothing matches; the generic result is cast to
      // the local's declared type at this assignment.
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      // A null here means the tree has no view with this id; the break skips every later lookup,
      // so at most one missing id is reported per call.
      if (FlOfflineAds == null) {
        break missingId;
      }

      // From here most ids come from the fully qualified R class; field names are the XML ids with
      // underscores turned into camel case, so ad_app_icon becomes adAppIcon.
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

      // The id ad_media_2 maps to adMedia2; the lookup needs the id spelled exactly as in the XML.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_media_2;
      MediaView adMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.checkForUpdate;
      ImageView checkForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdate == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clCheckForUpdate;
      ConstraintLayout clCheckForUpdate = ViewBindings.findChildViewById(rootView, id);
      if (clCheckForUpdate == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_compress2;
      ConstraintLayout clCompress2 = ViewBindings.findChildViewById(rootView, id);
      if (clCompress2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_convert2;
      ConstraintLayout clConvert2 = ViewBindings.findChildViewById(rootView, id);
      if (clConvert2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clCreation;
      ConstraintLayout clCreation = ViewBindings.findChildViewById(rootView, id);
      if (clCreation == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_crop2;
      ConstraintLayout clCrop2 = ViewBindings.findChildViewById(rootView, id);
      if (clCrop2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_edit2;
      ConstraintLayout clEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (clEdit2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clFacebook;
      ConstraintLayout clFacebook = ViewBindings.findChildViewById(rootView, id);
      if (clFacebook == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_merge2;
      ConstraintLayout clMerge2 = ViewBindings.findChildViewById(rootView, id);
      if (clMerge2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clMoreApps;
      ConstraintLayout clMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (clMoreApps == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clMusicTrim2;
      ConstraintLayout clMusicTrim2 = ViewBindings.findChildViewById(rootView, id);
      if (clMusicTrim2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clPremium;
      ConstraintLayout clPremium = ViewBindings.findChildViewById(rootView, id);
      if (clPremium == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_resize2;
      ConstraintLayout clResize2 = ViewBindings.findChildViewById(rootView, id);
      if (clResize2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clShareApp;
      ConstraintLayout clShareApp = ViewBindings.findChildViewById(rootView, id);
      if (clShareApp == null) {
        break missingId;
      }

      // The id cl_videomaerge maps to clVideomaerge; renaming either the id or the field breaks
      // the lookup or the constructor call.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_videomaerge;
      ConstraintLayout clVideomaerge = ViewBindings.findChildViewById(rootView, id);
      if (clVideomaerge == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.compressImage2;
      ImageView compressImage2 = ViewBindings.findChildViewById(rootView, id);
      if (compressImage2 == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as the DrawerLayout, so this step cannot
      // break. If rootView is not a DrawerLayout, the cast throws ClassCastException at this
      // point, before the remaining ids are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // The id with the underscore goes into guidelineCenterBottom; the next step binds the id
      // guidelineCenterBottom to guidelineCenterBottom1.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guidelineCenter_bottom;
      Guideline guidelineCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterBottom == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guidelineCenterBottom;
      Guideline guidelineCenterBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterBottom1 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline_first;
      Guideline guidelineFirst = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFirst == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline_Last;
      Guideline guidelineLast = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLast == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guidelineSubCenter;
      Guideline guidelineSubCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSubCenter == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guidelineSubCenter_bottom;
      Guideline guidelineSubCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSubCenterBottom == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgCreation;
      ImageView imgCreation = ViewBindings.findChildViewById(rootView, id);
      if (imgCreation == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.img_edit_pro;
      ImageView imgEditPro = ViewBindings.findChildViewById(rootView, id);
      if (imgEditPro == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgFacebook;
      ImageView imgFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgMoreApp;
      ImageView imgMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreApp == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      // imgPro is declared TextView; if the view with this id has another type, the cast throws
      // ClassCastException instead of taking the missing-id path.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgPro;
      TextView imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgShareApp;
      ImageView imgShareApp = ViewBindings.findChildViewById(rootView, id);
      if (imgShareApp == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgTrim2;
      ImageView imgTrim2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTrim2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivCloseDrawer;
      ImageView ivCloseDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDrawer == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivDrawer;
      ImageView ivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawer == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivRemoveAds2;
      LottieAnimationView ivRemoveAds2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAds2 == null) {
        break missingId;
      }

      // Looked up through the imported R class, like FlOfflineAds.
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mergeImage2;
      ImageView mergeImage2 = ViewBindings.findChildViewById(rootView, id);
      if (mergeImage2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The only lookup in bind that uses this third R class.
      id = com.example.audiotrimmer.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.tv_topimage;
      ImageView tvTopimage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopimage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCreation;
      TextView txtCreation = ViewBindings.findChildViewById(rootView, id);
      if (txtCreation == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtCrop;
      TextView txtCrop = ViewBindings.findChildViewById(rootView, id);
      if (txtCrop == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtFacebook;
      TextView txtFacebook = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebook == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtMoreApp;
      TextView txtMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreApp == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtPre_user;
      TextView txtPreUser = ViewBindings.findChildViewById(rootView, id);
      if (txtPreUser == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtShareApp;
      TextView txtShareApp = ViewBindings.findChildViewById(rootView, id);
      if (txtShareApp == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtTitle2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtTitle3;
      TextView txtTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle3 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtTrim2;
      TextView txtTrim2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTrim2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtUpdate;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.uptodate;
      LottieAnimationView uptodate = ViewBindings.findChildViewById(rootView, id);
      if (uptodate == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.viewbottom1;
      View viewbottom1 = ViewBindings.findChildViewById(rootView, id);
      if (viewbottom1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView is cast again for the first
      // parameter, giving the same object that drawerLayout already holds.
      return new LayoutMainHomeNewBinding((DrawerLayout) rootView, FlOfflineAds, adAppIcon, adBody,
          adCallToAction, adHeadline, adImage, adMedia2, checkForUpdate, clCheckForUpdate,
          clCompress2, clConvert2, clCreation, clCrop2, clEdit2, clFacebook, clMerge2, clMoreApps,
          clMusicTrim2, clPremium, clResize2, clShareApp, clVideomaerge, compressImage2, drawerLayout,
          flAdplaceholder, guideline, guideline10, guideline11, guideline2, guideline4, guideline5,
          guideline9, guidelineBottom, guidelineCenter, guidelineCenterBottom, guidelineCenterBottom1,
          guidelineFirst, guidelineLast, guidelineSubCenter, guidelineSubCenterBottom, imgCreation,
          imgEditPro, imgFacebook, imgMoreApp, imgPremium, imgPro, imgShareApp, imgTrim2,
          ivCloseDrawer, ivDrawer, ivRemoveAds2, mainLayout, mergeImage2, navView, toolbar, tvTopimage,
          txtCreation, txtCrop, txtFacebook, txtMoreApp, txtPreUser, txtPremium, txtShareApp,
          txtTitle2, txtTitle3, txtTrim2, txtUpdate, uptodate, viewbottom1);
    }
    // Reached only after a break; getResourceName turns the saved int id into its full resource
    // name, made of package, type and entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers see a missing view as an exception
    // from bind or inflate rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

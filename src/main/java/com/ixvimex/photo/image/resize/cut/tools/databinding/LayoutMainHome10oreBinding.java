/*
 * Binds the views of a home-screen layout whose root is a DrawerLayout, so callers can use typed
 * fields instead of repeated findViewById calls. Callers start with inflate, which inflates the
 * layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up every
 * required child by ID in a fixed order, stopping at the first one that is absent. It then passes
 * the root and all found children to the constructor, which stores them in public final fields.
 * The binding holds no other state, so a second bind on the same root yields another object over
 * the same views.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.navigation.NavigationView;

/**
 * Each public field is assigned exactly once in the constructor and refers to a view inside the
 * tree returned by getRoot, so the binding stays valid only as long as that view tree is in use.
 */
public final class LayoutMainHome10oreBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; getRoot returns it, and the drawerLayout field refers
   * to this same object.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Field name starts with a capital letter, unlike the others, and must be referenced exactly as
   * written.
   */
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
   * MediaView from the Google Mobile Ads native-ad package, looked up alongside the other ad*
   * views such as headline, body, icon, image and call-to-action button.
   */
  @NonNull
  public final MediaView adMedia2;

  @NonNull
  public final ImageView checkForUpdate;

  @NonNull
  public final ConstraintLayout clCheckForUpdate;

  @NonNull
  public final ConstraintLayout clCompress;

  @NonNull
  public final ConstraintLayout clCompress2;

  @NonNull
  public final ConstraintLayout clConcom;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clConvert2;

  @NonNull
  public final ConstraintLayout clCreation;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ConstraintLayout clCrop2;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout clEdit2;

  @NonNull
  public final ConstraintLayout clFacebook;

  @NonNull
  public final ConstraintLayout clMerge;

  @NonNull
  public final ConstraintLayout clMerge2;

  @NonNull
  public final ConstraintLayout clMoreApps;

  @NonNull
  public final ConstraintLayout clMusicTrim;

  @NonNull
  public final ConstraintLayout clMusicTrim2;

  /**
   * clOfflineView and clOnlineView are separate containers; both must exist in the layout, since
   * bind rejects the root if either is absent.
   */
  @NonNull
  public final ConstraintLayout clOfflineView;

  @NonNull
  public final ConstraintLayout clOnlineView;

  @NonNull
  public final ConstraintLayout clPremium;

  @NonNull
  public final ConstraintLayout clResize;

  @NonNull
  public final ConstraintLayout clResize2;

  @NonNull
  public final ConstraintLayout clShareApp;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView compressImage;

  @NonNull
  public final ImageView compressImage2;

  /**
   * Not looked up by ID: bind sets it to the root view cast to DrawerLayout, so it is always the
   * same reference as rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flAdplaceholder;

  /**
   * Guideline views are layout helpers inside a ConstraintLayout; they are bound like any other
   * view, and bind fails if they are missing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imgCreation;

  @NonNull
  public final ImageView imgFacebook;

  @NonNull
  public final ImageView imgMoreApp;

  @NonNull
  public final ImageView imgPremium;

  /**
   * Declared as TextView even though the name starts with img; code that casts or uses it must
   * treat it as text.
   */
  @NonNull
  public final TextView imgPro;

  @NonNull
  public final ImageView imgShareApp;

  @NonNull
  public final ImageView imgTrim;

  @NonNull
  public final ImageView imgTrim2;

  @NonNull
  public final ImageView ivCloseDrawer;

  @NonNull
  public final ImageView ivDrawer;

  /**
   * ivRemoveAds, ivRemoveAds2 and uptodate are Lottie animation views rather than plain
   * ImageViews, so their content is driven through LottieAnimationView methods.
   */
  @NonNull
  public final LottieAnimationView ivRemoveAds;

  @NonNull
  public final LottieAnimationView ivRemoveAds2;

  @NonNull
  public final ImageView ivTopHeader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView mergeImage;

  @NonNull
  public final ImageView mergeImage2;

  /**
   * Typed only as View, so it accepts whatever widget carries this ID; callers needing a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View mergeView;

  @NonNull
  public final NavigationView navView;

  /**
   * Bound as a ConstraintLayout, not a toolbar widget, so a type mismatch in the layout would
   * surface as a ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Declared as ImageView although its name begins with tv.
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
  public final TextView txtPremium;

  @NonNull
  public final TextView txtShareApp;

  /**
   * ShimmerFrameLayout from the Facebook Shimmer library wraps content that shows a shimmer effect
   * when started.
   */
  @NonNull
  public final ShimmerFrameLayout txtShimmer;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle3;

  @NonNull
  public final TextView txtTrim;

  @NonNull
  public final TextView txtTrim2;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final LottieAnimationView uptodate;

  public LayoutMainHome10oreBinding(@NonNull DrawerLayout rootView,
      @NonNull FrameLayout FlOfflineAds, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adImage,
      @NonNull MediaView adMedia2, @NonNull ImageView checkForUpdate,
      @NonNull ConstraintLayout clCheckForUpdate, @NonNull ConstraintLayout clCompress,
      @NonNull ConstraintLayout clCompress2, @NonNull ConstraintLayout clConcom,
      @NonNull ConstraintLayout clConvert, @NonNull ConstraintLayout clConvert2,
      @NonNull ConstraintLayout clCreation, @NonNull ConstraintLayout clCrop,
      @NonNull ConstraintLayout clCrop2, @NonNull ConstraintLayout clEdit,
      @NonNull ConstraintLayout clEdit2, @NonNull ConstraintLayout clFacebook,
      @NonNull ConstraintLayout clMerge, @NonNull ConstraintLayout clMerge2,
      @NonNull ConstraintLayout clMoreApps, @NonNull ConstraintLayout clMusicTrim,
      @NonNull ConstraintLayout clMusicTrim2, @NonNull ConstraintLayout clOfflineView,
      @NonNull ConstraintLayout clOnlineView, @NonNull ConstraintLayout clPremium,
      @NonNull ConstraintLayout clResize, @NonNull ConstraintLayout clResize2,
      @NonNull ConstraintLayout clShareApp, @NonNull ConstraintLayout clTop,
      @NonNull ImageView compressImage, @NonNull ImageView compressImage2,
      @NonNull DrawerLayout drawerLayout2, @NonNull FrameLayout flAdplaceholder,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull ImageView imageView19,
      @NonNull ImageView imgCreation, @NonNull ImageView imgFacebook,
      @NonNull ImageView imgMoreApp, @NonNull ImageView imgPremium, @NonNull TextView imgPro,
      @NonNull ImageView imgShareApp, @NonNull ImageView imgTrim, @NonNull ImageView imgTrim2,
      @NonNull ImageView ivCloseDrawer, @NonNull ImageView ivDrawer,
      @NonNull LottieAnimationView ivRemoveAds, @NonNull LottieAnimationView ivRemoveAds2,
      @NonNull ImageView ivTopHeader, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView mergeImage, @NonNull ImageView mergeImage2, @NonNull View mergeView,
      @NonNull NavigationView navView, @NonNull ConstraintLayout toolbar,
      @NonNull ImageView tvTopimage, @NonNull TextView txtCreation, @NonNull TextView txtCrop,
      @NonNull TextView txtFacebook, @NonNull TextView txtMoreApp, @NonNull TextView txtPremium,
      @NonNull TextView txtShareApp, @NonNull ShimmerFrameLayout txtShimmer,
      @NonNull TextView txtTitle2, @NonNull TextView txtTitle3, @NonNull TextView txtTrim,
      @NonNull TextView txtTrim2, @NonNull TextView txtUpdate,
      @NonNull LottieAnimationView uptodate) {
    // Plain field assignments; the fields are final, so these references cannot be replaced after
    // construction.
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
    this.clCompress = clCompress;
    this.clCompress2 = clCompress2;
    this.clConcom = clConcom;
    this.clConvert = clConvert;
    this.clConvert2 = clConvert2;
    this.clCreation = clCreation;
    this.clCrop = clCrop;
    this.clCrop2 = clCrop2;
    this.clEdit = clEdit;
    this.clEdit2 = clEdit2;
    this.clFacebook = clFacebook;
    this.clMerge = clMerge;
    this.clMerge2 = clMerge2;
    this.clMoreApps = clMoreApps;
    this.clMusicTrim = clMusicTrim;
    this.clMusicTrim2 = clMusicTrim2;
    this.clOfflineView = clOfflineView;
    this.clOnlineView = clOnlineView;
    this.clPremium = clPremium;
    this.clResize = clResize;
    this.clResize2 = clResize2;
    this.clShareApp = clShareApp;
    this.clTop = clTop;
    this.compressImage = compressImage;
    this.compressImage2 = compressImage2;
    // The parameter is named drawerLayout2 but is stored in the field drawerLayout; bind passes
    // the root itself here.
    this.drawerLayout = drawerLayout2;
    this.flAdplaceholder = flAdplaceholder;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView19 = imageView19;
    this.imgCreation = imgCreation;
    this.imgFacebook = imgFacebook;
    this.imgMoreApp = imgMoreApp;
    this.imgPremium = imgPremium;
    this.imgPro = imgPro;
    this.imgShareApp = imgShareApp;
    this.imgTrim = imgTrim;
    this.imgTrim2 = imgTrim2;
    this.ivCloseDrawer = ivCloseDrawer;
    this.ivDrawer = ivDrawer;
    this.ivRemoveAds = ivRemoveAds;
    this.ivRemoveAds2 = ivRemoveAds2;
    this.ivTopHeader = ivTopHeader;
    this.mainLayout = mainLayout;
    this.mergeImage = mergeImage;
    this.mergeImage2 = mergeImage2;
    this.mergeView = mergeView;
    this.navView = navView;
    this.toolbar = toolbar;
    this.tvTopimage = tvTopimage;
    this.txtCreation = txtCreation;
    this.txtCrop = txtCrop;
    this.txtFacebook = txtFacebook;
    this.txtMoreApp = txtMoreApp;
    this.txtPremium = txtPremium;
    this.txtShareApp = txtShareApp;
    this.txtShimmer = txtShimmer;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
    this.txtTrim = txtTrim;
    this.txtTrim2 = txtTrim2;
    this.txtUpdate = txtUpdate;
    this.uptodate = uptodate;
  }

  /**
   * Implements ViewBinding.getRoot by returning the DrawerLayout stored at construction, which is
   * the view to attach or display.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no LayoutParams from a
   * parent and is left unattached for the caller to place.
   */
  @NonNull
  public static LayoutMainHome10oreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static LayoutMainHome10oreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants attaching; passing
    // parent still lets the inflater build LayoutParams suited to that parent's type, which
    // addView below then uses.
    View root = inflater.inflate(
        com.ixvimex.photo.image.resize.cut.tools.R.layout.layout_main_home_10ore, parent, false);
    if (attachToParent) {
      // Attaching by hand instead of through the inflater keeps the returned root equal to the
      // layout's own top view, which bind requires because it casts that root to DrawerLayout.
      parent.addView(root);
    }
    // Every inflate path ends here, so the same ID checks and exceptions apply whether or not the
    // view was attached.
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is found; otherwise throws
   * NullPointerException naming the first missing ID in lookup order. The root must be a
   * DrawerLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static LayoutMainHome10oreBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is reassigned before each search so that, after a
    // break, it names exactly the view that was not found.
    int id;
    // Labeled block: any break missingId jumps past the return to the error-reporting code below,
    // so the code after the block runs only on failure.
    missingId: {
      // Example: if this lookup returns null, the break leaves id set to the FlOfflineAds ID, and
      // the exception message ends with that resource's name.
      id = R.id.FlOfflineAds;
      // findChildViewById searches beneath rootView and returns null when no matching view exists;
      // the result is assigned to a typed local, so a view of another class with this ID throws
      // ClassCastException here instead of returning null.
      FrameLayout FlOfflineAds = ViewBindings.findChildViewById(rootView, id);
      if (FlOfflineAds == null) {
        break missingId;
      }

      // Checks continue one by one in a fixed sequence; the first absent view ends the search, so
      // later missing views are not reported until earlier ones are present.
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

      // Found even if its ad content has not been loaded yet; bind only checks that the view is
      // present in the tree.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ad_media_2;
      MediaView adMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (adMedia2 == null) {
        break missingId;
      }

      // A view that only some layout variants contain would still be required here, because every
      // lookup breaks out on null.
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_compress;
      ConstraintLayout clCompress = ViewBindings.findChildViewById(rootView, id);
      if (clCompress == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_compress2;
      ConstraintLayout clCompress2 = ViewBindings.findChildViewById(rootView, id);
      if (clCompress2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_concom;
      ConstraintLayout clConcom = ViewBindings.findChildViewById(rootView, id);
      if (clConcom == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_convert;
      ConstraintLayout clConvert = ViewBindings.findChildViewById(rootView, id);
      if (clConvert == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_crop;
      ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_crop2;
      ConstraintLayout clCrop2 = ViewBindings.findChildViewById(rootView, id);
      if (clCrop2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_merge;
      ConstraintLayout clMerge = ViewBindings.findChildViewById(rootView, id);
      if (clMerge == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clMusicTrim;
      ConstraintLayout clMusicTrim = ViewBindings.findChildViewById(rootView, id);
      if (clMusicTrim == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clMusicTrim2;
      ConstraintLayout clMusicTrim2 = ViewBindings.findChildViewById(rootView, id);
      if (clMusicTrim2 == null) {
        break missingId;
      }

      // Both the offline and the online container are required, so a layout keeping only one of
      // them fails at whichever comes first in this order.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_OfflineView;
      ConstraintLayout clOfflineView = ViewBindings.findChildViewById(rootView, id);
      if (clOfflineView == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_OnlineView;
      ConstraintLayout clOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineView == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clPremium;
      ConstraintLayout clPremium = ViewBindings.findChildViewById(rootView, id);
      if (clPremium == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.cl_resize;
      ConstraintLayout clResize = ViewBindings.findChildViewById(rootView, id);
      if (clResize == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.compressImage;
      ImageView compressImage = ViewBindings.findChildViewById(rootView, id);
      if (compressImage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.compressImage2;
      ImageView compressImage2 = ViewBindings.findChildViewById(rootView, id);
      if (compressImage2 == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as the drawer. The cast runs only
      // after all earlier lookups succeed, so a non-DrawerLayout root with a missing earlier child
      // reports the missing child first.
      DrawerLayout drawerLayout2 = (DrawerLayout) rootView;

      // Lookups resume after the root cast with id reassigned, so a failure here still reports the
      // correct ID rather than the last ID searched before the cast.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.fl_adplaceholder;
      FrameLayout flAdplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholder == null) {
        break missingId;
      }

      // Guideline lookups work like any other view, since a Guideline is a View in the tree.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgCreation;
      ImageView imgCreation = ViewBindings.findChildViewById(rootView, id);
      if (imgCreation == null) {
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

      // The local and the field are TextView; a layout placing an ImageView under this ID would
      // fail the cast here.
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.imgTrim;
      ImageView imgTrim = ViewBindings.findChildViewById(rootView, id);
      if (imgTrim == null) {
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

      // Requires LottieAnimationView; a plain ImageView with this ID in the layout would throw
      // ClassCastException rather than break to the missing-ID path.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivRemoveAds;
      LottieAnimationView ivRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAds == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.ivRemoveAds2;
      LottieAnimationView ivRemoveAds2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAds2 == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.iv_top_header;
      ImageView ivTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHeader == null) {
        break missingId;
      }

      // The ID constant comes from the imported R class, and the lookup matches whatever integer
      // that constant holds.
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mergeImage;
      ImageView mergeImage = ViewBindings.findChildViewById(rootView, id);
      if (mergeImage == null) {
        break missingId;
      }

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mergeImage2;
      ImageView mergeImage2 = ViewBindings.findChildViewById(rootView, id);
      if (mergeImage2 == null) {
        break missingId;
      }

      // Assigned to a plain View, so any widget type carrying this ID passes; only a missing view
      // fails.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.mergeView;
      View mergeView = ViewBindings.findChildViewById(rootView, id);
      if (mergeView == null) {
        break missingId;
      }

      // NavigationView from the Material components library, expected inside the drawer.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The ID constant comes from a separately qualified R class; the lookup behaves like the
      // others and breaks out if nothing under rootView carries that integer ID.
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

      // Typed as ShimmerFrameLayout despite the txt prefix; the matching field has the same type.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtShimmer;
      ShimmerFrameLayout txtShimmer = ViewBindings.findChildViewById(rootView, id);
      if (txtShimmer == null) {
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

      id = com.ixvimex.photo.image.resize.cut.tools.R.id.txtTrim;
      TextView txtTrim = ViewBindings.findChildViewById(rootView, id);
      if (txtTrim == null) {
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

      // Last lookup; reaching the return below means every required view was found and no break
      // occurred.
      id = com.ixvimex.photo.image.resize.cut.tools.R.id.uptodate;
      LottieAnimationView uptodate = ViewBindings.findChildViewById(rootView, id);
      if (uptodate == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and drawerLayout2 passes the same
      // object, so both fields refer to one view.
      return new LayoutMainHome10oreBinding((DrawerLayout) rootView, FlOfflineAds, adAppIcon,
          adBody, adCallToAction, adHeadline, adImage, adMedia2, checkForUpdate,
          clCheckForUpdate, clCompress, clCompress2, clConcom, clConvert, clConvert2, clCreation,
          clCrop, clCrop2, clEdit, clEdit2, clFacebook, clMerge, clMerge2, clMoreApps, clMusicTrim,
          clMusicTrim2, clOfflineView, clOnlineView, clPremium, clResize, clResize2, clShareApp,
          clTop, compressImage, compressImage2, drawerLayout2, flAdplaceholder, guideline,
          guideline2, imageView19, imgCreation, imgFacebook, imgMoreApp, imgPremium, imgPro,
          imgShareApp, imgTrim, imgTrim2, ivCloseDrawer, ivDrawer, ivRemoveAds, ivRemoveAds2,
          ivTopHeader, mainLayout, mergeImage, mergeImage2, mergeView, navView, toolbar, tvTopimage,
          txtCreation, txtCrop, txtFacebook, txtMoreApp, txtPremium, txtShareApp, txtShimmer,
          txtTitle2, txtTitle3, txtTrim, txtTrim2, txtUpdate, uptodate);
    }
    // Reached only through a break, when id still holds the ID that was not found. getResourceName
    // returns a name of the form package:type/entry, and it throws Resources.NotFoundException if
    // the ID does not exist among the app's resources. The String local shares the label's name,
    // which Java allows because labels and variables occupy separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as NullPointerException, not a checked exception, so callers need no try
    // block. Example: with the ad_body view absent, the message reads "Missing required view with
    // ID: " followed by the resource name ending in id/ad_body.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

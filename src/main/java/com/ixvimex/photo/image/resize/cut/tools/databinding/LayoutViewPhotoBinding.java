/*
 * Binds the layout_view_photo layout, exposing its ConstraintLayout root and eighteen child views,
 * among them a CardView, a RecyclerView and a ViewPager, as typed final fields. Control always
 * flows from inflate, or from a caller holding an inflated view, into bind, which looks each child
 * up by ID and calls the constructor only after every lookup succeeds. When a child is missing,
 * bind throws a NullPointerException naming the first missing ID and no binding is returned. The
 * binding holds no state beyond these references.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutViewPhotoBinding implements ViewBinding {
 /**
  * Outermost view of the layout, returned by getRoot; bind casts the view it receives to this
  * type.
  */
 @NonNull
 public final ConstraintLayout rootView;

 @NonNull
 public final ConstraintLayout appBar;

 @NonNull
 public final ImageView backImage;

 /**
  * Typed as an androidx CardView, so the view with this ID in the layout must be one; otherwise
  * the typed result of the lookup in bind fails with a ClassCastException.
  */
 @NonNull
 public final CardView cardView;

 @NonNull
 public final ImageView deleteImage;

 @NonNull
 public final ImageView fullImage;

 @NonNull
 public final ImageButton imgBtnHome;

 @NonNull
 public final ImageView ivViewImage;

 @NonNull
 public final ConstraintLayout layoutViewPager;

 /**
  * Only the view reference is held; no adapter or layout manager is set anywhere in this class.
  */
 @NonNull
 public final RecyclerView recyclerView;

 @NonNull
 public final ImageView setWallpaper;

 @NonNull
 public final ImageButton shareFb;

 @NonNull
 public final ImageButton shareInsta;

 @NonNull
 public final ImageButton shareMore;

 @NonNull
 public final ImageButton shareTwitter;

 @NonNull
 public final ImageButton shareWhatsapp;

 @NonNull
 public final TextView textView;

 @NonNull
 public final TextView textView10;

 @NonNull
 public final ViewPager viewPager;

 /**
  * Only assigns the references without lookups or checks, so the fields are guaranteed non-null
  * only when the arguments come from bind or are supplied non-null by the caller.
  */
 public LayoutViewPhotoBinding(@NonNull ConstraintLayout rootView,
     @NonNull ConstraintLayout appBar, @NonNull ImageView backImage, @NonNull CardView cardView,
     @NonNull ImageView deleteImage, @NonNull ImageView fullImage, @NonNull ImageButton imgBtnHome,
     @NonNull ImageView ivViewImage, @NonNull ConstraintLayout layoutViewPager,
     @NonNull RecyclerView recyclerView, @NonNull ImageView setWallpaper,
     @NonNull ImageButton shareFb, @NonNull ImageButton shareInsta, @NonNull ImageButton shareMore,
     @NonNull ImageButton shareTwitter, @NonNull ImageButton shareWhatsapp,
     @NonNull TextView textView, @NonNull TextView textView10, @NonNull ViewPager viewPager) {
   this.rootView = rootView;
   this.appBar = appBar;
   this.backImage = backImage;
   this.cardView = cardView;
   this.deleteImage = deleteImage;
   this.fullImage = fullImage;
   this.imgBtnHome = imgBtnHome;
   this.ivViewImage = ivViewImage;
   this.layoutViewPager = layoutViewPager;
   this.recyclerView = recyclerView;
   this.setWallpaper = setWallpaper;
   this.shareFb = shareFb;
   this.shareInsta = shareInsta;
   this.shareMore = shareMore;
   this.shareTwitter = shareTwitter;
   this.shareWhatsapp = shareWhatsapp;
   this.textView = textView;
   this.textView10 = textView10;
   this.viewPager = viewPager;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   // Returns the root stored at construction, as the ViewBinding interface requires, so repeated
   // calls give the same view.
   return rootView;
 }

 @NonNull
 public static LayoutViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
   // Inflating with no parent leaves the root detached and without layout params from a container.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static LayoutViewPhotoBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // The parent is passed only so LayoutInflater can build layout params for the root; attaching
   // is always false here so that root is the inflated layout itself, not the parent that
   // LayoutInflater returns when it attaches.
   View root = inflater.inflate(R.layout.layout_view_photo, parent, false);
   if (attachToParent) {
     // parent must be non-null whenever attachToParent is true, since addView is called on it
     // directly; bind runs afterwards, so a missing view is reported only after the root has been
     // added.
     parent.addView(root);
   }
   return bind(root);
 }

 /**
  * Accepts any view with a matching layout, not only one inflated above; the view must be a
  * ConstraintLayout or the cast at the end fails.
  */
 @NonNull
 public static LayoutViewPhotoBinding bind(@NonNull View rootView) {
   // Looks up every required view in order; the first one missing breaks out
   // of the block so its ID can be reported.
   int id;
   // For example, if appBar, back_image and cardView are present but delete_image is not, id is
   // R.id.delete_image when the block exits, and that is the ID named in the exception.
   missingId: {
     id = R.id.appBar;
     // findChildViewById looks among the children of rootView and their descendants, returning
     // null when no view has the ID.
     ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
     if (appBar == null) {
       break missingId;
     }

     id = R.id.back_image;
     ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.back_image);
     if (backImage == null) {
       break missingId;
     }

     id = R.id.cardView;
     CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
     if (cardView == null) {
       break missingId;
     }

     id = R.id.delete_image;
     ImageView deleteImage = ViewBindings.findChildViewById(rootView, R.id.delete_image);
     if (deleteImage == null) {
       break missingId;
     }

     id = R.id.full_image;
     ImageView fullImage = ViewBindings.findChildViewById(rootView, R.id.full_image);
     if (fullImage == null) {
       break missingId;
     }

     id = R.id.imgBtnHome;
     ImageButton imgBtnHome = ViewBindings.findChildViewById(rootView, R.id.imgBtnHome);
     if (imgBtnHome == null) {
       break missingId;
     }

     id = R.id.ivViewImage;
     ImageView ivViewImage = ViewBindings.findChildViewById(rootView, R.id.ivViewImage);
     if (ivViewImage == null) {
       break missingId;
     }

     id = R.id.layoutViewPager;
     ConstraintLayout layoutViewPager = ViewBindings.findChildViewById(rootView, R.id.layoutViewPager);
     if (layoutViewPager == null) {
       break missingId;
     }

     id = R.id.recyclerView;
     RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
     if (recyclerView == null) {
       break missingId;
     }

     id = R.id.set_wallpaper;
     ImageView setWallpaper = ViewBindings.findChildViewById(rootView, R.id.set_wallpaper);
     if (setWallpaper == null) {
       break missingId;
     }

     id = R.id.share_fb;
     ImageButton shareFb = ViewBindings.findChildViewById(rootView, R.id.share_fb);
     if (shareFb == null) {
       break missingId;
     }

     id = R.id.share_insta;
     ImageButton shareInsta = ViewBindings.findChildViewById(rootView, R.id.share_insta);
     if (shareInsta == null) {
       break missingId;
     }

     id = R.id.share_more;
     ImageButton shareMore = ViewBindings.findChildViewById(rootView, R.id.share_more);
     if (shareMore == null) {
       break missingId;
     }

     id = R.id.share_twitter;
     ImageButton shareTwitter = ViewBindings.findChildViewById(rootView, R.id.share_twitter);
     if (shareTwitter == null) {
       break missingId;
     }

     id = R.id.share_whatsapp;
     ImageButton shareWhatsapp = ViewBindings.findChildViewById(rootView, R.id.share_whatsapp);
     if (shareWhatsapp == null) {
       break missingId;
     }

     id = R.id.textView;
     TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
     if (textView == null) {
       break missingId;
     }

     id = R.id.textView10;
     TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
     if (textView10 == null) {
       break missingId;
     }

     id = R.id.viewPager;
     // This is the last required lookup, so reaching the return below means all 18 child views
     // were found.
     ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
     if (viewPager == null) {
       break missingId;
     }

     // Arguments must follow the constructor's parameter order; several share a type (ImageView,
     // ImageButton, TextView), so a swapped pair would still compile and bind a view to the wrong
     // field.
     return new LayoutViewPhotoBinding((ConstraintLayout) rootView, appBar, backImage, cardView,
         deleteImage, fullImage, imgBtnHome, ivViewImage, layoutViewPager, recyclerView,
         setWallpaper, shareFb, shareInsta, shareMore, shareTwitter, shareWhatsapp, textView,
         textView10, viewPager);
   }
   // Only reached by a break; getResourceName turns the failed numeric ID into a package:id/entry
   // name for the message, and the exception is not caught here, so it propagates out of bind and
   // both inflate methods.
   String missingId = rootView.getResources().getResourceName(id);
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}

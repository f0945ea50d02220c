/*
 * Gives typed, non-null access to the views of the layout_show_more layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind; both paths end in bind, which finds each required child
 * by ID and hands them all to the constructor. Once built, the object only holds final references,
 * so it reflects the view tree as it was at bind time and keeps no other state. If any required
 * child is absent, no binding is created and bind throws, naming the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Every public field is final and set once in the constructor, so the references stay fixed for
 * the life of the binding even if the view tree is later changed.
 */
public final class LayoutShowMoreBinding implements ViewBinding {
 /**
  * Outermost view of the layout, returned by getRoot; bind casts the view it is given to this
  * type.
  */
 @NonNull
 public final ConstraintLayout rootView;

 @NonNull
 public final ConstraintLayout appBar;

 @NonNull
 public final ImageView backImage;

 @NonNull
 public final ConstraintLayout cardView;

 @NonNull
 public final ConstraintLayout cardViewOffline;

 @NonNull
 public final ConstraintLayout clCheck;

 @NonNull
 public final ConstraintLayout constraintLayout20;

 @NonNull
 public final ImageView deleteImage;

 @NonNull
 public final FrameLayout flAdplaceholderViewphoto;

 @NonNull
 public final ImageView fullImage;

 @NonNull
 public final ImageView fullImageBack;

 @NonNull
 public final ImageView fullImageBackOffline;

 @NonNull
 public final ImageView fullImageOffline;

 @NonNull
 public final ImageButton imgBtnHome;

 @NonNull
 public final ImageView ivViewImage;

 @NonNull
 public final ConstraintLayout layoutViewPager;

 @NonNull
 public final ImageView setWallpaper;

 @NonNull
 public final ImageButton shareFb;

 @NonNull
 public final ImageButton shareInsta;

 @NonNull
 public final ImageButton shareMore;

 @NonNull
 public final ImageButton shareMoreNew;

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
  * Only assigns the references and does no lookups or checks, so the non-null guarantee on the
  * fields holds only when the arguments come from bind or are supplied non-null by the caller.
  */
 public LayoutShowMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appBar,
     @NonNull ImageView backImage, @NonNull ConstraintLayout cardView,
     @NonNull ConstraintLayout cardViewOffline, @NonNull ConstraintLayout clCheck,
     @NonNull ConstraintLayout constraintLayout20, @NonNull ImageView deleteImage,
     @NonNull FrameLayout flAdplaceholderViewphoto, @NonNull ImageView fullImage,
     @NonNull ImageView fullImageBack, @NonNull ImageView fullImageBackOffline,
     @NonNull ImageView fullImageOffline, @NonNull ImageButton imgBtnHome,
     @NonNull ImageView ivViewImage, @NonNull ConstraintLayout layoutViewPager,
     @NonNull ImageView setWallpaper, @NonNull ImageButton shareFb,
     @NonNull ImageButton shareInsta, @NonNull ImageButton shareMore,
     @NonNull ImageButton shareMoreNew, @NonNull ImageButton shareTwitter,
     @NonNull ImageButton shareWhatsapp, @NonNull TextView textView,
     @NonNull TextView textView10, @NonNull ViewPager viewPager) {
   this.rootView = rootView;
   this.appBar = appBar;
   this.backImage = backImage;
   this.cardView = cardView;
   this.cardViewOffline = cardViewOffline;
   this.clCheck = clCheck;
   this.constraintLayout20 = constraintLayout20;
   this.deleteImage = deleteImage;
   this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
   this.fullImage = fullImage;
   this.fullImageBack = fullImageBack;
   this.fullImageBackOffline = fullImageBackOffline;
   this.fullImageOffline = fullImageOffline;
   this.imgBtnHome = imgBtnHome;
   this.ivViewImage = ivViewImage;
   this.layoutViewPager = layoutViewPager;
   this.setWallpaper = setWallpaper;
   this.shareFb = shareFb;
   this.shareInsta = shareInsta;
   this.shareMore = shareMore;
   this.shareMoreNew = shareMoreNew;
   this.shareTwitter = shareTwitter;
   this.shareWhatsapp = shareWhatsapp;
   this.textView = textView;
   this.textView10 = textView10;
   this.viewPager = viewPager;
 }

 @Override
 @NonNull
 public ConstraintLayout getRoot() {
   // Satisfies ViewBinding by returning the root stored at construction, so repeated calls give
   // the same view.
   return rootView;
 }

 @NonNull
 public static LayoutShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
   // Inflating with no parent means the root gets no layout params from a container and is left
   // detached; the caller must add it to a hierarchy itself.
   return inflate(inflater, null, false);
 }

 @NonNull
 public static LayoutShowMoreBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
   // The parent is passed so LayoutInflater can build layout params for the root, but attaching is
   // always false here; attaching is done below so that root stays the inflated layout itself,
   // rather than the parent that LayoutInflater returns when it attaches.
   View root = inflater.inflate(R.layout.layout_show_more, parent, false);
   // When attachToParent is true, parent must be non-null, since addView is called on it directly.
   if (attachToParent) {
     parent.addView(root);
   }
   // Binding runs after any attach, so if a view is missing the root has already been added to the
   // parent when bind throws.
   return bind(root);
 }

 /**
  * Works on any view with a matching layout, not only one inflated here; the view passed must be a
  * ConstraintLayout or the cast at the end fails with a ClassCastException after all lookups have
  * passed.
  */
 @NonNull
 public static LayoutShowMoreBinding bind(@NonNull View rootView) {
   // Looks up every required view in order; the first one missing breaks out
   // of the block so its ID can be reported.
   int id;
   // Because id is set before each lookup, it holds the ID that failed when the block exits; for
   // example, if appBar is found but back_image is not, id ends as R.id.back_image and none of the
   // later lookups run.
   missingId: {
     id = R.id.appBar;
     // findChildViewById looks among the children of rootView and their descendants, returning
     // null when nothing with the ID is found.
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
     ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
     if (cardView == null) {
       break missingId;
     }

     id = R.id.cardViewOffline;
     ConstraintLayout cardViewOffline = ViewBindings.findChildViewById(rootView, R.id.cardViewOffline);
     if (cardViewOffline == null) {
       break missingId;
     }

     id = R.id.cl_check;
     ConstraintLayout clCheck = ViewBindings.findChildViewById(rootView, R.id.cl_check);
     if (clCheck == null) {
       break missingId;
     }

     id = R.id.constraintLayout20;
     ConstraintLayout constraintLayout20 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout20);
     if (constraintLayout20 == null) {
       break missingId;
     }

     id = R.id.delete_image;
     ImageView deleteImage = ViewBindings.findChildViewById(rootView, R.id.delete_image);
     if (deleteImage == null) {
       break missingId;
     }

     id = R.id.fl_adplaceholder_viewphoto;
     FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, R.id.fl_adplaceholder_viewphoto);
     if (flAdplaceholderViewphoto == null) {
       break missingId;
     }

     id = R.id.full_image;
     ImageView fullImage = ViewBindings.findChildViewById(rootView, R.id.full_image);
     if (fullImage == null) {
       break missingId;
     }

     id = R.id.full_image_back;
     ImageView fullImageBack = ViewBindings.findChildViewById(rootView, R.id.full_image_back);
     if (fullImageBack == null) {
       break missingId;
     }

     id = R.id.full_image_back_offline;
     ImageView fullImageBackOffline = ViewBindings.findChildViewById(rootView, R.id.full_image_back_offline);
     if (fullImageBackOffline == null) {
       break missingId;
     }

     id = R.id.full_image_offline;
     ImageView fullImageOffline = ViewBindings.findChildViewById(rootView, R.id.full_image_offline);
     if (fullImageOffline == null) {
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

     id = R.id.share_more_new;
     ImageButton shareMoreNew = ViewBindings.findChildViewById(rootView, R.id.share_more_new);
     if (shareMoreNew == null) {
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
     // This is the last required lookup, so reaching the return below means all 25 child views
     // were found.
     ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
     if (viewPager == null) {
       break missingId;
     }

     // Arguments must follow the constructor's parameter order; many share a type
     // (ConstraintLayout, ImageView, ImageButton), so a swapped pair would still compile and bind
     // a view to the wrong field.
     return new LayoutShowMoreBinding((ConstraintLayout) rootView, appBar, backImage, cardView,
         cardViewOffline, clCheck, constraintLayout20, deleteImage, flAdplaceholderViewphoto,
         fullImage, fullImageBack, fullImageBackOffline, fullImageOffline, imgBtnHome, ivViewImage,
         layoutViewPager, setWallpaper, shareFb, shareInsta, shareMore, shareMoreNew, shareTwitter,
         shareWhatsapp, textView, textView10, viewPager);
   }
   // Only reached by a break; getResourceName turns the numeric ID into a package:id/entry name
   // for the message, such as one ending in id/back_image.
   String missingId = rootView.getResources().getResourceName(id);
   // The failure is an unchecked NullPointerException that nothing in this class catches, so it
   // propagates out of bind and out of both inflate methods.
   throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}

/*
 * Holds typed references to the views of the layout_main_content_new layout so callers can reach
 * them without repeated id lookups. A caller gets an instance from inflate, which builds the view
 * tree from the layout resource and passes its root to bind, or from bind directly on a tree that
 * was already inflated. bind looks up every required child by id in a fixed order. Only when all
 * of them are found does it pass them, with the root, to the constructor, which stores them in
 * public final fields. getRoot returns the ConstraintLayout at the top of that tree so the caller
 * can show it or add it to a parent.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class LayoutMainContentNewBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; bind casts the view it receives to
   * ConstraintLayout, so the layout's root element must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompressNew;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout clCompress;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clConvert;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ConstraintLayout clDrawer;

  @NonNull
  public final ConstraintLayout clFreehand;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  /**
   * A ConstraintLayout Group found by id like the other views; changing its visibility applies to
   * the views it references in the layout.
   */
  @NonNull
  public final Group group3;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton ivBtnMore;

  @NonNull
  public final ImageButton ivBtnRate;

  @NonNull
  public final ImageButton ivBtnShare;

  /**
   * The field name is the camel-case form of the snake-case id iv_home_applogo that bind looks up;
   * ivTopHeader follows the same rule with iv_top_header.
   */
  @NonNull
  public final ImageView ivHomeApplogo;

  @NonNull
  public final ImageView ivRemoveAds;

  @NonNull
  public final ImageView ivTopHeader;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llV;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView tvMyCreation;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideos;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View viewG;

  @NonNull
  public final View viewV;

  /**
   * Stores each reference as given, with no checks; bind is the path that makes sure every view
   * was actually found, so calling this directly skips that guarantee.
   */
  public LayoutMainContentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompressNew, @NonNull CardView cardView2,
      @NonNull ConstraintLayout clCompress, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clConvert, @NonNull ConstraintLayout clCrop,
      @NonNull ConstraintLayout clDrawer, @NonNull ConstraintLayout clFreehand,
      @NonNull ConstraintLayout constraintLayout10, @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
      @NonNull Group group3, @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView15, @NonNull ImageView ivBack,
      @NonNull ImageButton ivBtnMore, @NonNull ImageButton ivBtnRate,
      @NonNull ImageButton ivBtnShare, @NonNull ImageView ivHomeApplogo,
      @NonNull ImageView ivRemoveAds, @NonNull ImageView ivTopHeader, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llV, @NonNull View statusBarView, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView tvMyCreation,
      @NonNull TextView tvPhotos, @NonNull TextView tvTitle, @NonNull TextView tvVideos,
      @NonNull View view6, @NonNull View view7, @NonNull View viewG, @NonNull View viewV) {
    this.rootView = rootView;
    this.btnCompressNew = btnCompressNew;
    this.cardView2 = cardView2;
    this.clCompress = clCompress;
    this.clContainer = clContainer;
    this.clConvert = clConvert;
    this.clCrop = clCrop;
    this.clDrawer = clDrawer;
    this.clFreehand = clFreehand;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.group3 = group3;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.ivBack = ivBack;
    this.ivBtnMore = ivBtnMore;
    this.ivBtnRate = ivBtnRate;
    this.ivBtnShare = ivBtnShare;
    this.ivHomeApplogo = ivHomeApplogo;
    this.ivRemoveAds = ivRemoveAds;
    this.ivTopHeader = ivTopHeader;
    this.llPic = llPic;
    this.llV = llV;
    this.statusBarView = statusBarView;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.tvMyCreation = tvMyCreation;
    this.tvPhotos = tvPhotos;
    this.tvTitle = tvTitle;
    this.tvVideos = tvVideos;
    this.view6 = view6;
    this.view7 = view7;
    this.viewG = viewG;
    this.viewV = viewV;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are generated for the root and the tree stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutMainContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams of the right type for the root during
   * inflation; attaching is a separate step after inflation.
   */
  @NonNull
  public static LayoutMainContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true the inflater
    // would return the parent, and bind would then search from the parent and cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_main_content_new, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the top of a tree built from this layout: lookups search it and its
   * descendants, and the final cast to ConstraintLayout throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public static LayoutMainContentNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this labeled block, skips the return, and falls through to the error path
    // with id still holding the id that was just looked up and not found. The lookup order
    // therefore decides which view is reported when several are missing: if both ivBack and
    // tvTitle are absent, ivBack is checked first and is the one named.
    missingId: {
      id = R.id.btnCompressNew;
      // findViewById returns null when no view in rootView's subtree carries the id, and that null
      // is what triggers the break; a view of the wrong class instead fails the assignment with
      // ClassCastException.
      Button btnCompressNew = rootView.findViewById(id);
      if (btnCompressNew == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.clCompress;
      ConstraintLayout clCompress = rootView.findViewById(id);
      if (clCompress == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clConvert;
      ConstraintLayout clConvert = rootView.findViewById(id);
      if (clConvert == null) {
        break missingId;
      }

      id = R.id.clCrop;
      ConstraintLayout clCrop = rootView.findViewById(id);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.clDrawer;
      ConstraintLayout clDrawer = rootView.findViewById(id);
      if (clDrawer == null) {
        break missingId;
      }

      id = R.id.clFreehand;
      ConstraintLayout clFreehand = rootView.findViewById(id);
      if (clFreehand == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = rootView.findViewById(id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = rootView.findViewById(id);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = rootView.findViewById(id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = rootView.findViewById(id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.group3;
      Group group3 = rootView.findViewById(id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBtnMore;
      ImageButton ivBtnMore = rootView.findViewById(id);
      if (ivBtnMore == null) {
        break missingId;
      }

      id = R.id.ivBtnRate;
      ImageButton ivBtnRate = rootView.findViewById(id);
      if (ivBtnRate == null) {
        break missingId;
      }

      id = R.id.ivBtnShare;
      ImageButton ivBtnShare = rootView.findViewById(id);
      if (ivBtnShare == null) {
        break missingId;
      }

      // The resource id is snake case while the local variable and field are camel case; only the
      // id matters for the lookup.
      id = R.id.iv_home_applogo;
      ImageView ivHomeApplogo = rootView.findViewById(id);
      if (ivHomeApplogo == null) {
        break missingId;
      }

      id = R.id.ivRemoveAds;
      ImageView ivRemoveAds = rootView.findViewById(id);
      if (ivRemoveAds == null) {
        break missingId;
      }

      id = R.id.iv_top_header;
      ImageView ivTopHeader = rootView.findViewById(id);
      if (ivTopHeader == null) {
        break missingId;
      }

      id = R.id.llPic;
      LinearLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.llV;
      LinearLayout llV = rootView.findViewById(id);
      if (llV == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // Typed as plain View, so a view of any class with this id satisfies the lookup.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tvMyCreation;
      TextView tvMyCreation = rootView.findViewById(id);
      if (tvMyCreation == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      TextView tvPhotos = rootView.findViewById(id);
      if (tvPhotos == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideos;
      TextView tvVideos = rootView.findViewById(id);
      if (tvVideos == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.viewG;
      View viewG = rootView.findViewById(id);
      if (viewG == null) {
        break missingId;
      }

      id = R.id.viewV;
      View viewV = rootView.findViewById(id);
      if (viewV == null) {
        break missingId;
      }

      // Reached only when all 43 lookups returned non-null views, so every field of the new
      // binding is set to a real view.
      return new LayoutMainContentNewBinding((ConstraintLayout) rootView, btnCompressNew, cardView2,
          clCompress, clContainer, clConvert, clCrop, clDrawer, clFreehand, constraintLayout10,
          constraintLayout11, constraintLayout6, constraintLayout7, constraintLayout8,
          constraintLayout9, group3, imageView12, imageView13, imageView14, imageView15, ivBack,
          ivBtnMore, ivBtnRate, ivBtnShare, ivHomeApplogo, ivRemoveAds, ivTopHeader, llPic, llV,
          statusBarView, textView19, textView20, textView21, textView22, textView23, textView24,
          tvMyCreation, tvPhotos, tvTitle, tvVideos, view6, view7, viewG, viewV);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string; for a
    // missing ivBack the message ends in id/ivBack instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind with NullPointerException rather than producing a
    // binding with a null field, which keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

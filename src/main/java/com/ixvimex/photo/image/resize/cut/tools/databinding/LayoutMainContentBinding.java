/*
 * Gives typed access to 27 views of the main content layout under a ConstraintLayout root. They
 * include card, constraint, linear and pager containers, a constraint Group, image buttons, text
 * views and several plain views. Both inflate overloads inflate that one layout and hand its root
 * to bind, which resolves all 27 ids in a fixed sequence and builds the binding only after the
 * last one, viewV, is found. Any missing id stops the sequence at once and becomes a
 * NullPointerException naming that id, so a partly built binding is never returned.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.viewpager.widget.ViewPager;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clDrawer;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  /**
   * A Group is a ConstraintLayout helper that is itself a View, so findViewById finds it like the
   * other children; setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group group3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton ivBtnMore;

  @NonNull
  public final ImageButton ivBtnRate;

  @NonNull
  public final ImageButton ivBtnShare;

  /**
   * Found under the id iv_home_applogo, as ivTopHeader is under iv_top_header; every other field
   * has exactly the same name as its id.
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

  /**
   * Typed as plain View, like view6, view7, viewG and viewV, so a view of any class under these
   * ids passes the lookup without a cast failure.
   */
  @NonNull
  public final View statusBarView;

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

  /**
   * Typed as the androidx ViewPager class, so bind succeeds only if the view under viewPagerTab is
   * that class or a subclass.
   */
  @NonNull
  public final ViewPager viewPagerTab;

  @NonNull
  public final View viewV;

  /**
   * Takes all 27 views in the same order as the fields and stores them without checks. Argument
   * order matters because many parameters share a type: swapping two TextViews or two Views still
   * compiles but binds the wrong view.
   */
  public LayoutMainContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clDrawer, @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayout6, @NonNull Group group3, @NonNull ImageView ivBack,
      @NonNull ImageButton ivBtnMore, @NonNull ImageButton ivBtnRate,
      @NonNull ImageButton ivBtnShare, @NonNull ImageView ivHomeApplogo,
      @NonNull ImageView ivRemoveAds, @NonNull ImageView ivTopHeader, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llV, @NonNull View statusBarView, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView tvMyCreation, @NonNull TextView tvPhotos,
      @NonNull TextView tvTitle, @NonNull TextView tvVideos, @NonNull View view6,
      @NonNull View view7, @NonNull View viewG, @NonNull ViewPager viewPagerTab,
      @NonNull View viewV) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.clContainer = clContainer;
    this.clDrawer = clDrawer;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout6 = constraintLayout6;
    this.group3 = group3;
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
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.tvMyCreation = tvMyCreation;
    this.tvPhotos = tvPhotos;
    this.tvTitle = tvTitle;
    this.tvVideos = tvVideos;
    this.view6 = view6;
    this.view7 = view7;
    this.viewG = viewG;
    this.viewPagerTab = viewPagerTab;
    this.viewV = viewV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, which leaves the
    // root outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the inflated ConstraintLayout; with true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // Example: if ivBtnRate is absent, the eight lookups before it succeed, id equals
    // R.id.ivBtnRate, and the message ends in id/ivBtnRate.
    missingId: {
      id = R.id.cardView2;
      // findViewById is generic, so a view found under this id but of another class throws
      // ClassCastException at this assignment instead of reaching the null check.
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clDrawer;
      ConstraintLayout clDrawer = rootView.findViewById(id);
      if (clDrawer == null) {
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

      id = R.id.group3;
      Group group3 = rootView.findViewById(id);
      if (group3 == null) {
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
      // Any view class satisfies this lookup, so only a missing id can stop it here.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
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

      id = R.id.viewPagerTab;
      // The earlier lookups must all have succeeded to get here; a missing viewPagerTab is
      // reported even if viewV is missing too, because viewV is checked later.
      ViewPager viewPagerTab = rootView.findViewById(id);
      if (viewPagerTab == null) {
        break missingId;
      }

      id = R.id.viewV;
      View viewV = rootView.findViewById(id);
      if (viewV == null) {
        break missingId;
      }

      // The root cast happens only here, after the 27th lookup, so a root that is not a
      // ConstraintLayout shows up as ClassCastException only when every child id has resolved.
      return new LayoutMainContentBinding((ConstraintLayout) rootView, cardView2, clContainer,
          clDrawer, constraintLayout11, constraintLayout6, group3, ivBack, ivBtnMore, ivBtnRate,
          ivBtnShare, ivHomeApplogo, ivRemoveAds, ivTopHeader, llPic, llV, statusBarView,
          textView23, textView24, tvMyCreation, tvPhotos, tvTitle, tvVideos, view6, view7, viewG,
          viewPagerTab, viewV);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception is a NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

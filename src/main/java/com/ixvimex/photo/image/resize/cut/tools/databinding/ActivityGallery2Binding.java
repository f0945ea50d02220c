/*
 * Binds the gallery screen layout's container, two buttons, two plain views and a ViewPager to
 * final fields. The inflate overloads create the layout and pass it to bind, which looks up the
 * six child views in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityGallery2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button mImage;

  @NonNull
  public final Button mVideo;

  @NonNull
  public final View mViewI;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final View mViewV;

  public ActivityGallery2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button mImage, @NonNull Button mVideo,
      @NonNull View mViewI, @NonNull ViewPager mViewPager, @NonNull View mViewV) {
    this.rootView = rootView;
    this.container = container;
    this.mImage = mImage;
    this.mVideo = mVideo;
    this.mViewI = mViewI;
    this.mViewPager = mViewPager;
    this.mViewV = mViewV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGallery2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGallery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGallery2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mImage;
      // Cast to Button, so a differently typed view under this id raises ClassCastException
      // instead of the missing-view error.
      Button mImage = (Button) ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      id = R.id.mVideo;
      Button mVideo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (mVideo == null) {
        break missingId;
      }

      id = R.id.mViewI;
      // Stored as a plain View with no cast, so any view class under this id is accepted; only its
      // absence fails.
      View mViewI = ViewBindings.findChildViewById(rootView, id);
      if (mViewI == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.mViewV;
      View mViewV = ViewBindings.findChildViewById(rootView, id);
      if (mViewV == null) {
        break missingId;
      }

      // Casts the root only after all six lookups succeeded, so a root that is not a
      // ConstraintLayout fails after its children were found.
      return new ActivityGallery2Binding((ConstraintLayout) rootView, container, mImage, mVideo,
          mViewI, mViewPager, mViewV);
    }
    // For example, if mViewPager is absent, id still holds R.id.mViewPager from the step before
    // the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

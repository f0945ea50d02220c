/*
 * Holds typed references to the root and four id'd children of the activity_picker layout, so
 * callers read fields instead of searching the tree. inflate builds the layout and hands its root
 * to bind, which looks up each id in order and throws naming the first missing one; otherwise it
 * builds the binding, whose fields are final.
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

public final class ActivityPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout mCLGallery;

  @NonNull
  public final Button mImage;

  @NonNull
  public final Button mVideo;

  @NonNull
  public final ViewPager viewPagerTab;

  public ActivityPickerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout mCLGallery, @NonNull Button mImage, @NonNull Button mVideo,
      @NonNull ViewPager viewPagerTab) {
    this.root = root;
    this.mCLGallery = mCLGallery;
    this.mImage = mImage;
    this.mVideo = mVideo;
    this.viewPagerTab = viewPagerTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned; attachToParent set to
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order mCLGallery, mImage, mVideo, viewPagerTab; if both mImage and
   * viewPagerTab are absent, the error names mImage because it is checked first.
   */
  @NonNull
  public static ActivityPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.mCLGallery;
      ConstraintLayout mCLGallery = ViewBindings.findChildViewById(rootView, id);
      if (mCLGallery == null) {
        break missingId;
      }

      id = R.id.mImage;
      Button mImage = ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      id = R.id.mVideo;
      Button mVideo = ViewBindings.findChildViewById(rootView, id);
      if (mVideo == null) {
        break missingId;
      }

      id = R.id.viewPagerTab;
      ViewPager viewPagerTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTab == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new ActivityPickerBinding((ConstraintLayout) rootView, mCLGallery, mImage, mVideo,
          viewPagerTab);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

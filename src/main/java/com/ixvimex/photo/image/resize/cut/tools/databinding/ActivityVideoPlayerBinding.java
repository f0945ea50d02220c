/*
 * Builds a typed holder for the views of the activity_video_player layout: a back ImageButton and
 * a VideoView under a ConstraintLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds both children by ID and constructs the binding only if both are
 * present. Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageBtnBack;

  @NonNull
  public final VideoView videoView;

  public ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageBtnBack, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imageBtnBack = imageBtnBack;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID, skipping the return.
    // If neither view exists, only imageBtnBack is reported, because it is checked first.
    missingId: {
      id = R.id.imageBtnBack;
      ImageButton imageBtnBack = (ImageButton) rootView.findViewById(id);
      if (imageBtnBack == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when both views were found; the root cast fails here if the layout's root is
      // not a ConstraintLayout.
      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, imageBtnBack, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

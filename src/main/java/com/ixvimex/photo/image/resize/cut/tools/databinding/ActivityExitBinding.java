/*
 * Binds the activity_exit layout to typed references. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up one image view and three text views by ID
 * and, with the root cast to ConstraintLayout, stores them in an immutable holder. A missing child
 * stops binding with a NullPointerException that names its ID.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView mTV1YSave;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  public ActivityExitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView15,
      @NonNull TextView mTV1YSave, @NonNull TextView textView36, @NonNull TextView textView37) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
    this.mTV1YSave = mTV1YSave;
    this.textView36 = textView36;
    this.textView37 = textView37;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the XML layout parameters of the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent only supplies layout parameters and
    // the root is added explicitly below. Passing true here would make inflate return the parent
    // instead of the layout's own root.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller asking to attach must pass a
      // non-null parent or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing ends the search.
    int id;
    missingId: {
      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.mTV1YSave;
      TextView mTV1YSave = ViewBindings.findChildViewById(rootView, id);
      if (mTV1YSave == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ActivityExitBinding((ConstraintLayout) rootView, imageView15, mTV1YSave,
          textView36, textView37);
    }
    // id still holds the ID of the lookup that failed, so the message names that view. For
    // example, if only textView36 is absent, it reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

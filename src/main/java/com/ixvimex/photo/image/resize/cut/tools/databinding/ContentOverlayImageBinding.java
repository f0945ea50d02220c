/*
 * Binds the views of the content_overlay_image layout to typed final fields, so callers get each
 * child without their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind can also wrap a view that is already inflated. It casts the root to
 * ConstraintLayout, finds six required descendants by id, and throws rather than return a binding
 * with a field left unset. The root is stored both as rootView and as constraintOverlayImage, so
 * those two fields point to the same view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class ContentOverlayImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintOverlayImage;

  @NonNull
  public final View dividerOverlay;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView ivNoneOverlay;

  @NonNull
  public final RecyclerView recyclerOverlayImage;

  @NonNull
  public final IndicatorSeekBar seekOverlayAlpha;

  @NonNull
  public final TextView txtOverlayAlpha;

  /**
   * Stores each reference as given without checking it, so a direct caller must supply the
   * non-null views the annotations promise.
   */
  public ContentOverlayImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintOverlayImage, @NonNull View dividerOverlay,
      @NonNull ImageView imageView18, @NonNull ImageView ivNoneOverlay,
      @NonNull RecyclerView recyclerOverlayImage, @NonNull IndicatorSeekBar seekOverlayAlpha,
      @NonNull TextView txtOverlayAlpha) {
    this.rootView = rootView;
    this.constraintOverlayImage = constraintOverlayImage;
    this.dividerOverlay = dividerOverlay;
    this.imageView18 = imageView18;
    this.ivNoneOverlay = ivNoneOverlay;
    this.recyclerOverlayImage = recyclerOverlayImage;
    this.seekOverlayAlpha = seekOverlayAlpha;
    this.txtOverlayAlpha = txtOverlayAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentOverlayImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentOverlayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater uses parent only to build the root's
    // layout params; attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.content_overlay_image, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must pass a non-null parent; otherwise this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentOverlayImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself serves as constraintOverlayImage, and a root of any other class fails here
      // with ClassCastException before any lookup.
      ConstraintLayout constraintOverlayImage = (ConstraintLayout) rootView;

      // Each lookup overwrites id before searching, so when several children are missing the
      // message names the earliest in this order, for example dividerOverlay ahead of
      // txtOverlayAlpha.
      id = R.id.dividerOverlay;
      View dividerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dividerOverlay == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.ivNoneOverlay;
      ImageView ivNoneOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerOverlayImage;
      RecyclerView recyclerOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOverlayImage == null) {
        break missingId;
      }

      id = R.id.seekOverlayAlpha;
      // The found view is cast to IndicatorSeekBar through the generic return type, so a view with
      // this id but another class throws ClassCastException.
      IndicatorSeekBar seekOverlayAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekOverlayAlpha == null) {
        break missingId;
      }

      id = R.id.txtOverlayAlpha;
      TextView txtOverlayAlpha = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayAlpha == null) {
        break missingId;
      }

      return new ContentOverlayImageBinding((ConstraintLayout) rootView, constraintOverlayImage,
          dividerOverlay, imageView18, ivNoneOverlay, recyclerOverlayImage, seekOverlayAlpha,
          txtOverlayAlpha);
    }
    // Converts the int id into its resource name, such as "<package>:id/seekOverlayAlpha", so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of layout_offline_ad, whose root is a ConstraintLayout, and exposes a card, four
 * text views and a plain view as typed fields. Inflate creates the layout and passes its root to
 * bind, which requires every listed child id and throws on the first one absent. The root is
 * exposed twice, as rootView and as rootOfflineAd.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutOfflineAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView3;

  /**
   * The same object as rootView; bind fills it by casting the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootOfflineAd;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView tvUseApp;

  @NonNull
  public final View view5;

  public LayoutOfflineAdBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView3,
      @NonNull ConstraintLayout rootOfflineAd, @NonNull TextView textView20,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView tvUseApp,
      @NonNull View view5) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.rootOfflineAd = rootOfflineAd;
    this.textView20 = textView20;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.tvUseApp = tvUseApp;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, as from the one-argument inflate, the root is built without parent
    // layout params, so its layout_ attributes from the layout file are not applied.
    View root = inflater.inflate(R.layout.layout_offline_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, never rootView itself, so the
      // root's own id is taken by a cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the cardView3 check and before the remaining lookups.
      ConstraintLayout rootOfflineAd = (ConstraintLayout) rootView;

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.tvUseApp;
      TextView tvUseApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUseApp == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      return new LayoutOfflineAdBinding((ConstraintLayout) rootView, cardView3, rootOfflineAd,
          textView20, textView24, textView25, tvUseApp, view5);
    }
    // getResourceName turns the saved id into a full name such as package:id/textView24, which
    // becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the font_item_text_new layout to final fields. Its CardView root holds lock, prime,
 * thumbnail, download and select-font images, a download label, the font text and a RelativeLayout
 * parentLayout. inflate builds the layout and feeds its root to bind, and bind can also take an
 * already inflated root. bind finds each child by id in order and uses the root itself for
 * selectLayout. It either returns a fully set binding or throws naming the first absent child, and
 * since selectLayout and rootView are then the same object, changes through one show through the
 * other.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class FontItemTextNewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView mFontLock;

  @NonNull
  public final ImageView mFontPrime;

  @NonNull
  public final TextView mTVDownload;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final CardView selectLayout;

  @NonNull
  public final TextView txtFont;

  @NonNull
  public final ImageView txtFontThumb;

  @NonNull
  public final ImageView viewDownload;

  @NonNull
  public final ImageView viewSelectFont;

  /**
   * The constructor stores whatever it is given; only bind guarantees that selectLayout is the
   * same object as rootView.
   */
  public FontItemTextNewBinding(@NonNull CardView rootView, @NonNull ImageView mFontLock,
      @NonNull ImageView mFontPrime, @NonNull TextView mTVDownload,
      @NonNull RelativeLayout parentLayout, @NonNull CardView selectLayout,
      @NonNull TextView txtFont, @NonNull ImageView txtFontThumb, @NonNull ImageView viewDownload,
      @NonNull ImageView viewSelectFont) {
    this.rootView = rootView;
    this.mFontLock = mFontLock;
    this.mFontPrime = mFontPrime;
    this.mTVDownload = mTVDownload;
    this.parentLayout = parentLayout;
    this.selectLayout = selectLayout;
    this.txtFont = txtFont;
    this.txtFontThumb = txtFontThumb;
    this.viewDownload = viewDownload;
    this.viewSelectFont = viewSelectFont;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemTextNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the later addView attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.font_item_text_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemTextNewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, letting the code after the labeled block name whichever
    // view was missing.
    int id;
    missingId: {
      id = R.id.mFontLock;
      ImageView mFontLock = ViewBindings.findChildViewById(rootView, id);
      if (mFontLock == null) {
        break missingId;
      }

      id = R.id.mFontPrime;
      ImageView mFontPrime = ViewBindings.findChildViewById(rootView, id);
      if (mFontPrime == null) {
        break missingId;
      }

      id = R.id.mTVDownload;
      TextView mTVDownload = ViewBindings.findChildViewById(rootView, id);
      if (mTVDownload == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root card doubles as the selection layout.
      CardView selectLayout = (CardView) rootView;

      // The selectLayout step does no lookup, so id still holds R.id.parentLayout until this line
      // replaces it; a missing txtFont is therefore reported under its own id.
      id = R.id.txtFont;
      TextView txtFont = ViewBindings.findChildViewById(rootView, id);
      if (txtFont == null) {
        break missingId;
      }

      id = R.id.txtFontThumb;
      ImageView txtFontThumb = ViewBindings.findChildViewById(rootView, id);
      if (txtFontThumb == null) {
        break missingId;
      }

      id = R.id.viewDownload;
      ImageView viewDownload = ViewBindings.findChildViewById(rootView, id);
      if (viewDownload == null) {
        break missingId;
      }

      id = R.id.viewSelectFont;
      ImageView viewSelectFont = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectFont == null) {
        break missingId;
      }

      // rootView is cast to CardView here and earlier for selectLayout, so a root of another type
      // already fails at the earlier cast, before txtFont is searched.
      return new FontItemTextNewBinding((CardView) rootView, mFontLock, mFontPrime, mTVDownload,
          parentLayout, selectLayout, txtFont, txtFontThumb, viewDownload, viewSelectFont);
    }
    // Example: in a layout missing viewDownload, the six lookups from mFontLock through
    // txtFontThumb succeed, the seventh returns null, and the message ends in id/viewDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

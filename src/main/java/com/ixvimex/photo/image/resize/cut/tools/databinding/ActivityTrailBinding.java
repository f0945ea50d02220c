/*
 * Builds a typed holder for the views of the activity_trail layout, so code can reach each child
 * through a final field instead of looking it up again. Callers either use an inflate overload,
 * which inflates the layout and passes its root to bind, or call bind directly on a root they
 * already have. bind looks up each child by ID in a fixed order and calls the constructor only
 * after every lookup succeeds. If a lookup returns null, bind reports the resource name of that
 * missing ID in a NullPointerException. getRoot returns the outermost ConstraintLayout the binding
 * was built from.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Every field is final and is set once by the constructor, so a binding always reflects the view
 * tree it was bound to; each inflate or bind call creates a new instance rather than updating an
 * old one.
 */
public final class ActivityTrailBinding implements ViewBinding {
  /**
   * Same object that getRoot returns: the view passed to bind, cast to ConstraintLayout, so the
   * layout's root element must be a ConstraintLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView29;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView imageView43;

  @NonNull
  public final ImageView imageView45;

  @NonNull
  public final ImageView imageView46;

  @NonNull
  public final ImageView imageView49;

  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final ImageView imageView56;

  @NonNull
  public final ImageView imageView57;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView ivCloseV4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ConstraintLayout mCLBuyLayer;

  @NonNull
  public final ConstraintLayout mCLContent;

  @NonNull
  public final ConstraintLayout mCLTitle;

  @NonNull
  public final ConstraintLayout mCLUnlockLayout;

  /**
   * Typed as plain View because bind looks it up without a cast, so any view class in the layout
   * is accepted here; callers must cast it themselves to use subclass methods.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtMessage1;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtTryLimited;

  @NonNull
  public final TextView txtUnlockKriadl;

  /**
   * Like statusBarView, this and the other viewN fields are plain Views, looked up without a cast
   * in bind.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view14;

  @NonNull
  public final View view9;

  public ActivityTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ImageView imageView2, @NonNull ImageView imageView25, @NonNull ImageView imageView28,
      @NonNull ImageView imageView29, @NonNull ImageView imageView30, @NonNull ImageView imageView43,
      @NonNull ImageView imageView45, @NonNull ImageView imageView46, @NonNull ImageView imageView49,
      @NonNull ImageView imageView51, @NonNull ImageView imageView56, @NonNull ImageView imageView57,
      @NonNull ImageView imageView7, @NonNull ImageView ivCloseV4,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull ConstraintLayout mCLBuyLayer, @NonNull ConstraintLayout mCLContent,
      @NonNull ConstraintLayout mCLTitle, @NonNull ConstraintLayout mCLUnlockLayout,
      @NonNull View statusBarView, @NonNull TextView textPrice, @NonNull TextView textView54,
      @NonNull TextView textView55, @NonNull TextView txtMessage, @NonNull TextView txtMessage1,
      @NonNull TextView txtPrivacy, @NonNull TextView txtTerms, @NonNull TextView txtTryLimited,
      @NonNull TextView txtUnlockKriadl, @NonNull View view10, @NonNull View view11,
      @NonNull View view12, @NonNull View view14, @NonNull View view9) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.constraintLayout8 = constraintLayout8;
    this.imageView2 = imageView2;
    this.imageView25 = imageView25;
    this.imageView28 = imageView28;
    this.imageView29 = imageView29;
    this.imageView30 = imageView30;
    this.imageView43 = imageView43;
    this.imageView45 = imageView45;
    this.imageView46 = imageView46;
    this.imageView49 = imageView49;
    this.imageView51 = imageView51;
    this.imageView56 = imageView56;
    this.imageView57 = imageView57;
    this.imageView7 = imageView7;
    this.ivCloseV4 = ivCloseV4;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.mCLBuyLayer = mCLBuyLayer;
    this.mCLContent = mCLContent;
    this.mCLTitle = mCLTitle;
    this.mCLUnlockLayout = mCLUnlockLayout;
    this.statusBarView = statusBarView;
    this.textPrice = textPrice;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.txtMessage = txtMessage;
    this.txtMessage1 = txtMessage1;
    this.txtPrivacy = txtPrivacy;
    this.txtTerms = txtTerms;
    this.txtTryLimited = txtTryLimited;
    this.txtUnlockKriadl = txtUnlockKriadl;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view14 = view14;
    this.view9 = view9;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root's concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the XML root have no parent to resolve against
   * when the root is inflated.
   */
  @NonNull
  public static ActivityTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and uses parent only so that layout params can be
    // generated from it; attaching is done separately below, so the inflated root is returned
    // either way.
    View root = inflater.inflate(R.layout.activity_trail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a layout missing a required child throws here
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives a break and still holds the ID of the
    // lookup that failed.
    int id;
    // Each check breaks out of this block on the first null, skipping the return below and falling
    // through to the error path. The block can only be left that way or by the return, so reaching
    // the code after it means a view was missing. For example, if clBottom, constraintLayout8 and
    // imageView2 are found but imageView25 is not, id holds R.id.imageView25 at the break and the
    // exception names that resource.
    missingId: {
      id = R.id.cl_Bottom;
      // The cast runs as soon as the view is found, so a view with the right ID but a different
      // class throws ClassCastException here instead of the missing-view exception.
      ConstraintLayout clBottom = (ConstraintLayout) rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = (ImageView) rootView.findViewById(id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = (ImageView) rootView.findViewById(id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = (ImageView) rootView.findViewById(id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.imageView30;
      ImageView imageView30 = (ImageView) rootView.findViewById(id);
      if (imageView30 == null) {
        break missingId;
      }

      id = R.id.imageView43;
      ImageView imageView43 = (ImageView) rootView.findViewById(id);
      if (imageView43 == null) {
        break missingId;
      }

      id = R.id.imageView45;
      ImageView imageView45 = (ImageView) rootView.findViewById(id);
      if (imageView45 == null) {
        break missingId;
      }

      id = R.id.imageView46;
      ImageView imageView46 = (ImageView) rootView.findViewById(id);
      if (imageView46 == null) {
        break missingId;
      }

      id = R.id.imageView49;
      ImageView imageView49 = (ImageView) rootView.findViewById(id);
      if (imageView49 == null) {
        break missingId;
      }

      id = R.id.imageView51;
      ImageView imageView51 = (ImageView) rootView.findViewById(id);
      if (imageView51 == null) {
        break missingId;
      }

      id = R.id.imageView56;
      ImageView imageView56 = (ImageView) rootView.findViewById(id);
      if (imageView56 == null) {
        break missingId;
      }

      id = R.id.imageView57;
      ImageView imageView57 = (ImageView) rootView.findViewById(id);
      if (imageView57 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.iv_close_v4;
      ImageView ivCloseV4 = (ImageView) rootView.findViewById(id);
      if (ivCloseV4 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.mCLBuyLayer;
      ConstraintLayout mCLBuyLayer = (ConstraintLayout) rootView.findViewById(id);
      if (mCLBuyLayer == null) {
        break missingId;
      }

      id = R.id.mCLContent;
      ConstraintLayout mCLContent = (ConstraintLayout) rootView.findViewById(id);
      if (mCLContent == null) {
        break missingId;
      }

      id = R.id.mCLTitle;
      ConstraintLayout mCLTitle = (ConstraintLayout) rootView.findViewById(id);
      if (mCLTitle == null) {
        break missingId;
      }

      id = R.id.mCL_Unlock_layout;
      ConstraintLayout mCLUnlockLayout = (ConstraintLayout) rootView.findViewById(id);
      if (mCLUnlockLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // No cast here, so any view class with this ID satisfies the lookup.
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = (TextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = (TextView) rootView.findViewById(id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = (TextView) rootView.findViewById(id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = (TextView) rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtMessage1;
      TextView txtMessage1 = (TextView) rootView.findViewById(id);
      if (txtMessage1 == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = (TextView) rootView.findViewById(id);
      if (txtPrivacy == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      TextView txtTerms = (TextView) rootView.findViewById(id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txtTryLimited;
      TextView txtTryLimited = (TextView) rootView.findViewById(id);
      if (txtTryLimited == null) {
        break missingId;
      }

      id = R.id.txt_unlock_kriadl;
      TextView txtUnlockKriadl = (TextView) rootView.findViewById(id);
      if (txtUnlockKriadl == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = rootView.findViewById(id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // Only reached after all 42 child lookups succeed. The root is cast only at this point, so a
      // root that is not a ConstraintLayout is reported only when every child is present.
      return new ActivityTrailBinding((ConstraintLayout) rootView, clBottom, constraintLayout8,
          imageView2, imageView25, imageView28, imageView29, imageView30, imageView43, imageView45,
          imageView46, imageView49, imageView51, imageView56, imageView57, imageView7, ivCloseV4,
          linearLayout2, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8,
          mCLBuyLayer, mCLContent, mCLTitle, mCLUnlockLayout, statusBarView, textPrice, textView54,
          textView55, txtMessage, txtMessage1, txtPrivacy, txtTerms, txtTryLimited, txtUnlockKriadl,
          view10, view11, view12, view14, view9);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

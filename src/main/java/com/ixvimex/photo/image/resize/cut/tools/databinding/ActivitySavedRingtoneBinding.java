/*
 * Binds the activity_saved_ringtone layout's views to typed final fields. inflate builds the view
 * tree, bind finds each required descendant by ID in a fixed order, and the constructor stores the
 * results. If any lookup returns null, bind throws with that view's resource name, so a returned
 * binding never holds a null field. Only root is filled from the cast rootView; every other field
 * comes from an ID lookup.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivitySavedRingtoneBinding implements ViewBinding {
  /**
   * Set from the cast rootView in bind, not looked up by ID. bind throws ClassCastException if the
   * inflated root is not a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView SavedNoitemfoundtxt;

  @NonNull
  public final RecyclerView SavedRecycler;

  @NonNull
  public final EditText SavedSearch;

  @NonNull
  public final ConstraintLayout appBar;

  /**
   * bind resolves this ID through a different R class than the app's own.
   */
  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageButton imgBtnHome;

  @NonNull
  public final ConstraintLayout imgMenuFlipHorizontal;

  @NonNull
  public final ConstraintLayout imgMenuFlipVertical;

  @NonNull
  public final AppCompatImageView ivFlip;

  @NonNull
  public final AppCompatImageView ivFlipH;

  @NonNull
  public final TextView lblTitle;

  /**
   * Filled by bind from the layout ID save_music_ProgressBar, so the field name differs from the
   * ID's spelling.
   */
  @NonNull
  public final ProgressBar saveMusicProgressBar;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Only stores its arguments, in the same order bind passes them. Nothing is validated here, so a
   * direct caller must supply non-null views itself.
   */
  public ActivitySavedRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView SavedNoitemfoundtxt, @NonNull RecyclerView SavedRecycler,
      @NonNull EditText SavedSearch, @NonNull ConstraintLayout appBar,
      @NonNull ImageButton imgBack, @NonNull ImageButton imgBtnHome,
      @NonNull ConstraintLayout imgMenuFlipHorizontal,
      @NonNull ConstraintLayout imgMenuFlipVertical, @NonNull AppCompatImageView ivFlip,
      @NonNull AppCompatImageView ivFlipH, @NonNull TextView lblTitle,
      @NonNull ProgressBar saveMusicProgressBar, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.root = rootView;
    this.SavedNoitemfoundtxt = SavedNoitemfoundtxt;
    this.SavedRecycler = SavedRecycler;
    this.SavedSearch = SavedSearch;
    this.appBar = appBar;
    this.imgBack = imgBack;
    this.imgBtnHome = imgBtnHome;
    this.imgMenuFlipHorizontal = imgMenuFlipHorizontal;
    this.imgMenuFlipVertical = imgMenuFlipVertical;
    this.ivFlip = ivFlip;
    this.ivFlipH = ivFlipH;
    this.lblTitle = lblTitle;
    this.saveMusicProgressBar = saveMusicProgressBar;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySavedRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent, if any, only supplies layout params, and
    // attachToParent requires a non-null parent because attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_saved_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects an already inflated activity_saved_ringtone tree. Calling it on a root that lacks any
   * listed ID ends in the throw below.
   */
  @NonNull
  public static ActivitySavedRingtoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed check breaks here with id set to that view's ID. Because lookups run in this
    // order, if both SavedSearch and lblTitle are absent, only SavedSearch is named.
    missingId: {
      id = R.id.SavedNoitemfoundtxt;
      // findChildViewById searches rootView's descendants and returns null when none has this ID.
      // A view of a different class under this ID fails with ClassCastException instead.
      TextView SavedNoitemfoundtxt = ViewBindings.findChildViewById(rootView, id);
      if (SavedNoitemfoundtxt == null) {
        break missingId;
      }

      id = R.id.SavedRecycler;
      RecyclerView SavedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (SavedRecycler == null) {
        break missingId;
      }

      id = R.id.SavedSearch;
      EditText SavedSearch = ViewBindings.findChildViewById(rootView, id);
      if (SavedSearch == null) {
        break missingId;
      }

      id = R.id.appBar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = com.example.audiotrimmer.R.id.imgBack;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBtnHome;
      ImageButton imgBtnHome = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnHome == null) {
        break missingId;
      }

      id = R.id.imgMenuFlipHorizontal;
      ConstraintLayout imgMenuFlipHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.imgMenuFlipVertical;
      ConstraintLayout imgMenuFlipVertical = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuFlipVertical == null) {
        break missingId;
      }

      id = R.id.ivFlip;
      AppCompatImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.ivFlipH;
      AppCompatImageView ivFlipH = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipH == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.save_music_ProgressBar;
      ProgressBar saveMusicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (saveMusicProgressBar == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views.
      return new ActivitySavedRingtoneBinding((ConstraintLayout) rootView,
          SavedNoitemfoundtxt, SavedRecycler, SavedSearch, appBar, imgBack, imgBtnHome,
          imgMenuFlipHorizontal, imgMenuFlipVertical, ivFlip, ivFlipH, lblTitle,
          saveMusicProgressBar, textView1, textView2);
    }
    // The resource name has the package:type/entry form, e.g. a missing textView2 is reported as
    // its package followed by id/textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_cut_music layout so callers can reach them
 * without repeated id lookups. The inflate methods build the view tree from the layout resource
 * and pass its root to bind. bind looks up every required child by id in a fixed order, then
 * either builds the binding or throws naming the first id it could not find. Some ids come from
 * other modules' R classes, so the layout's view ids span resources merged from several modules.
 * getRoot exposes the root ConstraintLayout for use as the activity or fragment content view.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * Instances are immutable once built; each field is fixed for the binding's lifetime and refers to
 * a view inside rootView's tree.
 */
public final class ActivityCutMusicBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before this is set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout clEditText;

  @NonNull
  public final ProgressBar cutMusicProgressBar;

  @NonNull
  public final RecyclerView cutMusicRecyclerSong;

  @NonNull
  public final TextView cutMusicTxtNoitemfound;

  @NonNull
  public final EditText edittextsearch;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageButton imgDone;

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

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Only stores the references it is given and performs no lookup or validation; bind is the path
   * that guarantees every argument was found in the same tree.
   */
  public ActivityCutMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ConstraintLayout clEditText,
      @NonNull ProgressBar cutMusicProgressBar, @NonNull RecyclerView cutMusicRecyclerSong,
      @NonNull TextView cutMusicTxtNoitemfound, @NonNull EditText edittextsearch,
      @NonNull ImageView imageView23, @NonNull ImageButton imgBack, @NonNull ImageButton imgDone,
      @NonNull ConstraintLayout imgMenuFlipHorizontal,
      @NonNull ConstraintLayout imgMenuFlipVertical, @NonNull AppCompatImageView ivFlip,
      @NonNull AppCompatImageView ivFlipH, @NonNull TextView lblTitle, @NonNull View shadowView,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clEditText = clEditText;
    this.cutMusicProgressBar = cutMusicProgressBar;
    this.cutMusicRecyclerSong = cutMusicRecyclerSong;
    this.cutMusicTxtNoitemfound = cutMusicTxtNoitemfound;
    this.edittextsearch = edittextsearch;
    this.imageView23 = imageView23;
    this.imgBack = imgBack;
    this.imgDone = imgDone;
    this.imgMenuFlipHorizontal = imgMenuFlipHorizontal;
    this.imgMenuFlipVertical = imgMenuFlipVertical;
    this.ivFlip = ivFlip;
    this.ivFlipH = ivFlipH;
    this.lblTitle = lblTitle;
    this.shadowView = shadowView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  /**
   * Satisfies ViewBinding so generic code can obtain the top-level view to attach or set as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not resolved against
   * any container and the view is left detached.
   */
  @NonNull
  public static ActivityCutMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with true would return the
    // parent rather than the layout root, and bind needs the root itself. parent must be non-null
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_cut_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutMusicBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was missing,
    // so the message after the block names exactly the first absent view.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches rootView's descendants for the id and yields null when none
      // matches, which is what triggers the break.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // This id comes from another module's R class; the lookup still works because module
      // resources are merged into one id space at build time.
      id = com.example.imagecropvideoeditlib.R.id.clEditText;
      ConstraintLayout clEditText = ViewBindings.findChildViewById(rootView, id);
      if (clEditText == null) {
        break missingId;
      }

      id = R.id.cut_music_ProgressBar;
      ProgressBar cutMusicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cutMusicProgressBar == null) {
        break missingId;
      }

      id = R.id.cut_music_Recycler_Song;
      RecyclerView cutMusicRecyclerSong = ViewBindings.findChildViewById(rootView, id);
      if (cutMusicRecyclerSong == null) {
        break missingId;
      }

      id = R.id.cut_music_txtNoitemfound;
      TextView cutMusicTxtNoitemfound = ViewBindings.findChildViewById(rootView, id);
      if (cutMusicTxtNoitemfound == null) {
        break missingId;
      }

      id = R.id.edittextsearch;
      EditText edittextsearch = ViewBindings.findChildViewById(rootView, id);
      if (edittextsearch == null) {
        break missingId;
      }

      id = com.example.imagecropvideoeditlib.R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = com.example.audiotrimmer.R.id.imgBack;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageButton imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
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

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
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

      // Reached only when all seventeen lookups returned a view; rootView itself is passed as the
      // root field after the cast.
      return new ActivityCutMusicBinding((ConstraintLayout) rootView, appBar, clEditText,
          cutMusicProgressBar, cutMusicRecyclerSong, cutMusicTxtNoitemfound, edittextsearch,
          imageView23, imgBack, imgDone, imgMenuFlipHorizontal, imgMenuFlipVertical, ivFlip, ivFlipH,
          lblTitle, shadowView, textView1, textView2);
    }
    // Converts the numeric id into its "package:type/entry" resource name for a readable message.
    // For example, if textView2 alone is absent, every earlier lookup succeeds and the message
    // names textView2's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException because a required view reference would otherwise be
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_multiple_compressor layout to a button, a seek bar, a list and a text view
 * under a ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and then
 * calls bind. bind finds the four children by id in order and constructs the binding only if all
 * four are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityMultipleCompressorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button mBCompress;

  /**
   * The bar's range and progress are not set here; they come from the layout or from callers.
   */
  @NonNull
  public final SeekBar mCompressSeek;

  @NonNull
  public final RecyclerView mRVCompress;

  @NonNull
  public final TextView mTVPer;

  /**
   * Stores the four views with no checks. Only bind verifies that each one was actually found.
   */
  public ActivityMultipleCompressorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button mBCompress, @NonNull SeekBar mCompressSeek,
      @NonNull RecyclerView mRVCompress, @NonNull TextView mTVPer) {
    this.rootView = rootView;
    this.mBCompress = mBCompress;
    this.mCompressSeek = mCompressSeek;
    this.mRVCompress = mRVCompress;
    this.mTVPer = mTVPer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleCompressorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleCompressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. Attachment happens
    // below only when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_multiple_compressor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding runs after the optional addView, a missing view throws after the root has
    // already joined the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleCompressorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block to the throw after it, with id naming that view.
    missingId: {
      id = R.id.mBCompress;
      Button mBCompress = ViewBindings.findChildViewById(rootView, id);
      if (mBCompress == null) {
        break missingId;
      }

      id = R.id.mCompressSeek;
      SeekBar mCompressSeek = ViewBindings.findChildViewById(rootView, id);
      if (mCompressSeek == null) {
        break missingId;
      }

      id = R.id.mRVCompress;
      // A view with this id that is not a RecyclerView causes a ClassCastException on this
      // assignment, not a missing-view error.
      RecyclerView mRVCompress = ViewBindings.findChildViewById(rootView, id);
      if (mRVCompress == null) {
        break missingId;
      }

      id = R.id.mTVPer;
      TextView mTVPer = ViewBindings.findChildViewById(rootView, id);
      if (mTVPer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Any other root throws
      // ClassCastException.
      return new ActivityMultipleCompressorBinding((ConstraintLayout) rootView, mBCompress,
          mCompressSeek, mRVCompress, mTVPer);
    }
    // With mBCompress and mCompressSeek found but mRVCompress absent, id is R.id.mRVCompress and
    // mTVPer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

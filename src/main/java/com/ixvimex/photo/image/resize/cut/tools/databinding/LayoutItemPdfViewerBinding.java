/*
 * Holds the views of one PDF viewer item: a LinearLayout root with a CustomCheckBox, three image
 * views, an inner ConstraintLayout and two text views. bind resolves seven ids beneath the root in
 * a fixed order and builds the binding only if each one is found. inflate inflates the item layout
 * and passes its root to bind, so both entry points share the same checks and the same failure.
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
import com.ixvimex.photo.image.resize.cut.tools.widgets.CustomCheckBox;

public final class LayoutItemPdfViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomCheckBox cbDelete;

  @NonNull
  public final ImageView check;

  /**
   * This field comes from the id ckeck_border, and the lookup below uses that resource name, so
   * renaming the field alone does not change which view is found.
   */
  @NonNull
  public final ImageView ckeckBorder;

  @NonNull
  public final ConstraintLayout constraintLt;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  /**
   * No null or type checks happen here; bind is the path that verifies each view exists before
   * calling this.
   */
  public LayoutItemPdfViewerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCheckBox cbDelete, @NonNull ImageView check, @NonNull ImageView ckeckBorder,
      @NonNull ConstraintLayout constraintLt, @NonNull ImageView imageView10,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.check = check;
    this.ckeckBorder = ckeckBorder;
    this.constraintLt = constraintLt;
    this.imageView10 = imageView10;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not in any view hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout parameters from that parent
    // without adding it to the parent.
    View root = inflater.inflate(R.layout.layout_item_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPdfViewerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbDelete;
      // findViewById also matches the root itself if the root carries this id. If several
      // descendants share an id, it returns the first one its traversal reaches.
      CustomCheckBox cbDelete = rootView.findViewById(id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.ckeck_border;
      ImageView ckeckBorder = rootView.findViewById(id);
      if (ckeckBorder == null) {
        break missingId;
      }

      id = R.id.constraintLt;
      ConstraintLayout constraintLt = rootView.findViewById(id);
      if (constraintLt == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = rootView.findViewById(id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = rootView.findViewById(id);
      if (txtFileSize == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded.
      return new LayoutItemPdfViewerBinding((LinearLayout) rootView, cbDelete, check, ckeckBorder,
          constraintLt, imageView10, txtFileName, txtFileSize);
    }
    // Example: if imageView10 is missing but the four lookups before it succeeded, id equals
    // R.id.imageView10 and the exception text ends with id/imageView10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

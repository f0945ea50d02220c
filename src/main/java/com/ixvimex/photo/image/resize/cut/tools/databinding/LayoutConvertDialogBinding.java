/*
 * Wraps the views of the layout_convert_dialog layout in one object: a Button with id btnSave,
 * four TextViews with ids cv_jpg, cv_pdf, cv_png and cv_webp, and an ImageView with id icClose,
 * all under a LinearLayout root. Both inflate methods end in bind, and so does any caller that
 * already holds an inflated root. bind looks up each view once and builds the instance only when
 * every lookup succeeds, so no field of a bound instance is null. The class adds no behaviour to
 * the views; callers read the public fields.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutConvertDialogBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind fills it by casting the view it receives, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView cvJpg;

  @NonNull
  public final TextView cvPdf;

  @NonNull
  public final TextView cvPng;

  @NonNull
  public final TextView cvWebp;

  @NonNull
  public final ImageView icClose;

  public LayoutConvertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull TextView cvJpg, @NonNull TextView cvPdf, @NonNull TextView cvPng,
      @NonNull TextView cvWebp, @NonNull ImageView icClose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cvJpg = cvJpg;
    this.cvPdf = cvPdf;
    this.cvPng = cvPng;
    this.cvWebp = cvWebp;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConvertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConvertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root rather than the
    // parent. The parent still supplies layout params, and the addView below does the attaching; a
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_convert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConvertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves the id
    // of the first missing view for the message, and later views are not checked. Example: if
    // cv_pdf is absent, btnSave and cv_jpg pass and the error names cv_pdf.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cv_jpg;
      TextView cvJpg = rootView.findViewById(id);
      if (cvJpg == null) {
        break missingId;
      }

      id = R.id.cv_pdf;
      TextView cvPdf = rootView.findViewById(id);
      if (cvPdf == null) {
        break missingId;
      }

      id = R.id.cv_png;
      TextView cvPng = rootView.findViewById(id);
      if (cvPng == null) {
        break missingId;
      }

      id = R.id.cv_webp;
      TextView cvWebp = rootView.findViewById(id);
      if (cvWebp == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutConvertDialogBinding((LinearLayout) rootView, btnSave, cvJpg, cvPdf, cvPng,
          cvWebp, icClose);
    }
    // getResourceName turns the int id into its package:type/name form, so the exception names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose LinearLayout root holds a single TextView found under the id txtResolution.
 * inflate creates the layout and passes the root to bind, which either returns the binding or
 * throws a NullPointerException naming txtResolution.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutItmeTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtResolution;

  public LayoutItmeTextBinding(@NonNull LinearLayout rootView, @NonNull TextView txtResolution) {
    this.rootView = rootView;
    this.txtResolution = txtResolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItmeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItmeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the inflated root, which bind and its
    // LinearLayout cast rely on. Attaching to the parent happens separately below.
    View root = inflater.inflate(R.layout.layout_itme_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, bind still works on the root itself, not on the parent it was
    // just added to.
    return bind(root);
  }

  @NonNull
  public static LayoutItmeTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txtResolution;
      TextView txtResolution = rootView.findViewById(id);
      if (txtResolution == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though
      // txtResolution was found.
      return new LayoutItmeTextBinding((LinearLayout) rootView, txtResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the single TextView of the layout_font layout, id txtFont, together with its
 * ConstraintLayout root. Both inflate methods end in bind, which throws when txtFont is absent.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class LayoutFontBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtFont;

  public LayoutFontBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtFont) {
    this.rootView = rootView;
    this.txtFont = txtFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: the null check below throws directly,
    // naming txtFont's resource.
    int id = R.id.txtFont;
    TextView txtFont = rootView.findViewById(id);
    if (txtFont == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the passed root to be a ConstraintLayout; another root type throws
    // ClassCastException even when txtFont was found.
    return new LayoutFontBinding((ConstraintLayout) rootView, txtFont);
  }
}

/*
 * Binds the custom_top_content_view_round_percentage layout and exposes its isb_progress TextView.
 * The same id is looked up in the other round bindings, but each class inflates and binds its own
 * layout.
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
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class CustomTopContentViewRoundPercentageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView isbProgress;

  public CustomTopContentViewRoundPercentageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView isbProgress) {
    this.rootView = rootView;
    this.isbProgress = isbProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTopContentViewRoundPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTopContentViewRoundPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, if non-null, is used only to compute the root's layout
    // params.
    View root = inflater.inflate(R.layout.custom_top_content_view_round_percentage, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTopContentViewRoundPercentageBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the labeled block can name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.isb_progress;
      TextView isbProgress = ViewBindings.findChildViewById(rootView, id);
      if (isbProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once isb_progress is found, so a wrong root type
      // surfaces here with ClassCastException.
      return new CustomTopContentViewRoundPercentageBinding((LinearLayout) rootView, isbProgress);
    }
    // Reports the id by resource name, for example "<package>:id/isb_progress", rather than as a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

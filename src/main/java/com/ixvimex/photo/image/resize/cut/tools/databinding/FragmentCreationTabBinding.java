/*
 * Binds the fragment_creation_tab layout to final fields: a ConstraintLayout root with a delete
 * Button, an empty_view TextView, a myphotos RecyclerView and progressBar3. inflate builds the
 * layout and passes its root to bind. bind finds the four children by id in that order and returns
 * a binding only when all exist, otherwise throwing with the missing view's resource name.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class FragmentCreationTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView myphotos;

  @NonNull
  public final ProgressBar progressBar3;

  public FragmentCreationTabBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelete,
      @NonNull TextView emptyView, @NonNull RecyclerView myphotos,
      @NonNull ProgressBar progressBar3) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.emptyView = emptyView;
    this.myphotos = myphotos;
    this.progressBar3 = progressBar3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off during inflation and done by addView instead, so both cases reach the
    // same bind call; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_creation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreationTabBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks progressBar3, the first three lookups succeed, the fourth
    // returns null, and the break exits with id equal to R.id.progressBar3, so the message ends in
    // id/progressBar3.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.myphotos;
      RecyclerView myphotos = ViewBindings.findChildViewById(rootView, id);
      if (myphotos == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      // The cast of rootView fixes a ConstraintLayout root; any other root view type makes bind
      // throw ClassCastException after the lookups succeed.
      return new FragmentCreationTabBinding((ConstraintLayout) rootView, btnDelete, emptyView,
          myphotos, progressBar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

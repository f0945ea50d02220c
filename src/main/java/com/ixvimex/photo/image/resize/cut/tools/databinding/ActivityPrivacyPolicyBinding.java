/*
 * Binds the activity_privacy_policy layout: a root ConstraintLayout holding a nested
 * ConstraintLayout, a ProgressBar and a WebView. Inflating and binding follow the same path as the
 * premium binding: inflate without attaching, optionally add the root to the parent, then bind
 * looks up each child and throws NullPointerException naming the first id that is missing.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintOfflinePrivacyPolicy;

  @NonNull
  public final ProgressBar pdMdialog;

  @NonNull
  public final WebView webView;

  /**
   * Stores the references as passed, with no checks. Only bind guarantees that all three are
   * non-null.
   */
  public ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintOfflinePrivacyPolicy, @NonNull ProgressBar pdMdialog,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.constraintOfflinePrivacyPolicy = constraintOfflinePrivacyPolicy;
    this.pdMdialog = pdMdialog;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = 2131362222;
      ConstraintLayout constraintOfflinePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (constraintOfflinePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.pd_mdialog;
      ProgressBar pdMdialog = ViewBindings.findChildViewById(rootView, id);
      if (pdMdialog == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. Casting rootView throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityPrivacyPolicyBinding((ConstraintLayout) rootView,
          constraintOfflinePrivacyPolicy, pdMdialog, webView);
    }
    // id is the last value assigned before the break, so the message names the first child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the subscription screen layout so callers get typed, non-null references to its child
 * views instead of repeated lookups. Both inflate overloads end in bind, and a caller can also
 * hand an already inflated root to bind directly. bind looks up every required child by id in a
 * fixed order. It then either builds an instance holding all of them or throws on the first one
 * that is absent. Instances hold no other state: every field is final and set once in the
 * constructor.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for the subscription screen layout.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * The root of the inflated layout and the value getRoot returns. bind gets it by casting the
   * view it was given, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ConstraintLayout cstOneMonth;

  @NonNull
  public final ConstraintLayout cstOneWeek;

  @NonNull
  public final ConstraintLayout cstOneYear;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  /**
   * The three radio buttons are separate fields, and nothing in this class groups them or keeps
   * their checked states exclusive.
   */
  @NonNull
  public final RadioButton rdoOneMonth;

  @NonNull
  public final RadioButton rdoOneWeek;

  @NonNull
  public final RadioButton rdoOneYear;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textiew9;

  @NonNull
  public final TextView txt1MonthSave;

  @NonNull
  public final TextView txt1YearSave;

  @NonNull
  public final TextView txtFreeTrialMonth;

  @NonNull
  public final TextView txtFreeTrialWeek;

  @NonNull
  public final TextView txtFreeTrialYear;

  @NonNull
  public final TextView txtMonthPrize;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtTearmsCondition;

  @NonNull
  public final TextView txtWeekPrize;

  @NonNull
  public final TextView txtYearPrize;

  /**
   * Stores the views exactly as passed and does no lookup or null check itself. The non-null
   * guarantee on the fields comes from bind, which calls this only after every lookup has
   * succeeded.
   */
  public ActivitySubscriptionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton btnSubscribe, @NonNull ConstraintLayout cstOneMonth,
      @NonNull ConstraintLayout cstOneWeek, @NonNull ConstraintLayout cstOneYear,
      @NonNull Guideline guideline2, @NonNull ImageView icClose, @NonNull ImageView imgBack,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull RadioButton rdoOneMonth, @NonNull RadioButton rdoOneWeek,
      @NonNull RadioButton rdoOneYear, @NonNull TextView textView9, @NonNull TextView textView91,
      @NonNull TextView textiew9, @NonNull TextView txt1MonthSave, @NonNull TextView txt1YearSave,
      @NonNull TextView txtFreeTrialMonth, @NonNull TextView txtFreeTrialWeek,
      @NonNull TextView txtFreeTrialYear, @NonNull TextView txtMonthPrize,
      @NonNull TextView txtPremium, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtTearmsCondition, @NonNull TextView txtWeekPrize,
      @NonNull TextView txtYearPrize) {
    this.rootLayout = rootLayout;
    this.btnSubscribe = btnSubscribe;
    this.cstOneMonth = cstOneMonth;
    this.cstOneWeek = cstOneWeek;
    this.cstOneYear = cstOneYear;
    this.guideline2 = guideline2;
    this.icClose = icClose;
    this.imgBack = imgBack;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.rdoOneMonth = rdoOneMonth;
    this.rdoOneWeek = rdoOneWeek;
    this.rdoOneYear = rdoOneYear;
    this.textView9 = textView9;
    this.textView91 = textView91;
    this.textiew9 = textiew9;
    this.txt1MonthSave = txt1MonthSave;
    this.txt1YearSave = txt1YearSave;
    this.txtFreeTrialMonth = txtFreeTrialMonth;
    this.txtFreeTrialWeek = txtFreeTrialWeek;
    this.txtFreeTrialYear = txtFreeTrialYear;
    this.txtMonthPrize = txtMonthPrize;
    this.txtPremium = txtPremium;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtTearmsCondition = txtTearmsCondition;
    this.txtWeekPrize = txtWeekPrize;
    this.txtYearPrize = txtYearPrize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the inflated root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and attaches afterwards only when asked. This way bind
   * always receives the new root, not the parent that an attaching inflate would return. When
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the inflater build layout params from it, even though
    // attachment is deferred to the addView below.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: lookups run in field order and the first null ends the search, so only that one id
   * is reported even if several views are absent. rootView itself must be a ConstraintLayout,
   * otherwise the final cast throws a ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw, with id
    // still holding the lookup that failed; finishing the block normally always returns. For
    // example, if txtPremium is absent, id holds R.id.txtPremium when the break runs, and the
    // exception message names that resource.
    missingId: {
      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.cstOneMonth;
      ConstraintLayout cstOneMonth = rootView.findViewById(id);
      if (cstOneMonth == null) {
        break missingId;
      }

      id = R.id.cstOneWeek;
      ConstraintLayout cstOneWeek = rootView.findViewById(id);
      if (cstOneWeek == null) {
        break missingId;
      }

      id = R.id.cstOneYear;
      ConstraintLayout cstOneYear = rootView.findViewById(id);
      if (cstOneYear == null) {
        break missingId;
      }

      id = com.example.videcropdemo.R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.icClose;
      ImageView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.rdoOneMonth;
      RadioButton rdoOneMonth = rootView.findViewById(id);
      if (rdoOneMonth == null) {
        break missingId;
      }

      id = R.id.rdoOneWeek;
      RadioButton rdoOneWeek = rootView.findViewById(id);
      if (rdoOneWeek == null) {
        break missingId;
      }

      id = R.id.rdoOneYear;
      RadioButton rdoOneYear = rootView.findViewById(id);
      if (rdoOneYear == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = rootView.findViewById(id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textiew9;
      TextView textiew9 = rootView.findViewById(id);
      if (textiew9 == null) {
        break missingId;
      }

      id = R.id.txt1MonthSave;
      TextView txt1MonthSave = rootView.findViewById(id);
      if (txt1MonthSave == null) {
        break missingId;
      }

      id = R.id.txt1YearSave;
      TextView txt1YearSave = rootView.findViewById(id);
      if (txt1YearSave == null) {
        break missingId;
      }

      id = R.id.txtFreeTrialMonth;
      TextView txtFreeTrialMonth = rootView.findViewById(id);
      if (txtFreeTrialMonth == null) {
        break missingId;
      }

      id = R.id.txtFreeTrialWeek;
      TextView txtFreeTrialWeek = rootView.findViewById(id);
      if (txtFreeTrialWeek == null) {
        break missingId;
      }

      id = R.id.txtFreeTrialYear;
      TextView txtFreeTrialYear = rootView.findViewById(id);
      if (txtFreeTrialYear == null) {
        break missingId;
      }

      id = R.id.txtMonthPrize;
      TextView txtMonthPrize = rootView.findViewById(id);
      if (txtMonthPrize == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = rootView.findViewById(id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = rootView.findViewById(id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtTearmsCondition;
      TextView txtTearmsCondition = rootView.findViewById(id);
      if (txtTearmsCondition == null) {
        break missingId;
      }

      id = R.id.txtWeekPrize;
      TextView txtWeekPrize = rootView.findViewById(id);
      if (txtWeekPrize == null) {
        break missingId;
      }

      id = R.id.txtYearPrize;
      TextView txtYearPrize = rootView.findViewById(id);
      if (txtYearPrize == null) {
        break missingId;
      }

      // Reached only after all 26 lookups returned non-null, which is what lets every field of the
      // new instance be marked NonNull.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, btnSubscribe, cstOneMonth,
          cstOneWeek, cstOneYear, guideline2, icClose, imgBack, layout1, layout2, rdoOneMonth,
          rdoOneWeek, rdoOneYear, textView9, textView91, textiew9, txt1MonthSave, txt1YearSave,
          txtFreeTrialMonth, txtFreeTrialWeek, txtFreeTrialYear, txtMonthPrize, txtPremium,
          txtPrivacyPolicy, txtTearmsCondition, txtWeekPrize, txtYearPrize);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/txtPremium. If id is not a known resource, this call throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, rather than at
    // the first later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

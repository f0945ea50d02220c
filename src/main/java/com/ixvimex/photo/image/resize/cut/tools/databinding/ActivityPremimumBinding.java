/*
 * Binds the activity_premimum layout to typed view references, so callers work with fields instead
 * of repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up every child by id under the root and stops at the first one that is absent, reporting
 * it by resource name. Only when all of them are found does it build the binding, whose final
 * fields then keep pointing at those views.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

/**
 * Each public field is final and set once in the constructor. A binding therefore keeps the views
 * found when it was made, and a new inflate or bind returns a new instance rather than refreshing
 * this one.
 */
public final class ActivityPremimumBinding implements ViewBinding {
  /**
   * Root of the layout: the same View object given to bind, cast to ConstraintLayout there, and
   * the value getRoot returns. Every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ConstraintLayout clFont;

  @NonNull
  public final ConstraintLayout clSize;

  @NonNull
  public final ConstraintLayout clSticker;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  /**
   * Guidelines are looked up and checked like every other child. Removing a guideline from the
   * layout therefore also makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivCustom1;

  @NonNull
  public final ImageView ivCustom2;

  @NonNull
  public final ImageView ivCustom3;

  @NonNull
  public final ImageView ivCustom4;

  @NonNull
  public final ImageView ivCustom5;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivImage5;

  @NonNull
  public final ConstraintLayout mCLMonthLayout;

  @NonNull
  public final ConstraintLayout mCLUnlockLayout;

  @NonNull
  public final ConstraintLayout mCLYearLayout;

  @NonNull
  public final CardView mCVMonthLayout;

  @NonNull
  public final CardView mCVYearLayout;

  @NonNull
  public final ImageView mIVClose;

  @NonNull
  public final ImageView mIVMonthSelection;

  @NonNull
  public final ImageView mIVYearSelection;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView26;

  /**
   * The field name is camel case, but bind finds this view by the id txt_auto_renew_month. An
   * error from bind shows the id's name, not the field name.
   */
  @NonNull
  public final TextView txtAutoRenewMonth;

  @NonNull
  public final TextView txtAutoRenewYear;

  @NonNull
  public final TextView txtBottom;

  @NonNull
  public final TextView txtFeature;

  @NonNull
  public final TextView txtMonthBottom;

  @NonNull
  public final TextView txtMonthlyPrice;

  @NonNull
  public final TextView txtText1;

  @NonNull
  public final TextView txtText2;

  @NonNull
  public final TextView txtText3;

  @NonNull
  public final TextView txtText4;

  @NonNull
  public final TextView txtText5;

  /**
   * Found under the id txt_unlock_kriadl; the field name is that id converted to camel case.
   */
  @NonNull
  public final TextView txtUnlockKriadl;

  @NonNull
  public final TextView txtYearBottom;

  @NonNull
  public final TextView txtYearlyPrice;

  /**
   * Stores the references exactly as passed, with no lookups and no null checks, since the NonNull
   * marks are only annotations. bind is the path that guarantees every field is non-null. Many
   * parameters share a type, so a swapped argument in bind's return statement would still compile;
   * the argument order there must match this parameter order.
   */
  public ActivityPremimumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAds, @NonNull ConstraintLayout clCrop,
      @NonNull ConstraintLayout clFont, @NonNull ConstraintLayout clSize,
      @NonNull ConstraintLayout clSticker, @NonNull ConstraintLayout constraintLayout13,
      @NonNull ConstraintLayout constraintLayout14, @NonNull ConstraintLayout constraintLayout15,
      @NonNull Guideline guideline, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView ivCustom1, @NonNull ImageView ivCustom2, @NonNull ImageView ivCustom3,
      @NonNull ImageView ivCustom4, @NonNull ImageView ivCustom5, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage2, @NonNull ImageView ivImage3, @NonNull ImageView ivImage4,
      @NonNull ImageView ivImage5, @NonNull ConstraintLayout mCLMonthLayout,
      @NonNull ConstraintLayout mCLUnlockLayout, @NonNull ConstraintLayout mCLYearLayout,
      @NonNull CardView mCVMonthLayout, @NonNull CardView mCVYearLayout,
      @NonNull ImageView mIVClose, @NonNull ImageView mIVMonthSelection,
      @NonNull ImageView mIVYearSelection, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView26,
      @NonNull TextView txtAutoRenewMonth, @NonNull TextView txtAutoRenewYear,
      @NonNull TextView txtBottom, @NonNull TextView txtFeature,
      @NonNull TextView txtMonthBottom, @NonNull TextView txtMonthlyPrice,
      @NonNull TextView txtText1, @NonNull TextView txtText2, @NonNull TextView txtText3,
      @NonNull TextView txtText4, @NonNull TextView txtText5, @NonNull TextView txtUnlockKriadl,
      @NonNull TextView txtYearBottom, @NonNull TextView txtYearlyPrice) {
    this.rootView = rootView;
    this.clAds = clAds;
    this.clCrop = clCrop;
    this.clFont = clFont;
    this.clSize = clSize;
    this.clSticker = clSticker;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivCustom1 = ivCustom1;
    this.ivCustom2 = ivCustom2;
    this.ivCustom3 = ivCustom3;
    this.ivCustom4 = ivCustom4;
    this.ivCustom5 = ivCustom5;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.mCLMonthLayout = mCLMonthLayout;
    this.mCLUnlockLayout = mCLUnlockLayout;
    this.mCLYearLayout = mCLYearLayout;
    this.mCVMonthLayout = mCVMonthLayout;
    this.mCVYearLayout = mCVYearLayout;
    this.mIVClose = mIVClose;
    this.mIVMonthSelection = mIVMonthSelection;
    this.mIVYearSelection = mIVYearSelection;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView26 = textView26;
    this.txtAutoRenewMonth = txtAutoRenewMonth;
    this.txtAutoRenewYear = txtAutoRenewYear;
    this.txtBottom = txtBottom;
    this.txtFeature = txtFeature;
    this.txtMonthBottom = txtMonthBottom;
    this.txtMonthlyPrice = txtMonthlyPrice;
    this.txtText1 = txtText1;
    this.txtText2 = txtText2;
    this.txtText3 = txtText3;
    this.txtText4 = txtText4;
    this.txtText5 = txtText5;
    this.txtUnlockKriadl = txtUnlockKriadl;
    this.txtYearBottom = txtYearBottom;
    this.txtYearlyPrice = txtYearlyPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Required by ViewBinding; returns the stored root without looking anything up again.
    return rootView;
  }

  @NonNull
  public static ActivityPremimumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root then gets no layout params
    // from a parent until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremimumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned View is the layout root
    // itself rather than parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_premimum, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation. With attachToParent true, a null parent makes
      // this call throw NullPointerException, so true must come with a parent.
      parent.addView(root);
    }
    // Every inflate path ends in bind. A layout missing a view therefore fails here, after the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that contains every listed id. Otherwise the cast in the
   * return statement throws ClassCastException, but only after all the lookups have succeeded.
   */
  @NonNull
  public static ActivityPremimumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. The block's only normal exit is the return, so the code
    // after it runs only when a view is missing.
    missingId: {
      // Lookups run in field order, and this order decides which view is named when several are
      // missing. Example: if both clCrop and clFont are absent, the search stops at clCrop and
      // clFont is never checked.
      id = R.id.clAds;
      // The variable's declared type sets the generic return type of findChildViewById. A view
      // found under this id that is not a ConstraintLayout throws ClassCastException here instead
      // of being treated as missing.
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.clCrop;
      ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.clFont;
      ConstraintLayout clFont = ViewBindings.findChildViewById(rootView, id);
      if (clFont == null) {
        break missingId;
      }

      id = R.id.clSize;
      ConstraintLayout clSize = ViewBindings.findChildViewById(rootView, id);
      if (clSize == null) {
        break missingId;
      }

      id = R.id.clSticker;
      ConstraintLayout clSticker = ViewBindings.findChildViewById(rootView, id);
      if (clSticker == null) {
        break missingId;
      }

      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.constraintLayout15;
      ConstraintLayout constraintLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivCustom1;
      ImageView ivCustom1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom1 == null) {
        break missingId;
      }

      id = R.id.ivCustom2;
      ImageView ivCustom2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom2 == null) {
        break missingId;
      }

      id = R.id.ivCustom3;
      ImageView ivCustom3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom3 == null) {
        break missingId;
      }

      id = R.id.ivCustom4;
      ImageView ivCustom4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom4 == null) {
        break missingId;
      }

      id = R.id.ivCustom5;
      ImageView ivCustom5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom5 == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView ivImage4 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage4 == null) {
        break missingId;
      }

      id = R.id.ivImage5;
      ImageView ivImage5 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage5 == null) {
        break missingId;
      }

      id = R.id.mCLMonthLayout;
      ConstraintLayout mCLMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCLMonthLayout == null) {
        break missingId;
      }

      id = R.id.mCLUnlockLayout;
      ConstraintLayout mCLUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCLUnlockLayout == null) {
        break missingId;
      }

      id = R.id.mCLYearLayout;
      ConstraintLayout mCLYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCLYearLayout == null) {
        break missingId;
      }

      id = R.id.mCVMonthLayout;
      CardView mCVMonthLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCVMonthLayout == null) {
        break missingId;
      }

      id = R.id.mCVYearLayout;
      CardView mCVYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCVYearLayout == null) {
        break missingId;
      }

      id = R.id.mIVClose;
      ImageView mIVClose = ViewBindings.findChildViewById(rootView, id);
      if (mIVClose == null) {
        break missingId;
      }

      id = R.id.mIVMonthSelection;
      ImageView mIVMonthSelection = ViewBindings.findChildViewById(rootView, id);
      if (mIVMonthSelection == null) {
        break missingId;
      }

      id = R.id.mIVYearSelection;
      ImageView mIVYearSelection = ViewBindings.findChildViewById(rootView, id);
      if (mIVYearSelection == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // Lookup compares only integer ids. The underscore spelling matters only for the R field and
      // for the name shown in the error message.
      id = R.id.txt_auto_renew_month;
      TextView txtAutoRenewMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoRenewMonth == null) {
        break missingId;
      }

      id = R.id.txt_auto_renew_year;
      TextView txtAutoRenewYear = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoRenewYear == null) {
        break missingId;
      }

      id = R.id.txtBottom;
      TextView txtBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtBottom == null) {
        break missingId;
      }

      id = R.id.txtFeature;
      TextView txtFeature = ViewBindings.findChildViewById(rootView, id);
      if (txtFeature == null) {
        break missingId;
      }

      id = R.id.txt_month_bottom;
      TextView txtMonthBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthBottom == null) {
        break missingId;
      }

      id = R.id.txt_monthly_price;
      TextView txtMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.txtText1;
      TextView txtText1 = ViewBindings.findChildViewById(rootView, id);
      if (txtText1 == null) {
        break missingId;
      }

      id = R.id.txtText2;
      TextView txtText2 = ViewBindings.findChildViewById(rootView, id);
      if (txtText2 == null) {
        break missingId;
      }

      id = R.id.txtText3;
      TextView txtText3 = ViewBindings.findChildViewById(rootView, id);
      if (txtText3 == null) {
        break missingId;
      }

      id = R.id.txtText4;
      TextView txtText4 = ViewBindings.findChildViewById(rootView, id);
      if (txtText4 == null) {
        break missingId;
      }

      id = R.id.txtText5;
      TextView txtText5 = ViewBindings.findChildViewById(rootView, id);
      if (txtText5 == null) {
        break missingId;
      }

      id = R.id.txt_unlock_kriadl;
      TextView txtUnlockKriadl = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlockKriadl == null) {
        break missingId;
      }

      id = R.id.txt_year_bottom;
      TextView txtYearBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtYearBottom == null) {
        break missingId;
      }

      id = R.id.txt_yearly_price;
      TextView txtYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtYearlyPrice == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the NonNull fields
      // hold. The same rootView object becomes the binding's root.
      return new ActivityPremimumBinding((ConstraintLayout) rootView, clAds, clCrop, clFont, clSize,
          clSticker, constraintLayout13, constraintLayout14, constraintLayout15, guideline,
          guideline1, guideline2, ivCustom1, ivCustom2, ivCustom3, ivCustom4, ivCustom5, ivImage1,
          ivImage2, ivImage3, ivImage4, ivImage5, mCLMonthLayout, mCLUnlockLayout, mCLYearLayout,
          mCVMonthLayout, mCVYearLayout, mIVClose, mIVMonthSelection, mIVYearSelection, textView18,
          textView19, textView20, textView26, txtAutoRenewMonth, txtAutoRenewYear, txtBottom,
          txtFeature, txtMonthBottom, txtMonthlyPrice, txtText1, txtText2, txtText3, txtText4,
          txtText5, txtUnlockKriadl, txtYearBottom, txtYearlyPrice);
    }
    // id holds the value set by the last assignment before the break, for example R.id.clCrop when
    // clCrop was absent. getResourceName turns it into a package:type/entry string and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends in the resource name, such
    // as one ending in id/clCrop. Nothing is returned, so no partly filled binding ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

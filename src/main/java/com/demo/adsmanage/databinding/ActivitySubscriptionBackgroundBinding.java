/*
 * Abstract data binding class for the activity_subscription_background layout. It holds public
 * final references to its guidelines, containers, text views and three sets of eight image views.
 * It also holds one bindable field, the SubscriptionBackgroundActivityViewModel. The
 * layout-specific work is left to a subclass: setViewmodel is abstract, and the mapper in this
 * module builds ActivitySubscriptionBackgroundBindingImpl for this layout. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_subscription_background. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.demo.adsmanage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.demo.adsmanage.R;
import com.demo.adsmanage.viewmodel.SubscriptionBackgroundActivityViewModel;

public abstract class ActivitySubscriptionBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * guideline1 through guideline3 are Guideline views, which constrain siblings and draw nothing
   * themselves.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgBg;

  /**
   * imgBrightOne through imgBrightEight are one of three eight-member image sets; imgPright* and
   * imgTrue* follow the same One to Eight suffixes.
   */
  @NonNull
  public final ImageView imgBrightEight;

  @NonNull
  public final ImageView imgBrightFive;

  @NonNull
  public final ImageView imgBrightFour;

  @NonNull
  public final ImageView imgBrightOne;

  @NonNull
  public final ImageView imgBrightSeven;

  @NonNull
  public final ImageView imgBrightSix;

  @NonNull
  public final ImageView imgBrightThree;

  @NonNull
  public final ImageView imgBrightTwo;

  @NonNull
  public final ImageView imgPrightEight;

  @NonNull
  public final ImageView imgPrightFive;

  @NonNull
  public final ImageView imgPrightFour;

  @NonNull
  public final ImageView imgPrightOne;

  @NonNull
  public final ImageView imgPrightSeven;

  @NonNull
  public final ImageView imgPrightSix;

  @NonNull
  public final ImageView imgPrightThree;

  @NonNull
  public final ImageView imgPrightTwo;

  @NonNull
  public final ImageView imgTrueEight;

  @NonNull
  public final ImageView imgTrueFive;

  @NonNull
  public final ImageView imgTrueFour;

  @NonNull
  public final ImageView imgTrueOne;

  @NonNull
  public final ImageView imgTrueSeven;

  @NonNull
  public final ImageView imgTrueSix;

  @NonNull
  public final ImageView imgTrueThree;

  @NonNull
  public final ImageView imgTrueTwo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout mCLCenter;

  @NonNull
  public final ConstraintLayout mCLContent;

  @NonNull
  public final ConstraintLayout mCLTitle;

  @NonNull
  public final ConstraintLayout mCLUnlockLayout;

  @NonNull
  public final ConstraintLayout mainleyouut2;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView txtAppname;

  @NonNull
  public final TextView txtBasic;

  /**
   * txtOne through txtEight use the same One to Eight suffixes as the three image sets above.
   */
  @NonNull
  public final TextView txtEight;

  @NonNull
  public final TextView txtFive;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtMessage1;

  @NonNull
  public final TextView txtOne;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtSeven;

  @NonNull
  public final TextView txtSix;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtTryLimited;

  @NonNull
  public final TextView txtTwo;

  @NonNull
  public final TextView txtUnlockKriadl;

  @Bindable
  public SubscriptionBackgroundActivityViewModel mViewmodel;

  public ActivitySubscriptionBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBottom, Guideline guideline1, Guideline guideline2,
      Guideline guideline3, ImageView imgAppIcon, ImageView imgBg, ImageView imgBrightEight,
      ImageView imgBrightFive, ImageView imgBrightFour, ImageView imgBrightOne,
      ImageView imgBrightSeven, ImageView imgBrightSix, ImageView imgBrightThree,
      ImageView imgBrightTwo, ImageView imgPrightEight, ImageView imgPrightFive,
      ImageView imgPrightFour, ImageView imgPrightOne, ImageView imgPrightSeven,
      ImageView imgPrightSix, ImageView imgPrightThree, ImageView imgPrightTwo,
      ImageView imgTrueEight, ImageView imgTrueFive, ImageView imgTrueFour, ImageView imgTrueOne,
      ImageView imgTrueSeven, ImageView imgTrueSix, ImageView imgTrueThree, ImageView imgTrueTwo,
      ImageView ivClose, ConstraintLayout mCLCenter, ConstraintLayout mCLContent,
      ConstraintLayout mCLTitle, ConstraintLayout mCLUnlockLayout, ConstraintLayout mainleyouut2,
      TextView textPrice, TextView txtAppname, TextView txtBasic, TextView txtEight, TextView txtFive,
      TextView txtFour, TextView txtMessage1, TextView txtOne, TextView txtPremium, TextView txtSeven,
      TextView txtSix, TextView txtTerms, TextView txtThree, TextView txtTryLimited, TextView txtTwo,
      TextView txtUnlockKriadl) {
    // The superclass constructor must run first. It receives the component, root view and local
    // field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imgAppIcon = imgAppIcon;
    this.imgBg = imgBg;
    this.imgBrightEight = imgBrightEight;
    this.imgBrightFive = imgBrightFive;
    this.imgBrightFour = imgBrightFour;
    this.imgBrightOne = imgBrightOne;
    this.imgBrightSeven = imgBrightSeven;
    this.imgBrightSix = imgBrightSix;
    this.imgBrightThree = imgBrightThree;
    this.imgBrightTwo = imgBrightTwo;
    this.imgPrightEight = imgPrightEight;
    this.imgPrightFive = imgPrightFive;
    this.imgPrightFour = imgPrightFour;
    this.imgPrightOne = imgPrightOne;
    this.imgPrightSeven = imgPrightSeven;
    this.imgPrightSix = imgPrightSix;
    this.imgPrightThree = imgPrightThree;
    this.imgPrightTwo = imgPrightTwo;
    this.imgTrueEight = imgTrueEight;
    this.imgTrueFive = imgTrueFive;
    this.imgTrueFour = imgTrueFour;
    this.imgTrueOne = imgTrueOne;
    this.imgTrueSeven = imgTrueSeven;
    this.imgTrueSix = imgTrueSix;
    this.imgTrueThree = imgTrueThree;
    this.imgTrueTwo = imgTrueTwo;
    this.ivClose = ivClose;
    this.mCLCenter = mCLCenter;
    this.mCLContent = mCLContent;
    this.mCLTitle = mCLTitle;
    this.mCLUnlockLayout = mCLUnlockLayout;
    this.mainleyouut2 = mainleyouut2;
    this.textPrice = textPrice;
    this.txtAppname = txtAppname;
    this.txtBasic = txtBasic;
    this.txtEight = txtEight;
    this.txtFive = txtFive;
    this.txtFour = txtFour;
    this.txtMessage1 = txtMessage1;
    this.txtOne = txtOne;
    this.txtPremium = txtPremium;
    this.txtSeven = txtSeven;
    this.txtSix = txtSix;
    this.txtTerms = txtTerms;
    this.txtThree = txtThree;
    this.txtTryLimited = txtTryLimited;
    this.txtTwo = txtTwo;
    this.txtUnlockKriadl = txtUnlockKriadl;
  }

  /**
   * Declared abstract so that the subclass decides how a new view model is stored and what in the
   * layout it refreshes.
   */
  public abstract void setViewmodel(@Nullable SubscriptionBackgroundActivityViewModel viewmodel);

  @Nullable
  public SubscriptionBackgroundActivityViewModel getViewmodel() {
    // Returns null until a view model has been set.
    return mViewmodel;
  }

  @NonNull
  public static ActivitySubscriptionBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which DataBindingUtil holds and which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching. This is the same as calling the four-argument overload with null
    // and false.
    return ViewDataBinding.<ActivitySubscriptionBackgroundBinding>inflateInternal(inflater, R.layout.activity_subscription_background, null, false, component);
  }

  @NonNull
  public static ActivitySubscriptionBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both overloads share one
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySubscriptionBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id under root and, when attachToRoot is true,
    // attaches the new view to it.
    return ViewDataBinding.<ActivitySubscriptionBackgroundBinding>inflateInternal(inflater, R.layout.activity_subscription_background, root, attachToRoot, component);
  }

  public static ActivitySubscriptionBackgroundBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionBackgroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This goes through the data binding mapper. For this layout id, the mapper in this module
    // requires the view's tag to equal "layout/activity_subscription_background_0". It throws when
    // the tag is missing or different.
    return (ActivitySubscriptionBackgroundBinding)bind(component, view, R.layout.activity_subscription_background);
  }
}

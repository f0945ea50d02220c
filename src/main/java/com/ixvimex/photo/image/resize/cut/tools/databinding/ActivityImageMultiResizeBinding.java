/*
 * Wraps the activity_image_multi_resize layout in one object that holds the root plus thirty-two
 * typed, final view references. Either inflate method inflates the layout and hands its root to
 * bind, which can also be called on a root inflated elsewhere. bind resolves each child id in a
 * fixed order, and the first id with no matching view stops the search and raises a
 * NullPointerException naming it. An instance therefore exists only when every view was found, and
 * its fields never change afterwards.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvimex.photo.image.resize.cut.tools.R;

public final class ActivityImageMultiResizeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which is cast to ConstraintLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final CheckBox checkboxCustom;

  @NonNull
  public final ConstraintLayout clBoder;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clE;

  @NonNull
  public final ConstraintLayout clManualresize;

  @NonNull
  public final ConstraintLayout clMidel;

  @NonNull
  public final ConstraintLayout clO;

  @NonNull
  public final ConstraintLayout cvCard;

  @NonNull
  public final EditText editHeight;

  @NonNull
  public final EditText editWidth;

  @NonNull
  public final FrameLayout flAdplaceholderViewphoto;

  @NonNull
  public final ImageView imageViewShow;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnDone;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ProgressBar progressResize;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollNested;

  @NonNull
  public final TextView txtEname;

  @NonNull
  public final TextView txtHdemo;

  @NonNull
  public final TextView txtMidel;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtOname;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWdemo;

  @NonNull
  public final TextView txtmResizeText;

  @NonNull
  public final TextView txtmResizeorignalText;

  @NonNull
  public final TextView txtpathText;

  @NonNull
  public final View viOne;

  @NonNull
  public final View view3;

  @NonNull
  public final View viewline;

  /**
   * Stores the thirty-three references with no checks. The parameter order must match the single
   * call in bind: eight ConstraintLayout and ten TextView parameters follow the root, so swapping
   * two of the same type still compiles but binds the wrong view.
   */
  public ActivityImageMultiResizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull CheckBox checkboxCustom,
      @NonNull ConstraintLayout clBoder, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clE, @NonNull ConstraintLayout clManualresize,
      @NonNull ConstraintLayout clMidel, @NonNull ConstraintLayout clO,
      @NonNull ConstraintLayout cvCard, @NonNull EditText editHeight, @NonNull EditText editWidth,
      @NonNull FrameLayout flAdplaceholderViewphoto, @NonNull ImageView imageViewShow,
      @NonNull ImageButton imgBtnBack, @NonNull ImageButton imgBtnDone, @NonNull ImageView ivSelect,
      @NonNull ProgressBar progressResize, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollNested, @NonNull TextView txtEname,
      @NonNull TextView txtHdemo, @NonNull TextView txtMidel, @NonNull TextView txtNote,
      @NonNull TextView txtOname, @NonNull TextView txtTitle, @NonNull TextView txtWdemo,
      @NonNull TextView txtmResizeText, @NonNull TextView txtmResizeorignalText,
      @NonNull TextView txtpathText, @NonNull View viOne, @NonNull View view3,
      @NonNull View viewline) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.checkboxCustom = checkboxCustom;
    this.clBoder = clBoder;
    this.clBottom = clBottom;
    this.clE = clE;
    this.clManualresize = clManualresize;
    this.clMidel = clMidel;
    this.clO = clO;
    this.cvCard = cvCard;
    this.editHeight = editHeight;
    this.editWidth = editWidth;
    this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
    this.imageViewShow = imageViewShow;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnDone = imgBtnDone;
    this.ivSelect = ivSelect;
    this.progressResize = progressResize;
    this.recyclerView = recyclerView;
    this.scrollNested = scrollNested;
    this.txtEname = txtEname;
    this.txtHdemo = txtHdemo;
    this.txtMidel = txtMidel;
    this.txtNote = txtNote;
    this.txtOname = txtOname;
    this.txtTitle = txtTitle;
    this.txtWdemo = txtWdemo;
    this.txtmResizeText = txtmResizeText;
    this.txtmResizeorignalText = txtmResizeorignalText;
    this.txtpathText = txtpathText;
    this.viOne = viOne;
    this.view3 = view3;
    this.viewline = viewline;
  }

  /**
   * Returns the stored root as a ConstraintLayout, narrower than the View that the ViewBinding
   * interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityImageMultiResizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMultiResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still yields layout params suited to parent. It also
    // makes inflate return the layout's own root instead of parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_image_multi_resize, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageMultiResizeBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, when a lookup breaks out, it names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns a generic type, so assigning its result to a typed local inserts
      // a cast. If the layout uses a different view class for this id, the failure is a
      // ClassCastException, not the missing-view message.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.checkbox_custom;
      CheckBox checkboxCustom = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCustom == null) {
        break missingId;
      }

      // The id keeps its layout spelling, cl_boder, while the field uses the camel-case form
      // clBoder. Renaming the id in the layout means changing both this line and the field.
      id = R.id.cl_boder;
      ConstraintLayout clBoder = ViewBindings.findChildViewById(rootView, id);
      if (clBoder == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_E;
      ConstraintLayout clE = ViewBindings.findChildViewById(rootView, id);
      if (clE == null) {
        break missingId;
      }

      id = R.id.cl_manualresize;
      ConstraintLayout clManualresize = ViewBindings.findChildViewById(rootView, id);
      if (clManualresize == null) {
        break missingId;
      }

      id = R.id.cl_midel;
      ConstraintLayout clMidel = ViewBindings.findChildViewById(rootView, id);
      if (clMidel == null) {
        break missingId;
      }

      id = R.id.cl_O;
      ConstraintLayout clO = ViewBindings.findChildViewById(rootView, id);
      if (clO == null) {
        break missingId;
      }

      id = R.id.cvCard;
      ConstraintLayout cvCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.edit_height;
      EditText editHeight = ViewBindings.findChildViewById(rootView, id);
      if (editHeight == null) {
        break missingId;
      }

      id = R.id.edit_width;
      EditText editWidth = ViewBindings.findChildViewById(rootView, id);
      if (editWidth == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder_viewphoto;
      FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholderViewphoto == null) {
        break missingId;
      }

      id = R.id.imageViewShow;
      ImageView imageViewShow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShow == null) {
        break missingId;
      }

      id = com.example.imagecropvideoeditlib.R.id.imgBtnBack;
      ImageButton imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = com.example.videcropdemo.R.id.imgBtnDone;
      ImageButton imgBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDone == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.progress_resize;
      ProgressBar progressResize = ViewBindings.findChildViewById(rootView, id);
      if (progressResize == null) {
        break missingId;
      }

      // Both the list and the scroll container are required like every other view. bind only finds
      // them and sets up nothing on them, such as an adapter or layout manager.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_nested;
      NestedScrollView scrollNested = ViewBindings.findChildViewById(rootView, id);
      if (scrollNested == null) {
        break missingId;
      }

      id = R.id.txtEname;
      TextView txtEname = ViewBindings.findChildViewById(rootView, id);
      if (txtEname == null) {
        break missingId;
      }

      id = R.id.txt_hdemo;
      TextView txtHdemo = ViewBindings.findChildViewById(rootView, id);
      if (txtHdemo == null) {
        break missingId;
      }

      id = R.id.txt_midel;
      TextView txtMidel = ViewBindings.findChildViewById(rootView, id);
      if (txtMidel == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so the message never names more than one id. If both
      // txt_note and txtpathText were missing, only txt_note would be reported, and txtpathText
      // would surface only after txt_note is restored.
      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtOname;
      TextView txtOname = ViewBindings.findChildViewById(rootView, id);
      if (txtOname == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_wdemo;
      TextView txtWdemo = ViewBindings.findChildViewById(rootView, id);
      if (txtWdemo == null) {
        break missingId;
      }

      id = R.id.txtmResizeText;
      TextView txtmResizeText = ViewBindings.findChildViewById(rootView, id);
      if (txtmResizeText == null) {
        break missingId;
      }

      id = R.id.txtmResizeorignalText;
      TextView txtmResizeorignalText = ViewBindings.findChildViewById(rootView, id);
      if (txtmResizeorignalText == null) {
        break missingId;
      }

      id = R.id.txtpathText;
      TextView txtpathText = ViewBindings.findChildViewById(rootView, id);
      if (txtpathText == null) {
        break missingId;
      }

      // The last three lookups return plain View, so any view class under these ids passes, unlike
      // the typed lookups above.
      id = R.id.vi_one;
      View viOne = ViewBindings.findChildViewById(rootView, id);
      if (viOne == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeed. The root cast happens here, so a root
      // that is not a ConstraintLayout is detected only once every child id has resolved.
      return new ActivityImageMultiResizeBinding((ConstraintLayout) rootView, appBar, checkboxCustom,
          clBoder, clBottom, clE, clManualresize, clMidel, clO, cvCard, editHeight, editWidth,
          flAdplaceholderViewphoto, imageViewShow, imgBtnBack, imgBtnDone, ivSelect, progressResize,
          recyclerView, scrollNested, txtEname, txtHdemo, txtMidel, txtNote, txtOname, txtTitle,
          txtWdemo, txtmResizeText, txtmResizeorignalText, txtpathText, viOne, view3, viewline);
    }
    // Produces a full resource name such as "com.ixvimex.photo.image.resize.cut.tools:id/cl_boder"
    // for the message. The exception type stays NullPointerException whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_result layout to typed fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each required descendant by ID and then hands them all to
 * the constructor. The constructor only stores its arguments, so every field is a final reference
 * fixed at bind time and never queried again. A missing required view makes bind throw instead of
 * returning a partly filled object, so a returned binding has no null fields.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.background.eraser.remover.photo.layers.stickerview.StickerView;
import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.widgets.EdgeImageView;

public final class ActivityResultBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot. bind fills it by casting rootView, and the same
   * object is also stored in mainLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout colorMenu;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgAddText;

  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final ImageView imgBackground;

  /**
   * bind resolves this ID through a different R class than the app's own. The lookup still fails
   * unless a descendant carries that ID value.
   */
  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnDone;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final View keyboard;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Not looked up by ID: bind passes rootView itself, so this is always the same object as root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rvBackColor;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView texView5;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EdgeImageView ucropResult;

  /**
   * Stores the views exactly as given, with no lookups or checks. Any caller other than bind must
   * pass the layout root as rootView and supply the views in this parameter order, which matches
   * the field order.
   */
  public ActivityResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull ConstraintLayout colorMenu,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout8,
      @NonNull FrameLayout fragmentContainer, @NonNull Group group,
      @NonNull ImageView imgAddText, @NonNull ImageView imgBG, @NonNull ImageView imgBackground,
      @NonNull ImageButton imgBtnBack, @NonNull ImageButton imgBtnDone,
      @NonNull ImageView imgColor, @NonNull ImageView imgSticker, @NonNull View keyboard,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView rvBackColor, @NonNull RecyclerView rvSticker,
      @NonNull RecyclerView rvText, @NonNull StickerView stickerView, @NonNull TextView texView5,
      @NonNull TextView textView4, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView txtTitle, @NonNull EdgeImageView ucropResult) {
    this.root = rootView;
    this.appBar = appBar;
    this.colorMenu = colorMenu;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout8 = constraintLayout8;
    this.fragmentContainer = fragmentContainer;
    this.group = group;
    this.imgAddText = imgAddText;
    this.imgBG = imgBG;
    this.imgBackground = imgBackground;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnDone = imgBtnDone;
    this.imgColor = imgColor;
    this.imgSticker = imgSticker;
    this.keyboard = keyboard;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.rvBackColor = rvBackColor;
    this.rvSticker = rvSticker;
    this.rvText = rvText;
    this.stickerView = stickerView;
    this.texView5 = texView5;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtTitle = txtTitle;
    this.ucropResult = ucropResult;
  }

  /**
   * Satisfies ViewBinding by returning the inflated root, typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent is passed only so the root's layout params are
    // generated from it, and attaching happens separately below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout. The casts for root and
   * mainLayout throw ClassCastException otherwise.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the failed lookup's ID. Checks run in the listed order, so only the first
    // missing view is reported: if colorMenu and group were both absent, the message names
    // colorMenu.
    missingId: {
      id = R.id.appBar;
      // findChildViewById searches rootView's descendants and yields null when none has this ID.
      // The result is assigned to the declared type unchecked, so a view of another class here
      // fails with ClassCastException rather than taking the missing-ID path.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.colorMenu;
      ConstraintLayout colorMenu = ViewBindings.findChildViewById(rootView, id);
      if (colorMenu == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.imgAddText;
      ImageView imgAddText = ViewBindings.findChildViewById(rootView, id);
      if (imgAddText == null) {
        break missingId;
      }

      id = R.id.imgBG;
      ImageView imgBG = ViewBindings.findChildViewById(rootView, id);
      if (imgBG == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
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

      id = R.id.imgColor;
      ImageView imgColor = ViewBindings.findChildViewById(rootView, id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.imgSticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.keyboard;
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The root stands in for mainLayout, so it needs no lookup and cannot be missing. id is left
      // unchanged by this step.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.rv_back_color;
      RecyclerView rvBackColor = ViewBindings.findChildViewById(rootView, id);
      if (rvBackColor == null) {
        break missingId;
      }

      id = R.id.rv_sticker;
      RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      id = R.id.rv_text;
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.texView5;
      TextView texView5 = ViewBindings.findChildViewById(rootView, id);
      if (texView5 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.ucropResult;
      EdgeImageView ucropResult = ViewBindings.findChildViewById(rootView, id);
      if (ucropResult == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view.
      return new ActivityResultBinding((ConstraintLayout) rootView, appBar, colorMenu,
          constraintLayout2, constraintLayout8, fragmentContainer, group, imgAddText, imgBG,
          imgBackground, imgBtnBack, imgBtnDone, imgColor, imgSticker, keyboard, mainContainer,
          mainLayout, rvBackColor, rvSticker, rvText, stickerView, texView5, textView4, textView8,
          textView9, txtTitle, ucropResult);
    }
    // getResourceName gives the full package:type/entry form, so a missing appBar would be
    // reported with its package prefix followed by id/appBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

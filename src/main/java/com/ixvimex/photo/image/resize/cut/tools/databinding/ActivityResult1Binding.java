/*
 * Gives typed access to the views of the activity_result1 layout by holding each required view in
 * a final field. The two inflate methods build the view tree from R.layout.activity_result1,
 * attach it to a parent if asked, and pass the root to bind. bind looks up every required child by
 * id in a fixed order and stops at the first one it cannot find, throwing an exception that names
 * that id; otherwise it hands all the views to the constructor. The resulting object only stores
 * references, so it stays valid for as long as the inflated tree does.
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

/**
 * Instances are meant to come from inflate or bind rather than the public constructor, because
 * only bind checks that every view exists before the object is built.
 */
public final class ActivityResult1Binding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; bind casts the root view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every field below, this is assigned once in the constructor and never reassigned, so it
   * points at the view found when bind ran, not at any later replacement in the hierarchy.
   */
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout constraintAddText;

  @NonNull
  public final ConstraintLayout constraintBackground;

  @NonNull
  public final ConstraintLayout constraintColor;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintOverlay;

  @NonNull
  public final ConstraintLayout constraintSticker;

  /**
   * Typed as a plain View, so callers get only View methods here without casting.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flAdplaceholderViewphoto;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameTextFragment;

  /**
   * A ConstraintLayout Group, which is a helper tied to ids in the layout rather than a container,
   * so it has no children of its own.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgAddText;

  @NonNull
  public final ImageView imgBG;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageButton imgBtnBack;

  @NonNull
  public final ImageButton imgBtnDone;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final ImageView imgOverlay;

  @NonNull
  public final ImageView imgOverlayForeground;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final ImageView ivNoneBg;

  /**
   * Typed as plain View even though it is looked up like the others, so only generic View
   * operations are available without a cast.
   */
  @NonNull
  public final View keyboard;

  @NonNull
  public final ImageView mainBG;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * This is the same object as rootView, because bind takes the root itself instead of searching
   * for a child with this id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView rvBackColor;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final RecyclerView rvText;

  /**
   * A custom view type from the sticker library, which bind casts to through the generic
   * findChildViewById call.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView texView5;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView txtTitle;

  /**
   * A custom EdgeImageView from this app's widgets package; as with StickerView, the cast happens
   * inside findChildViewById.
   */
  @NonNull
  public final EdgeImageView ucropResult;

  /**
   * Stores the references as given and performs no null or type checks itself, so anyone calling
   * it directly must supply the matching views that bind would otherwise find.
   */
  public ActivityResult1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout appBar,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout constraintAddText,
      @NonNull ConstraintLayout constraintBackground, @NonNull ConstraintLayout constraintColor,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout constraintOverlay, @NonNull ConstraintLayout constraintSticker,
      @NonNull View divider, @NonNull FrameLayout flAdplaceholderViewphoto,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout frameTextFragment,
      @NonNull Group group, @NonNull ImageView imgAddText, @NonNull ImageView imgBG,
      @NonNull ImageView imgBackground, @NonNull ImageButton imgBtnBack,
      @NonNull ImageButton imgBtnDone, @NonNull ImageView imgColor, @NonNull ImageView imgOverlay,
      @NonNull ImageView imgOverlayForeground, @NonNull ImageView imgSticker,
      @NonNull ImageView ivNoneBg, @NonNull View keyboard, @NonNull ImageView mainBG,
      @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView rvBackColor, @NonNull RecyclerView rvSticker,
      @NonNull RecyclerView rvText, @NonNull StickerView stickerView, @NonNull TextView texView5,
      @NonNull TextView textView10, @NonNull TextView textView4, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView txtTitle, @NonNull EdgeImageView ucropResult) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clBackground = clBackground;
    this.constraintAddText = constraintAddText;
    this.constraintBackground = constraintBackground;
    this.constraintColor = constraintColor;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout8 = constraintLayout8;
    this.constraintOverlay = constraintOverlay;
    this.constraintSticker = constraintSticker;
    this.divider = divider;
    this.flAdplaceholderViewphoto = flAdplaceholderViewphoto;
    this.fragmentContainer = fragmentContainer;
    this.frameTextFragment = frameTextFragment;
    this.group = group;
    this.imgAddText = imgAddText;
    this.imgBG = imgBG;
    this.imgBackground = imgBackground;
    this.imgBtnBack = imgBtnBack;
    this.imgBtnDone = imgBtnDone;
    this.imgColor = imgColor;
    this.imgOverlay = imgOverlay;
    this.imgOverlayForeground = imgOverlayForeground;
    this.imgSticker = imgSticker;
    this.ivNoneBg = ivNoneBg;
    this.keyboard = keyboard;
    this.mainBG = mainBG;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.rvBackColor = rvBackColor;
    this.rvSticker = rvSticker;
    this.rvText = rvText;
    this.stickerView = stickerView;
    this.texView5 = texView5;
    this.textView10 = textView10;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtTitle = txtTitle;
    this.ucropResult = ucropResult;
  }

  /**
   * Satisfies the ViewBinding contract so callers such as setContentView can take the whole tree
   * from this object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, which suits an activity's content view; with no
   * parent, the inflater builds no LayoutParams from a parent for the root.
   */
  @NonNull
  public static ActivityResult1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it directly.
   * The parent is still passed to the inflater so the root's layout parameters can be built
   * against it.
   */
  @NonNull
  public static ActivityResult1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false on purpose: with true, LayoutInflater would return the
    // parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_result1, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view while
    // still adding it to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks in bind, so both inflate paths fail the
    // same way when a view is missing.
    return bind(root);
  }

  /**
   * Can also be used on a view that was inflated elsewhere, as long as it is the root of this
   * layout; every id below must be present under it.
   */
  @NonNull
  public static ActivityResult1Binding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // A labeled block replaces nested ifs: any failed lookup breaks out to the throw at the end,
    // and only a run with all views found reaches the return inside.
    missingId: {
      // Assigning id before each lookup is what makes the error message accurate; without it, the
      // message would name a previous id.
      id = R.id.appBar;
      // findChildViewById searches the views under rootView and returns null when nothing has this
      // id. Its generic return type lets the result be assigned to any View subtype.
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order and stop at the first miss. For example, if both appBar and
      // txtTitle were absent, only appBar would be reported.
      if (appBar == null) {
        break missingId;
      }

      id = R.id.clBackground;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.constraintAddText;
      ConstraintLayout constraintAddText = ViewBindings.findChildViewById(rootView, id);
      if (constraintAddText == null) {
        break missingId;
      }

      id = R.id.constraintBackground;
      ConstraintLayout constraintBackground = ViewBindings.findChildViewById(rootView, id);
      if (constraintBackground == null) {
        break missingId;
      }

      id = R.id.constraintColor;
      ConstraintLayout constraintColor = ViewBindings.findChildViewById(rootView, id);
      if (constraintColor == null) {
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

      id = R.id.constraintOverlay;
      ConstraintLayout constraintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintOverlay == null) {
        break missingId;
      }

      id = R.id.constraintSticker;
      ConstraintLayout constraintSticker = ViewBindings.findChildViewById(rootView, id);
      if (constraintSticker == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_adplaceholder_viewphoto;
      FrameLayout flAdplaceholderViewphoto = ViewBindings.findChildViewById(rootView, id);
      if (flAdplaceholderViewphoto == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frameTextFragment;
      FrameLayout frameTextFragment = ViewBindings.findChildViewById(rootView, id);
      if (frameTextFragment == null) {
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

      // This id comes from the R class of the imagecropvideoeditlib package rather than this app's
      // R, yet the lookup still searches this layout's tree.
      id = com.example.imagecropvideoeditlib.R.id.imgBtnBack;
      ImageButton imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      // As with imgBtnBack, this id is taken from another package's R class, here videcropdemo,
      // and is searched for under the same root.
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

      id = R.id.imgOverlay;
      ImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlay == null) {
        break missingId;
      }

      id = R.id.imgOverlayForeground;
      ImageView imgOverlayForeground = ViewBindings.findChildViewById(rootView, id);
      if (imgOverlayForeground == null) {
        break missingId;
      }

      id = R.id.imgSticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.ivNoneBg;
      ImageView ivNoneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoneBg == null) {
        break missingId;
      }

      id = R.id.keyboard;
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.mainBG;
      ImageView mainBG = ViewBindings.findChildViewById(rootView, id);
      if (mainBG == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast directly. If the root is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The resource name uses underscores (rv_back_color), while the field uses camelCase; later
      // ids follow the same mapping.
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

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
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

      // This is the last required lookup; if it succeeds, every local passed to the constructor
      // below is non-null.
      id = R.id.ucropResult;
      EdgeImageView ucropResult = ViewBindings.findChildViewById(rootView, id);
      if (ucropResult == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the cast root is
      // passed both as rootView and, through mainLayout, as the same object again.
      return new ActivityResult1Binding((ConstraintLayout) rootView, appBar, clBackground,
          constraintAddText, constraintBackground, constraintColor, constraintLayout2,
          constraintLayout8, constraintOverlay, constraintSticker, divider,
          flAdplaceholderViewphoto, fragmentContainer, frameTextFragment, group, imgAddText, imgBG,
          imgBackground, imgBtnBack, imgBtnDone, imgColor, imgOverlay, imgOverlayForeground,
          imgSticker, ivNoneBg, keyboard, mainBG, mainContainer, mainLayout, rvBackColor, rvSticker,
          rvText, stickerView, texView5, textView10, textView4, textView8, textView9, txtTitle,
          ucropResult);
    }
    // Only reached through a break, so id holds the first missing view's id. getResourceName turns
    // it into a readable name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only resource exceptions will not
    // catch it; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

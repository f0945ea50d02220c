/*
 * Declares the data-binding contract for the compress-image list item: its nine bound views and
 * four @Bindable variables (media model, a second binding, position and a seekbar helper). The
 * setters are abstract and are implemented in ItemCompressImageBindingImpl, which decides whether
 * a change marks the binding dirty and schedules a rebind; the getters here simply return the
 * stored field. The static inflate and bind factories pass R.layout.item_compress_image and a
 * binding component to ViewDataBinding, using DataBindingUtil.getDefaultComponent() when none is
 * given, and the concrete class that comes back is chosen from the layout id.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media_compress;
import com.ixvimex.photo.image.resize.cut.tools.object.MbindingObjectKt;

public abstract class ItemCompressImageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImageShow;

  @NonNull
  public final EditText editHeight;

  @NonNull
  public final EditText editWidth;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final SeekBar seekbarQulity;

  @NonNull
  public final Spinner spinnerItem;

  @NonNull
  public final TextView txtImagedetle;

  @NonNull
  public final TextView txtMidel;

  /**
   * Read by the implementation's executeBindings to fill the size fields, the details text, the
   * image and the spinner.
   */
  @Bindable
  public Media_compress mAppmodel;

  /**
   * Typed as the implementation class itself; its setter only stores the value.
   */
  @Bindable
  public ItemCompressImageBindingImpl mAppmodel1;

  /**
   * Passed to the image, spinner and seekbar binding adapters so each can act on the item's list
   * position.
   */
  @Bindable
  public int mPosition;

  /**
   * Stored by its setter; executeBindings calls MbindingObjectKt's static methods and never reads
   * this field.
   */
  @Bindable
  public MbindingObjectKt mSeekbar;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks; the
   * implementation passes 1.
   */
  public ItemCompressImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImageShow, EditText editHeight, EditText editWidth,
      ConstraintLayout frameLayout, ImageView imgShow, SeekBar seekbarQulity, Spinner spinnerItem,
      TextView txtImagedetle, TextView txtMidel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImageShow = clImageShow;
    this.editHeight = editHeight;
    this.editWidth = editWidth;
    this.frameLayout = frameLayout;
    this.imgShow = imgShow;
    this.seekbarQulity = seekbarQulity;
    this.spinnerItem = spinnerItem;
    this.txtImagedetle = txtImagedetle;
    this.txtMidel = txtMidel;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setAppmodel(@Nullable Media_compress appmodel);

  @Nullable
  public Media_compress getAppmodel() {
    return mAppmodel;
  }

  public abstract void setSeekbar(@Nullable MbindingObjectKt seekbar);

  @Nullable
  public MbindingObjectKt getSeekbar() {
    return mSeekbar;
  }

  public abstract void setAppmodel1(@Nullable ItemCompressImageBindingImpl appmodel1);

  @Nullable
  public ItemCompressImageBindingImpl getAppmodel1() {
    return mAppmodel1;
  }

  @NonNull
  public static ItemCompressImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component so custom binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCompressImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the generated
    // binding registered for that layout id.
    return ViewDataBinding.<ItemCompressImageBinding>inflateInternal(inflater, R.layout.item_compress_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCompressImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCompressImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the item root is detached and has no parent-derived layout
    // params.
    return ViewDataBinding.<ItemCompressImageBinding>inflateInternal(inflater, R.layout.item_compress_image, null, false, component);
  }

  public static ItemCompressImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCompressImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_compress_image layout; a view from another
    // layout gives a binding of another type.
    return (ItemCompressImageBinding)bind(component, view, R.layout.item_compress_image);
  }
}

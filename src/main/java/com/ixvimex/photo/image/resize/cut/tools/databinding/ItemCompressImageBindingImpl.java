/*
 * Binds one compress-image list row to a Media_compress model, using dirty bits to refresh only
 * the views affected by a change. The constructor maps the layout's views into a ten-slot array,
 * hands them to the base class and calls invalidateAll, so the first pass binds everything.
 * setPosition and setAppmodel set their bits (0x2, 0x4) and request a rebind, while setAppmodel1
 * and setSeekbar only store values. executeBindings takes and clears the flags under the lock,
 * derives the display strings and parsed sizes from the model, and runs each group of binding
 * adapters only when its mask matches. All flag reads and writes happen inside synchronized(this)
 * blocks.
 */
package com.ixvimex.photo.image.resize.cut.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media_compress;
import com.ixvimex.photo.image.resize.cut.tools.object.MbindingObjectKt;

public class ItemCompressImageBindingImpl extends ItemCompressImageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no binding expressions; mapBindings places them in slots 7, 8 and 9
    // of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_imageShow, 7);
    sViewsWithIds.put(R.id.frameLayout, 8);
    sViewsWithIds.put(R.id.txt_midel, 9);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set so hasPendingBindings is true even before the constructor's
   * invalidateAll sets it to 0x10.
   */
  public long mDirtyFlags = -1L;

  public ItemCompressImageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree once and fills a 10-slot array: slot 0 is the root, slots 1 to 6
    // the tagged bound views, and 7 to 9 the id-only views listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ItemCompressImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the number of observable local fields, matching the single case handled in
    // onFieldChange; the slot indexes below must stay in step with the layout's tags.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[7]
        , (EditText) bindings[4]
        , (EditText) bindings[3]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[1]
        , (SeekBar) bindings[6]
        , (Spinner) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[9]
        );
    // Clears the tags on the bound views once mapping has used them.
    this.editHeight.setTag(null);
    this.editWidth.setTag(null);
    this.imgShow.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.seekbarQulity.setTag(null);
    this.spinnerItem.setTag(null);
    this.txtImagedetle.setTag(null);
    // Stores this binding on the root so ViewDataBinding can later find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: 0x10 alone is enough because every mask in executeBindings
        // (0x14, 0x16, 0x12) includes it.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 1 to 4 select appmodel, appmodel1, position and seekbar; any other id returns false. For
    // id 3, a null or non-Integer value throws when cast and unboxed.
    if (3 == variableId) {
      setPosition((int) variable);
    }
    else if (1 == variableId) {
      setAppmodel((Media_compress) variable);
    }
    else if (4 == variableId) {
      setSeekbar((MbindingObjectKt) variable);
    }
    else if (2 == variableId) {
      setAppmodel1((ItemCompressImageBindingImpl) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      // Bit 0x2 marks the position as changed for the 0x16 and 0x12 groups in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    // Notifies property listeners first, then schedules executeBindings for the next frame.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setAppmodel(@Nullable Media_compress Appmodel) {
    this.mAppmodel = Appmodel;
    synchronized(this) {
      // Bit 0x4 marks the model as changed for the 0x16 and 0x14 groups.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setAppmodel1(@Nullable ItemCompressImageBindingImpl Appmodel1) {
    // Sets no dirty bit and requests no rebind, and executeBindings does not read this field.
    this.mAppmodel1 = Appmodel1;
  }

  @Override
  public void setSeekbar(@Nullable MbindingObjectKt Seekbar) {
    this.mSeekbar = Seekbar;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is observed; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeAppmodel((ItemCompressImageBindingImpl) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeAppmodel(ItemCompressImageBindingImpl Appmodel, int fieldId) {
    // fieldId 0 means the whole observed object changed; returning true tells the framework to
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so setters called while binding runs set new
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int position = mPosition;
    Media_compress appmodel = mAppmodel;
    String appmodelWidth = null;
    String appmodelHeight = null;
    String appmodelDetails = null;
    String appmodelMimeType = null;
    int appmodelWidthInt = 0;
    int appmodelHeightInt = 0;

    // 0x16 matches a position change (0x2), a model change (0x4) or a full invalidation (0x10);
    // the inner 0x14 narrows this to model changes or full invalidation.
    if ((dirtyFlags & 0x16L) != 0) {
        if ((dirtyFlags & 0x14L) != 0) {
            String appmodelSizewithextenc = null;
            if (appmodel != null) {
                appmodelWidth = appmodel.getWidth();
                appmodelHeight = appmodel.getHeight();
                appmodelSizewithextenc = appmodel.getSizewithextenc();
            }
            // For example, width "1080" parses to 1080, while "abc" or null gives null, and
            // safeUnbox then turns that into 0.
            Integer appmodelWidthInteger = parseIntOrNull(appmodelWidth);
            Integer appmodelHeightInteger = parseIntOrNull(appmodelHeight);
            appmodelWidthInt = ViewDataBinding.safeUnbox(appmodelWidthInteger);
            appmodelHeightInt = ViewDataBinding.safeUnbox(appmodelHeightInteger);
            // size, then "width X height" on the next line
            appmodelDetails = appmodelSizewithextenc + "\n" + appmodelWidth + "X" + appmodelHeight;
        }
        // String.valueOf turns a null MIME type or null model into the text "null", so the spinner
        // adapter never receives a null reference.
        appmodelMimeType = String.valueOf(appmodel != null ? appmodel.getMmMIME_TYPE() : null);
    }

    // Text and size adapters run only on model changes or full invalidation; a position-only
    // change skips them.
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.editHeight, appmodelHeight);
        // Both edit fields get the same parsed width and height pair, so each can relate its own
        // value to the other dimension.
        MbindingObjectKt.mWidthHeight(this.editHeight, appmodelWidthInt, appmodelHeightInt);
        TextViewBindingAdapter.setText(this.editWidth, appmodelWidth);
        MbindingObjectKt.mWidthHeight(this.editWidth, appmodelWidthInt, appmodelHeightInt);
        TextViewBindingAdapter.setText(this.txtImagedetle, appmodelDetails);
    }
    // Image and spinner depend on both model and position, so either change rebinds them.
    if ((dirtyFlags & 0x16L) != 0) {
        MbindingObjectKt.loadimage(this.imgShow, position, appmodel);
        MbindingObjectKt.msetSpinner(this.spinnerItem, appmodelMimeType, position);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // The seekbar depends only on position, and the second argument is always 0.
        MbindingObjectKt.mSetProgress(this.seekbarQulity, 0, position);
    }
  }

  /**
   * Returns null instead of throwing for null, empty, non-numeric or out-of-int-range text.
   */
  private static Integer parseIntOrNull(String value) {
    try {
      return Integer.valueOf(value);
    } catch (NumberFormatException e) {
      return null;
    }
  }
}

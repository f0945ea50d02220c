/*
 * Maps the single layout item_compress_image to its binding class. getDataBinder checks the root
 * view's tag before constructing ItemCompressImageBindingImpl, and getLayoutId maps that tag back
 * to the layout. Every other layout, every multi-view request and every BR id gets null or 0.
 */
package com.ixvimex.photo.image.resize.cut.tools;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixvimex.photo.image.resize.cut.tools.databinding.ItemCompressImageBindingImpl;

/**
 * Resolves the app's data-binding layout (the compress row) to its binding class, as the
 * data-binding compiler's mapper would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_compress_image) {
            // The root tag must match exactly; any other tag, including null, throws with the
            // received tag in the message.
            if ("layout/item_compress_image_0".equals(view.getTag())) {
                return new ItemCompressImageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_compress_image is invalid. Received: " + view.getTag());
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any tag other than this one maps to 0.
        return "layout/item_compress_image_0".equals(tag) ? R.layout.item_compress_image : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}

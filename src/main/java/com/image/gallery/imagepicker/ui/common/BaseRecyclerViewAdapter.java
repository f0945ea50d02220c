/*
 * Base for RecyclerView adapters that builds a LayoutInflater from the given context once and
 * keeps it with the ImageLoader, so subclasses share both when creating and binding holders.
 */
package com.image.gallery.imagepicker.ui.common;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.image.gallery.imagepicker.ui.imagepicker.ImageLoader;

public abstract class BaseRecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public final LayoutInflater inflater;
    public final Context context;
    public final ImageLoader imageLoader;

    public BaseRecyclerViewAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        // The inflater is bound to this context, so views it inflates take that context's theme
        // and resources.
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;

    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}

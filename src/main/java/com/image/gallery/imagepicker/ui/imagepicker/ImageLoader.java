/*
 * Loads an image URI into an ImageView through Glide, using shared options for placeholder, error
 * image, center crop and disk cache. It marks the view's tag, padding and background with the
 * result and then calls the caller's OnReady.
 */
package com.image.gallery.imagepicker.ui.imagepicker;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.image.gallery.imagepicker.R;

public class ImageLoader {

    /**
     * With RESOURCE caching, Glide stores the decoded and transformed image on disk instead of the
     * source data.
     */
    public RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.place_holder_photo)
            .error(R.drawable.corrupt_file).centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public void loadImage(String uri, ImageView imageView, OnReady onReady) {

        Glide.with(imageView.getContext())
                .load(uri)
                .apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The tag "corrupted" records the failure on the view so other code can
                        // read it later. The 50 px padding on a white background sets the error
                        // drawable apart from the photos.
                        imageView.setTag("corrupted");
                        imageView.setPadding(50, 50, 50, 50);
                        imageView.setBackgroundColor(Color.WHITE);
                        // OnReady runs on both failure and success, so callers learn that loading
                        // has ended either way.
                        onReady.onReady();
                        // Returning false lets Glide go on and show the error drawable in the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setTag("ok");
                        // Clears the padding and background a failed earlier load may have left,
                        // since views can be reused.
                        imageView.setPadding(0, 0, 0, 0);
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                        onReady.onReady();
                        return false;
                    }
                }).placeholder(R.drawable.place_holder_photo).into(imageView);
    }

    public interface OnReady {
        void onReady();
    }
}

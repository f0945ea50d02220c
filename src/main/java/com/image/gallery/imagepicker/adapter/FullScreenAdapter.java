/*
 * Feeds a ViewPager from a list of Image paths. instantiateItem builds a full-size,
 * aspect-preserving ImageView, adds it to the container and starts a Glide load. destroyItem
 * removes that same view. isViewFromObject matches pages by identity because the view itself
 * serves as the page key.
 */
package com.image.gallery.imagepicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.image.gallery.imagepicker.model.Image;

import java.util.List;

/** Pages of the full-screen preview: one whole image per page. */
public class FullScreenAdapter extends PagerAdapter {
    private final Context context;
    private final List<Image> images;

    public FullScreenAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Glide loads asynchronously, so the page stays empty until the picture arrives.
        Glide.with(context).load(images.get(position).getPath()).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // key object.
        return view == object;
    }
}

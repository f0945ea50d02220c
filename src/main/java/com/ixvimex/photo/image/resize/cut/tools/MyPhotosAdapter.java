/*
 * Binds a list of image files to grid cells, loading each file into its cell's ImageView with
 * Picasso and reporting taps as a position through OnClickImage. It keeps the caller's list object
 * rather than a copy, so whatever the caller puts in that list is what the grid shows.
 */
package com.ixvimex.photo.image.resize.cut.tools;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MyPhotosAdapter extends RecyclerView.Adapter<MyPhotosAdapter.ViewHolder> {
    private ArrayList<File> al_my_photos = new ArrayList<>();
    Context context;
    OnClickImage onClickImage;
    public MyPhotosAdapter(MyPHotos myPHotos, ArrayList<File> al_my_photos, OnClickImage onClickImage) {
        this.context = context;
        this.al_my_photos = al_my_photos;
        this.onClickImage = onClickImage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myphotos_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Marks each holder as not recyclable, so RecyclerView keeps it out of its reuse pool, and
        // scrolling creates new holders through onCreateViewHolder.
        holder.setIsRecyclable(false);
        // fit() makes Picasso wait for the ImageView's measured size and scale the decoded file to
        // it.
        Picasso.get().load(al_my_photos.get(position)).fit().into(holder.myphotos_image);
        holder.myphotos_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is passed on. The receiver uses it as an
                // index into its own list.
                onClickImage.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_my_photos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView myphotos_image, mw_del;
        Button mw_set;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            myphotos_image = itemView.findViewById(R.id.myphotos_image);
        }
    }
}

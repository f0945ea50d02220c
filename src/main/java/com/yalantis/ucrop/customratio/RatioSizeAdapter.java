/*
 * Shows a list of aspect-ratio options as rows in a RecyclerView, each with a label and an icon,
 * and highlights the row at selectedPosition. onCreateViewHolder inflates a row, and
 * onBindViewHolder resets its styling, then applies the first-row and selected-row styles. A click
 * stores the new index, rebinds every row and passes the listener an "X : Y" string built from the
 * clicked model.
 */
package com.yalantis.ucrop.customratio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;

import java.util.ArrayList;

public class RatioSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;
    public ArrayList<RatioSizesModel> ratioSizes;
    /**
     * Index of the highlighted row; a value that matches no row, such as -1, highlights nothing.
     * Clicks change it.
     */
    public int selectedPosition = -1;
    public String text;

    /**
     * The list is kept by reference, so the row count follows its current size.
     */
    public RatioSizeAdapter(Context context, String text, int selectedPosition, ArrayList<RatioSizesModel> ratioSizes, OnItemClickListener listener) {
        this.context = context;
        this.ratioSizes = ratioSizes;
        this.itemClickListener = listener;
        this.text = text;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, or this call throws.
        return ratioSizes.size();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this check passes for every row
        // built here.
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Each row is reset to grey text and the unselected tint first, because a recycled
            // holder may still carry the selected colours from another position.
            myViewHolder.textView.setText(ratioSizes.get(position).getSocialMEdiaSize());
            myViewHolder.textView.setTextColor(Color.parseColor("#4D4D4D"));
            myViewHolder.imageView.setImageResource(ratioSizes.get(position).getSocialMEdiaSizeDrawable());
            myViewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.ucrop_text_unselect));

            Log.e("qweqwe", text);

            // Only the first row gets 2sdp icon padding and bold text; the else branch resets
            // padding and weight, which reused holders need.
            if (position == 0) {
                myViewHolder.imageView.setPadding((int) context.getResources().getDimension(R.dimen._2sdp), (int) context.getResources().getDimension(R.dimen._2sdp), (int) context.getResources().getDimension(R.dimen._2sdp), (int) context.getResources().getDimension(R.dimen._2sdp));
                Typeface fontType = ResourcesCompat.getFont(context, R.font.avenir_medium);
                myViewHolder.textView.setTypeface(fontType, Typeface.BOLD);
            } else {
                myViewHolder.imageView.setPadding(0, 0, 0, 0);
                Typeface fontType = ResourcesCompat.getFont(context, R.font.avenir_medium);
                myViewHolder.textView.setTypeface(fontType, Typeface.NORMAL);
                myViewHolder.textView.setTextColor(Color.parseColor("#4D4D4D"));
            }

            // Runs after the defaults so it overrides them; for example, with selectedPosition 2
            // only row 2 takes the selected colour.
            if (selectedPosition == position) {
                myViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.ucrop_text_select));
                myViewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.ucrop_text_select));
            }

            // A new listener is set on each bind and captures this bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With no listener, a click neither moves the selection nor rebinds the rows.
                    if (itemClickListener != null) {
                        // The stored index changes and every row is rebound, so the old and new
                        // rows take their colours at once.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        // For example, ratioX 16 and ratioY 9 give "16 : 9". The listener runs
                        // after the rebind has been requested.
                        itemClickListener.onItemClickListener(ratioSizes.get(position).getRatioX() + " : " + ratioSizes.get(position).getRatioY(), position);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row comes from the same layout and is not attached to the parent here.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_itme_text_new, parent, false));
    }

    public interface OnItemClickListener {
        /**
         * text is the "X : Y" label, and index is the clicked row's position.
         */
        void onItemClickListener(String text, int index);
    }

    /**
     * Looks up the label and icon once, when the holder is created, so binding reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtResolution);
            imageView = itemView.findViewById(R.id.imgResolution);
        }
    }
}

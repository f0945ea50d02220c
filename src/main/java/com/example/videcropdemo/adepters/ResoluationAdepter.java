/*
 * Shows a list of resolution strings in a RecyclerView, one TextView row per string, inflated from
 * layout_itme_text. Each row is dark grey unless its text matches selectedResolution ignoring
 * case, in which case it takes the text_select color. Clicking a row passes that row's string to
 * the OnItemClickListener given to the constructor. The adapter itself never changes
 * selectedResolution, so the highlight moves only if the caller updates that field and rebinds.
 */
package com.example.videcropdemo.adepters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videcropdemo.R;

import java.util.ArrayList;

public class ResoluationAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<String> resolutions;
    /**
     * Must not be null, because onBindViewHolder calls equalsIgnoreCase on it for every row.
     */
    public String selectedResolution;
    public OnItemClickListener itemClickListener;


    public interface OnItemClickListener {
        void onItemClickListener(String resolution);
    }

    public ResoluationAdepter(Context context, ArrayList<String> resolutions, String selectedResolution, OnItemClickListener itemClickListener) {

        this.context = context;
        this.resolutions = resolutions;
        this.itemClickListener = itemClickListener;
        this.selectedResolution = selectedResolution;
    }

    /**
     * Does nothing when no listener was given; the string is read from resolutions at click time,
     * using the position captured when the row was bound.
     */
    private void onItemClick(int position, View view) {

        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(resolutions.get(position));
        }


    }

    @Override
    public int getItemCount() {
        return resolutions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            viewHolder.getResolutionText().setText(resolutions.get(position));
            // The color is reset first because a recycled holder may still carry the highlight
            // from a row it showed earlier.
            viewHolder.getResolutionText().setTextColor(Color.parseColor("#343434"));

            if (selectedResolution.equalsIgnoreCase(resolutions.get(position))) {
                viewHolder.getResolutionText().setTextColor(ContextCompat.getColor(context, R.color.text_select));
            }

            // The lambda captures the bind-time position, so if the list changes without a rebind,
            // a click can report a different entry.
            holder.itemView.setOnClickListener(view -> {
                onItemClick(position, view);
            });


        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_itme_text, parent, false));
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView resolutionText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            resolutionText = itemView.findViewById(R.id.txtResolution);

        }

        public TextView getResolutionText() {
            return resolutionText;
        }
    }

}

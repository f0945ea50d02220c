/*
 * Shows a row of selectable crop ratios as text labels, with the chosen one in bold and the
 * highlight colour. Each RatioModel's selected flag drives the styling. A tap reports the ratio to
 * the listener, moves the flag from the row at selectedPosition to the tapped row, and redraws
 * every row.
 */
package com.example.videcropdemo.adepters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videcropdemo.R;
import com.example.videcropdemo.model.RatioModel;

import java.util.ArrayList;

public class RatioAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<RatioModel> ratios;
    /**
     * Assumes the first ratio starts out selected, because the first tap clears the flag at this
     * index.
     */
    public int selectedPosition =0;
    public OnRatioClickListener ratioClickListener;
    public interface OnRatioClickListener{
        void onRatioClick(RatioModel ratio);
    }

    public RatioAdepter(Context context, ArrayList<RatioModel> ratios, OnRatioClickListener listener) {
        this.context = context;
        this.ratios = ratios;
        this.ratioClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_ratio_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = ((MyViewHolder)holder);
        viewHolder.ratioText.setText(ratios.get(position).getLabel());
        // Background, colour and weight are reset on every bind, so a recycled holder loses any
        // earlier selected style before the check below.
        viewHolder.ratioText.setBackground(null);
        viewHolder.ratioText.setTextColor(Color.parseColor("#343434"));
        Typeface font = ResourcesCompat.getFont(context,R.font.avenir_medium);
        viewHolder.ratioText.setTypeface(font, Typeface.NORMAL);
        if (ratios.get(position).isSelected()){
            viewHolder.ratioText.setTextColor(ContextCompat.getColor(context, R.color.text_select));
            viewHolder.ratioText.setTypeface(font,Typeface.BOLD);
        }
        viewHolder.itemView.setOnClickListener(view -> {
            // The listener is called before the flags change, so during this call the tapped ratio
            // still has its old isSelected value.
            if (ratioClickListener != null){
                ratioClickListener.onRatioClick(ratios.get(position));
            }
            ratios.get(selectedPosition).setSelected(false);
            ratios.get(position).setSelected(true);
            selectedPosition = position;
            // Rebinds every row, so both the old and the new selection are redrawn.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView ratioText;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ratioText = itemView.findViewById(R.id.txtRatio);
        }
    }
}

/*
 * Lists the available output qualities, each showing a file size, a quality percentage and a
 * resolution, with exactly one row marked as chosen. Each model's isSelected flag drives the
 * checked radio and the heavier font. A tap moves the flag from the row at selectedPosition to the
 * tapped row, tells the listener, and redraws every row.
 */
package com.example.videcropdemo.adepters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videcropdemo.R;
import com.example.videcropdemo.model.VideoInfoModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class QualityAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<VideoInfoModel> qualities;
    /**
     * Starts at 0. A tap clears isSelected on this index before marking the new row, so it should
     * point at the row currently flagged.
     */
    public int selectedPosition;
    public OnItemClickListener itemClickListener;

    /**
     * Replaces the listener given to the constructor. Null is allowed, and taps then only change
     * the selection.
     */
    public void setmListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(VideoInfoModel videoInfo);
    }

    public QualityAdepter(Context context, ArrayList<VideoInfoModel> qualities,OnItemClickListener listener) {
        this.context = context;
        this.qualities = qualities;
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_quality_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MyViewHolder viewHolder = ((MyViewHolder)holder);
        // Hides the standard radio circle; the custom background drawable shows the checked state
        // instead.
        viewHolder.radioButton.setButtonDrawable(null);
        viewHolder.radioButton.setBackgroundResource(R.drawable.custom_radio_button);
        viewHolder.sizeText.setText(getSize(qualities.get(position).size));
        viewHolder.qualityText.setText(qualities.get(position).quality+"%");
        viewHolder.resolutionText.setText(qualities.get(position).ratioX+" x "+qualities.get(position).ratioY);
        // Checked state and fonts are reset on every bind, so a holder reused from a selected row
        // does not keep its selected look.
        viewHolder.radioButton.setChecked(false);
        Typeface font = ResourcesCompat.getFont(context,R.font.avenir_medium);
        viewHolder.sizeText.setTypeface(font);
        viewHolder.qualityText.setTypeface(font);
        viewHolder.resolutionText.setTypeface(font);
        if (qualities.get(position).isSelected){
            viewHolder.radioButton.setChecked(true);
            Typeface heavyFont= ResourcesCompat.getFont(context,R.font.avenir_heavy);
            viewHolder.sizeText.setTypeface(heavyFont);
            viewHolder.qualityText.setTypeface(heavyFont);
            viewHolder.resolutionText.setTypeface(heavyFont);
        }
        viewHolder.radioButton.setOnCheckedChangeListener((compoundButton, b) -> {

        });
        // Routes radio taps to the row's click handler, so both kinds of tap run the same
        // selection code.
        viewHolder.radioButton.setOnClickListener(view -> viewHolder.itemView.performClick());
        viewHolder.itemView.setOnClickListener(view -> {
            // The position is the one captured when this row was bound, so notifyDataSetChanged
            // below is needed to keep those captured positions current.
            qualities.get(selectedPosition).isSelected = false;
            qualities.get(position).isSelected =true;
            selectedPosition = position;
            if (itemClickListener != null){
                itemClickListener.onItemClick(qualities.get(position));
            }
            notifyDataSetChanged();
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public RadioButton radioButton;
        public TextView sizeText,qualityText,resolutionText;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            qualityText  = itemView.findViewById(R.id.txtQuality);
            resolutionText = itemView.findViewById(R.id.txtResolution);
            sizeText  = itemView.findViewById(R.id.txtSize);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }

    @Override
    public int getItemCount() {
        return qualities.size();
    }

    /**
     * Formats a byte count with a 1024 base, but the cut-offs are 1000 and 1024000. Examples: 999
     * gives "999 B"; 1,010 gives k ≈ 0.99, shown as "1 K"; 5,000,000 gives 4882.8 K / 1024 ≈ 4.77,
     * shown as "4.8 M"; 2,000,000,000 gives about 1.8626, shown as "1.86 G". DecimalFormat rounds
     * half-even.
     */
    public String getSize(long size) {
        String hrSize = null;

        double k = size/1024.0;
        DecimalFormat dec = new DecimalFormat("#");
        DecimalFormat dec1 = new DecimalFormat("#.0");
        DecimalFormat dec2 = new DecimalFormat("#.00");
        if (size<1000)
        {
            hrSize = String.valueOf(size).concat(" B");
        }
        else if (size>=1000 && size<1024000)
        {
            hrSize = dec.format(k).concat(" K");
        }
        else if (size >= 1024000 && size<1048576000)
        {
            hrSize = dec1.format(k/1024).concat(" M");
        }
        else
        {
            hrSize = dec2.format(k/(1024*1024)).concat(" G");
        }
        return hrSize;
    }
}

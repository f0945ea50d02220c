/*
 * Renders every font path in mFontList as a row of text in that asset font and marks the selected
 * one with the selected-rectangle background. It tracks the selection by path in mSelectedTypeface
 * and by index in lastSelected, and a tap on another row reports the new path through
 * OnFontSelect. The index has to match the path's row, because it is the row that gets
 * unhighlighted.
 */
package com.example.imagecropvideoeditlib.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.imagecropvideoeditlib.R

class FontTreeAdapter_new(
    private var mContext: Context,
    private var mSelectedTypeface: String,
    private var mFontList: ArrayList<String>,
    private var onFontSelect: OnFontSelect,
    private var lastSelected: Int
) :
    RecyclerView.Adapter<FontTreeAdapter_new.MyViewHolder>() {

    override fun getItemCount() = mFontList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Because the check is an equality test on the path, a path listed twice gets highlighted
        // twice.
        if (mSelectedTypeface == mFontList[position]) {
            holder.parentLayout.setBackgroundResource(R.drawable.rectangle_selected)
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.rectangle_unselected)
        }


        // Each bind loads the typeface from assets anew. A path that is not in the assets makes
        // createFromAsset throw.
        holder.mTextView.typeface = Typeface.createFromAsset(
            mContext.assets,
            mFontList[position]
        )
        holder.mTextView.setOnClickListener {
            // Only react when a different font than the current one is tapped
            if (mSelectedTypeface != mFontList[position]) {
                onFontSelect.onFontSelect(mFontList[position])
                notifyItemChanged(position)
                notifyItemChanged(lastSelected)
                lastSelected = position
                mSelectedTypeface = mFontList[position]
            }
        }

    }

    interface OnFontSelect {
        fun onFontSelect(path: String)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val mTextView: TextView = view.findViewById(R.id.txtFont)
        var parentLayout: LinearLayout = view.findViewById(R.id.parentLayout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(mContext).inflate(
            R.layout.font_item_text, parent,
            false
        )
        return MyViewHolder(view)
    }
}

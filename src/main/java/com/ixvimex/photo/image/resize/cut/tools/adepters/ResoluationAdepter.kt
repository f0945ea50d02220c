/*
 * Lists resolution labels in a RecyclerView, highlighting the row whose key matches the given text
 * and reporting taps. Each row shows mListone at its position, while highlighting and the callback
 * use mList, so both lists must stay aligned by index. A tap also records the position in
 * ImageMultiResizeActivity.msizePostion and last.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageMultiResizeActivity

class ResoluationAdepter(
    private val mContext: Context, private val text: String, private val mList: ArrayList<String>,
    private val mListone: ArrayList<String>,
    private val mListener: OnItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClickListener(text: String?, newtext: String?)
    }


    override fun getItemCount(): Int {
        // The row count comes from mList alone, so mListone must be at least as long or binding
        // throws.
        return mList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            holder.txtResolution.text = mListone[position]
            // The reset is needed because a recycled view may still carry the purple highlight.
            holder.txtResolution.setTextColor(Color.parseColor("#4D4D4D"))
            // The match ignores case, so "Ab" selects a row keyed "aB".
            if (text.equals(mList[position], ignoreCase = true)) {
                holder.txtResolution.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.purple
                    )
                )
            }
            holder.itemView.setOnClickListener { view ->
                ImageMultiResizeActivity.msizePostion = position
                mListener?.onItemClickListener(mList[position], mListone[position])
                last = position

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_itme_text, parent, false)
        return MyViewHolder(view)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtResolution: TextView = itemView.findViewById(R.id.txtResolution)
    }

    companion object {
        /**
         * Shared by every adapter instance, not per list.
         */
        var last = 0
    }
}

/*
 * Lists width/height presets, each with a radio button, for picking one size. The checked row is
 * not stored in the adapter but in the static ImageMultiResizeActivity.msizePostion. That lets the
 * activity and this adapter share the selection. A click is accepted only while
 * ImageMultiResizeActivity.isProcessing is false. It then moves the shared index, asks for the old
 * and new rows to be rebound, and passes the row's string from list and its ResizeModel to the
 * optional listener.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageMultiResizeActivity
import com.ixvimex.photo.image.resize.cut.tools.model.ResizeModel

class ResizeResoluationAdepter(

    private val context: Context,
    private val text: String,
    private val list: ArrayList<String>,
    private val models: ArrayList<ResizeModel>,
    private val listener: OnItemClickListener?,

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position of the last accepted click. It is written on each click but not read within this
     * adapter.
     */
    var last = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        val view: View =LayoutInflater.from(context).inflate(R.layout.layout_resize_itme_text, parent, false)
        return  MyViewHolder(view)
    }

    /**
     * Holds the width and height labels and the radio button looked up once per inflated row.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edit_width: TextView
        init {
            edit_width=itemView.findViewById(R.id.medit_width)
        }
        val edit_height: TextView
        init {
            edit_height=itemView.findViewById(R.id.medit_height)
        }
        val redio_select:RadioButton
        init {
            redio_select=itemView.findViewById(R.id.redio_select)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,position: Int) {
        if (holder is MyViewHolder) {

            // Text comes from models, while the item count comes from list, so models needs at
            // least as many entries as list.
            holder.edit_width.text = models[position].mwidth
            holder.edit_height.text = models[position].mheight
            holder.edit_width.setTextColor(Color.parseColor("#4D4D4D"))
            holder.edit_height.setTextColor(Color.parseColor("#4D4D4D"))




            // The checked state is read from the shared static index. A change made by the
            // activity shows up once rows are rebound.
            holder.redio_select.isChecked = ImageMultiResizeActivity.msizePostion == position

            holder.itemView.setOnClickListener { view ->
                // Selection is locked while resizing is in progress
                if (!ImageMultiResizeActivity.isProcessing!!) {
                    // -1 means nothing is selected yet, so there is no old row to refresh.
                    if (ImageMultiResizeActivity.msizePostion != -1) {
                        // The rebind runs on a later layout pass, after msizePostion has changed,
                        // so the old row redraws unchecked.
                        notifyItemChanged(ImageMultiResizeActivity.msizePostion, holder.redio_select)
                    }
                    ImageMultiResizeActivity.msizePostion = position
                    notifyItemChanged(position, holder.redio_select)
                    // With no listener the selection still moves; only the callback is skipped.
                    if (listener != null) {
                        listener.onItemClickListener(
                            list[position],
                            models[position]
                        )
                    }
                    last = position
                }
            }
        }
    }

    /**
     * The row count follows list, not models.
     */
    override fun getItemCount(): Int {
            return list.size
        }

    /**
     * Receives the clicked row's string from list together with its ResizeModel.
     */
    interface OnItemClickListener {
        fun onItemClickListener(text: String?, newtext: ResizeModel?)
    }
}

package com.example.imagecropvideoeditlib.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Implemented by the screen that owns the ItemTouchHelper: a row asks it to start dragging.
 */
interface StartDragListener {
    fun requestDrag(viewHolder: RecyclerView.ViewHolder?)
}

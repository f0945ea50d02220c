/*
 * Gives each grid cell edge offsets so every column gap is `spacing` wide, sharing each gap
 * between the two neighbouring cells by integer division, and separates rows with rowSpacing.
 */
package com.example.imagecropvideoeditlib.classes

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of spanCount columns: `spacing` between columns (and at the outer edges
 * when includeEdge), `rowSpacing` below each row.
 */
class GridSpacingItemDecoration1(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val rowSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that no longer have an adapter position, such as items being removed, get no
        // offsets.
        if (position < 0) return
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30 the columns get left/right 30/10, 20/20 and 10/30,
            // so each inner gap is 10+20 = 30 and the outer edges are 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets a top gap; every row gets a bottom gap, so the outer edges
            // are included.
            if (position < spanCount) outRect.top = rowSpacing
        } else {
            // Same grid without edges: 0/20, 10/10 and 20/0, so the inner gaps are still 30 and
            // the outer edges are 0.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // A gap goes above every row but the first, so rows are separated only between them.
            if (position >= spanCount) outRect.top = rowSpacing
        }
        outRect.bottom = if (includeEdge) rowSpacing else 0
    }
}

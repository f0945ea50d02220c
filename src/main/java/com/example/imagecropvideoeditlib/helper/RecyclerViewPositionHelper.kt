package com.example.imagecropvideoeditlib.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the list whose scroll positions the music screen's scroll listener looks at. The listener
 * only creates it; no position is read yet.
 */
class RecyclerViewPositionHelper(val recyclerView: RecyclerView)

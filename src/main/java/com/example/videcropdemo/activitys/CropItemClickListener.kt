/*
 * Crop adapter click listener whose onItemClick ignores the position entirely.
 */
package com.example.videcropdemo.activitys

import com.example.videcropdemo.adepters.CropAdapter

class CropItemClickListener : CropAdapter.onClickListener {
    override fun onItemClick(position: Int) {
    }
}

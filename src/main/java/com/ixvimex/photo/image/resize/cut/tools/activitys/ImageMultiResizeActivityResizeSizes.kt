/*
 * Works out, for each preset width, the matching height and the swapped width from the shared
 * bitmap's aspect ratio, then builds resolutions with a portrait flag.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

internal fun ImageMultiResizeActivity.computeResizeSizes() {
    for (i in presetWidths.indices) {
        // For a 4000x3000 bitmap and a preset width of 800, 3000/(4000/800) gives a height of 600,
        // and the swap 4000/(3000/800) truncates to 1066.
        presetHeights[i] = (ImageMultiResizeActivity.bitmap!!.height.toDouble() / (ImageMultiResizeActivity.bitmap!!.width.toDouble() / presetWidths[i])).toInt()
    }
    for (i in presetWidths.indices) {
        presetSwapWidths[i] = (ImageMultiResizeActivity.bitmap!!.width.toDouble() / (ImageMultiResizeActivity.bitmap!!.height.toDouble() / presetWidths[i])).toInt()
    }
    // 1 for portrait images, 0 otherwise
    val isPortrait = if (getImageOrientation(ImageMultiResizeActivity.imageUri!!) == "Portrait Image") 1 else 0
    buildResolutions(isPortrait)
}

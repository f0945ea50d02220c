package com.ixvimex.photo.image.resize.cut.tools.activitys

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handles a dropdown selection: background work for the chosen name on IO, then the UI update on Main.
internal class DropdownItemSelectedTask(
    private val name: String,
    private val activity: CompressMultiImagesActivity
) {

    suspend fun run() {

        withContext(Dispatchers.IO) {
            loadSelectedItem(name)
        }

        // Runs only after the IO block has returned, so the UI step follows the background work.
        withContext(Dispatchers.Main) {
            applySelectedItem(activity)
        }

    }
}

/*
 * Attaches a vertical resolution list to the activity's recycler view. Tapping any entry other
 * than Custom shows its size, records it as selectedOption, unchecks the custom box, resets the
 * compress values and starts a preview resize over all image paths, with issave false.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixvimex.photo.image.resize.cut.tools.adepters.ResizeResoluationAdepter
import com.ixvimex.photo.image.resize.cut.tools.model.ResizeModel

internal fun ImageMultiResizeActivity.setupResolutionList() {
    binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
    val onItemClickListener: ResizeResoluationAdepter.OnItemClickListener =
        object : ResizeResoluationAdepter.OnItemClickListener {
            override fun onItemClickListener(text: String?, resize: ResizeModel?) {
                // A tap on "Custom" does nothing here. That path depends on the edit fields, which
                // the bottom sheet listener checks.
                if (text != "Custom") {
                    if (getImageOrientation(ImageMultiResizeActivity.imageUri!!) == "Portrait Image") {
                        // The label reads width then height, such as 800 X 600, in either
                        // orientation.
                        binding.txtmResizeText.setText("${resize!!.mwidth} X ${resize.mheight}")
                    } else {
                        binding.txtmResizeText.setText("${resize!!.mwidth} X ${resize.mheight}")
                    }
                    selectedOption = text!!
                    binding.checkboxCustom.setChecked(false)
                    ImageMultiResizeActivity.img_compress_height = 0
                    ImageMultiResizeActivity.img_compress_width = 0
                    ImageMultiResizeActivity.customWidth = null
                    ImageMultiResizeActivity.customWidth = null
                    ImageMultiResizeActivity.issave = false
                    // isProcessing is set before the task starts, so the activity can treat the
                    // preview as in progress.
                    ImageMultiResizeActivity.isProcessing = true
                    fileResize(ImageMultiResizeActivity.image_pathList!!, applicationContext)
                        .execute()
                }
            }
        }
    // resolutionLabels and resizeModels must already be filled, or the !! throws. The adapter
    // receives the current selectedOption to mark the chosen entry.
    resoluationAdepter = ResizeResoluationAdepter(this, selectedOption, resolutionLabels!!, resizeModels!!, onItemClickListener)
    binding.recyclerView.setAdapter(resoluationAdepter)
}

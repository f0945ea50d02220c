package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.yalantis.ucrop.AlertDialogFragment.OnSetAspectRatio
import kotlin.math.roundToInt

/**
 * The custom-resolution dialog: uCrop's two-number dialog filled with the image's width and
 * height. While the width is being typed the height follows it at the image's aspect ratio
 * (width / height), so the custom size keeps the picture's shape. The defaults give the
 * no-argument constructor the framework recreates it with; uCrop's dialog closes that copy.
 */
class AlertDialogFragment(
    onSetAspectRatio: OnSetAspectRatio? = null,
    width: Int = 0,
    height: Int = 0,
    private val ratio: Float? = null
) : com.yalantis.ucrop.AlertDialogFragment(onSetAspectRatio, width, height) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val r = ratio ?: return
        if (r <= 0f) return
        xEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!xEditText.hasFocus()) return
                val w = s.toString().toFloatOrNull() ?: return
                yEditText.setText((w / r).roundToInt().toString())
            }
        })
    }
}

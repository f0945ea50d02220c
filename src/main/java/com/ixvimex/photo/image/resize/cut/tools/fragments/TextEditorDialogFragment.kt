package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment

/**
 * Edits the text of the current text layer: every change is sent at once to the host activity's
 * OnTextLayerCallback (which shows a placeholder while the text is empty); Done closes it.
 */
class TextEditorDialogFragment : DialogFragment() {

    interface OnTextLayerCallback {
        fun textChanged(text: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        val edit = EditText(context).apply { hint = "Enter Text" }
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                (activity as? OnTextLayerCallback)?.textChanged(s?.toString() ?: "")
            }
        })
        root.addView(edit, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(Button(context).apply {
            text = "Done"
            setOnClickListener { dismiss() }
        })
        return root
    }
}

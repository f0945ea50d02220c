/*
 * Shows a dialog listing thirteen preset output sizes derived from an image's width and height,
 * and passes the row the user taps to a caller-supplied listener. The caller sets width and height
 * through the setters before the view is created. onViewCreated then scales each preset into the
 * matching other side, and populateResolutions turns those numbers into two label lists for the
 * adapter plus a size list stored on ImageMultiResizeActivity. Landscape mode uses the preset as
 * the width, and any other type uses it as the height. The window is sized in onActivityCreated,
 * which reads the context stored in onViewCreated.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.adepters.ResoluationAdepter
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageMultiResizeActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageMultiResizeActivity.Companion.ImagesWidthHeight

/**
 * The defaults give the no-argument constructor the framework recreates it with; that copy has
 * lost the listener and the setters' width and height, and closes in onCreate.
 */
class ResoultionDialogFragment(
    var type: Int = LANDSCAPE,
    private val text: String = "",
    private val listener: OnResolutionSelectListener? = null,
) : DialogFragment() {
    /**
     * Presets in pixels; each one becomes the width in landscape mode or the height otherwise.
     */
    private val presetSizes = intArrayOf(
        480,
        640,
        768,
        800,
        1024,
        1280,
        1366,
        1600,
        1920,
        2048,
        2560,
        3840,
        4096
    )
    /**
     * Filled in onViewCreated, index-aligned with presetSizes.
     */
    private val heights = IntArray(presetSizes.size)
    private val widths = IntArray(presetSizes.size)

    private var recyclerView: RecyclerView? = null
    private var widthByHeightLabels: ArrayList<String>? = null
    private var widthXHeightLabels: ArrayList<String>? = null
    /**
     * Shadows the fragment's own context; it is set in onViewCreated and read later in
     * onActivityCreated, which casts it to Activity.
     */
    private var context: Context? = null
    /**
     * Zero until setWidth and setHeight run, and both must run before onViewCreated.
     */
    private var width = 0
    private var height = 0
    private var ratio = 0f


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.layout_resolution_dialog3, container, false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has saved state but not the caller's listener.
        if (savedInstanceState != null) dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The window gets 80% of the screen width, so a 1080 px screen gives 864; the height
        // follows the content.
        dialog!!.window!!.setLayout(
            (displayMetrics.widthPixels * 0.8).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindRecyclerView(view)
        context = getContext()
        // Scale the other side of each preset size to keep the source aspect ratio
        for (i in presetSizes.indices) {
            // With a 4000 x 3000 source and preset 1024, 3000 / (4000 / 1024.0) = 768.
            heights[i] = (height / (width.toDouble() / presetSizes[i])).toInt()
        }
        for (i in presetSizes.indices) {
            // With the same source and preset 1024, 4000 / (3000 / 1024.0) = 1365.33, truncated to
            // 1365.
            widths[i] = (width / (height.toDouble() / presetSizes[i])).toInt()
        }
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        populateResolutions(type)
        view.findViewById<View>(R.id.imgBtnClose).setOnClickListener { v: View? ->
            closeDialog(
                this
            )
        }
    }


    fun bindRecyclerView(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    }

    /**
     * Each call rebuilds both label lists and replaces the shared msizeList, so index i of all
     * three lists describes the same size.
     */
    fun populateResolutions(type: Int) {
        widthByHeightLabels = ArrayList<String>()
        widthXHeightLabels = ArrayList<String>()
        ImageMultiResizeActivity.msizeList = ArrayList<ImagesWidthHeight>()

        // Any type other than LANDSCAPE, not only PORTRAIT, takes the height-fixed branch.
        if (type == LANDSCAPE) {
            for (i in presetSizes.indices) {
                widthByHeightLabels!!.add(presetSizes[i].toString() + " * " + heights[i])
                widthXHeightLabels!!.add(presetSizes[i].toString() + " X " + heights[i])

                ImageMultiResizeActivity.msizeList!!.add(
                    ImagesWidthHeight(
                        presetSizes[i],
                        heights[i]
                    )
                )
            }
        } else {
            for (i in presetSizes.indices) {
                widthByHeightLabels!!.add(widths[i].toString() + " * " + presetSizes[i])
                widthXHeightLabels!!.add(widths[i].toString() + " X " + presetSizes[i])

                ImageMultiResizeActivity.msizeList!!.add(
                    ImagesWidthHeight(
                        widths[i],
                        presetSizes[i]
                    )
                )
            }
        }
        // The two label lists differ only in their separator; the adapter also receives text
        // unchanged.
        recyclerView!!.adapter = ResoluationAdepter(requireContext(), text, widthByHeightLabels!!, widthXHeightLabels!!,
            object : ResoluationAdepter.OnItemClickListener {
                override fun onItemClickListener(text: String?, newtext: String?) {
                    // With no listener, as in a copy the framework recreated, a tap does nothing.
                    listener?.onResolutionSelected(text, newtext, this@ResoultionDialogFragment)
                }
            })
    }

    /**
     * Only stores the value. The sizes are computed from it in onViewCreated, so calling this
     * later does not change a list already shown.
     */
    fun setHeight(height: Int) {
        this.height = height
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    /**
     * Receives the two strings the adapter reports for a tapped row, plus this dialog so the
     * caller can close it.
     */
    interface OnResolutionSelectListener {
        fun onResolutionSelected(
            text: String?,
            newtext: String?,
            resoultionDialog: ResoultionDialogFragment?,
        )
    }

    companion object {
        const val LANDSCAPE = 0
        const val PORTRAIT = 1
        /**
         * Used by the close button and has the same effect as calling dismiss directly.
         */
        fun closeDialog(resoultionDialogFragment: ResoultionDialogFragment) {
            resoultionDialogFragment.dismiss()
        }
    }
}

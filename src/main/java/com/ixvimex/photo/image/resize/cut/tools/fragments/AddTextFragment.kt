/*
 * Shows a text field and a four-column grid of the fonts in assets/fonts for building a text
 * sticker. It does not return the result: the typed text and the chosen font go into the shared
 * fields Constants.stickerText and Constants.stickerTypeface. onCreate reads the arguments from
 * newInstance. onViewCreated then resets the sticker text, applies the initial text and font,
 * mirrors every edit into Constants, sets up the grid and finally calls loadFonts, which lists the
 * assets and hands them to setupFontAdapter.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.adepters.FontAddTextAdapter
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.image.gallery.imagepicker.widget.GridSpacingItemDecoration
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import java.io.IOException

/**
 * A simple [Fragment] subclass.
 * Use the [AddTextFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

private const val ARG_TEXT = "param1"
/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_FONT_NAME = "param2"
private const val ARG_IS_EDIT = "isEdit"

class AddTextFragment : Fragment() {

    private var initialText: String? = null
    private var fontName: String? = null
    private var isEdit: Boolean = false
    private var fontRecycler: RecyclerView? = null

    private var editText: EditText? = null
    private var listener: OnFragmentInteractionListener? = null
    private var fontList: ArrayList<String>? = null
    /**
     * Position in fontList whose path equals fontName, passed to the adapter as its starting item;
     * it stays 0 when nothing matches.
     */
    private var fontIndex = 0
    var colorPickerDialog: ColorPickerDialog? = null
    var mColorList: ArrayList<Int> = ArrayList()
    var mColor = Color.BLACK
    var mSetColorPicker = Color.BLACK


    /**
     * Converts density-independent pixels to physical pixels for this display, rounded to the
     * nearest integer; for example, 8 dp at a density of 2.0 gives 16 px.
     */
    fun dpToPx(dp: Int): Int {
        val r: Resources = this.resources
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                r.displayMetrics
            )
        )
    }


    /**
     * Builds an asset path such as fonts/1.ttf for each file in assets/fonts and compares each
     * full path, prefix included, with fontName.
     */
    private fun loadFonts() {
        fontList = ArrayList<String>()
        try {
            val fonts = requireActivity().assets.list("fonts")!!
            for (i in fonts.indices) {
                fontList!!.add("fonts/" + fonts[i])
                if (("fonts/" + fonts[i]) == fontName) {
                    fontIndex = i
                }
            }
        } catch (e: IOException) {
            // On a listing failure the error is only printed, and setupFontAdapter still runs with
            // whatever paths were gathered before it.
            e.printStackTrace()
        }
        setupFontAdapter()
    }


    private fun setupFontAdapter() {
        // Only when no font name came in through the arguments does the first listed font become
        // both the sticker font and the field's typeface; here the stored value keeps its fonts/
        // prefix.
        if (fontName == null) {
            Log.d("78945654123312", "setFontsList: ")
            Constants.stickerTypeface = fontList!![0]
            editText!!.typeface =
                Typeface.createFromAsset(requireActivity().assets, fontList!![0])
        }
        val adapter = FontAddTextAdapter(
            fontList!!,
            requireActivity(),
            object : FontAddTextAdapter.setOnItemClickListener {
                override fun OnItemClicked(position: Int) {
                    editText!!.typeface =
                        Typeface.createFromAsset(activity!!.assets, fontList!![position])
                    // On a click the prefix is stripped, so Constants holds a bare file name, like
                    // the one onViewCreated stores.
                    Constants.stickerTypeface =
                        fontList!![position]
                            .replace("fonts/", "")
                    Log.d("AddTextFragment", "OnItemClicked: " + Constants.stickerTypeface)
                }
            },
            fontIndex
        )
        // Passes the adapter the argument's font name, after onViewCreated may have replaced it
        // with 1.ttf.
        fontName?.let { adapter.setLastTypeFace(it) }
        fontRecycler!!.adapter = adapter
    }

    fun onButtonPressed(uri: Uri?) {
        if (listener != null) {
            listener!!.onFragmentInteraction(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            initialText = requireArguments().getString(ARG_TEXT)
            fontName = requireArguments().getString(ARG_FONT_NAME)
            // A missing isEdit entry reads as false, which onViewCreated treats as a new sticker.
            isEdit = requireArguments().getBoolean(ARG_IS_EDIT, false)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        // With the listener cleared, onButtonPressed does nothing after detachment.
        listener = null
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Cleared on each view creation, so a sticker opened without initial text starts from an
        // empty string rather than a value from an earlier sticker.
        Constants.stickerText = ""


        fontRecycler = view.findViewById(R.id.recyclerFont)
        editText = view.findViewById(R.id.edtTextSticker);

        if (initialText != null) {
            Constants.stickerText = initialText!!
            editText!!.setText(initialText)
        }

        // check if font is edit or not
        if (fontName != null) {
            // An empty name falls back to 1.ttf. Outside edit mode any given name is also replaced
            // by 1.ttf, so only editing keeps the passed font.
            if (fontName == "") {
                fontName = "1.ttf"
            }
            if (!isEdit) {
                fontName = "1.ttf"
            }
            // The bare file name goes into Constants, while the typeface itself is loaded from the
            // fonts/ asset folder.
            Constants.stickerTypeface = fontName!!
            editText!!.setTypeface(
                Typeface.createFromAsset(
                    requireActivity().assets, "fonts/$fontName"
                )
            )
            Log.d("78945654123312", "onViewCreated: " + fontName)
        }

        editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors every keystroke into Constants.stickerText, so the shared value always
                // matches the field.
                Constants.stickerText = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        //setup recyclerView layout manager
        var activity = this.activity
        // Four columns, the same span count given to GridSpacingItemDecoration below.
        val mLayoutManager: RecyclerView.LayoutManager = GridLayoutManager(activity, 4)
        fontRecycler!!.layoutManager = mLayoutManager

        //setup item decoration
        fontRecycler!!.addItemDecoration(GridSpacingItemDecoration(4, dpToPx(8), true))
        fontRecycler!!.itemAnimator = DefaultItemAnimator()

        // Runs last because setupFontAdapter uses editText and fontRecycler, which are assigned
        // above, and fontName after the fallbacks have been applied.
        loadFonts()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_text, container, false)
    }

    /**
     * Callback for the host, reached only through onButtonPressed while a listener is set.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri?)
    }



    companion object {

        /**
         * These values are read back in onCreate. A null fontName leaves the font choice to
         * setupFontAdapter.
         */
        fun newInstance(text: String?, fontName: String?, isEdit: Boolean) =
            AddTextFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                    putString(ARG_FONT_NAME, fontName)
                    putBoolean(ARG_IS_EDIT, isEdit)
                }
            }
    }

}

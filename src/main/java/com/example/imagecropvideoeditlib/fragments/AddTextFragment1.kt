/*
 * Lets the user type text and pick a font, then writes both into a text sticker on the shared
 * StickerView. onCreateView inflates the views and fills a five-column font grid. When the
 * StickerView has a selected sticker, it loads that sticker's text and font into the EditText;
 * otherwise it starts from "Hello" in the first font. Tapping a font updates typeface and
 * fontName, which hold the pending choice until Done. Done runs addTextSticker, which either
 * changes the selected sticker in place or adds a new one, then goes back through the Activity.
 */
package com.example.imagecropvideoeditlib.fragments

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.adapter.FontAdepter
import com.example.imagecropvideoeditlib.classes.GridSpacingItemDecoration1
import com.example.imagecropvideoeditlib.utils.FontProvider
import com.example.imagecropvideoeditlib.utils.showToast

/**
 * Edits the StickerView's selected text sticker if there is one. Otherwise a new sticker is built
 * and added when Done is pressed. The defaults give the no-argument constructor the framework
 * recreates it with; that copy has no StickerView and is removed in onCreate.
 */
class AddTextFragment1(
    var mContext: Context? = null,
    var stickerView: StickerView? = null,

) : Fragment() {

    private var fontRecycler: RecyclerView? = null
    private var cancelButton: ImageView? = null
    private var doneButton: ImageView? = null
    private var editText: EditText? = null
    /**
     * typeface and fontName hold the font applied on Done. They start at the first provided font
     * and change on each grid tap, or when an edited sticker's font loads.
     */
    private var typeface: Typeface? = null
    private var fontName: String? = null

    /**
     * Applied to the EditText only for a new sticker; it is never copied onto the sticker.
     */
    private var textColor = Color.BLACK
    private var fontAdapter: FontAdepter? = null
    private var fontProvider: FontProvider? = null
    private var textSticker: TextSticker? = null
    /**
     * Set to the sticker just written in addTextSticker; nothing else in this class reads it.
     */
    private var currentTextSticker: TextSticker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has no StickerView to edit.
        if (stickerView == null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_text1, container, false)


        cancelButton = view.findViewById(R.id.addtext_cancel)
        doneButton = view.findViewById(R.id.addtext_done)
        fontRecycler = view.findViewById(R.id.addtext_fontfamily_recycler)
        editText = view.findViewById(R.id.addtext_inserttext)

        cancelButton!!.setOnClickListener {
            onCancelClick(
                it
            )
        }
        doneButton!!.setOnClickListener {
            onDoneClick(
                it
            )
        }



        fontRecycler!!.addItemDecoration(
            GridSpacingItemDecoration1(
                5,
                resources.getDimension(R.dimen._10sdp).toInt(),
                false,
                resources.getDimension(R.dimen._5sdp).toInt()
            )
        )
        fontProvider = FontProvider(resources)

        // Defaults to fontNames[0], so Done works without a grid tap; an empty font list would
        // throw here.
        typeface = fontProvider!!.getTypeface(
            fontProvider!!.fontNames[0]
        )
        fontName = fontProvider!!.fontNames[0]


        // Null when the fragment has no context, in which case the grid gets no adapter and the
        // later fontAdapter!! calls fail inside the try blocks below.
        fontAdapter = context?.let {
            FontAdepter(fontProvider!!.fontNames, it, object : FontAdepter.setOnItemClickListener {

                // A tap previews the font in the EditText and records it as the pending choice;
                // position indexes the same fontNames list the adapter shows.
                override fun OnItemClicked(position: Int) {
                    editText!!.typeface = fontProvider!!.getTypeface(fontProvider!!.fontNames[position])
                    typeface = fontProvider!!.getTypeface(fontProvider!!.fontNames[position])
                    fontName = fontProvider!!.fontNames[position]
                }
            }, "Aa")
        }

        fontRecycler!!.setLayoutManager(
            GridLayoutManager(
                context,
                5, RecyclerView.VERTICAL, false
            )
        )

        fontRecycler!!.setAdapter(fontAdapter)


        // Treats the selected sticker as a TextSticker and reloads its text and stored font name,
        // so the edit starts from its current state.
        if (stickerView!!.currentSticker != null) {
            Log.e("dsfdsf","if")
            textSticker = stickerView!!.currentSticker as TextSticker
            Log.d("SetText", textSticker!!.getTypeface())
            editText!!.setText(textSticker!!.text)
            // Lookup failures are printed, and the fields keep the first-font defaults set above.
            try {
                editText!!.typeface =
                    fontProvider!!.getTypeface(textSticker!!.getTypeface())
                fontAdapter!!.setTypeface(textSticker!!.getTypeface())
                typeface =
                    fontProvider!!.getTypeface(textSticker!!.getTypeface())
                fontName = textSticker!!.getTypeface()
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("dsfdsf","else")
            // This instance is not the one that gets added, because addTextSticker builds a fresh
            // TextSticker when nothing is selected.
            textSticker = TextSticker(mContext)
            editText!!.setText("Hello")
            editText!!.setTextColor(textColor)
            try {
                editText!!.typeface =
                    fontProvider!!.getTypeface(fontProvider!!.fontNames[0])
                fontAdapter!!.setTypeface(fontProvider!!.fontNames[0])
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return view
    }


    /**
     * Leaving by back press changes no sticker.
     */
    private fun onCancelClick(view: View) {
        (mContext as Activity).onBackPressed()
    }

    private fun onDoneClick(view: View) {

        // The text is trimmed, so text made only of spaces counts as empty and is rejected with a
        // toast.
        if (editText!!.text.toString().trim() == "")
            context?.let { showToast(it, "Please enter text first") }
        else {
            addTextSticker()
            // Runs after addTextSticker has already called onBackPressed; the keyboard is hidden
            // through the Activity, not through this fragment's views.
            activity?.let { hideKeyboard(it) }
        }
    }


    /**
     * Copies the text, centring, typeface and font name onto the sticker, then resizes it. The
     * selected-sticker check is made both before and after, so an edited sticker is changed in
     * place and only a new one is added to the StickerView.
     */
    fun addTextSticker() {

        // An existing sticker being edited keeps the instance picked up in onCreateView
        if (stickerView!!.currentSticker == null) {
            textSticker = context?.let { TextSticker(it) }
        }

        // !! throws if the fragment has no context at this point.
        textSticker!!.setDrawable(context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.sticker_transparent_background
            )
        }!!)
        textSticker!!.setText(editText!!.text.toString())
        textSticker!!.setTextAlign(Layout.Alignment.ALIGN_CENTER)

        textSticker!!.setTypeface(typeface)
        textSticker!!.setFontName(fontName)
        // Resets the grid's highlighted font to the first one after the choice has been stored on
        // the sticker.
        if (fontAdapter != null) {
            fontAdapter!!.setTypeface(fontProvider!!.fontNames[0]!!)
        }
        textSticker!!.resizeText()

        currentTextSticker = textSticker
        if (stickerView!!.currentSticker == null) {
            stickerView!!.addSticker(textSticker!!)
        }

        // Redraws for both a new sticker and an edited one, whose changes were made on the
        // existing object.
        stickerView!!.invalidate()

        (mContext as Activity).onBackPressed()
    }



    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // Flags of 0 ask for the keyboard to be hidden without conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


}

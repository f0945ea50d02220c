/*
 * A text view that does the same as CustomButton. It takes a font file name from the MyTextView
 * styleable and loads the typeface from the app's assets under fonts/, so XML layouts can set a
 * custom font without extra code.
 */
package com.ixvimex.photo.image.resize.cut.tools.audiocutter.Views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import com.ixvimex.photo.image.resize.cut.tools.R

class CustomTextView : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadFontFromAttrs(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        loadFontFromAttrs(attrs)
    }

    fun loadFontFromAttrs(attrs: AttributeSet?) {

        attrs?.let {
            val textAttributes: TypedArray =
                context.obtainStyledAttributes(it, R.styleable.MyTextView)
            // A null name means the layout set no font, so the inherited typeface stays as it is.
            val fontName = textAttributes.getString(0)
            if (fontName != null) {
                // The file name is appended to the fonts/ assets folder, so a value such as a.ttf
                // loads fonts/a.ttf.
                typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
            }
            // The array is recycled whether or not a font was found.
            textAttributes.recycle()
        }
    }
}

/*
 * A button that, when inflated from XML, reads a font file name from the MyTextView styleable and
 * loads that typeface from the app's assets under fonts/. Both constructors need an attribute set
 * and call the loader once the superclass has been set up.
 */
package com.ixvimex.photo.image.resize.cut.tools.audiocutter.Views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.ixvimex.photo.image.resize.cut.tools.R

class CustomButton : androidx.appcompat.widget.AppCompatButton {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadFontFromAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        loadFontFromAttrs(attrs)
    }

    fun loadFontFromAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.MyTextView)
            // Index 0 is the first entry of the styleable array; if the attribute is absent, the
            // button keeps its theme typeface.
            val fontName = a.getString(0)
            if (fontName != null) {
                this.typeface = Typeface.createFromAsset(context.assets, "fonts/$fontName")
            }
            // Recycling hands the array back for reuse, so a must not be read after this line.
            a.recycle()
        }
    }
}

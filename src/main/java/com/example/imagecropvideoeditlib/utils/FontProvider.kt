package com.example.imagecropvideoeditlib.utils

import android.content.res.Resources
import android.graphics.Typeface

/**
 * The bundled text fonts: every file under assets/fonts, named without the "fonts/" folder
 * (e.g. "1.ttf"). Typefaces are loaded once per provider.
 */
open class FontProvider(private val resources: Resources) {
    private val typefaces = HashMap<String, Typeface>()

    val fontNames: ArrayList<String> = ArrayList(resources.assets.list(FOLDER)?.toList() ?: emptyList())

    fun getTypeface(name: String?): Typeface =
        typefaces.getOrPut(name!!) { Typeface.createFromAsset(resources.assets, "$FOLDER/$name") }

    private companion object {
        const val FOLDER = "fonts"
    }
}

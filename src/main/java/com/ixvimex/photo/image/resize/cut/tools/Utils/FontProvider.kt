package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.content.res.Resources

/** The app's name for the video editor's FontProvider (assets/fonts). */
class FontProvider(resources: Resources) : com.example.imagecropvideoeditlib.utils.FontProvider(resources)

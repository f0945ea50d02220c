package com.ixvimex.photo.image.resize.cut.tools.Utils

/** The app's rate/tile flags live in the one MySharedPref. */
typealias MySharedPref = com.example.imagecropvideoeditlib.data.MySharedPref

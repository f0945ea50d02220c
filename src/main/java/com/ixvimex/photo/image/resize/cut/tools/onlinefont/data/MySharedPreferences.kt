package com.ixvimex.photo.image.resize.cut.tools.onlinefont.data

/** The same font-list flags as the video editor's MySharedPreferences_new. */
typealias MySharedPreferences = com.example.imagecropvideoeditlib.onlinefont.data.MySharedPreferences_new

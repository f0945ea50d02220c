package com.example.imagecropvideoeditlib.extensions

/** The video editor's name for the shared StatusBarUtil. */
typealias StatusBarUtils = com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil

package com.example.imagecropvideoeditlib.utils

/** The video editor's name for the shared StatusBarUtil. */
typealias StatusBarUtils = com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil

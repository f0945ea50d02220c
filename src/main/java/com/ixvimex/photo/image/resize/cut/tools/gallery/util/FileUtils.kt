package com.ixvimex.photo.image.resize.cut.tools.gallery.util

/** The gallery's path helpers are the video library's: file path behind a uri, file to uri. */
typealias FileUtils = com.example.videcropdemo.util.FileUtils

package com.demo.adsmanage.helper

fun logD(tag: String, msg: String) = com.ixvimex.photo.image.resize.cut.tools.subscripction.logD(tag, msg)

package com.ixvimex.photo.image.resize.cut.tools

/** errorMsg gates the "Unsupported image format" toast: 1 = may show, raised while one is up. */
object ErrorToastGate {
    var errorMsg = 1
}

package com.ixvimex.photo.image.resize.cut.tools.gallery.builder.type

/** Which MediaStore collection the gallery lists. */
enum class MediaType {
    IMAGE, VIDEO
}

package com.ixvimex.photo.image.resize.cut.tools.onlinefont

import com.google.gson.annotations.SerializedName

/** The font server's answer: categories, the one named "Fonts" (id 248) lists the fonts. */
data class FontResponse_new(
    @SerializedName("data") val data: List<DataItem_new?>? = null
)

data class DataItem_new(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("images") val images: List<ImagesItem_new?>? = null
)

/** One font: zip is the file to download, coins > 0 with isPremium 1 unlocks by a rewarded ad. */
data class ImagesItem_new(
    @SerializedName("name") val name: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName(value = "thumb_image", alternate = ["thumbImage"]) val thumbImage: String? = null,
    @SerializedName(value = "is_premium", alternate = ["isPremium"]) val isPremium: Int? = null,
    @SerializedName("coins") val coins: Int? = null
)

typealias FontResponse = FontResponse_new
typealias DataItem = DataItem_new
typealias ImagesItem = ImagesItem_new

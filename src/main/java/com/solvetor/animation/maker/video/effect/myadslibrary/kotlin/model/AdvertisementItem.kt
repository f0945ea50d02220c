/*
 * Gson model of one ad category with its name, id and token entries, each null when the JSON omits
 * it.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.model

import com.google.gson.annotations.SerializedName

data class AdvertisementItem(

	@field:SerializedName("ad_category_name")
	val adCategoryName: String? = null,

	@field:SerializedName("ad_category_id")
	val adCategoryId: Int? = null,

	@field:SerializedName("token")
	val token: List<TokenItem>? = null
)

/*
 * Gson model of one named, numbered group whose advertisement list holds AdvertisementItem
 * entries, each field null when missing.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.model

import com.google.gson.annotations.SerializedName

data class DataItem(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("advertisement")
	val advertisement: List<AdvertisementItem>? = null,

	@field:SerializedName("id")
	val id: Int? = null
)

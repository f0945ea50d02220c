/*
 * Top-level Gson response that carries the ResponseCode and ResponseMessage strings as status and
 * message, plus a list of DataItem groups.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.model

import com.google.gson.annotations.SerializedName

data class ResponseID(

	@field:SerializedName("ResponseCode")
	val status: String?,

	@field:SerializedName("ResponseMessage")
	val message: String?,

	@field:SerializedName("data")
	val data: ArrayList<DataItem>?
)

/*
 * Gson model pairing the facebook and google token strings of one advertisement entry; either may
 * be null.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.model

import com.google.gson.annotations.SerializedName

data class TokenItem(

	@field:SerializedName("facebook")
	val facebook: String? = null,

	@field:SerializedName("google")
	val google: String? = null
)

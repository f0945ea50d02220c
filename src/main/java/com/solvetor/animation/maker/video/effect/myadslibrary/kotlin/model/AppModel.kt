/*
 * Gson model of one app entry with position, name, link, image and trending flag; every field is
 * nullable because the JSON may omit any key.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.model

import com.google.gson.annotations.SerializedName

data class AppModel(

    @field:SerializedName("position")
    val position: Int?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("app_link")
    val app_link: String?,

    @field:SerializedName("image")
    val image: String?,

    @field:SerializedName("is_trending")
    val is_trending: Boolean?
)

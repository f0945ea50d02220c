package com.example.videcropdemo.model

import java.io.File
import java.io.Serializable

/**
 * One saved video of the creations list; the list goes to the player screens as the "videoList"
 * extra, so it is Serializable.
 */
data class VideoListModel(val filePath: File) : Serializable

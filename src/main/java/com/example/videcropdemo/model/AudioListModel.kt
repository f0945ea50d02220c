package com.example.videcropdemo.model

import java.io.File
import java.io.Serializable

/**
 * One saved audio file of the creations list.
 */
data class AudioListModel(val filePath: File) : Serializable

/*
 * Wraps a single name; fetchMedia fills it with each video's display name.
 */
package com.yalantis.ucrop.util

data class MediaFiles(var name: String)

// Replacement for LightCompressor's config.Configuration (the library is not served by Maven
// Central): quality level, whether sources under 2 Mbps are refused, and the output frame rate
// (null keeps the source's).
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    var quality: VideoQuality = VideoQuality.MEDIUM,
    var isMinBitrateCheckEnabled: Boolean = true,
    var frameRate: Int? = null
)

// Replacement for LightCompressor's VideoQuality (the library is not served by Maven Central):
// the quality levels, each the share of the source bitrate the compressed video keeps.
package com.abedelazizshe.lightcompressorlibrary

enum class VideoQuality(val bitrateShare: Double) {
    VERY_HIGH(0.6), HIGH(0.4), MEDIUM(0.3), LOW(0.2), VERY_LOW(0.1)
}

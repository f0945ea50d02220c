// Replacement for LightCompressor's VideoCompressor (the library is not served by Maven Central):
// re-encodes the video with the ffmpeg program through Jni.FFmpegCmd (the EpMedia replacement) at
// the configured share of the source bitrate and frame rate, in the container the destination's
// extension names (VP8/Opus for .webm, H.264/AAC otherwise). streamableFile is not used.
package com.abedelazizshe.lightcompressorlibrary

import Jni.FFmpegCmd
import Jni.VideoUitls
import VideoHandle.OnEditorListener
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File

object VideoCompressor {
    private const val MIN_BITRATE = 2_000_000L

    @JvmStatic
    fun start(
        context: Context,
        srcUri: Uri?,
        srcPath: String?,
        destPath: String,
        streamableFile: String?,
        listener: CompressionListener,
        configureWith: Configuration
    ) {
        val main = Handler(Looper.getMainLooper())
        main.post { listener.onStart() }
        Thread({
            var copy: File? = null
            val source = srcPath ?: if (srcUri == null || srcUri.scheme == null || srcUri.scheme == "file") {
                srcUri?.path
            } else {
                copy = File.createTempFile("compress", null, context.cacheDir)
                try {
                    context.contentResolver.openInputStream(srcUri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
                    copy.path
                } catch (e: Exception) {
                    null
                }
            }
            val bitrate = source?.let { VideoUitls.probe(it, "format=bit_rate").trim().toLongOrNull() }
            val failure = when {
                source == null || bitrate == null -> "Cannot read the source video"
                configureWith.isMinBitrateCheckEnabled && bitrate < MIN_BITRATE -> "The source bitrate is under $MIN_BITRATE"
                else -> null
            }
            if (failure != null) {
                copy?.delete()
                main.post { listener.onFailure(failure) }
                return@Thread
            }
            // A .webm destination gets VP8/Opus in this stub, unlike LightCompressor, which always
            // writes MP4 through MediaCodec whatever the extension.
            val webm = destPath.endsWith(".webm", ignoreCase = true)
            val cmd = arrayListOf("-y", "-i", source!!, "-c:v", if (webm) "libvpx" else "libx264",
                "-b:v", (bitrate!! * configureWith.quality.bitrateShare).toLong().coerceAtLeast(64_000).toString())
            if (!webm) cmd += listOf("-preset", "ultrafast", "-pix_fmt", "yuv420p")
            configureWith.frameRate?.let { cmd += listOf("-r", it.toString()) }
            cmd += listOf("-c:a", if (webm) "libopus" else "aac", destPath)
            val ok = FFmpegCmd.run(cmd.toTypedArray(), VideoUitls.getDuration(source), object : OnEditorListener {
                override fun onSuccess() {}
                override fun onFailure() {}
                override fun onProgress(progress: Float) = listener.onProgress(progress)
            })
            copy?.delete()
            main.post { if (ok) listener.onSuccess() else listener.onFailure("ffmpeg could not compress the video") }
        }, "video-compressor").start()
    }
}

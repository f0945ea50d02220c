package com.ixvimex.photo.image.resize.cut.tools.testutil

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.TextureView
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileDescriptor
import java.util.concurrent.TimeUnit

/** What the job tests share: permissions, media made for the test, and waiting for worker threads. */
object TestMedia {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun grantStorage() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        )
    }

    /**
     * Makes the external storage root the parent of the public folders (Pictures, Music...), as on
     * a device; Robolectric keeps them apart, so FileProvider's external-path misses Pictures.
     */
    fun deviceStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        // FileProvider keeps its roots in a static map, which outlives the test that filled it
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** A w x h image of two colour halves, written as PNG or JPEG by the name's extension. */
    fun image(dir: File, name: String, w: Int, h: Int): File {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h) bitmap.setPixel(x, y, if (x < w / 2) Color.RED else Color.BLUE)
        dir.mkdirs()
        val file = File(dir, name)
        file.outputStream().use {
            bitmap.compress(if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
        }
        return file
    }

    /** A clip of [seconds] s at w x h with a tone, made with ffmpeg; [videoBitrate] (e.g. "2M") pads the video to it. */
    fun clip(dir: File, name: String, seconds: Int, w: Int = 320, h: Int = 240, videoBitrate: String? = null): File =
        ffmpeg(dir, name, "-f", "lavfi", "-i", "testsrc=duration=$seconds:size=${w}x$h:rate=25",
            "-f", "lavfi", "-i", "sine=frequency=440:duration=$seconds", "-shortest",
            "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac",
            *(videoBitrate?.let { arrayOf("-b:v", it, "-minrate", it, "-maxrate", it, "-bufsize", it, "-x264-params", "nal-hrd=cbr") } ?: emptyArray()))

    /** A tone of [seconds] s at [sampleRate] Hz, made with ffmpeg (format by the name's extension). */
    fun tone(dir: File, name: String, seconds: Int, sampleRate: Int = 44100): File =
        ffmpeg(dir, name, "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=$sampleRate:duration=$seconds")

    private fun ffmpeg(dir: File, name: String, vararg args: String): File {
        dir.mkdirs()
        val out = File(dir, name)
        val p = ProcessBuilder(listOf("ffmpeg", "-y", "-loglevel", "error", *args, out.path))
            .redirectErrorStream(true).start()
        val log = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "ffmpeg failed: $log" }
        return out
    }

    /** Seconds of media in [file], read with ffprobe. */
    fun duration(file: File): Double {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        return p.inputStream.bufferedReader().readText().trim().toDouble().also { p.waitFor() }
    }

    /** Stream types (video, audio) in [file], read with ffprobe. */
    fun streams(file: File): List<String> {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        return p.inputStream.bufferedReader().readLines().map { it.trim() }.filter { it.isNotEmpty() }.also { p.waitFor() }
    }

    /** Runs the main looper (and its delayed tasks) until [done] holds, for at most [seconds] s. */
    fun idleUntil(seconds: Long = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds)
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Lets Robolectric's MediaPlayer open [file] (it decodes nothing): its duration as ffprobe reads it. */
    fun playable(file: File) {
        val info = ShadowMediaPlayer.MediaInfo((duration(file) * 1000).toInt(), 0)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), info)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(file)), info)
    }

    /** What the window does on a device when a TextureView gets its surface (Robolectric never does). */
    fun surfaceReady(view: TextureView) {
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), view.width, view.height)
    }

    private fun probe(file: File, vararg args: String): List<String> {
        val p = ProcessBuilder(listOf("ffprobe", "-v", "error", *args, "-of", "default=nw=1:nk=1", file.path))
            .redirectErrorStream(true).start()
        return p.inputStream.bufferedReader().readLines().map { it.trim() }.filter { it.isNotEmpty() }.also { p.waitFor() }
    }

    /** Frame size (width, height) of the first video stream, read with ffprobe. */
    fun frameSize(file: File): Pair<Int, Int> =
        probe(file, "-select_streams", "v:0", "-show_entries", "stream=width,height").let { it[0].toInt() to it[1].toInt() }

    /**
     * Robolectric's MediaMetadataRetriever knows nothing of real files; with
     * `@Config(shadows = [TestMedia.ProbedRetriever::class])` it answers, for a path or an open
     * descriptor, what ffprobe reads from the file (duration, size, rotation, bitrate, tracks) and its first frame.
     */
    @Implements(MediaMetadataRetriever::class)
    class ProbedRetriever : ShadowMediaMetadataRetriever() {
        private var file: File? = null

        @Implementation
        override fun setDataSource(path: String) {
            file = File(path)
            super.setDataSource(path)
        }

        @Implementation
        override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
            val number = FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.getInt(fd)
            file = File("/proc/self/fd/$number").canonicalFile
            super.setDataSource(fd, offset, length)
        }

        /** A file's path as a Uri (no scheme or file:), as the platform reads it. */
        @Implementation
        override fun setDataSource(context: android.content.Context, uri: Uri) {
            if (uri.scheme == null || uri.scheme == "file") file = File(uri.path!!)
            super.setDataSource(context, uri)
        }

        @Implementation
        override fun extractMetadata(keyCode: Int): String? = super.extractMetadata(keyCode) ?: file?.takeIf { it.exists() }?.let { f ->
            fun video(entry: String) = probe(f, "-select_streams", "v:0", "-show_entries", entry)
            when (keyCode) {
                MediaMetadataRetriever.METADATA_KEY_DURATION -> (duration(f) * 1000).toLong().toString()
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> video("stream=width").firstOrNull()
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> video("stream=height").firstOrNull()
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION ->
                    if (video("stream=index").isEmpty()) null else video("stream_side_data=rotation").firstOrNull() ?: "0"
                MediaMetadataRetriever.METADATA_KEY_BITRATE -> probe(f, "-show_entries", "format=bit_rate").firstOrNull()
                MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO -> if ("video" in streams(f)) "yes" else null
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO -> if ("audio" in streams(f)) "yes" else null
                else -> null
            }
        }

        /** The first frame of a real video, as ffmpeg decodes it (Glide's thumbnails ask for this). */
        private fun frame(): Bitmap? = file?.takeIf { it.exists() && "video" in streams(it) }?.let { f ->
            BitmapFactory.decodeFile(ffmpeg(File(f.parentFile, ".frames"), f.name + ".png", "-i", f.path, "-frames:v", "1").path)
        }

        @Implementation
        override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? = super.getFrameAtTime(timeUs, option) ?: frame()

        @Implementation
        override fun getScaledFrameAtTime(timeUs: Long, option: Int, dstWidth: Int, dstHeight: Int): Bitmap? =
            super.getScaledFrameAtTime(timeUs, option, dstWidth, dstHeight) ?: frame()?.let { Bitmap.createScaledBitmap(it, dstWidth, dstHeight, true) }
    }

    /** Lists [files] in a MediaStore stand-in (authority "media") and returns their content Uris, as the gallery sends them. */
    fun mediaStore(vararg files: File): ArrayList<Uri> {
        MediaRows.files.clear()
        MediaRows.files.addAll(files)
        Robolectric.setupContentProvider(MediaRows::class.java, "media")
        return ArrayList(files.indices.map { Uri.parse("content://media/external/images/media/$it") })
    }

    /** Answers MediaStore image and video (.mp4) queries and opens for the files [mediaStore] listed. */
    class MediaRows : ContentProvider() {
        companion object { val files = ArrayList<File>() }

        private fun file(uri: Uri) = files[uri.lastPathSegment!!.toInt()]

        /** One row for an item Uri; the .mp4 files for the video collection, the others for the image one; nothing for other collections. */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val ids = uri.lastPathSegment!!.toIntOrNull()?.let { listOf(it) }
                ?: files.indices.filter { uri.path!!.contains(if (files[it].extension == "mp4") "/video/" else "/images/") }
            val columns = projection ?: arrayOf("_id", "_data")
            return MatrixCursor(columns).apply {
                for (id in ids) {
                    val f = files[id]
                    val b = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(f.path, this) }
                    addRow(columns.map {
                        when (it) {
                            "_id" -> id.toLong(); "_data" -> f.path; "_display_name" -> f.name
                            "_size" -> f.length(); "width" -> b.outWidth; "height" -> b.outHeight
                            "mime_type" -> b.outMimeType ?: "video/mp4"; "bucket_display_name" -> f.parentFile!!.name
                            "date_added" -> f.lastModified() / 1000; else -> null
                        }
                    })
                }
            }
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/*"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}

/*
 * Runs CompressVideosActivity on real clips made by TestMedia and inspects the output with the
 * ffprobe command, which must be on the path. start packs the pick into a BUNDLE extra under
 * EXTRA_SELECTED_URI, either as Media entries or as plain Uris. Presets are chosen by pressing
 * their views. done waits past the screen's startup tap guard and idles until the next screen
 * starts. The saved paths are then read from that intent's savedBundle.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestMedia.ProbedRetriever::class])
class CompressVideosActivityTest {
    private val movies get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)

    @Before
    fun storage() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
    }

    private fun start(picked: Serializable): CompressVideosActivity {
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_SELECTED_URI", picked)
        val intent = Intent(TestMedia.app, CompressVideosActivity::class.java).putExtra("BUNDLE", bundle)
        return Robolectric.buildActivity(CompressVideosActivity::class.java, intent).setup().get()
    }

    private fun press(activity: CompressVideosActivity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Taps the strip's video at [position], as a user does. */
    private fun tapVideo(activity: CompressVideosActivity, position: Int) {
        val thumbs = activity.findViewById<RecyclerView>(R.id.mRVCompressVideo)
        // Scrolling is not laid out by itself here. The strip is measured and laid out at a fixed
        // 1000x300 so the target position gets a view holder; otherwise
        // findViewHolderForAdapterPosition can return null.
        thumbs.scrollToPosition(position)
        thumbs.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        thumbs.layout(0, 0, 1000, 300)
        thumbs.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Done (it ignores taps within 2 s of boot), then waits for the result screen. */
    private fun done(activity: CompressVideosActivity): Intent {
        // Moves the main-looper clock 3 s forward, so the press lands after the 2 s guard.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        press(activity, R.id.imgBtnDoneV)
        // peek leaves the intent in place, so the following nextStartedActivity can consume and
        // return it.
        TestMedia.idleUntil(120) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun probe(file: File, entries: String, streams: String = "v:0"): String {
        // csv=p=0 prints bare comma-separated values without section names, so results compare as
        // plain strings such as 640,480,24/1. Stderr is merged, so a probe error appears in the
        // failed comparison.
        val p = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", streams, "-show_entries", entries, "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        // The output is read to the end before waitFor, so the process cannot stall on a full
        // pipe.
        return p.inputStream.bufferedReader().readText().trim().also { p.waitFor() }
    }

    @Test
    fun compressesTheGalleryPickAtTheSmallPresetAndOpensTheCreations() {
        // The 3 s, 640x480 clip is encoded at 2M, which leaves the small preset room to produce
        // the smaller file that the length check requires.
        val clip = TestMedia.clip(movies, "clip.mp4", 3, 640, 480, videoBitrate = "2M")
        // the gallery's COMPRESS video pick: a list of Media
        val media = Media("Movies", clip.length(), "", "video/mp4", "480", "640", Uri.fromFile(clip), 0L, true)
        val activity = start(arrayListOf<Media?>(media))

        press(activity, R.id.cLSmall)
        val next = done(activity)

        assertEquals(MyCreationActivity::class.java.name, next.component!!.className)
        assertEquals(true, next.getBooleanExtra("isVideo", false))
        assertEquals("mCompress", next.getStringExtra("isname"))
        val saved = next.getBundleExtra("savedBundle")!!
        @Suppress("UNCHECKED_CAST")
        val out = File((saved.getSerializable("savedImages") as ArrayList<String>).single())
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(clip), saved.getSerializable("oldImages") as ArrayList<File>)
        assertTrue(out.path, out.path.contains("/Image Crop/video/compressed videos/") && out.name.endsWith(".mp4"))
        // Compression must keep the duration within 0.3 s of 3 s and the 640x480 frame size. The
        // small preset is expected to give 24 fps.
        assertTrue("${out.length()} < ${clip.length()}", out.length() < clip.length())
        assertEquals(3.0, TestMedia.duration(out), 0.3)
        assertEquals("640,480,24/1", probe(out, "stream=width,height,r_frame_rate"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachVideoOfTheHomeScreensPickKeepsItsOwnPresetAndContainer() {
        val a = TestMedia.clip(movies, "a.mp4", 2)
        val b = TestMedia.clip(movies, "b.mp4", 2)
        // the home screen's compress pick: a list of Uri
        val activity = start(arrayListOf(Uri.fromFile(a), Uri.fromFile(b)))
        val spinner = activity.findViewById<Spinner>(R.id.spinner_item)

        press(activity, R.id.cLMedium) // first video: 30 fps, kept as .mp4
        tapVideo(activity, 1)
        press(activity, R.id.cLHigh_quality) // second video: 24 fps
        // The format spinner applies to the video selected at that moment, here the second one, so
        // the first keeps .mp4.
        spinner.setSelection(activity.mVideoFormatItems.indexOf(".mkv"))
        // Idling delivers the spinner's selection callback, which is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        val saved = done(activity).getBundleExtra("savedBundle")!!
        @Suppress("UNCHECKED_CAST")
        val outs = (saved.getSerializable("savedImages") as ArrayList<String>).map(::File)
        assertEquals(2, outs.size)
        assertTrue(outs[0].name.endsWith(".mp4"))
        assertEquals("30/1", probe(outs[0], "stream=r_frame_rate"))
        assertTrue(outs[1].name.endsWith(".mkv"))
        // format_name is read from the container, with streams set to v. ffprobe quotes this value
        // because it contains a comma.
        assertEquals("\"matroska,webm\"", probe(outs[1], "format=format_name", "v"))
        assertEquals("24/1", probe(outs[1], "stream=r_frame_rate"))
    }

    @Test
    fun aVideoInAFolderNamedWithADotKeepsItsContainer() {
        // The second clip's folder name contains a dot, and its output must still end in .mp4 and
        // hold data.
        val clips = listOf(TestMedia.clip(movies, "a.mp4", 1), TestMedia.clip(File(movies, "My.Clips"), "b.mp4", 1))
        val saved = done(start(ArrayList(clips.map { Uri.fromFile(it) }))).getBundleExtra("savedBundle")!!
        @Suppress("UNCHECKED_CAST")
        val out = File((saved.getSerializable("savedImages") as ArrayList<String>)[1])
        assertTrue(out.path, out.name.endsWith(".mp4") && out.length() > 0)
    }

    @Test
    fun selectingAVideoInTheStripShowsItsOwnSize() {
        val a = TestMedia.clip(movies, "a.mp4", 1)
        val b = TestMedia.clip(movies, "b.mp4", 3, 640, 480, videoBitrate = "2M")
        // the gallery's COMPRESS video pick: Media with their MediaStore content uris
        val uris = TestMedia.mediaStore(a, b).map { Uri.parse(it.toString().replace("/images/", "/video/")) }
        val media = listOf(a, b).zip(uris) { f, u -> Media("Movies", f.length(), "", "video/mp4", "240", "320", u, 0L, true) }
        val activity = start(ArrayList<Media?>(media))

        tapVideo(activity, 1)

        // Position 1 is the second of two videos, shown one-based as (2/2). The size line must
        // reflect b's length, not the first video's.
        assertEquals("Selected Video : (2/2)", activity.findViewById<TextView>(R.id.txtSelect).text.toString())
        assertEquals("Original Size : ${FileUtils.getFileSize(b.length())}", activity.findViewById<TextView>(R.id.imgSize).text.toString())
    }
}

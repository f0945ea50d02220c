/*
 * Robolectric tests drive the single and batch video converter screens, and the batch converter
 * class from the ixvimex package, through their own UI: open the type list, tap a type, press
 * Done, confirm the save, then run the main looper until an output appears. Helpers build each
 * screen from its createIntent factory, make the player surface ready and wait for a known
 * duration, so every tap happens on a loaded clip. Two fragment tags carry the flow: "dialog"
 * finds the type list or the progress dialog, and "dilaog" finds the save confirmation with its
 * btnPositive. Results are read from savedPaths, the public Music or Pictures folders, and
 * TestMedia's stream and duration probes.
 */
package com.example.videcropdemo.activitys

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.videcropdemo.R
import com.example.videcropdemo.view.VideoView
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForVideoModule
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 8: Gallery CONVERT video -> MultipleVideoConverterActivity -> ffmpeg to the chosen type. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestMedia.ProbedRetriever::class])
class VideoConvertTest {
    /**
     * Made fresh in the public Movies folder before each test, so tests that delete it or copy it
     * next to itself leave nothing for the next one; the wav test expects its output to last about
     * 2 s, matching the 2 passed here.
     */
    private lateinit var clip: File

    @Before
    fun setUp() {
        TestMedia.grantStorage()
        // Both ad helpers are created here, before any test builds a converter screen.
        InterstitialAdsHelper.getInstence()
        AdHelperForVideoModule(TestMedia.app)
        clip = TestMedia.clip(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4", 2)
        // Copies made later (clip2.mp4, silent.mp4) go through the same TestMedia.playable call
        // before a screen loads them.
        TestMedia.playable(clip)
    }

    /** As GalleryActivity.finishPickImages("CONVERT", video) builds it. */
    private fun start(): MultipleVideoConverterActivity {
        // One path in the list, an empty output string and the clip's Uri, the same arguments the
        // gallery's CONVERT action passes.
        val activity = Robolectric.buildActivity(
            MultipleVideoConverterActivity::class.java,
            MultipleVideoConverterActivity.createIntent(TestMedia.app, arrayListOf(clip.path), "", Uri.fromFile(clip))
        ).setup().get()
        // The surface is made ready by hand, then the looper runs until the player reports a
        // duration above zero, so the clip is loaded before any tap.
        TestMedia.surfaceReady(activity.videoView)
        TestMedia.idleUntil { activity.videoView.duration > 0 }
        return activity
    }

    private fun pressPositive(activity: MultipleVideoConverterActivity) {
        // The confirmation is added by a fragment transaction that runs on the looper, so the test
        // waits for the "dilaog" tag before tapping its positive button.
        TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("dilaog") != null }
        (activity.supportFragmentManager.findFragmentByTag("dilaog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btnPositive).performClick()
    }

    @Test
    fun videoBecomesAWavTrackInMusic() {
        val activity = start()
        // The Convert tile opens the type list, which is committed only once the looper idles.
        activity.findViewById<View>(R.id.clConvert).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val types = (activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment)
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView has no children until measured and laid out; 480 by 2000 px leaves room
        // for position 6 to have a view holder, else findViewHolderForAdapterPosition returns
        // null.
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        types.layout(0, 0, 480, 2000)
        types.findViewHolderForAdapterPosition(6)!!.itemView.performClick() // ".wav"
        assertEquals(".wav", activity.typeText.text.toString())

        // Done opens the save confirmation; its positive button starts the conversion.
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        pressPositive(activity)

        TestMedia.idleUntil { activity.savedPaths.isNotEmpty() }
        val out = File(activity.savedPaths.single())
        // The audio output lands under Music in Image Crop/audio/convert, checked as a path
        // relative to that folder.
        assertEquals("Image Crop/audio/convert", out.parentFile!!.relativeTo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)).path)
        assertTrue(out.name.endsWith(".wav"))
        // Only an audio stream is left, and its length stays within 0.2 s of the 2 s clip.
        assertEquals(listOf("audio"), TestMedia.streams(out))
        assertEquals(2.0, TestMedia.duration(out), 0.2)
    }

    @Test
    fun savingWithoutATypeIsRefused() {
        val activity = start()
        // Done with no type picked shows the toast and never adds the "dilaog" confirmation.
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        assertEquals("Please Select Convert Type", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("dilaog"))
    }

    @Test
    fun anEmptyPathClosesTheScreen() {
        // A list holding one empty path makes the screen finish during setup, with the toast
        // giving the reason.
        val activity = Robolectric.buildActivity(
            MultipleVideoConverterActivity::class.java,
            MultipleVideoConverterActivity.createIntent(TestMedia.app, arrayListOf(""), "", Uri.fromFile(clip))
        ).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals("input paths must be valid and not null", ShadowToast.getTextOfLatestToast())
    }

    // Issue 34: VideoConverterActivity, the batch converter's Done, lifecycle and failure, and its IX copy

    @Test
    fun theSingleConverterOpensOnAClip() {
        val activity = converter(clip.path, "").setup().get()
        // With clip.mp4 as input, the name field shows the extension ".mp4".
        assertEquals(".mp4", activity.findViewById<TextView>(R.id.txtName).text.toString())
    }

    @Test
    fun aConverterLaunchedWithoutAnInputPathClosesQuietly() {
        // A null input path makes the screen finish at once; destroying it and running 2 s of
        // looper time lets any delayed task run after destruction.
        val controller = converter(null, "").setup()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
    }

    @Test
    fun aConverterInputWithoutADotOpens() {
        val dir = java.nio.file.Files.createTempDirectory("convert").toFile() // no dot anywhere in the path
        try {
            val bare = clip.copyTo(File(dir, "clip"))
            val activity = converter(bare.path, "").setup().get()
            // When no dot is found in the input path the name field is left empty.
            assertEquals("", activity.findViewById<TextView>(R.id.txtName).text.toString())
        } finally {
            dir.deleteRecursively()
        }
    }

    @Test
    fun aConverterWithoutAnOutputPathClosesQuietly() {
        // No assertion: the test passes if a null output path survives setup through destroy
        // without throwing.
        converter(clip.path, null).setup().pause().stop().destroy()
    }

    @Test
    fun aConversionEndingWhilePausedIsFinishedOnResume() {
        // The single converter already has ".mp4" picked; the conversion starts on confirm and
        // then the screen is paused.
        val controller = convertingToMp4()
        val activity = controller.get()
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        confirmSave(activity)
        controller.pause()
        // The progress text turning invisible marks the conversion as ended while the screen was
        // paused; after resume the "dialog" progress dialog must be gone.
        TestMedia.idleUntil { activity.findViewById<View>(R.id.tvCropProgress).visibility == View.INVISIBLE }
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun doneSavesTheNextItemAfterAnUnhurriedConfirm() {
        val second = clip.copyTo(File(clip.parentFile, "clip2.mp4"), true)
        TestMedia.playable(second)
        val activity = batch(clip, second).get()
        pickType(activity, 6) // ".wav"
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        // One second passes between Done and the confirm tap; after the first item is saved, Done
        // must be enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        confirmSave(activity)
        TestMedia.idleUntil { activity.savedPaths.isNotEmpty() }
        assertTrue(activity.doneButton.isEnabled)
    }

    @Test
    fun aConversionEndingAfterTheStateIsSavedIsRecordedOnReturn() {
        val controller = batch(clip)
        val activity = controller.get()
        pickType(activity, 6) // ".wav"
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        confirmSave(activity)
        // State is saved and the screen stopped while the conversion runs; after start the looper
        // runs and exactly one path is recorded.
        controller.pause().saveInstanceState(Bundle()).stop()
        TestMedia.idleUntil { activity.progressBar.visibility == View.INVISIBLE }
        controller.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.savedPaths.size)
    }

    @Test
    fun aFailedConversionClosesTheProgressDialog() {
        val activity = batch(silentClip()).get()
        // The failing conversion must first show the "dialog" progress dialog, then remove it
        // within the longer limit of 20, leaving Done enabled.
        pickType(activity, 6) // ".wav" from a clip without sound: ffmpeg finds no stream to write
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        confirmSave(activity)
        TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog") != null }
        TestMedia.idleUntil(20) { activity.supportFragmentManager.findFragmentByTag("dialog") == null }
        assertTrue(activity.doneButton.isEnabled)
    }

    @Test
    fun aSavedVideoWithoutSoundIsKeptOnExit() {
        val controller = batch(silentClip())
        val activity = controller.get()
        pickType(activity, 0) // ".mp4"
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        confirmSave(activity)
        TestMedia.idleUntil { activity.savedPaths.isNotEmpty() }
        // The saved file has to outlive the screen's pause, stop and destroy.
        controller.pause().stop().destroy()
        assertTrue(File(activity.savedPaths.single()).exists())
    }

    @Test
    fun theIxCopyCopiesOffTheMainThread() {
        val ix = com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleVideoConverterActivity::class.java
        val activity = Robolectric.buildActivity(ix,
            com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleVideoConverterActivity.createIntent(TestMedia.app, arrayListOf(clip.path), "", Uri.fromFile(clip))
        ).setup().get()
        // The private list is read by reflection once; the same list object is checked later, so
        // items added after the copy ends show up in it.
        val outputs = ix.getDeclaredField("outputPathList").apply { isAccessible = true }.get(activity) as List<*>
        TestMedia.surfaceReady(activity.findViewById(R.id.videoView))
        TestMedia.idleUntil { activity.findViewById<VideoView>(R.id.videoView).duration > 0 }
        pickType(activity, 0) // ".mp4"
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        confirmSave(activity)
        // Still empty right after the confirm tap, so the copy has not completed during the tap
        // itself.
        assertTrue(outputs.isEmpty())
        TestMedia.idleUntil { outputs.isNotEmpty() }
        // An .mp4 input saved as .mp4 has the clip's exact byte length.
        assertEquals(clip.length(), File(outputs.single() as String).length())
    }

    /**
     * Returns the controller without running the lifecycle, so each test picks its own steps; null
     * input or output reaches the factory as given.
     */
    private fun converter(input: String?, output: String?) =
        Robolectric.buildActivity(VideoConverterActivity::class.java, VideoConverterActivity.createIntent(TestMedia.app, input, output, Uri.fromFile(clip)))

    /** The single converter on the clip, loaded in its player, with ".mp4" picked from the type list it opens. */
    private fun convertingToMp4() = converter(clip.path, "").setup().also {
        val activity = it.get()
        TestMedia.surfaceReady(activity.findViewById(R.id.videoView))
        TestMedia.idleUntil { activity.findViewById<VideoView>(R.id.videoView).duration > 0 }
        TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog") != null }
        // The type list is already open here, so pickType taps it without pressing the Convert
        // tile.
        pickType(activity, 0) // ".mp4"
    }

    /** The batch converter set up on [clips], its first clip loaded in the player. */
    private fun batch(vararg clips: File) = Robolectric.buildActivity(
        MultipleVideoConverterActivity::class.java,
        MultipleVideoConverterActivity.createIntent(TestMedia.app, ArrayList(clips.map { it.path }), "", Uri.fromFile(clips[0]))
    ).setup().also {
        TestMedia.surfaceReady(it.get().videoView)
        TestMedia.idleUntil { it.get().videoView.duration > 0 }
    }

    /** Opens the type list if it is not open and taps the type at [position]. */
    private fun pickType(activity: AppCompatActivity, position: Int) {
        // The Convert tile is pressed only when no "dialog" fragment is shown, as in the single
        // converter, which opens the list by itself.
        if (activity.supportFragmentManager.findFragmentByTag("dialog") == null) activity.findViewById<View>(R.id.clConvert).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val types = (activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment)
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        types.layout(0, 0, 480, 2000)
        types.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Runs the looper so the type choice has taken effect before the caller presses Done.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmSave(activity: AppCompatActivity) {
        // Same wait-and-tap as pressPositive, typed for any AppCompatActivity so both converter
        // classes can use it.
        TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("dilaog") != null }
        (activity.supportFragmentManager.findFragmentByTag("dilaog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btnPositive).performClick()
    }

    /** A 2 s clip with a picture and no sound. */
    private fun silentClip(): File {
        val out = File(clip.parentFile, "silent.mp4")
        // The lavfi test source gives 2 s of 320x240 video at 25 fps encoded as H.264 in yuv420p;
        // with no audio input, the file has no sound stream.
        val p = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=25",
            "-c:v", "libx264", "-pix_fmt", "yuv420p", out.path).redirectErrorStream(true).start()
        // A non-zero exit fails the test with ffmpeg's merged output as the message.
        check(p.waitFor() == 0) { p.inputStream.bufferedReader().readText() }
        TestMedia.playable(out)
        return out
    }

    // Issue 36: the batch converter's wake lock, the single-path factories, failures and same-minute names

    @Test
    fun aBatchItemReleasesTheWakeLockWhenItsConversionEnds() {
        val second = clip.copyTo(File(clip.parentFile, "clip2.mp4"), true)
        TestMedia.playable(second)
        val activity = batch(clip, second).get()
        pickType(activity, 6) // ".wav"
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        confirmSave(activity)
        // Taken right after the confirm tap: the newest wake lock must be held while the first
        // item converts and released once its path is saved.
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)
        TestMedia.idleUntil { activity.savedPaths.isNotEmpty() }
        assertFalse(lock.isHeld)
    }

    @Test
    fun theSinglePathFactoriesOpenTheBatchConverters() {
        // Both batch classes also accept one path string; each then shows ".mp4" for clip.mp4.
        val ix = com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleVideoConverterActivity::class.java
        val ixActivity = Robolectric.buildActivity(ix,
            com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleVideoConverterActivity.createIntent(TestMedia.app, clip.path, "", Uri.fromFile(clip))
        ).setup().get()
        assertEquals(".mp4", ixActivity.findViewById<TextView>(R.id.txtName).text.toString())
        val activity = Robolectric.buildActivity(MultipleVideoConverterActivity::class.java,
            MultipleVideoConverterActivity.createIntent(TestMedia.app, clip.path, "", Uri.fromFile(clip))
        ).setup().get()
        assertEquals(".mp4", activity.nameText.text.toString())
    }

    @Test
    fun aFailedIxCopyClosesTheProgressDialog() {
        val ix = com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleVideoConverterActivity::class.java
        val activity = Robolectric.buildActivity(ix,
            com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleVideoConverterActivity.createIntent(TestMedia.app, arrayListOf(clip.path), "", Uri.fromFile(clip))
        ).setup().get()
        TestMedia.surfaceReady(activity.findViewById(R.id.videoView))
        TestMedia.idleUntil { activity.findViewById<VideoView>(R.id.videoView).duration > 0 }
        pickType(activity, 0) // ".mp4"
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        clip.delete() // the input is gone (moved or deleted) by the time it is saved
        confirmSave(activity)
        // Deleting the input before the confirm makes the copy fail; after the failure toast the
        // "dialog" progress dialog must be gone.
        TestMedia.idleUntil(20) { ShadowToast.getTextOfLatestToast() == "Failed to convert!" }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun aConversionFailingAfterTheStateIsSavedClosesItsDialogOnReturn() {
        val controller = convertingToMp4()
        val activity = controller.get()
        activity.findViewById<View>(R.id.imgBtnDone).performClick()
        clip.delete() // ffmpeg cannot read the input
        confirmSave(activity)
        // The failure happens while the state is saved and the screen stopped; once started and
        // resumed, the progress dialog must be closed.
        controller.pause().saveInstanceState(Bundle()).stop()
        TestMedia.idleUntil(20) { ShadowToast.getTextOfLatestToast() == "Failed to convert!" }
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun twoConversionsToOneTypeInAMinuteKeepBothFiles() {
        val activity = convertingToMp4().get()
        // Each round waits for the progress dialog to appear and then go, so the second save
        // starts only after the first has ended.
        repeat(2) {
            activity.findViewById<View>(R.id.imgBtnDone).performClick()
            confirmSave(activity)
            TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog") != null }
            TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog") == null }
        }
        // Both rounds, run within one minute, must leave two non-empty files in Pictures/Image
        // Crop/video/convert.
        val outputs = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/video/convert").listFiles()!!
        assertEquals(2, outputs.count { it.length() > 0 })
    }
}

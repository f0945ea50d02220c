/*
 * Tests the video crop and blur screens under Robolectric. The multi-crop screen starts with two
 * 2-second clips, and each clip is shown by a fragment tagged "MultiCropFragment" whose player
 * must report a duration first. The test then picks a ratio, saves through the confirm sheet in
 * that fragment's child manager, and checks the output's frame size, duration and streams. The
 * later tests cover the single-clip crop and blur screen, whose confirm sheet sits in the
 * activity's own fragment manager.
 */
package com.example.videcropdemo.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.fragments.MultiCropFragment
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForVideoModule
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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

/** Job 6: Gallery CROP video -> MultiCropVideoActivity, one MultiCropFragment per video -> ffmpeg crop or blur. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestMedia.ProbedRetriever::class])
class VideoCropTest {
    /**
     * Custom getters, so each access resolves the folder again instead of keeping a value.
     */
    private val movies get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private lateinit var clips: List<File>

    @Before
    fun setUp() {
        TestMedia.grantStorage()
        InterstitialAdsHelper.getInstence()
        AdHelperForVideoModule(TestMedia.app)
        // Two clips, so that saving the first leaves another for the screen to show next.
        clips = listOf(TestMedia.clip(movies, "one.mp4", 2), TestMedia.clip(movies, "two.mp4", 2))
        clips.forEach { TestMedia.playable(it) }
    }

    /** As GalleryActivity.finishPickImages("CROP", video) builds it. */
    private fun start(files: List<File>): MultiCropVideoActivity {
        val bundle = Bundle()
        // The Uri list travels as a serializable ArrayList inside the nested "BUNDLE" extra.
        bundle.putSerializable("EXTRA_SELECTED_URI", ArrayList(files.map { Uri.fromFile(it) }))
        val intent = Intent(TestMedia.app, MultiCropVideoActivity::class.java).putExtra("BUNDLE", bundle)
        return Robolectric.buildActivity(MultiCropVideoActivity::class.java, intent).setup().get()
    }

    private fun fragment(activity: MultiCropVideoActivity): MultiCropFragment {
        // Idling lets the screen commit the fragment for the first clip before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("MultiCropFragment") as MultiCropFragment
        val player = fragment.getMCropVideoView()!!.playerView
        TestMedia.surfaceReady(player)
        TestMedia.idleUntil { player.duration > 0 }
        return fragment
    }

    /** The "Square" entry of the ratio list. */
    private fun pickSquare(fragment: MultiCropFragment) {
        val ratios = fragment.requireView().findViewById<RecyclerView>(R.id.rvRatio)
        // Scrolling first, then measuring and laying out at 320 by 100, makes the holder for
        // position 1 exist so it can be clicked.
        ratios.scrollToPosition(1)
        ratios.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        ratios.layout(0, 0, 320, 100)
        ratios.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    }

    /** Done, then "Save" on the confirm sheet; waits for the saved clip. */
    private fun save(activity: MultiCropVideoActivity, fragment: MultiCropFragment, dir: String): File {
        activity.mBtnSave.performClick()
        // Idling lets the confirm sheet appear under "dialog" in the fragment's child manager,
        // where the next step taps its positive button.
        shadowOf(Looper.getMainLooper()).idle()
        (fragment.childFragmentManager.findFragmentByTag("dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btnPositive).performClick()
        val folder = File(pictures, "Image Crop/video/$dir")
        // The save ends with the "Video Save Successfully" toast, and single() then requires
        // exactly one file in Pictures/Image Crop/video/<dir>.
        TestMedia.idleUntil(120) { ShadowToast.getTextOfLatestToast() == "Video Save Successfully" }
        return folder.listFiles()!!.single()
    }

    @Test
    fun squareCropOfTheFirstVideoThenTheNextVideoIsShown() {
        val activity = start(clips)
        val first = fragment(activity)
        pickSquare(first)

        val out = save(activity, first, "crop")
        val (w, h) = TestMedia.frameSize(out)
        // The check allows 2 px of rounding for a square frame. A height from 200 to 240 fits a
        // square cut from a frame no taller than 240, and both streams must survive the crop.
        assertTrue("square, got ${w}x$h", Math.abs(w - h) <= 2 && h in 200..240)
        assertEquals(2.0, TestMedia.duration(out), 0.2)
        assertEquals(listOf("video", "audio"), TestMedia.streams(out))

        // After the save a new fragment replaces the first, and the static mPath now holds the
        // second clip's path.
        shadowOf(Looper.getMainLooper()).idle()
        val second = activity.supportFragmentManager.findFragmentByTag("MultiCropFragment")
        assertNotSame(first, second)
        assertEquals(clips[1].path, MultiCropFragment.mPath)
    }

    @Test
    fun blurKeepsTheWholeFrameAroundTheSquare() {
        val activity = start(clips)
        val first = fragment(activity)
        pickSquare(first)
        first.requireView().findViewById<View>(R.id.clBlur).performClick()
        assertEquals("Blur Video", activity.mTitle.text.toString())
        // Blur mode retitles the screen, and the blur strength is set to 20 before saving; the
        // output keeps the whole 320x240 frame.
        first.requireView().findViewById<SeekBar>(R.id.sbBlur).progress = 20

        val out = save(activity, first, "blur")
        assertEquals(320 to 240, TestMedia.frameSize(out))
        assertEquals(2.0, TestMedia.duration(out), 0.2)
    }

    @Test
    fun wideClipIsSavedWhole() {
        val wide = TestMedia.clip(movies, "wide.mp4", 2, 320, 180)
        TestMedia.playable(wide)
        val activity = start(listOf(wide))
        val first = fragment(activity)
        // The crop view fits itself to 16:9 inside its 4:3 box; the untouched crop window covers the whole frame.
        assertEquals(320 to 180, TestMedia.frameSize(save(activity, first, "crop")))
    }

    @Test
    fun draggingTheSeekBarWhilePausedMovesThePlayer() {
        val first = fragment(start(clips))
        // Pauses playback first. A DPAD_RIGHT key then steps the SeekBar as a user change, and the
        // player's position must equal the bar's new progress.
        first.requireView().findViewById<View>(R.id.playPause).performClick()
        val bar = first.requireView().findViewById<SeekBar>(R.id.sbPlayer)
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(bar.progress.toLong(), first.getMCropVideoView()!!.playerView.currentDuration)
    }

    @Test
    fun missingFileClosesTheScreen() {
        // A file that does not exist produces a toast, and the screen finishes.
        val activity = start(listOf(File(movies, "gone.mp4")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("File doesn't exists", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingTheScreenWhileSavingReleasesTheWakeLock() {
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_SELECTED_URI", ArrayList(clips.map { Uri.fromFile(it) }))
        val intent = Intent(TestMedia.app, MultiCropVideoActivity::class.java).putExtra("BUNDLE", bundle)
        val screen = Robolectric.buildActivity(MultiCropVideoActivity::class.java, intent).setup()
        val first = fragment(screen.get())
        screen.get().mBtnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (first.childFragmentManager.findFragmentByTag("dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btnPositive).performClick()
        // The latest wake lock is the one taken by the save just confirmed; destroying the screen
        // mid-save must still let it be released.
        val lock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(lock.isHeld)

        screen.pause().stop().destroy()
        TestMedia.idleUntil(120) { !lock.isHeld }
    }

    // VideoCropBlurActivity1: the single-video crop and blur screen

    @Test
    fun cropBlurSecondSaveInTheSameSecondGetsItsOwnFile() {
        val activity = cropBlurScreen(clips[0])
        // Two calls within the same second must still give two distinct paths.
        val first = activity.createOutputFile()
        val second = activity.createOutputFile()
        assertTrue(second.path, second.path != first.path)
    }

    @Test
    fun cropBlurFailedBlurLeavesDoneAndPlayPauseUsable() {
        val clip = withPcmSound(clips[0], "pcm.mov") // PCM sound cannot be stream-copied into the .mp4, so ffmpeg fails
        TestMedia.playable(clip)
        val activity = cropBlurScreen(clip)
        // Blur, then Done. After the failure toast, Done and play/pause must both be enabled
        // again.
        activity.blurLayout.performClick()
        activity.doneButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // the user reads the sheet
        (activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btnPositive).performClick()
        TestMedia.idleUntil { ShadowToast.getTextOfLatestToast() == "Failed to blur Video!" }
        assertTrue(activity.doneButton.isEnabled)
        assertTrue(activity.playPauseButton.isEnabled)
    }

    /** As MainActivity2.startCrop's video branch starts it, with the player ready. */
    private fun cropBlurScreen(clip: File): VideoCropBlurActivity1 {
        // The output path points at Image Crop/Video/demo.mp4 in external storage, and the wait
        // also covers Done becoming visible.
        val intent = VideoCropBlurActivity1.createIntent(TestMedia.app, clip.path, "${Environment.getExternalStorageDirectory()}/Image Crop/Video/demo.mp4")
        val activity = Robolectric.buildActivity(VideoCropBlurActivity1::class.java, intent).setup().get()
        val player = activity.blurVideoView.playerView
        TestMedia.surfaceReady(player)
        TestMedia.idleUntil { player.duration > 0 && activity.doneButton.visibility == View.VISIBLE }
        return activity
    }

    /** [clip] with its sound as PCM in a .mov, as some cameras record. */
    private fun withPcmSound(clip: File, name: String): File {
        val out = File(clip.parentFile, name)
        // Copies the video stream unchanged and re-encodes the sound to 16-bit little-endian PCM
        // in a .mov container.
        val p = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", clip.path, "-c:v", "copy", "-c:a", "pcm_s16le", out.path)
            .redirectErrorStream(true).start()
        // Reads the output to the end before waitFor, so it can be shown if ffmpeg exits nonzero.
        val log = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "ffmpeg failed: $log" }
        return out
    }
}

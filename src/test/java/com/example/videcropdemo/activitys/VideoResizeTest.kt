/*
 * Tests the video resize screen under Robolectric. Each test starts the screen on a 2-second clip,
 * then picks a quality on the High page or opens the custom page. It saves through the "dilaog"
 * confirm sheet and inspects the player-screen intent and the scaled file it names. The screen's
 * buttons ignore taps within 2 s of the previous one, so userWaits runs 3 s of looper time between
 * taps, and setUp resets the static lastClickTime before each test.
 */
package com.example.videcropdemo.activitys

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.videcropdemo.R
import com.example.videcropdemo.fragments.CustomCompressFragment
import com.example.videcropdemo.fragments.PageFragment
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForVideoModule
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Job 7: Gallery RESIZER video -> VideoCompressorActivity -> the scale command -> the player screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestMedia.ProbedRetriever::class])
class VideoResizeTest {
    private lateinit var clip: File

    @Before
    fun setUp() {
        TestMedia.grantStorage()
        VideoCompressorActivity.lastClickTime = 0 // static: a fresh process starts at 0, the clock restarts each test
        // What the app sets up before the gallery: the home screen's ad helper and the
        // application's video-module ad hooks (ads never load here, so each show fails over).
        InterstitialAdsHelper.getInstence()
        AdHelperForVideoModule(TestMedia.app)
        clip = TestMedia.clip(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4", 2)
    }

    /** As GalleryActivity.finishPickImages("RESIZER", video) builds it. */
    private fun start() = Robolectric.buildActivity(
        VideoCompressorActivity::class.java,
        VideoCompressorActivity.createIntent(
            TestMedia.app, clip.path,
            Environment.getExternalStorageDirectory().toString() + "/Image Crop/Video/demo.mp4", Uri.fromFile(clip)
        )
    ).setup().get()

    /** The buttons ignore taps within 2 s of the last one: let the user's time pass. */
    private fun userWaits() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun highPage(activity: VideoCompressorActivity): PageFragment {
        // Takes the first PageFragment of type HIGH and waits until its quality adapter is set, so
        // its list has items to tap.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<PageFragment>().first { it.type == PageFragment.HIGH }
        TestMedia.idleUntil { page.qualityAdapter != null }
        return page
    }

    private fun dialog(activity: VideoCompressorActivity, tag: String): DialogFragment {
        // The sheet appears after queued work, so the fragment is awaited by its tag before being
        // cast.
        TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    @Test
    fun chosenQualityScalesTheVideoAndOpensThePlayer() {
        val activity = start()
        val page = highPage(activity)
        val list = page.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Reads the item before the click, so its ratioX and ratioY can be compared with the saved
        // frame.
        val chosen = page.qualityItems[1]
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Without this wait the tvDownload tap would fall within 2 s of the item tap and be
        // ignored.
        userWaits()
        page.requireView().findViewById<View>(R.id.tvDownload).performClick()
        dialog(activity, "dilaog").requireView().findViewById<View>(R.id.btnPositive).performClick()

        // peekNextStartedActivity leaves the intent in place; nextStartedActivity then takes it,
        // and its videoPath extra names the output.
        TestMedia.idleUntil(120) { shadowOf(activity).peekNextStartedActivity() != null }
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity", next.component?.className)
        val out = File(next.getStringExtra("videoPath")!!)
        // The file must be saved under Pictures/Image Crop/video/resize at exactly the chosen
        // size, narrower than 320, and still 2 s long.
        assertEquals("Image Crop/video/resize", out.parentFile!!.relativeTo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)).path)
        assertEquals(chosen.ratioX to chosen.ratioY, TestMedia.frameSize(out))
        assertTrue(chosen.ratioX < 320)
        assertEquals(2.0, TestMedia.duration(out), 0.2)
    }

    /** Picks the quality at [position] on the High page, saves, and returns the file the player is given. */
    private fun resize(activity: VideoCompressorActivity, position: Int): File {
        val page = highPage(activity)
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        page.recyclerView.layout(0, 0, 480, 800)
        page.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        userWaits()
        page.requireView().findViewById<View>(R.id.tvDownload).performClick()
        dialog(activity, "dilaog").requireView().findViewById<View>(R.id.btnPositive).performClick()
        TestMedia.idleUntil(120) { shadowOf(activity).peekNextStartedActivity() != null }
        return File(shadowOf(activity).nextStartedActivity.getStringExtra("videoPath")!!)
    }

    @Test
    fun aSecondResizeInTheSameMinuteKeepsTheFirst() {
        // Two fresh screens save different qualities. Distinct paths and an unchanged frame size
        // for the first file show that the second save did not overwrite it.
        val first = resize(start(), 1)
        val firstSize = TestMedia.frameSize(first)
        val second = resize(start(), 0)
        assertTrue(first != second)
        assertEquals(firstSize, TestMedia.frameSize(first))
    }

    @Test
    fun theBitrateSliderAloneScalesTheSizeByItsPercent() {
        val activity = start()
        activity.findViewById<View>(R.id.txtCustom).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val custom = activity.supportFragmentManager.fragments.filterIsInstance<CustomCompressFragment>().first()
        // Only the bitrate slider moves, to 50. The expected size is bitrate × duration / 8000,
        // halved, within 1 %: with bitrate 1000000 and duration 2000 that is 125000, with a
        // tolerance of 1250.
        custom.clBitrate.performClick()
        custom.sbBitrate.setProgress(50f)
        val half = custom.bitrate * custom.duration / 8000.0 / 2
        assertEquals(half, custom.finalTargetSize.toDouble(), half / 100)
    }

    @Test
    fun savingWithoutAChoiceIsRefused() {
        val activity = start()
        val page = highPage(activity)
        // Waits past the tap guard, so the refusal comes from having no selection and not from the
        // 2 s rule.
        userWaits()
        page.requireView().findViewById<View>(R.id.tvDownload).performClick()
        assertEquals("Please select resize option.", ShadowToast.getTextOfLatestToast())

        // The custom page refuses a save while both sliders still stand at 100 %.
        activity.findViewById<View>(R.id.txtCustom).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        userWaits()
        // The refusal must leave no "dilaog" sheet open.
        activity.findViewById<View>(R.id.imgBtnAds).performClick()
        assertEquals("Can't go ahead without any change.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("dilaog"))
    }
}

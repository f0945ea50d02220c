/*
 * Robolectric tests that start each editing screen with the intent a shared image or video arrives
 * with, drive it to its confirm sheet, and check the file it writes and the screen it opens next.
 * The image tests set the package-level imageUri through shared(), and tearDown clears it after
 * every test. Each test takes the started intent with nextScreen, which consumes it, so a later
 * call waits for a new start. The written images are checked with a bounds-only decode, and one
 * clip has its sound removed with an ffmpeg process.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.example.videcropdemo.activitys.VideoCropBlurActivity1
import android.os.Environment
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.warkiz.widget.IndicatorSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 17: the screens the home tiles start for a shared image or video, each to its result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TestMedia.ProbedRetriever::class])
class SharedMediaJobsTest {
    /**
     * Read through TestMedia on every access, so it always gives that helper's current
     * application.
     */
    private val app get() = TestMedia.app
    /**
     * The cache folder where each test writes the media it shares.
     */
    private val input get() = File(app.cacheDir, "share")

    @Before
    fun setUp() {
        // Storage access and a prepared device storage come before any screen is built, since
        // every test reads or writes files.
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
        // A null active network leaves the screens offline; the online compress test replaces this
        // with a connected Wi-Fi network.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    @After
    fun tearDown() {
        // imageUri lives outside the test instance, so a shared image would otherwise carry into
        // the next test's convert screen.
        imageUri = null
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task due by then, such as
     * fragment commits and posted clicks.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    private fun nextScreen(activity: Activity): Intent {
        // peekNextStartedActivity leaves the intent in place, so the wait ends without consuming
        // it; the next line then takes it off the queue.
        TestMedia.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Only the header is decoded: outWidth, outHeight and outMimeType are filled and no pixels are
     * allocated.
     */
    private fun bounds(file: File) = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, this)
    }

    /** Presses the positive button of the confirm sheet shown under [tag]. */
    private fun confirm(activity: FragmentActivity, tag: String) {
        // The sheet is added by a fragment transaction, so the looper must run before
        // findFragmentByTag can see it; the !! fails the test if nothing was shown under tag.
        idle(100)
        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
            .findViewById<View>(com.auto.wallpaper.live.background.changer.R.id.btnPositive).performClick()
    }

    /** The image another app shares, as MainActivity2.handleIncomingIntent keeps it. */
    private fun shared(name: String, w: Int, h: Int): Uri =
        Uri.fromFile(TestMedia.image(input, name, w, h)).also { imageUri = it }

    /** The bundle MainActivity2's convert and compress branches send. */
    private fun bundle(uris: ArrayList<Uri>) = Bundle().apply { putSerializable("EXTRA_SELECTED_URI", uris) }

    @Test
    fun resizeWritesTheChosenSizeAndOpensTheShareScreen() {
        // A space in the name, as in many shared pictures: the output keeps the JPEG type.
        val image = shared("my photo.jpg", 800, 600)
        // As MainActivity2.startResize: the image as the intent's data.
        val intent = Intent(app, ImageResizeActivity::class.java).setData(image)
        // setup() takes the activity through create, start and resume before any view is touched.
        val activity = Robolectric.buildActivity(ImageResizeActivity::class.java, intent).setup().get()
        // The size picker needs the decoded bounds, so the test waits until boundsOptions is set.
        TestMedia.idleUntil { activity.boundsOptions != null }
        activity.txtWidthHeight.performClick()
        idle(100)
        val list = activity.resoultionDialog.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        TestMedia.idleUntil { list.childCount > 0 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 480 wide, keeping 4:3
        // 480 wide at 800x600 keeps the height at 480 * 600 / 800 = 360.
        assertEquals("480 X 360", activity.txtWidthHeight.text.toString())
        activity.btnSave.performClick()
        // The screen registers its sheet under this spelling.
        confirm(activity, "dilaog")

        val next = nextScreen(activity)
        assertEquals(MultipleShareActivity::class.java.name, next.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val out = File((next.getBundleExtra("savedBundle")!!.getSerializable("savedImages") as ArrayList<String>).single())
        assertTrue(out.path, out.path.contains("/image/resize/MI_") && out.name.endsWith(".jpg"))
        val jpeg = bounds(out)
        assertEquals("image/jpeg", jpeg.outMimeType)
        // The decoded size must equal the chosen size, not the 800x600 source.
        assertEquals(480 to 360, jpeg.outWidth to jpeg.outHeight)
    }

    @Test
    fun convertWritesTheChosenFormatAndShowsThePhoto() {
        shared("photo.png", 120, 80)
        // As MainActivity2.startConvert: an empty list, the image itself in imageUri.
        val intent = Intent(app, ImageConvertActivity::class.java).putExtra("BUNDLE", bundle(ArrayList()))
        val activity = Robolectric.buildActivity(ImageConvertActivity::class.java, intent).setup().get()
        idle(100)
        // The format picker is a fragment under "Dialog"; cv_jpg chooses JPEG for a PNG source.
        activity.supportFragmentManager.findFragmentByTag("Dialog")!!.requireView().findViewById<View>(R.id.cv_jpg).performClick()
        idle(100)
        activity.findViewById<View>(com.example.videcropdemo.R.id.imgBtnDone).performClick()
        confirm(activity, "dilaog")

        val next = nextScreen(activity)
        assertEquals(ShowPhotoActivity::class.java.name, next.component!!.className)
        // The photo screen receives the written file's path in image_url.
        val out = File(next.getStringExtra("image_url")!!)
        assertTrue(out.path, out.path.contains("/image/convert/MI_") && out.name.endsWith(".jpg"))
        val jpeg = bounds(out)
        assertEquals("image/jpeg", jpeg.outMimeType)
        // Converting changes only the format: the 120x80 size stays.
        assertEquals(120 to 80, jpeg.outWidth to jpeg.outHeight)
    }

    @Test
    fun convertToPdfASecondTimeWritesTheImageOnce() {
        shared("page.png", 120, 80)
        val intent = Intent(app, ImageConvertActivity::class.java).putExtra("BUNDLE", bundle(ArrayList()))
        val activity = Robolectric.buildActivity(ImageConvertActivity::class.java, intent).setup().get()
        idle(100)
        activity.supportFragmentManager.findFragmentByTag("Dialog")!!.requireView().findViewById<View>(R.id.cv_pdf).performClick()
        idle(100)
        // Each pass consumes its started intent in nextScreen, so the second pass waits for a
        // fresh start instead of seeing the first.
        repeat(2) {
            activity.findViewById<View>(com.example.videcropdemo.R.id.imgBtnDone).performClick()
            confirm(activity, "dilaog")
            nextScreen(activity)
        }
        // One page in the PDF at pdfPath means the second Done did not append the image a second
        // time.
        assertEquals(1, com.lowagie.text.pdf.PdfReader(activity.pdfPath).numberOfPages)
    }

    @Test
    fun compressWritesASmallerImageAndOpensItsShareScreen() {
        val image = shared("big.jpg", 600, 400)
        val source = File(image.path!!)
        // As MainActivity2.startCompress: the shared image in the list.
        val intent = Intent(app, CompressImagesActivity::class.java).putExtra("BUNDLE", bundle(arrayListOf(image)))
        val activity = Robolectric.buildActivity(CompressImagesActivity::class.java, intent).setup().get()
        idle(100)
        // Offline, the first panel's slider sets the quality; 20 is well below what the source was
        // written with, so the output shrinks.
        activity.findViewById<IndicatorSeekBar>(R.id.mSeekQuality).setProgress(20f)
        activity.findViewById<View>(R.id.imgBtnDoneC).performClick()
        // This screen's sheet uses the tag "dialog", unlike the resize and convert screens.
        confirm(activity, "dialog")

        val next = nextScreen(activity)
        assertEquals(CompressShareImageActivity::class.java.name, next.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val out = File((next.getBundleExtra("savedBundle")!!.getSerializable("savedImages") as ArrayList<String>).single())
        assertTrue(out.path, out.path.contains("/image/compress/ImageCompress"))
        assertEquals("image/jpeg", bounds(out).outMimeType)
        // Compressing keeps the 600 pixel width and lowers only the JPEG quality.
        assertEquals(600, bounds(out).outWidth)
        assertTrue("${out.length()} < ${source.length()}", out.length() < source.length())
    }

    @Test
    fun compressOnlineTakesTheQualityOfTheSliderOnScreen() {
        // Online, the screen shows its second panel (clOnline) with its own quality slider and Done
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // Builds a fresh screen for each run; a null quality leaves the online slider where the
        // screen puts it.
        fun compressAt(quality: Float?): File {
            val intent = Intent(app, CompressImagesActivity::class.java).putExtra("BUNDLE", bundle(arrayListOf(shared("online.jpg", 600, 400))))
            val activity = Robolectric.buildActivity(CompressImagesActivity::class.java, intent).setup().get()
            idle(100)
            // The online panel must be showing, or the ids below would belong to a hidden panel.
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.clOnline).visibility)
            if (quality != null) activity.findViewById<IndicatorSeekBar>(R.id.mSeekQualityNew).setProgress(quality)
            activity.findViewById<View>(R.id.imgBtnDoneNew).performClick()
            confirm(activity, "dialog")
            @Suppress("UNCHECKED_CAST")
            return File((nextScreen(activity).getBundleExtra("savedBundle")!!.getSerializable("savedImages") as ArrayList<String>).single())
        }
        val untouched = compressAt(null)
        val high = compressAt(90f)
        // The untouched slider gives a smaller file than quality 90, so its starting quality is
        // below 90.
        assertTrue("${untouched.length()} < ${high.length()}", untouched.length() < high.length())
    }

    @Test
    fun videoCropToASquareOpensThePlayerOnTheCroppedClip() {
        // A two-second clip, which the duration check at the end compares against.
        val clip = TestMedia.clip(input, "shared.mp4", 2)
        TestMedia.playable(clip)
        InterstitialAdsHelper.getInstence() // the home screen, which starts this one, has made it
        // As MainActivity2.startCrop's video branch: the shared clip's path.
        val intent = VideoCropBlurActivity1.createIntent(app, clip.path, "${Environment.getExternalStorageDirectory()}/Image Crop/Video/demo.mp4")
        val activity = Robolectric.buildActivity(VideoCropBlurActivity1::class.java, intent).setup().get()
        val player = activity.blurVideoView.playerView
        TestMedia.surfaceReady(player)
        // Done appears only once the player has loaded the clip and reports a duration.
        TestMedia.idleUntil { player.duration > 0 && activity.doneButton.visibility == View.VISIBLE }
        activity.cropLayout.performClick()
        val ratios = activity.ratioRecyclerView
        // A RecyclerView in a test gets no layout pass on its own, so it is measured and laid out
        // at 320x100 here; otherwise findViewHolderForAdapterPosition returns null.
        ratios.scrollToPosition(1)
        ratios.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        ratios.layout(0, 0, 320, 100)
        ratios.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // "Square"
        activity.doneButton.performClick()
        confirm(activity, "dialog")

        val next = nextScreen(activity)
        assertEquals(Video_singalPlayerActivity::class.java.name, next.component!!.className)
        val out = File(next.getStringExtra("videoPath")!!)
        assertTrue(out.path, out.path.contains("Image Crop/video/crop/VI_") && out.name.endsWith(".mp4"))
        val (w, h) = TestMedia.frameSize(out)
        // Width and height may differ by up to 2 pixels, and the square's side must fall in
        // 200..240.
        assertTrue("square, got ${w}x$h", Math.abs(w - h) <= 2 && h in 200..240)
        // The crop must keep the clip's length: 2.0 s within 0.2 s.
        assertEquals(2.0, TestMedia.duration(out), 0.2)
    }

    // MultipleVideoCropBlurActivity1 (IX): the saved output is kept when the activity ends

    @Test
    fun multipleCropOfAClipWithoutSoundKeepsTheSavedVideoAfterTheScreenCloses() {
        // The clip is rebuilt with its audio stream removed.
        val clip = withoutSound(TestMedia.clip(input, "sound.mp4", 2), "silent.mp4")
        TestMedia.playable(clip)
        InterstitialAdsHelper.getInstence()
        val intent = MultipleVideoCropBlurActivity1.createIntent(app, arrayListOf(clip.path), "${Environment.getExternalStorageDirectory()}/Image Crop/Video/demo.mp4")
        val screen = Robolectric.buildActivity(MultipleVideoCropBlurActivity1::class.java, intent).setup()
        val activity = screen.get()
        val player = activity.cropVideoView.playerView
        TestMedia.surfaceReady(player)
        TestMedia.idleUntil { player.duration > 0 && activity.ibDone.visibility == View.VISIBLE }
        activity.ibDone.performClick()
        confirm(activity, "dialog")
        nextScreen(activity)
        // The screen's own list of saved paths must hold exactly one file.
        val out = File(activity.savedFiles.single())
        // Only a video stream may remain in the output.
        assertEquals(listOf("video"), TestMedia.streams(out))

        // Ending the activity must not delete what it saved.
        screen.pause().stop().destroy()
        assertTrue(out.path, out.exists())
    }

    /** [clip]'s video alone, as a clip recorded without sound. */
    private fun withoutSound(clip: File, name: String): File {
        val out = File(clip.parentFile, name)
        // -y overwrites an existing output, -an drops audio and -c:v copy keeps the video stream
        // without re-encoding; ffmpeg must be on the PATH.
        val p = ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", clip.path, "-an", "-c:v", "copy", out.path)
            .redirectErrorStream(true).start()
        // The output is read to its end before waitFor, so a full pipe cannot stall the process,
        // and the text goes into the failure message.
        val log = p.inputStream.bufferedReader().readText()
        // A nonzero exit code throws IllegalStateException carrying ffmpeg's log.
        check(p.waitFor() == 0) { "ffmpeg failed: $log" }
        return out
    }
}

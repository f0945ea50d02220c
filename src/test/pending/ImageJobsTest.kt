package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Image jobs from the screen the gallery starts to the result screen, on images the test writes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageJobsTest {
    private val input get() = File(TestMedia.app.cacheDir, "input")

    @Before
    fun setUp() { TestMedia.grantStorage(); org.robolectric.shadows.ShadowLog.stream = System.out }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** Waits for the next screen [activity] starts and returns its intent. */
    private fun nextScreen(activity: Activity): Intent {
        TestMedia.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun savedImages(next: Intent) =
        (next.getBundleExtra("savedBundle")!!.getSerializable("savedImages") as ArrayList<String>).map(::File)

    private fun bounds(file: File) = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.path, this)
    }

    /** Presses "Save" on the confirm sheet the screen shows. */
    private fun confirmSave(activity: FragmentActivity) {
        idle(100)
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog")!!
        sheet.requireView().findViewById<View>(com.auto.wallpaper.live.background.changer.R.id.btnPositive).performClick()
    }

    @Test
    fun cropWritesThePngAndOpensCreations() {
        val picked = TestMedia.image(input, "photo.jpg", 400, 300)
        // As GalleryActivity.finishPickImages("CROP") sends the picks.
        val intent = Intent(TestMedia.app, MultipleCropNewActivity::class.java)
            .putExtra("BUNDLE", Bundle().apply { putSerializable("EXTRA_SELECTED_URI", arrayListOf(Uri.fromFile(picked))) })
        val activity = Robolectric.buildActivity(MultipleCropNewActivity::class.java, intent).setup().get()
        idle(3100)
        activity.findViewById<View>(com.example.videcropdemo.R.id.animationView).performClick()

        val next = nextScreen(activity)
        assertEquals(MyCreationActivity::class.java.name, next.component!!.className)
        assertEquals("mCrop", next.getStringExtra("isname"))
        val crop = savedImages(next).single()
        assertTrue(crop.path, crop.path.contains("Image Crop/image/crop") && crop.name.endsWith(".png"))
        val png = bounds(crop)
        assertEquals("image/png", png.outMimeType)
        assertTrue(png.outWidth in 1..400 && png.outHeight in 1..300)
        Robolectric.buildActivity(MyCreationActivity::class.java, next).setup()
    }

    private fun startResize(picked: File): ImageMultiResizeActivity {
        // As GalleryActivity.finishPickImages("RESIZER") sends the pick: the image as the data.
        val intent = Intent(TestMedia.app, ImageMultiResizeActivity::class.java).setData(Uri.fromFile(picked))
        val activity = Robolectric.buildActivity(ImageMultiResizeActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        TestMedia.idleUntil { list.adapter != null && list.childCount > 0 }
        return activity
    }

    @Test
    fun resizeToAPresetWritesTheJpegAndOpensCreations() {
        val picked = TestMedia.image(input, "wide.jpg", 600, 300)
        val activity = startResize(picked)
        // The first preset: 480 wide, keeping the 2:1 ratio.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestMedia.idleUntil { activity.binding.txtmResizeText.text.toString() == "480 X 240" }
        idle(700) // the Done button ignores taps in the first 600 ms of uptime
        activity.binding.imgBtnDone.performClick()
        confirmSave(activity)

        val next = nextScreen(activity)
        assertEquals(MyCreationActivity::class.java.name, next.component!!.className)
        assertEquals("mResize", next.getStringExtra("isname"))
        val out = savedImages(next).single()
        assertTrue(out.path, out.path.contains("/image/resize/MI_") && out.name.endsWith(".jpg"))
        val jpeg = bounds(out)
        assertEquals("image/jpeg", jpeg.outMimeType)
        assertEquals(480, jpeg.outWidth)
        assertEquals(240, jpeg.outHeight)
        Robolectric.buildActivity(MyCreationActivity::class.java, next).setup()
    }

    @Test
    fun resizeRefusesAnEmptyOrTooLargeCustomSize() {
        val activity = startResize(TestMedia.image(input, "small.png", 300, 200))
        for (width in listOf("", "5000")) {
            ShadowToast.reset()
            activity.binding.checkboxCustom.isChecked = false
            activity.binding.editWidth.setText(width)
            activity.binding.checkboxCustom.isChecked = true
            assertEquals("Please Enter Valid Width or Height", ShadowToast.getTextOfLatestToast())
            assertEquals("", activity.binding.editHeight.text.toString())
        }
    }
}

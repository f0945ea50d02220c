/*
 * The first test seeds two 40x30 images into a Camera folder of the media store and builds a
 * picker request from a plain Activity. It replays the recorded start intent into
 * ImagePickerActivity, taps the second grid cell and Done, and reads the result intent. The second
 * test empties Constant.viewImageList, opens FullImageViewActivity, and checks that Done does not
 * finish the screen.
 */
package com.image.gallery.imagepicker.ui.imagepicker

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.image.gallery.imagepicker.R
import com.image.gallery.imagepicker.model.Config
import com.image.gallery.imagepicker.model.Constant
import com.image.gallery.imagepicker.model.Image
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The picker module's builder opens its picker screen; a tap picks an image and Done hands it back to the caller. */
@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {

    @Test
    fun pickedImageComesBackUnderExtraImages() {
        TestMedia.grantStorage()
        val dir = File(TestMedia.app.cacheDir, "Camera")
        val files = arrayOf(TestMedia.image(dir, "a.jpg", 40, 30), TestMedia.image(dir, "b.jpg", 40, 30))
        TestMedia.mediaStore(*files)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As SelectCropActivity opens the picker.
        ImagePicker.with(caller)
            .setFolderMode(true)
            .setFolderTitle("Gallery")
            .setMultipleMode(false)
            .setImageCount(1)
            .setMaxSize(10)
            .setBackgroundColor("#ffffff")
            .setAlwaysShowDoneButton(true)
            .setRequestCode(100)
            .setKeepScreenOn(true)
            .start()
        // start() shows up as a start-for-result on the caller's shadow. Its intent carries the
        // builder's settings into the picker built below, and the request code must come through
        // as 100.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(100, started.requestCode)

        val picker = Robolectric.buildActivity(ImagePickerActivity::class.java, started.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rvPickerImages)
        // The grid fills only after the media query runs on the looper, so it is idled until both
        // seeded images have cells.
        TestMedia.idleUntil { grid.childCount == 2 }
        // Position 1 is the second seeded file here, which is why the result must hold exactly
        // files[1]'s path.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.findViewById<View>(R.id.btnPickerDone).performClick()

        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val images = result.resultIntent.getParcelableArrayListExtra<Image>(Config.EXTRA_IMAGES)!!
        assertEquals(listOf(files[1].path), images.map { it.path })
    }

    @Test
    fun doneOnAnEmptyFullViewLeavesTheScreenOpen() {
        // viewImageList is static state shared with the viewer. It is set to an empty list so Done
        // has nothing to hand back.
        Constant.viewImageList = ArrayList()
        val view = Robolectric.buildActivity(FullImageViewActivity::class.java).setup().get()
        view.findViewById<View>(R.id.imgDone).performClick()
        assertFalse(view.isFinishing)
    }
}

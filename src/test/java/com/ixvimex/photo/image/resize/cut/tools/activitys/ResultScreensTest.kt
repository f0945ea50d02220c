/*
 * Robolectric tests for MyCreationActivity and ShowPhotoActivity. Each activity is started with
 * extras shaped like those its sender passes. compressResult and viewer build those intents. Every
 * test then drives the rename dialog, share buttons or lifecycle restarts. Results are read from
 * the activity's binding, the latest dialog and toast, and the queue of started intents. Setup
 * gives storage, device folders and a MediaStore before any file is written.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Actions on the result screens, started with the extras their senders send. */
@RunWith(RobolectricTestRunner::class)
class ResultScreensTest {
    /**
     * The getter rebuilds the path on each access: Pictures/Image Crop/image.
     */
    private val pictures get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/image")

    @Before
    fun setUp() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
        TestMedia.mediaStore() // rename drops the old path's MediaStore row
    }

    /**
     * Moves the main looper clock forward by ms, running everything posted up to then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** MyCreationActivity as CompressMultiImagesActivity opens it: one compressed image and its original. */
    private fun compressResult(old: File, saved: File): MyCreationActivity {
        // savedImages carries paths as strings, while oldImages carries the File objects
        // themselves. isname "mCompress" selects the compress result layout.
        val intent = Intent(TestMedia.app, MyCreationActivity::class.java)
            .putExtra("savedBundle", Bundle().apply {
                putSerializable("savedImages", arrayListOf(saved.path))
                putSerializable("oldImages", arrayListOf(old))
            })
            .putExtra("isVideo", false)
            .putExtra("isname", "mCompress")
        return Robolectric.buildActivity(MyCreationActivity::class.java, intent).setup().get()
            .also { idle(700) } // its buttons ignore taps in the first 600 ms of uptime
    }

    @Test
    fun myCreationShowsBothSizesRenamesAndShares() {
        // The original is kept in the cache dir, outside the public folders the result screen
        // writes to.
        val old = TestMedia.image(File(TestMedia.app.cacheDir, "input"), "photo.png", 400, 300)
        // Both images are 400 x 300, so the two resolution texts should match while the byte sizes
        // differ.
        val saved = TestMedia.image(File(pictures, "compress"), "MI_1.jpeg", 400, 300)
        val activity = compressResult(old, saved)
        val b = activity.binding
        assertEquals(View.VISIBLE, b.clTwobox.visibility)
        // The expected text comes from the same FileUtils.getFileSize formatter, so the test does
        // not depend on its units or rounding.
        assertEquals(FileUtils.getFileSize(old.length()), b.txtOSize.text.toString())
        assertEquals(FileUtils.getFileSize(saved.length()), b.txtECompressed.text.toString())
        // Without differing lengths, the two size assertions above could pass even if the screen
        // showed the same file twice.
        assertTrue(old.length() != saved.length())
        assertEquals("400 x 300", b.txtOResolution.text.toString())
        assertEquals("400 x 300", b.txtEResolution.text.toString())

        // Rename: an empty name is refused, a new one moves the file and the path shown follows.
        b.imgRename.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.filename)
        // Save is pressed while the name field is still empty.
        dialog.findViewById<View>(R.id.save).performClick()
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing && saved.exists())
        name.setText("holiday")
        dialog.findViewById<View>(R.id.save).performClick()
        // Only the base name changes: MI_1.jpeg renamed to "holiday" becomes holiday.jpeg in the
        // same folder.
        val renamed = File(saved.parentFile, "holiday.jpeg")
        assertFalse(dialog.isShowing)
        assertFalse(saved.exists())
        assertTrue(renamed.exists())
        assertEquals(renamed.path, b.txtImgpath.text.toString())

        // Share sends the renamed file through the app's FileProvider.
        b.clShare.performClick()
        // The share intent is started after posted work, so the test polls for it instead of
        // reading the queue at once.
        TestMedia.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // single() fails the test unless exactly one URI was sent.
        val uri = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertArrayEquals(renamed.readBytes(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun renameToAnExistingNameKeepsTheFile() {
        val saved = TestMedia.image(File(pictures, "compress"), "MI_2.jpeg", 40, 30)
        // Renaming MI_2.jpeg to "taken" would give taken.jpeg, which already exists in that
        // folder.
        val taken = TestMedia.image(File(pictures, "compress"), "taken.jpeg", 30, 40)
        val activity = compressResult(TestMedia.image(File(TestMedia.app.cacheDir, "input"), "a.jpg", 40, 30), saved)
        activity.binding.imgRename.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.filename).setText("taken")
        dialog.findViewById<View>(R.id.save).performClick()
        assertEquals("Please Enter Valid Name", ShadowToast.getTextOfLatestToast())
        // Neither file is moved or overwritten, and the dialog stays open for another name.
        assertTrue(saved.exists() && taken.exists() && dialog.isShowing)
        assertEquals(saved.path, activity.binding.txtImgpath.text.toString())
    }

    /** ShowPhotoActivity as CreationTabFragment.openItem opens a picture: its path, the tab's list, type "view". */
    private fun viewer(url: File, vararg files: File) = Robolectric.buildActivity(
        ShowPhotoActivity::class.java,
        Intent(TestMedia.app, ShowPhotoActivity::class.java)
            .putExtra("image_url", url.path)
            .putExtra("list", ArrayList(listOf(ImageModel("Crop", "", true, false, false, 0)) +
                files.map { ImageModel("image", it.path, false, false, false, 0) }))
            .putExtra("type", "view").putExtra("isRateDialogShow", false)
    ).setup()

    @Test
    fun showPhotoSharesThePageOnScreen() {
        val a = TestMedia.image(File(pictures, "crop"), "a.png", 40, 30)
        val b = TestMedia.image(File(pictures, "crop"), "b.png", 30, 40)
        // The viewer opens on b, and the list holds a and b, so the page on screen is b's. The
        // bytes read back must be b's.
        val activity = viewer(b, a, b).get()
        idle(100)
        activity.findViewById<View>(R.id.share_more).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The started intent is a chooser, and the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertArrayEquals(b.readBytes(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
    }

    @Test
    fun showPhotoDropsPicturesDeletedMeanwhileAndClosesWhenNoneIsLeft() {
        val a = TestMedia.image(File(pictures, "crop"), "a.png", 40, 30)
        val b = TestMedia.image(File(pictures, "crop"), "b.png", 30, 40)
        val controller = viewer(a, a, b)
        val pager = controller.get().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        // The list holds the header model and two pictures, but the pager shows 2 pages, so the
        // header entry gets none.
        assertEquals(2, pager.adapter!!.count)
        b.delete()
        // A full stop and restart cycle makes the activity recheck its files on return, which
        // drops the deleted b.
        controller.pause().stop().restart().start().resume()
        assertEquals(1, pager.adapter!!.count)
        assertFalse(controller.get().isFinishing)
        a.delete()
        controller.pause().stop().restart().start()
        // This cycle ends at start(), with no resume. The activity is already finishing by then,
        // once no listed picture remains.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun renameKeepsTheFileInItsFolderWhenTheFolderHasTheSameName() {
        // The file compress.jpeg sits in a folder also named compress. The test checks that the
        // rename replaces only the file name and leaves the folder part of the path as it was.
        val saved = TestMedia.image(File(pictures, "compress"), "compress.jpeg", 40, 30)
        val activity = compressResult(TestMedia.image(File(TestMedia.app.cacheDir, "input"), "b.jpg", 40, 30), saved)
        activity.binding.imgRename.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.filename).setText("holiday")
        dialog.findViewById<View>(R.id.save).performClick()
        val renamed = File(saved.parentFile, "holiday.jpeg")
        assertTrue(renamed.exists() && !saved.exists())
        assertEquals(renamed.path, activity.binding.txtImgpath.text.toString())
    }
}

/*
 * Runs GalleryActivity over images or clips registered in the media store. Each case waits for the
 * album list, opens its first album, then taps grid cells through their ivImage view and reads
 * Constant.selectedImage and the latest toast. Taps and Done run on a paused main looper, so each
 * step either idles it or polls with idleUntil. The multi-select picker is opened with the same
 * type and isMultiple extras that the home tiles send.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** The multi-select picker: 3 picks unpaid, Done with nothing picked asks for one, Merge asks for two. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryPickTest {

    @Test
    fun unpaidPicksStopAtThreeAndDoneWithNonePickedAsksForAnImage() {
        TestMedia.grantStorage()
        val dir = File(TestMedia.app.cacheDir, "Camera")
        // Five 40x30 images in one Camera folder, enough for a fourth and fifth tap past the
        // unpaid limit.
        TestMedia.mediaStore(*Array(5) { TestMedia.image(dir, "p$it.jpg", 40, 30) })
        // As MainActivity2's Compress tile opens the picker.
        val intent = Intent(TestMedia.app, GalleryActivity::class.java).putExtra("type", "COMPRESS").putExtra("isMultiple", true)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_image)
        val albums = activity.findViewById<RecyclerView>(R.id.rv_album)
        TestMedia.idleUntil { albums.childCount > 0 }
        // Position 0 of the album list is the All album, which holds every registered image.
        albums.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // findViewHolderForAdapterPosition returns null for cells not yet laid out, so the wait
        // needs five items and at least four bound cells, one for each tap below.
        TestMedia.idleUntil { (grid.adapter?.itemCount ?: 0) == 5 && grid.childCount >= 4 }
        fun tap(i: Int) {
            grid.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.ivImage).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        (0..3).forEach(::tap)
        // Taps on cells 0 to 3: the fourth is refused while unpaid, leaving three picks.
        assertEquals(3, Constant.selectedImage.size)

        (0..2).forEach(::tap)
        // Tapping the three picked cells again unselects each one, emptying the selection before
        // Done.
        assertEquals(0, Constant.selectedImage.size)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.imgDoneImage).performClick()
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    @Config(shadows = [TestMedia.ProbedRetriever::class]) // video thumbnails
    fun mergeWithOneVideoPickedAsksForTwo() {
        TestMedia.grantStorage()
        val dir = File(TestMedia.app.cacheDir, "Camera")
        // Two one-second clips; picking only one of them leaves Merge short of its minimum.
        TestMedia.mediaStore(TestMedia.clip(dir, "a.mp4", 1), TestMedia.clip(dir, "b.mp4", 1))
        // As MainActivity2's Merge tile opens the picker.
        val intent = Intent(TestMedia.app, GalleryActivity::class.java).putExtra("type", "MERGE").putExtra("isMultiple", true)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_image)
        val albums = activity.findViewById<RecyclerView>(R.id.rv_album)
        TestMedia.idleUntil { albums.childCount > 0 }
        albums.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Both cells must be bound for the tap below to find its holder.
        TestMedia.idleUntil { (grid.adapter?.itemCount ?: 0) == 2 && grid.childCount == 2 }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivImage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, Constant.selectedImage.size)

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        activity.findViewById<View>(R.id.imgDoneImage).performClick()
        assertEquals("Please select minimum two videos", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun albumsWhoseNamesDifferOnlyInCaseAreBothListed() {
        TestMedia.grantStorage()
        // Two folders whose names differ only in case are separate directories, so the picker
        // should keep them as separate albums.
        TestMedia.mediaStore(
            TestMedia.image(File(TestMedia.app.cacheDir, "Photos"), "a.jpg", 40, 30),
            TestMedia.image(File(TestMedia.app.cacheDir, "photos"), "b.jpg", 40, 30)
        )
        val intent = Intent(TestMedia.app, GalleryActivity::class.java).putExtra("type", "COMPRESS").putExtra("isMultiple", true)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val albums = activity.findViewById<RecyclerView>(R.id.rv_album)
        TestMedia.idleUntil { albums.childCount > 0 }
        // All, then one album for each folder.
        assertEquals(3, albums.adapter!!.itemCount)
    }

    @Test
    fun backFromAnAlbumInTheCompressPickerShowsTheImageTabAgain() {
        TestMedia.grantStorage()
        TestMedia.mediaStore(TestMedia.image(File(TestMedia.app.cacheDir, "Camera"), "p.jpg", 40, 30))
        val intent = Intent(TestMedia.app, GalleryActivity::class.java).putExtra("type", "COMPRESS").putExtra("isMultiple", true)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        val albums = activity.findViewById<RecyclerView>(R.id.rv_album)
        TestMedia.idleUntil { albums.childCount > 0 }
        // Opens an album first, so that back has an album to leave.
        albums.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mImage).visibility)
    }
}

/*
 * Writes files into the public "Image Crop" folders, opens MyPhotoActivity and reads each tab's
 * RecyclerView through the pages from pagerAdapter. A tab lists one header per folder and then
 * that folder's files. The tests check that tapping a row opens the viewer or player, that
 * selecting and deleting removes only the chosen file, and that a loose file beside the folders
 * neither crashes nor adds a row. They also check that binding many video rows starts at most one
 * new thread pool, and that a standalone adapter reports clicks on PDF and audio rows.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.videcropdemo.activitys.VideoPlayerListActivity_new
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationVideoFragment
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION

@RunWith(RobolectricTestRunner::class)
class MyCreationsTest {
    /**
     * Builds <public dir of type>/Image Crop/<sub>, the layout the tabs read.
     */
    private fun dir(type: String, sub: String) =
        File(Environment.getExternalStoragePublicDirectory(type), "Image Crop/$sub")

    @Test
    fun tabsListWhatTheAppWroteOpenAndDelete() {
        TestMedia.grantStorage()
        val crop = dir(Environment.DIRECTORY_PICTURES, "image/crop")
        val a = TestMedia.image(crop, "a.png", 40, 30)
        val b = TestMedia.image(crop, "b.jpg", 40, 30)
        val clip = TestMedia.clip(dir(Environment.DIRECTORY_PICTURES, "video/crop"), "c.mp4", 1)
        // The shadow retriever answers only keys registered for the exact data source, so the
        // duration is registered under the clip's file Uri.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(TestMedia.app, Uri.fromFile(clip)), METADATA_KEY_DURATION, "1000"
        )
        val pdf = File(dir(Environment.DIRECTORY_DOCUMENTS, "image pdf").apply { mkdirs() }, "d.pdf")
            .apply { writeText("%PDF-1.4\n%%EOF\n") }
        val tone = TestMedia.tone(dir(Environment.DIRECTORY_MUSIC, "audio/mp3 cutter"), "e.mp3", 1)

        val activity = Robolectric.buildActivity(MyPhotoActivity::class.java).setup().get()
        // The four tab pages; requireView works because setup() has created their views.
        val pages = (0 until 4).map { activity.pagerAdapter!!.getItem(it) }
        val lists = pages.map { it.requireView().findViewById<RecyclerView>(R.id.myphotos) }
        // Each tab: one folder header, then the files written in that folder.
        TestMedia.idleUntil { lists.all { (it.adapter?.itemCount ?: 0) >= 2 } }
        // Tab 0 shows its header plus a.png and b.jpg, so 3; the other tabs show a header plus one
        // file, so 2.
        assertEquals(3, lists[0].adapter!!.itemCount)
        assertEquals(listOf(2, 2, 2), lists.drop(1).map { it.adapter!!.itemCount })

        // Tapping a picture opens it in the photo viewer; tapping a video opens the player.
        activity.viewPager!!.currentItem = 0
        // Idles after switching pages so the visible list lays out before its holders are read.
        shadowOf(Looper.getMainLooper()).idle()
        val imageRow = lists[0].findViewHolderForAdapterPosition(1)!!.itemView
        imageRow.findViewById<ImageView>(R.id.myphotos_image).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(ShowPhotoActivity::class.java.name, open.component!!.className)
        // Either picture may sit at position 1; the test does not fix their order.
        assertTrue(open.getStringExtra("image_url") in listOf(a.path, b.path))

        activity.viewPager!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        lists[1].findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<ImageView>(R.id.myphotos_image).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerListActivity_new::class.java.name, play.component!!.className)
        assertEquals(clip.path, play.getStringExtra("videoPath"))

        // Long press selects a picture; unticking it and pressing delete asks for a selection.
        activity.viewPager!!.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        val delete = pages[0].requireView().findViewById<Button>(R.id.btnDelete)
        // Fetched again after the idle, because rebinding may have replaced the holder's view.
        var row = lists[0].findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<ImageView>(R.id.myphotos_image).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, delete.visibility)
        row = lists[0].findViewHolderForAdapterPosition(1)!!.itemView
        // The long press ticked the row, so this click unticks it and leaves nothing selected.
        row.findViewById<View>(R.id.cbDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        delete.performClick()
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast())

        // Tick it again, delete, confirm: the file goes and the grid drops its row.
        lists[0].findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cbDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm sheet uses the tag "dilaog", which the lookup must match exactly.
        val sheet = activity.supportFragmentManager.findFragmentByTag("dilaog") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.btnPositive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one of the two pictures is gone, and tab 0 drops to its header plus the one
        // left.
        assertEquals(1, listOf(a, b).count { it.exists() })
        assertEquals(2, lists[0].adapter!!.itemCount)
        assertTrue(clip.exists() && pdf.exists() && tone.exists())
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aPictureBesideTheFoldersLeavesTheFoldersListed() {
        TestMedia.grantStorage()
        val root = dir(Environment.DIRECTORY_PICTURES, "image")
        TestMedia.image(File(root, "crop"), "a.png", 40, 30)
        TestMedia.image(root, "loose.png", 40, 30)
        // The app's crash handler only logs here, so the test collects what reaches it.
        val crashes = ArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val activity = Robolectric.buildActivity(MyPhotoActivity::class.java).setup().get()
            val list = activity.pagerAdapter!!.getItem(0).requireView().findViewById<RecyclerView>(R.id.myphotos)
            // The folder crop: its header and its picture; the loose file is no folder.
            TestMedia.idleUntil(20) { (list.adapter?.itemCount ?: 0) >= 2 }
            // Real time for work on other threads to finish, then idle runs whatever they posted
            // to the main looper.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            // 2 is the crop header and its picture; loose.png adds no row.
            assertEquals(2, list.adapter!!.itemCount)
        } finally {
            // Puts back the earlier handler, even on failure, so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    // CreationVideoFragment: reading the duration of a video row

    @Test
    fun scrollingVideoRowsReadsTheirDurationsOnOnePool() {
        TestMedia.grantStorage()
        val folder = dir(Environment.DIRECTORY_PICTURES, "video/crop")
        val clip = TestMedia.clip(folder, "v0.mp4", 1)
        for (n in 0 until 30) {
            // v0 is the written clip and v1 to v29 are copies, each with its duration registered,
            // so the list has 30 videos.
            val copy = if (n == 0) clip else clip.copyTo(File(folder, "v$n.mp4"))
            ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(TestMedia.app, Uri.fromFile(copy)), METADATA_KEY_DURATION, "1000"
            )
        }
        val activity = Robolectric.buildActivity(MyPhotoActivity::class.java).setup().get()
        val list = activity.pagerAdapter!!.getItem(1).requireView().findViewById<RecyclerView>(R.id.myphotos)
        activity.viewPager!!.currentItem = 1
        // 30 videos plus the folder header makes 31 items.
        TestMedia.idleUntil { (list.adapter?.itemCount ?: 0) == 31 }
        shadowOf(Looper.getMainLooper()).idle()
        // Executors name their threads pool-<executor>-thread-<n>
        fun pools() = Thread.getAllStackTraces().keys
            .mapNotNull { Regex("pool-(\\d+)-thread-\\d+").matchEntire(it.name)?.groupValues?.get(1) }.toSet()
        val before = pools()
        // Scrolling to the end binds rows whose duration has not been read yet
        list.scrollToPosition(30)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.findViewHolderForAdapterPosition(30) != null)
        // The set difference gives the pools that appeared during the scroll; binding many rows
        // must start at most one new pool, not one per row.
        val started = pools() - before
        assertTrue("new pools: $started", started.size <= 1)
    }

    // issue 36: CreationVideoFragment's pdf and audio rows open their file when nothing is selected

    @Test
    fun tappingAPdfOrAudioRowWithNothingSelectedOpensIt() {
        TestMedia.grantStorage()
        val activity = Robolectric.buildActivity(MyPhotoActivity::class.java).setup().get()
        // The rows are built directly, with no files on disk, to test the adapter alone.
        val rows = arrayListOf(
            ImageModel("Pdf", "/x/pdf/d.pdf", isHeader = false, isPDF = true),
            ImageModel("Mp3", "/x/audio/e.mp3", isHeader = false, isMP3 = true)
        )
        val opened = ArrayList<Int>()
        // The listener records each position passed to onClick; a plain Button is passed as the
        // fourth argument.
        val adapter = CreationVideoFragment.MyPhotosAdapter(activity, rows, object : CreationVideoFragment.MyPhotosAdapter.OnClickImage {
            override fun onClick(Position: Int) { opened.add(Position) }
            override fun onDataChange() {}
        }, Button(activity))
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // Each holder is created and bound by hand, without layout, using each row's own view
        // type.
        val views = rows.indices.map { p ->
            adapter.createViewHolder(parent, adapter.getItemViewType(p)).also { adapter.bindViewHolder(it, p) }.itemView
        }
        views[0].performClick()
        views[1].findViewById<ImageView>(R.id.myphotos_image).performClick()
        // Tapping the PDF row itself and the audio row's image must report positions 0 and 1, in
        // that order.
        assertEquals(listOf(0, 1), opened)
    }
}

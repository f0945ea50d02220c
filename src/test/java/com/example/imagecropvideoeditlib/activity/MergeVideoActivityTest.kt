/*
 * Drives the video merge screen under Robolectric from start to finish. Each test writes short
 * clips to a temporary folder and launches the activity with them packed as the gallery does. It
 * then taps Done and Save through save, idling the main looper until the merge reports back.
 * Results are checked on the real output file with ffprobe, so ffmpeg and ffprobe must be on the
 * PATH of the machine running the tests. The @Before setup must run before any activity is built.
 */
package com.example.imagecropvideoeditlib.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.data.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForVideoModule
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MergeVideoActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so clip names
     * such as a.mp4 can repeat from test to test.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Before
    fun start() {
        // Granted before any activity is built, because the merge output goes under the public
        // pictures directory checked below.
        TestMedia.grantStorage()
        AdHelperForVideoModule(TestMedia.app) // what ImageCropApplication installs at start
        InterstitialAdsHelper() // what the home screen makes before any tool opens
    }

    /** The gallery's MERGE pick: BUNDLE / EXTRA_SELECTED_URI holding the picked uris. */
    private fun start(vararg clips: File): MergeVideoActivity {
        val bundle = Bundle()
        // The list is wrapped in ArrayList because putSerializable needs a Serializable. The
        // vararg order is the order the activity starts with, which the drag test relies on.
        bundle.putSerializable("EXTRA_SELECTED_URI", ArrayList(clips.map { Uri.fromFile(it) }))
        val intent = Intent(TestMedia.app, MergeVideoActivity::class.java).putExtra("BUNDLE", bundle)
        // setup() runs create, start, postCreate, resume and visible, so the layout and its click
        // targets exist once this returns.
        return Robolectric.buildActivity(MergeVideoActivity::class.java, intent).setup().get()
    }

    private fun pressInDialog(activity: MergeVideoActivity, tag: String, id: Int) {
        // The cast throws if no fragment with this tag is added yet, which is why every caller
        // first waits for the tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        dialog.requireView().findViewById<View>(id).performClick()
    }

    /** Done, then Save in the confirmation sheet; waits for the merge to end. */
    private fun save(activity: MergeVideoActivity, done: () -> Boolean) {
        // Done ignores taps within 2 s of the last one (the first one counts from boot)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        // Done adds the confirmation sheet asynchronously, so the fragment manager is polled for
        // the lowercase "dialog" tag before Save is pressed.
        activity.findViewById<View>(R.id.imgDone).performClick()
        TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("dialog") != null }
        pressInDialog(activity, "dialog", R.id.btnPositive)
        // The larger limit leaves room for a real ffmpeg encode. The caller's predicate decides
        // what counts as finished: a started player, or a toast.
        TestMedia.idleUntil(120, done)
    }

    @Test
    fun mergesTheClipsInOrderAtTheChosenFrameRateAndOpensThePlayer() {
        val a = TestMedia.clip(tmp.root, "a.mp4", 2)
        // The lengths 2 and 3 make up the expected 5.0. b is 640x480, so a size taken from the
        // wrong clip would show in the probe.
        val b = TestMedia.clip(tmp.root, "b.mp4", 3, 640, 480)
        val activity = start(a, b)

        activity.findViewById<View>(R.id.clConvert).performClick()
        // The frame-rate picker uses the tag "Dialog" with a capital D, which keeps it apart from
        // the save sheet's "dialog".
        TestMedia.idleUntil { activity.supportFragmentManager.findFragmentByTag("Dialog") != null }
        pressInDialog(activity, "Dialog", R.id.cv_30)

        // peek leaves the recorded start in place, so the next line can still take it.
        save(activity) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1080, next.requestCode)
        assertEquals(Video_singalPlayerActivity::class.java.name, next.intent.component!!.className)
        val out = File(next.intent.getStringExtra("videoPath")!!)
        assertTrue(out.path, out.path.contains("/Image Crop/video/merge/"))
        assertEquals(5.0, TestMedia.duration(out), 0.3)
        // Both streams must survive the merge, listed video first, as ffprobe reports them.
        assertEquals(listOf("video", "audio"), TestMedia.streams(out))
        // the first clip's size, the chosen 30 fps
        assertEquals("320,240,30/1", probe(out, "stream=width,height,r_frame_rate"))
    }

    @Test
    fun theClipListShowsARowPerClipAndADragReordersTheMerge() {
        val a = TestMedia.clip(tmp.root, "a.mp4", 1)
        val b = TestMedia.clip(tmp.root, "b.mp4", 1, 640, 480)
        val activity = start(a, b)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMerge)
        // Idling lets the RecyclerView lay out its rows before childCount is read. Two clips give
        // two rows.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.childCount)

        // the drag the touch helper reports when the first row is dropped on the second
        val field = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        // ItemTouchHelper keeps its callback in a private field, so reflection reaches the
        // activity's own callback and calls onMove without synthesizing touch events.
        val callback = field.get(activity.touchHelper) as ItemTouchHelper.Callback
        // onMove must return true for the move to count. After it, b comes first and its 640x480
        // should set the output size.
        assertTrue(callback.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!))

        save(activity) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val out = File(shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("videoPath")!!)
        // the merge takes its size from the clip now first
        assertEquals("640,480", probe(out, "stream=width,height"))
    }

    @Test
    fun aClipFfmpegCannotReadFailsTheMergeWithAMessageAndLeavesNoFile() {
        val a = TestMedia.clip(tmp.root, "a.mp4", 1)
        // A text file with a .mp4 name gets through the pick but is not a video.
        val broken = tmp.newFile("broken.mp4").apply { writeText("not a video") }
        val activity = start(a, broken)

        save(activity) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Failed to saved Video!", ShadowToast.getTextOfLatestToast())
        // No player start is recorded, so the failure path hands no output path on.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        val dir = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Image Crop/video/merge")
        // orEmpty treats a folder that was never created the same as an empty one: both mean no
        // file was left behind.
        assertEquals(emptyList<File>(), dir.listFiles().orEmpty().toList())
    }

    @Test
    fun theIntroDialogIsNotShownAgainOnceSeen() {
        // The flag is stored before launch because the activity reads it during setup.
        MySharedPref(TestMedia.app).setDialogShowed()
        start(TestMedia.clip(tmp.root, "a.mp4", 1))
        // The intro is recognised by its btnClose view. Any showing dialog that contains one fails
        // the test.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.btnClose) != null })
    }

    private fun probe(file: File, entries: String): String {
        // Selects the first video stream and prints only the requested entries as bare
        // comma-separated values, for example "320,240,30/1".
        val p = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of", "csv=p=0", file.path)
            .redirectErrorStream(true).start()
        // The output is read fully before waitFor, so a full pipe cannot stall the process. stderr
        // is merged in, so an ffprobe error message becomes the compared string.
        return p.inputStream.bufferedReader().readText().trim().also { p.waitFor() }
    }

    @Test
    fun aClipWithoutSoundKeepsTheOtherClipsSound() {
        val a = TestMedia.clip(tmp.root, "a.mp4", 2)
        val silent = File(tmp.root, "silent.mp4")
        // -an drops the audio and -c copy keeps the video as it is, giving a soundless copy of a
        // fresh 3-long clip. waitFor makes sure the file is written before the activity reads it.
        ProcessBuilder("ffmpeg", "-v", "error", "-i", TestMedia.clip(tmp.root, "b.mp4", 3).path, "-an", "-c", "copy", silent.path).start().waitFor()
        val activity = start(a, silent)

        save(activity) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val out = File(shadowOf(activity).nextStartedActivityForResult.intent.getStringExtra("videoPath")!!)
        assertEquals(listOf("video", "audio"), TestMedia.streams(out))
        val p = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=duration", "-of", "csv=p=0", out.path).start()
        // The audio stream alone must span about 5.0. It must cover the silent clip's 3 as well,
        // not stop after a's 2.
        assertEquals(5.0, p.inputStream.bufferedReader().readText().trim().toDouble(), 0.3)
    }
}

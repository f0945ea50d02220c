/*
 * Robolectric tests of the music cutter. They cover selecting and saving part of a song in the
 * Ringdroid editor, the song list's checks before the editor opens, and the saved ringtones list
 * with its delete and set-default dialogs, also across screen recreation. They also cover the
 * share screen, which sets a ringtone only once the write-settings app op allows it. setUp
 * installs a TestMediaStore before each test, and the tests add song rows to it. Its scan(path)
 * gives the URI the default ringtone is compared with. Taps on the list and on Done come after the
 * clock has moved on by 2 s, since the screens ignore earlier taps.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.media.RingtoneManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.app.AppOpsManager
import android.provider.MediaStore
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.audiotrimmer.RingdroidEditActivity
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.activitys.CutMusicActivity
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForInterstitial
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 12: cut a part of a song in the Ringdroid editor, save it and set it as the ringtone. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestMediaStore.Scanner::class])
class CutMusicJobTest {
    /**
     * Replaced in setUp before every test, so rows never carry from one test to the next.
     */
    private lateinit var store: TestMediaStore

    @Before
    fun setUp() {
        TestMedia.grantStorage()
        store = TestMediaStore.install()
        // The application wires the editor's interstitial hook at start.
        AdHelperForInterstitial(TestMedia.app)
        // Robolectric's MediaPlayer only opens sources it is told about
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10000, 0) }
    }

    /**
     * Sends down, move and up at the same y, 10 ms apart, with the same down time, so the marker
     * sees one drag from x 500 to 500 + dx; a negative dx moves it left.
     */
    private fun drag(marker: android.view.View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 10f, 0))
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500f + dx, 10f, 0))
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500f + dx, 10f, 0))
    }

    @Test
    fun cutsThreeSecondsAndSetsThemAsRingtone() {
        // A ten-second tone in the public Music folder, as a song on the device would be.
        val song = TestMedia.tone(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "song.mp3", 10)
        // as CutMusicActivity and the song list send it
        val intent = Intent(TestMedia.app, RingdroidEditActivity::class.java).putExtra("FILE_PATH", song.path)
        val editor = Robolectric.buildActivity(RingdroidEditActivity::class.java, intent).setup().get()
        // Pixel values are meaningful only once the waveform is built and maxPixel is positive.
        TestMedia.idleUntil { editor.waveformView.isInitialized && editor.maxPixel > 0 }
        // the whole 10 s are selected; spread two fingers twice (as the pinch calls it) and drag
        // the end marker back to 3 s
        assertEquals(10.0, editor.waveformView.pixelsToSeconds(editor.endPixel), 0.1)
        // The drag offset below is computed after both zooms, in the zoomed pixel scale.
        editor.waveformZoomIn()
        editor.waveformZoomIn()
        // dx is the 3 s pixel minus the current end pixel, a negative value that pulls the end
        // marker left to 3 s.
        drag(editor.endMarker, (editor.waveformView.secondsToPixels(3.0) - editor.endPixel).toFloat())
        // The selection's length is the pixel distance between the markers, converted back to
        // seconds.
        assertEquals(3.0, editor.waveformView.pixelsToSeconds(editor.endPixel - editor.startPixel), 0.1)

        // Done ignores taps in the first 2 s of the device clock
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        editor.findViewById<android.view.View>(com.example.audiotrimmer.R.id.imgDone).performClick()
        // Runs the posted work that shows the save dialog, so fileSaveDialog has a dialog to read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = editor.fileSaveDialog.dialog!!
        val name = dialog.findViewById<EditText>(com.example.audiotrimmer.R.id.filename)
        val save = dialog.findViewById<TextView>(com.example.audiotrimmer.R.id.save)
        // A name of only spaces is rejected with a toast, and the dialog stays open.
        name.setText("  ")
        save.performClick()
        assertEquals("Please enter file name", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        name.setText("ring cut")
        save.performClick()
        // The cut is written under Music/Image Crop/audio/cutter, with the typed name and an .mp3
        // ending.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Image Crop/audio/cutter/ring cut.mp3")
        // Saving finishes off the click, and savedPath is set once the file is written.
        TestMedia.idleUntil { editor.savedPath != null }
        assertEquals(saved.path, editor.savedPath)
        // The file itself must last 3 s, within 0.15 s.
        assertEquals(3.0, TestMedia.duration(saved), 0.15)
        // the editor's MediaStore row for the cut
        store.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("title", "mime_type"), "_data = ? AND is_music = 1", arrayOf(saved.path), null).use {
            assertTrue(it.moveToFirst())
            assertEquals("ring cut", it.getString(0))
            assertEquals("audio/mpeg", it.getString(1))
        }
        // each of its rows gives the cut's length in milliseconds, as the DURATION column is read
        store.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("duration"), "_data = ?", arrayOf(saved.path), null).use {
            // Every matching row is checked, so a duplicate row with another length also fails.
            while (it.moveToNext()) assertEquals(3000.0, it.getDouble(0), 150.0)
        }

        // the share screen plays the cut and sets it as the ringtone
        val share = shadowOf(editor).nextStartedActivity
        assertEquals("com.ixvimex.photo.image.resize.cut.tools.mp3cut.ShareMp3Activity", share.component!!.className)
        assertEquals(saved.path, share.getStringExtra("musicPath"))
        val player = Robolectric.buildActivity(ShareMp3Activity::class.java, share).setup().get()
        // The screen's player is ready once samplePlayer is set.
        TestMedia.idleUntil { player.samplePlayer != null }
        // without the write-settings grant the tap opens the system page for it and sets nothing
        val appOps = shadowOf(player.getSystemService(AppOpsManager::class.java))
        // Denies the write-settings app op for this app's uid and package.
        appOps.setMode("android:write_settings", Process.myUid(), player.packageName, AppOpsManager.MODE_ERRORED)
        player.findViewById<View>(R.id.clRingtone).performClick()
        // With the op denied, the tap opens the system page for managing write settings instead.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(player).nextStartedActivity.action)
        // Nothing was set while the op was denied.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE))
        // granted there, the next tap sets it
        appOps.setMode("android:write_settings", Process.myUid(), player.packageName, AppOpsManager.MODE_ALLOWED)
        player.findViewById<View>(R.id.clRingtone).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The default ringtone now points at the store URI of the saved cut.
        assertEquals(store.scan(saved.path), RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE))
        assertEquals("Default ringtone is changed successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun songListChecksTheSongBeforeOpeningTheEditor() {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        val song = TestMedia.tone(music, "b song.mp3", 10)
        // Durations are in milliseconds. The 31-minute song and the 300-byte file test the size
        // limits, while the .aac file and the 3 s song test which songs are listed.
        store.addSong(song, 10_000)
        store.addSong(File(music, "a long.mp3").apply { writeBytes(ByteArray(4096)) }, 31 * 60_000L)
        store.addSong(File(music, "c tiny.mp3").apply { writeBytes(ByteArray(300)) }, 5_000)
        store.addSong(TestMedia.tone(music, "d skipped.aac", 10), 10_000)
        store.addSong(TestMedia.tone(music, "e short.mp3", 3), 3_000)
        val list = Robolectric.buildActivity(CutMusicActivity::class.java).setup().get()
        TestMedia.idleUntil { list.adapter != null }
        val recycler = list.findViewById<RecyclerView>(R.id.cut_music_Recycler_Song)
        // The .aac file and the 3 s song are left out, while the too-large and too-small songs are
        // listed and refused only when tapped.
        assertEquals(listOf("a long.mp3", "b song.mp3", "c tiny.mp3"), list.adapter!!.listofSongs.map { it.songName })
        // Measures and lays out the list before each lookup, so the asked row has a view holder.
        fun row(i: Int): View {
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
            return recycler.findViewHolderForAdapterPosition(i)!!.itemView
        }

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        list.doneButton.performClick()
        // Done with no song picked only shows a toast.
        assertEquals("Please Select Song", ShadowToast.getTextOfLatestToast())

        // Row 0 is the 31-minute song, refused as too large.
        row(0).findViewById<View>(R.id.song_list_layout_create).performClick()
        assertEquals("Can't open this file it is too large, Please select another file", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Row 2 is the 300-byte file, refused as too small.
        row(2).findViewById<View>(R.id.song_list_layout_create).performClick()
        assertEquals("Can't open this file it is too small, Please select another file", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        // Neither refused song started the editor.
        assertNull(shadowOf(list).nextStartedActivity)

        // search, pick the song and tap Done: the editor opens on its path
        list.searchEditText!!.setText("SONG")
        // The search ignores case: "SONG" matches "b song.mp3" only, since "a long.mp3" and "c
        // tiny.mp3" do not contain it.
        assertEquals(1, list.adapter!!.itemCount)
        // Picking a row makes Done visible.
        row(0).performClick()
        assertEquals(View.VISIBLE, list.doneButton.visibility)
        list.doneButton.performClick()
        // The editor is started after a short delay, so the clock is moved 300 ms before the
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(RingdroidEditActivity::class.java.name, next.component!!.className)
        assertEquals(song.path, next.getStringExtra("FILE_PATH"))
    }

    @Test
    fun savedRingtonesSetAsDefaultAndDelete() {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        // Two tones in the cutter's own folder and a third outside it, which the saved list must
        // not show.
        val tone = TestMedia.tone(File(music, "Image Crop/audio/cutter"), "my tone.mp3", 5)
        val other = TestMedia.tone(File(music, "Image Crop/audio/cutter"), "other tone.mp3", 5)
        store.addSong(tone, 5_000)
        store.addSong(other, 5_000)
        store.addSong(TestMedia.tone(music, "not saved.mp3", 5), 5_000)
        val saved = Robolectric.buildActivity(SavedRingtoneActivity::class.java).setup().get()
        TestMedia.idleUntil { saved.adapter != null }
        // Compared as a set, since the list's order is not part of what is checked.
        assertEquals(setOf("my tone.mp3", "other tone.mp3"), saved.adapter!!.listofSongs.map { it.songName }.toSet())
        val recycler = saved.findViewById<RecyclerView>(R.id.SavedRecycler)
        fun row(name: String): View {
            recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
            // Rows are found by name, because positions change once a row is deleted.
            val i = saved.adapter!!.listofSongs.indexOfFirst { it.songName == name }
            return recycler.findViewHolderForAdapterPosition(i)!!.itemView
        }

        // delete one: the file and its row go
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        row("other tone.mp3").findViewById<View>(R.id.song_list_layout_create).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete confirmation is a DialogFragment under the tag "TAG".
        val delete = saved.supportFragmentManager.findFragmentByTag("TAG") as DialogFragment
        delete.dialog!!.findViewById<View>(R.id.delete_dialog_delete_btn).performClick()
        assertEquals("Ringtone deleted successfully", ShadowToast.getTextOfLatestToast())
        // Deleting removes the file on disk as well as its row.
        assertTrue(!other.exists())
        assertEquals(listOf("my tone.mp3"), saved.adapter!!.listofSongs.map { it.songName })

        // set the other as the default ringtone (the dialog's preselected type)
        row("my tone.mp3").findViewById<View>(R.id.song_list_layout_default).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The set-default dialog's ringtone type is preselected, so pressing Set alone picks the
        // ringtone.
        val set = saved.supportFragmentManager.findFragmentByTag("DefaultDialog") as DialogFragment
        set.dialog!!.findViewById<View>(R.id.new_set_default_dialog_set_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(store.scan(tone.path), RingtoneManager.getActualDefaultRingtoneUri(saved, RingtoneManager.TYPE_RINGTONE))
        assertEquals("Default ringtone is changed successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun grantingWriteSettingsOnTheOpenedPageSetsTheRingtone() {
        val tone = TestMedia.tone(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "granted.mp3", 3)
        val intent = Intent(TestMedia.app, ShareMp3Activity::class.java).putExtra("musicPath", tone.path)
        val player = Robolectric.buildActivity(ShareMp3Activity::class.java, intent).setup().get()
        TestMedia.idleUntil { player.samplePlayer != null }
        val appOps = shadowOf(player.getSystemService(AppOpsManager::class.java))
        appOps.setMode("android:write_settings", Process.myUid(), player.packageName, AppOpsManager.MODE_ERRORED)
        player.findViewById<View>(R.id.clRingtone).performClick()
        // The settings page was started for a result, and its intent is needed to deliver the
        // answer back.
        val settings = shadowOf(player).nextStartedActivityForResult
        // the user allows it on the system page and comes back (that page answers RESULT_CANCELED)
        appOps.setMode("android:write_settings", Process.myUid(), player.packageName, AppOpsManager.MODE_ALLOWED)
        // The page answers RESULT_CANCELED even when access was granted, so the screen must check
        // the op again on return rather than trust the result code.
        shadowOf(player).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(store.scan(tone.path), RingtoneManager.getActualDefaultRingtoneUri(player, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun aFileTheEditorCannotReadClosesTheLoadingDialogWithAMessage() {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "tone.m4r")
        file.parentFile!!.mkdirs()
        // 4096 zero bytes under an .m4r name, which the screen cannot load as audio.
        file.writeBytes(ByteArray(4096))
        val intent = Intent(TestMedia.app, ShareMp3Activity::class.java).putExtra("musicPath", file.path)
        val player = Robolectric.buildActivity(ShareMp3Activity::class.java, intent).setup().get()
        // The failure shows an alert dialog, and by then the loading dialog must have been closed.
        TestMedia.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertFalse(player.loadingDialog!!.isShowing)
    }

    /**
     * ProbedRetriever is added here so a duration can be read from the file itself.
     */
    @Test
    @Config(shadows = [TestMediaStore.Scanner::class, TestMedia.ProbedRetriever::class])
    fun aSongWithoutAStoredDurationIsListedByTheFilesOwn() {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        store.addSong(TestMedia.tone(music, "a song.mp3", 10), 10_000)
        // the scanner has not filled its duration yet
        store.addSong(TestMedia.tone(music, "b unscanned.mp3", 10), 0)
        val list = Robolectric.buildActivity(CutMusicActivity::class.java).setup().get()
        TestMedia.idleUntil { list.adapter != null }
        // The unscanned song is still listed, using the length read from its file.
        assertEquals(listOf("a song.mp3", "b unscanned.mp3"), list.adapter!!.listofSongs.map { it.songName })
    }

    // frag: a dialog without a no-argument constructor, shown while the screen is recreated

    /**
     * Opens the saved ringtones on one tone, presses [button] on its row, checks the dialog under
     * [tag] shows, then turns the screen: the framework recreates the dialog without what its
     * caller gave it, and the copy must close. Returns the tone.
     */
    private fun recreateSavedRingtonesWithTheDialogOf(button: Int, tag: String): File {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        // A single tone in the cutter folder, so the dialog's row is always at position 0.
        val tone = TestMedia.tone(File(music, "Image Crop/audio/cutter"), "kept tone.mp3", 5)
        store.addSong(tone, 5_000)
        val controller = Robolectric.buildActivity(SavedRingtoneActivity::class.java).setup()
        val saved = controller.get()
        TestMedia.idleUntil { saved.adapter != null }
        val recycler = saved.findViewById<RecyclerView>(R.id.SavedRecycler)
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        // Moves the clock past the 2 s window before the row's button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog must be showing before the recreation, or the check below would prove
        // nothing.
        assertTrue(saved.supportFragmentManager.findFragmentByTag(tag) is DialogFragment)

        // recreate() destroys the activity and builds a new one from its saved state, and the
        // fragment manager brings the dialog back without the arguments its caller gave it.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // controller.get() is now the new activity, and no fragment under the tag means the
        // recreated copy closed itself.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(tag))
        return tone
    }

    @Test
    fun savedRingtonesRecreatedWhileTheDeleteDialogIsShownCloseItAndKeepTheFile() {
        // Closing the recreated delete dialog must not delete the tone.
        assertTrue(recreateSavedRingtonesWithTheDialogOf(R.id.song_list_layout_create, "TAG").exists())
    }

    // issue 36: the set-as-default dialog, shown while the screen is recreated

    @Test
    fun savedRingtonesRecreatedWhileTheSetDefaultDialogIsShownCloseIt() {
        // The helper's own asserts check that the set-default dialog closed; the returned tone is
        // not needed here.
        recreateSavedRingtonesWithTheDialogOf(R.id.song_list_layout_default, "DefaultDialog")
    }
}

package com.example.imagecropvideoeditlib.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.data.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EditVideoActivity1Test {
    private lateinit var dir: File

    @Before
    fun setUp() {
        TestMedia.grantStorage()
        InterstitialAdsHelper.getInstence() // the home screen, which opens the gallery and this one, has made it
        dir = File(TestMedia.app.cacheDir, "editor-test")
    }

    /** Starts the editor as the gallery does for EDIT video. */
    private fun start(clip: File): EditVideoActivity1 {
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240")
        val intent = EditVideoActivity1.createIntent(TestMedia.app, clip.path, "/sdcard/Image Crop/Video/demo.mp4")
        return Robolectric.buildActivity(EditVideoActivity1::class.java, intent).setup().get()
    }

    private fun click(activity: Activity, id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    /** Drags on a view from x to x2 (view coordinates), as a finger does. */
    private fun drag(view: View, x: Float, x2: Float) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y, 0))
    }

    @Test
    fun trimSpeedMusicAndTextAreExportedToEditedVideos() {
        val clip = TestMedia.clip(dir, "clip.mp4", 6)
        val tone = TestMedia.tone(dir, "tone.m4a", 4, sampleRate = 22050) // the clip's own sound is 44.1 kHz
        MySharedPref(TestMedia.app).setRemoveAds() // a PRO user: the Edit tile let them in
        val activity = start(clip)

        // trim: keep the first 3.5 s of the 6 s clip; the cut is given in whole seconds (00:03)
        click(activity, R.id.imgMenuTrim)
        // the timeline is set up once the player knows the clip's length
        val total = activity.findViewById<TextView>(R.id.txtTotalDurationTrim)
        TestMedia.idleUntil(10) { total.text.toString() == "00:06" }
        val timeline = activity.findViewById<View>(R.id.timelineViewTrim)
        drag(timeline, timeline.width - 1f, timeline.width * 0.6f)
        click(activity, R.id.lblBtnApplyTrim)
        val trimDir = File(Constants.getTrimVideoDirPath(activity))
        TestMedia.idleUntil { activity.findViewById<View>(R.id.lblBtnApplyTrim).isEnabled && (trimDir.listFiles()?.size ?: 0) > 0 }
        val trimmed = trimDir.listFiles()!!.single()
        assertEquals(3.0, TestMedia.duration(trimmed), 0.3)

        // speed: the slider at its right end plays twice as fast
        click(activity, R.id.imgMenuSpeed)
        val seek = activity.findViewById<View>(R.id.seekSpeed)
        TestMedia.idleUntil(5) { seek.width > 0 } // the speed panel is laid out once it opens
        drag(seek, seek.width / 2f, seek.width.toFloat())
        click(activity, R.id.lblBtnApplySpeed)
        val speedDir = File(Constants.getSpeedVideoPath(activity))
        TestMedia.idleUntil { activity.findViewById<View>(R.id.lblBtnApplySpeed).isEnabled && (speedDir.listFiles()?.size ?: 0) > 0 }

        // music: the list screen answers with the chosen track
        click(activity, R.id.imgMenuMusic)
        click(activity, R.id.linearAddMusic)
        val musicRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MusicListActivity::class.java.name, musicRequest.intent.component!!.className)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.path), ShadowMediaPlayer.MediaInfo(4000, 0))
        val pass = MusicPass("tone", "").apply { editPath = tone.path }
        shadowOf(activity).receiveResult(musicRequest.intent, Activity.RESULT_OK, Intent().putExtra("model", pass))
        click(activity, R.id.lblBtnApplyMusic)

        // text: the text screen answers with the typed text
        click(activity, R.id.imgMenuText)
        val textRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TextStickerFragment_new_activity::class.java.name, textRequest.intent.component!!.className)
        assertEquals(false, textRequest.intent.getBooleanExtra("isedit", true))
        shadowOf(activity).receiveResult(textRequest.intent, Activity.RESULT_OK,
            Intent().putExtra("mtext", "Hello").putExtra("typre", "fontsnew/1.ttf").putExtra("color", -16777216).putExtra("isedit", false))

        // save
        click(activity, R.id.imgDone)
        TestMedia.idleUntil(5) { activity.supportFragmentManager.findFragmentByTag("dialog")?.view != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog")!!.requireView()
            .findViewById<View>(com.auto.wallpaper.live.background.changer.R.id.btnPositive).performClick())
        val editedDir = File(Constants.getBackgroundMusicVideoPath(activity))
        assertTrue(editedDir.path.endsWith("Image Crop/video/edited videos"))
        // the editor opens the player screen by class name; until that screen is in the build,
        // loading it is where the export ends
        val player = runCatching { Class.forName(PLAYER) }.getOrNull()
        var next: Intent? = null
        try {
            TestMedia.idleUntil { next = shadowOf(activity).nextStartedActivityForResult?.intent; next != null }
            assertEquals(PLAYER, next!!.component!!.className)
        } catch (e: ClassNotFoundException) {
            assertEquals(null, player)
        }
        val out = next?.let { File(it.getStringExtra("videoPath")!!) } ?: editedDir.listFiles()!!.single()
        assertEquals(editedDir, out.parentFile)
        assertEquals(1.5, TestMedia.duration(out), 0.3)
        assertTrue(TestMedia.streams(out).contains("audio"))
        // the sound is the added music, and the text went in as the overlay
        assertEquals("22050", Jni.VideoUitls.probe(out.path, "stream=sample_rate", "a").trim())
        assertTrue(File(activity.cacheDir, "textSticker/text_canvas.png").length() > 0)
    }

    companion object {
        const val PLAYER = "com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"
        const val HOME = "com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2"
    }

    @Test
    fun speedPanelShowsTheClipsLengthAsItsTotal() {
        MySharedPref(TestMedia.app).setRemoveAds() // a PRO user: the Edit tile let them in
        val activity = start(TestMedia.clip(dir, "speed.mp4", 6))
        click(activity, R.id.imgMenuSpeed)
        val total = activity.findViewById<TextView>(R.id.txtTotalDurationSpeed)
        TestMedia.idleUntil(10) { total.text.toString() == "00:06" }
    }

    @Test
    fun withoutStoragePermissionTheEditorSendsTheUserHome() {
        shadowOf(TestMedia.app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start(TestMedia.clip(dir, "denied.mp4", 1))
        assertEquals(HOME, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun musicThatCannotBeOpenedIsDroppedWithAMessage() {
        val activity = start(TestMedia.clip(dir, "own.mp4", 2))
        click(activity, R.id.imgMenuMusic)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS) // add ignores taps within 2 s of boot
        click(activity, R.id.linearAddMusic)
        val request = shadowOf(activity).nextStartedActivityForResult
        val broken = File(dir, "broken.m4a").apply { writeText("not audio") }
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.path), java.io.IOException("unreadable"))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("model", MusicPass("broken", "").apply { editPath = broken.path }))
        assertEquals("Failed to load music", ShadowToast.getTextOfLatestToast())
        assertEquals("DEFAULT", activity.findViewById<TextView>(R.id.txtMusicTitle).text.toString())
    }

    @Test
    fun savingWithoutAnEditIsRefused() {
        val activity = start(TestMedia.clip(dir, "plain.mp4", 2))
        click(activity, R.id.imgDone)
        assertEquals("Can't go ahead without any change", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun musicListTrimsTheTappedSongAfterAnEarlierOneWasDeleted() {
        val store = com.ixvimex.photo.image.resize.cut.tools.testutil.TestMediaStore.install()
        val songs = listOf("a", "b", "c").map { File(dir, "$it.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) } }
        // the platform's scanner fills the artist ("<unknown>" when the file names none)
        songs.forEach { store.update(store.addSong(it, 10_000), android.content.ContentValues().apply { put("artist", "<unknown>") }, null, null) }
        val controller = Robolectric.buildActivity(MusicListActivity::class.java).setup()
        val list = controller.get()
        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewMusic)
        TestMedia.idleUntil { recycler.adapter?.itemCount == 3 }
        // "a" is deleted while the app is in the background; on return the list drops it
        songs[0].delete()
        controller.pause().stop().restart().start().resume()
        TestMedia.idleUntil { recycler.adapter!!.itemCount == 2 }
        // the trim button ignores taps in the first 600 ms of the device clock
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        assertTrue(recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.music_ib_trim).performClick())
        val trim = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(MusicTrimActivity::class.java.name, trim.component!!.className)
        val pass = Constants.musicList!![trim.getIntExtra("pos", -1)]
        assertEquals(songs[2].path, com.example.imagecropvideoeditlib.utils.PathUtil.getPath(list, android.net.Uri.parse(pass.path)))
    }

    @Test
    fun mutedSaveWithoutTextWritesTheClipWithoutSound() {
        MySharedPref(TestMedia.app).setRemoveAds() // a PRO user: the Edit tile let them in
        val activity = start(TestMedia.clip(dir, "muted.mp4", 2))
        click(activity, R.id.imgMenuMusic)
        TestMedia.idleUntil(5) { SystemClock.elapsedRealtime() >= 600 } // the button takes no tap before
        click(activity, R.id.linearMuteMusic)
        click(activity, R.id.lblBtnApplyMusic)
        click(activity, R.id.imgDone)
        TestMedia.idleUntil(5) { activity.supportFragmentManager.findFragmentByTag("dialog")?.view != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dialog")!!.requireView()
            .findViewById<View>(com.auto.wallpaper.live.background.changer.R.id.btnPositive).performClick())
        var next: Intent? = null
        val failed = "Failed to saved Video!"
        TestMedia.idleUntil { next = shadowOf(activity).nextStartedActivityForResult?.intent
            next != null || ShadowToast.getTextOfLatestToast() == failed }
        assertTrue(ShadowToast.getTextOfLatestToast() != failed)
        assertEquals(listOf("video"), TestMedia.streams(File(next!!.getStringExtra("videoPath")!!)))
    }

    /** The music list on songs a, b and c (files in the store), laid out, past the rows' 600 ms tap guard. */
    private fun musicList(): Pair<MusicListActivity, List<File>> {
        val store = com.ixvimex.photo.image.resize.cut.tools.testutil.TestMediaStore.install()
        val songs = listOf("a", "b", "c").map { File(dir, "$it.mp3").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) } }
        songs.forEach { store.update(store.addSong(it, 10_000), android.content.ContentValues().apply { put("artist", "<unknown>") }, null, null) }
        val list = Robolectric.buildActivity(MusicListActivity::class.java).setup().get()
        TestMedia.idleUntil { list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewMusic).adapter?.itemCount == 3 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return list to songs
    }

    private fun tapSong(list: MusicListActivity, row: Int) {
        val recycler = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewMusic)
        recycler.measure(0, 0); recycler.layout(0, 0, 1080, 1920)
        assertTrue(recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick())
    }

    @Test
    fun afterTappingTheLastSongWhoseFileIsGoneAnotherSongCanBeChosen() {
        val (list, songs) = musicList()
        songs[2].delete()
        tapSong(list, 2) // the list drops it
        tapSong(list, 0)
        val adapter = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewMusic).adapter
            as com.valrerex.videomaker.photo.music.video.editor.music.adepters.MusicAdepter
        assertEquals(listOf(true, false), adapter.mTempList.map { it.isSelected })
    }

    @Test
    fun theSongThatMovesIntoARemovedSongsRowCanBeChosen() {
        val (list, songs) = musicList()
        songs[1].delete()
        tapSong(list, 1) // the list drops it and "c" moves up into its row
        tapSong(list, 1)
        val adapter = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewMusic).adapter
            as com.valrerex.videomaker.photo.music.video.editor.music.adepters.MusicAdepter
        assertEquals(listOf(false, true), adapter.mTempList.map { it.isSelected })
    }

    /** Opens the trim panel on a 6 s clip and waits until its timeline and the player are ready. */
    private fun trimPanel(name: String): EditVideoActivity1 {
        MySharedPref(TestMedia.app).setRemoveAds() // a PRO user: the Edit tile let them in
        val activity = start(TestMedia.clip(dir, name, 6))
        click(activity, R.id.imgMenuTrim)
        val total = activity.findViewById<TextView>(R.id.txtTotalDurationTrim)
        TestMedia.idleUntil(10) { total.text.toString() == "00:06" }
        TestMedia.idleUntil(10) { activity.player.playbackState == com.google.android.exoplayer2.Player.STATE_READY }
        return activity
    }

    @Test
    fun trimPlaybackStopsAtTheRightHandleAndRewinds() {
        val activity = trimPanel("trimstop.mp4")
        val timeline = activity.findViewById<View>(R.id.timelineViewTrim)
        drag(timeline, timeline.width - 1f, timeline.width * 0.6f) // the range ends at 3.6 s
        click(activity, R.id.btnPlayTrim)
        TestMedia.idleUntil(20) { !activity.player.playWhenReady || activity.player.currentPosition > 4500 }
        assertEquals(false, activity.player.playWhenReady)
        assertEquals(0L, activity.player.currentPosition) // back at the left handle
    }

    @Test
    fun trimPlaybackBeforeAHandleMovesRunsOnPastItsFirstTick() {
        val activity = trimPanel("trimplay.mp4")
        click(activity, R.id.btnPlayTrim)
        TestMedia.idleUntil(20) { activity.player.currentPosition > 1000 || !activity.player.playWhenReady }
        assertTrue(activity.isVideoPlaying())
    }

    @Test
    fun speedPlaybackMovesTheTimeLabel() {
        MySharedPref(TestMedia.app).setRemoveAds() // a PRO user: the Edit tile let them in
        val activity = start(TestMedia.clip(dir, "speedplay.mp4", 6))
        click(activity, R.id.imgMenuSpeed)
        TestMedia.idleUntil(10) { activity.player.playbackState == com.google.android.exoplayer2.Player.STATE_READY }
        click(activity, R.id.btnPlaySpeed)
        assertTrue(activity.player.playWhenReady)
        val label = activity.findViewById<TextView>(R.id.txtCurDurationSpeed)
        TestMedia.idleUntil(20) { label.text.toString() >= "00:02" } // the ticker follows the playing clip
    }
}

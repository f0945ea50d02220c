/*
 * Tests the text sticker editor's online font list against a local HTTP server. setUp builds a zip
 * holding one bundled asset font renamed Remote.ttf and serves both a JSON list naming it and the
 * zip itself. It also marks the device as online and stores the server address as the API base
 * URL, all before any activity is built. Tests wait for the font grid to grow by one entry, then
 * tap that entry and check download, installation, locking and deduplication. Constants holds
 * static state across tests; mIsSubScribe is restored in a finally block.
 */
package com.example.imagecropvideoeditlib.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.dialog.WatchAdDialogFragment
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIClient_new
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class TextStickerFragment_new_activityTest {
    private lateinit var server: HttpServer
    /**
     * The server handler reads this field on every request, so a test can replace it after setUp
     * to change what gets downloaded.
     */
    private lateinit var zip: ByteArray

    @Before
    fun setUp() {
        // The path is relative to the module directory the tests run in. Real font bytes let the
        // extracted file be compared by length later.
        val font = File("src/main/assets/fontsnew/1.ttf").readBytes()
        zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("Remote.ttf")); it.write(font); it.closeEntry() }
        }.toByteArray()
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        // One category holding one free entry (is_premium 0, coins 0, empty thumb_image) whose zip
        // URL points back at this server.
        val list = """{"data":[{"id":248,"name":"Fonts","images":[{"name":"Remote","zip":"${base}remote.zip",
            "thumb_image":"","is_premium":0,"coins":0}]}]}"""
        server.createContext("/") { exchange ->
            val body = if (exchange.requestURI.path == "/remote.zip") zip else list.toByteArray()
            // The exact length is sent, so the client reads the whole body, or only the truncated
            // half when a test has cut the zip.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // the device is online
        val cm = TestMedia.app.getSystemService(ConnectivityManager::class.java)
        // The INTERNET capability is attached to the current active network, the one a
        // connectivity check queries.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // commit writes synchronously, unlike apply, so the base URL is stored before the
        // activity's client reads it.
        TestMedia.app.getSharedPreferences(APIClient_new.PREFS, Context.MODE_PRIVATE).edit()
            .putString(APIClient_new.KEY_BASE_URL, base).commit()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun fontsListedByTheServerAreDownloadedAndReturnedWithTheText() {
        // as the editor opens it for a new text
        val intent = Intent(TestMedia.app, TextStickerFragment_new_activity::class.java)
            .putExtra("mtext", "").putExtra("typre", "").putExtra("color", 0).putExtra("isedit", false)
        val activity = Robolectric.buildActivity(TextStickerFragment_new_activity::class.java, intent).setup().get()
        // The grid shows every bundled asset font plus one entry per server font. A count of
        // bundled + 1 means the list arrived, and the remote entry sits right after the bundled
        // ones, at index bundled.
        val bundled = TestMedia.app.assets.list("fontsnew")!!.size
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerFontStyleNew)
        TestMedia.idleUntil(20) { grid.adapter?.itemCount == bundled + 1 }
        val remote = activity.fontStyleList.indexOf("Remote.ttf")
        assertEquals(bundled, remote)

        // RecyclerView binds only rows near the viewport, so the row is scrolled in and awaited
        // before there is a view holder to click.
        grid.scrollToPosition(remote)
        TestMedia.idleUntil(5) { grid.findViewHolderForAdapterPosition(remote) != null }
        assertTrue(grid.findViewHolderForAdapterPosition(remote)!!.itemView.performClick())
        val downloaded = File(activity.cacheDir, Constants.downloadedFont + "/Remote.ttf")
        // Both the file extracted under cacheDir and the static stickerTypeface must be in place
        // before the wait ends.
        TestMedia.idleUntil(20) { downloaded.exists() && Constants.stickerTypeface == "Remote.ttf" }
        // A length equal to the source font shows the entry was fully extracted.
        assertEquals(File("src/main/assets/fontsnew/1.ttf").length(), downloaded.length())

        activity.findViewById<EditText>(R.id.edtStickerText).setText("Hello")
        // performClick returns true only when a click listener ran.
        assertTrue(activity.findViewById<android.view.View>(R.id.imgBtnDone).performClick())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("Hello", result.getStringExtra("mtext"))
        assertEquals("Remote.ttf", result.getStringExtra("typre"))
        assertEquals(false, result.getBooleanExtra("isedit", true))
    }

    @Test
    fun aBrokenFontArchiveIsNotRecordedAsInstalled() {
        // copyOf(size / 2) keeps the first half of the bytes. The handler serves this array
        // because it reads the field on each request.
        zip = zip.copyOf(zip.size / 2) // the download breaks off halfway
        val intent = Intent(TestMedia.app, TextStickerFragment_new_activity::class.java)
            .putExtra("mtext", "").putExtra("typre", "").putExtra("color", 0).putExtra("isedit", false)
        val activity = Robolectric.buildActivity(TextStickerFragment_new_activity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerFontStyleNew)
        TestMedia.idleUntil(20) { grid.adapter?.itemCount == TestMedia.app.assets.list("fontsnew")!!.size + 1 }
        val remote = activity.fontStyleList.indexOf("Remote.ttf")
        grid.scrollToPosition(remote)
        TestMedia.idleUntil(5) { grid.findViewHolderForAdapterPosition(remote) != null }
        assertTrue(grid.findViewHolderForAdapterPosition(remote)!!.itemView.performClick())
        TestMedia.idleUntil(20) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Font could not be installed. Please try again.", ShadowToast.getTextOfLatestToast())
        // isDownloadedOrNot holds a string flag per grid position, and the remote position must
        // still read "0".
        assertEquals("0", activity.isDownloadedOrNot[remote])
    }

    @Test
    fun lockedFontsAskAnUnpaidUserForAnAdOrProAndAreNotApplied() {
        val intent = Intent(TestMedia.app, TextStickerFragment_new_activity::class.java)
            .putExtra("mtext", "").putExtra("typre", "").putExtra("color", 0).putExtra("isedit", false)
        val activity = Robolectric.buildActivity(TextStickerFragment_new_activity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerFontStyleNew)
        TestMedia.idleUntil(20) { grid.adapter?.itemCount == TestMedia.app.assets.list("fontsnew")!!.size + 1 }
        // Cleared after the grid loads, so any font applied by a blocked tap would show up as
        // non-null.
        Constants.stickerTypeface = null
        // Scroll, wait for the row to bind, click, then idle so the dialog or activity start that
        // the click posts is processed before asserting.
        fun tap(position: Int) {
            grid.scrollToPosition(position)
            TestMedia.idleUntil(5) { grid.findViewHolderForAdapterPosition(position) != null }
            assertTrue(grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick())
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }

        // ad-locked: the "Watch Video Ad / Get PRO" dialog the app installs at start
        tap(activity.fontValList.indexOf("1"))
        // The cast fails unless a fragment tagged watch_dialog exists, so this line also asserts
        // the dialog is shown.
        val dialog = activity.supportFragmentManager.findFragmentByTag("watch_dialog") as WatchAdDialogFragment
        assertEquals("Watch Video Ad", dialog.adsDescription)
        assertEquals("Get PRO", dialog.proDescription)
        assertNull(Constants.stickerTypeface)
        dialog.dismiss()

        // subscribers only: the subscription screen opens
        tap(activity.primeFont.indexOf("1"))
        // nextStartedActivity takes the recorded start, which must be the subscription screen.
        assertEquals(SubscriptionBackgroundActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(Constants.stickerTypeface)
    }

    @Test
    fun aSubscriberGetsEachServerFontOnce() {
        // The subscribed flag is static, so the finally block restores it even when an assertion
        // fails.
        Constants.mIsSubScribe = true
        try {
            val intent = Intent(TestMedia.app, TextStickerFragment_new_activity::class.java)
                .putExtra("mtext", "").putExtra("typre", "").putExtra("color", 0).putExtra("isedit", false)
            val activity = Robolectric.buildActivity(TextStickerFragment_new_activity::class.java, intent).setup().get()
            TestMedia.idleUntil(20) { "Remote.ttf" in activity.fontStyleList }
            // a second answer from the same local server would land within this time
            repeat(40) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
            // Exactly one Remote.ttf entry means a repeated answer did not append the same font
            // again.
            assertEquals(1, activity.fontStyleList.count { it == "Remote.ttf" })
        } finally {
            Constants.mIsSubScribe = false
        }
    }
}

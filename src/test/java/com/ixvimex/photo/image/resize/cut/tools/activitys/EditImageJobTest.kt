/*
 * Robolectric tests follow the image editing job: a picked image opens FreeHandCropNewActivity,
 * brush strokes mark the area to keep, Save passes the cut bitmap through Constants.bitmap to
 * ResultActivity1, and there text is added, colored and saved as PNG. startResultScreen is the
 * shared path; it checks the cut pixel by pixel before building the result screen from the started
 * intent, and addText drives the "text_frag" editor. Other tests cover the crop screens before and
 * after the image loads, a late font list from a local HttpServer, the sticker screen's auto-cut,
 * resizing, and sticker decoding held back through ShadowPausedAsyncTask.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.database.DBHelper
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIClient_new
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia.idleUntil
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Native graphics make bitmaps hold real pixels, so the getPixel checks below test actual drawing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditImageJobTest {

    /** As GalleryActivity "EDIT" sends it: BUNDLE with the picked Uri list. */
    private fun galleryIntent(): Intent {
        // The 400x300 PNG goes into the cache folder; later asserts read red on the left and blue
        // on the right of the painted band.
        TestMedia.grantStorage()
        val image = TestMedia.image(TestMedia.app.cacheDir, "edit.png", 400, 300)
        val bundle = Bundle()
        // The Uri list goes in as a Serializable ArrayList under EXTRA_SELECTED_URI, inside the
        // BUNDLE extra.
        bundle.putSerializable("EXTRA_SELECTED_URI", arrayListOf(Uri.fromFile(image)))
        return Intent(TestMedia.app, FreeHandCropNewActivity::class.java).putExtra("BUNDLE", bundle)
    }

    /**
     * Advances the main looper clock by ms, running every task that falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, with no meta state; the event is recycled once
        // dispatched.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun startResultScreen(): ResultActivity1 {
        val crop = Robolectric.buildActivity(FreeHandCropNewActivity::class.java, galleryIntent()).setup().get()
        // The hover view is created only after the image loads, so the looper runs until it
        // exists.
        idleUntil { crop.mHoverView != null }
        idle(3000) // Done ignores taps within 2 s of the screen's clock start
        val hover = crop.mHoverView!!
        // The view is a brush selector: Draw, a 40 px brush, then paint over the area to keep
        crop.findViewById<View>(R.id.imgDraw).performClick()
        // With a 40 px brush each stroke paints 20 px to either side: passes at y 90, 120 and 150
        // from x 100 to 220 give the band x 80..240, y 70..170.
        crop.findViewById<SeekBar>(R.id.seekbarSize).progress = 40
        val strokes = listOf(100f to 90f, 220f to 90f, 220f to 120f, 100f to 120f, 100f to 150f, 220f to 150f)
        touch(hover, MotionEvent.ACTION_DOWN, 100f, 90f)
        // Each leg is split into 12 moves; at step 6 of the first leg x = 100 + 120 * 6 / 12 = 160
        // and y stays 90.
        for ((from, to) in strokes.zipWithNext()) for (step in 1..12)
            touch(hover, MotionEvent.ACTION_MOVE, from.first + (to.first - from.first) * step / 12, from.second + (to.second - from.second) * step / 12)
        touch(hover, MotionEvent.ACTION_UP, 220f, 150f)
        crop.findViewById<View>(R.id.saveImage).performClick()

        // Save starts the result screen; the test reads that intent instead of a real launch.
        val next = shadowOf(crop).nextStartedActivity
        assertEquals(ResultActivity1::class.java.name, next.component!!.className)
        // The cut keeps the fitted image's size; only the painted band (x 80..240, y 70..170) keeps its pixels
        val cut = Constants.bitmap!!
        assertEquals(hover.bitmapWidth, cut.width)
        assertEquals(hover.bitmapHeight, cut.height)
        // Both points are inside the band: (130, 120) red and (190, 120) blue.
        assertEquals(Color.RED, cut.getPixel(130, 120))
        assertEquals(Color.BLUE, cut.getPixel(190, 120))
        // Each point lies outside the band: a corner, left of x 80, right of x 240, above y 70,
        // below y 170.
        for ((x, y) in listOf(5 to 5, 60 to 120, 260 to 120, 160 to 40, 160 to 200))
            assertEquals(Color.TRANSPARENT, cut.getPixel(x, y))
        return Robolectric.buildActivity(ResultActivity1::class.java, next).setup().get()
    }

    /** Add text, type [text] in the text dialog, then its Done. */
    private fun addText(result: ResultActivity1, text: String) {
        // The Add Text tile opens the editor fragment under the "text_frag" tag; its Done adds the
        // typed text as a sticker.
        result.findViewById<View>(R.id.constraintAddText).performClick()
        idle(500)
        val fragment = result.supportFragmentManager.findFragmentByTag("text_frag")!!
        fragment.requireView().findViewById<EditText>(R.id.edtStickerText).setText(text)
        fragment.requireView().findViewById<View>(R.id.imgBtnDone).performClick()
        idle(500)
    }

    @Test
    fun tracedAreaIsCutOutTextAddedAndSavedAsPng() {
        val result = startResultScreen()
        // The cut's size is taken now so the saved PNG can be compared with it.
        val width = Constants.bitmap!!.width
        val height = Constants.bitmap!!.height
        idle(500)

        addText(result, "Hi")
        assertEquals(1, result.stickerView.stickers.size)

        result.findViewById<View>(R.id.imgBtnDone).performClick()
        idle(500)
        // The save sheet is found under "dilaog"; its btnPositive id comes from the auto.wallpaper
        // package's R.
        val sheet = result.supportFragmentManager.findFragmentByTag("dilaog")!!
        sheet.requireView().findViewById<View>(com.auto.wallpaper.live.background.changer.R.id.btnPositive).performClick()
        idle(500)

        // Exactly one PNG must be in Pictures/Image Crop/image/Edit, the same size as the cut.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/image/Edit")
        val png = dir.listFiles()!!.single { it.name.endsWith(".png") }
        val saved = BitmapFactory.decodeFile(png.path)
        assertNotNull(saved)
        assertEquals(width, saved.width)
        assertEquals(height, saved.height)
        // Alpha 0 at these points shows the PNG kept the cut's transparency, corners included.
        for ((x, y) in listOf(5 to 5, width - 5 to height - 5, 60 to 120, 260 to 120, 160 to 40, 160 to 200))
            assertEquals(0, Color.alpha(saved.getPixel(x, y)))
        // (100, 80) and (220, 80) lie inside the band near its left and right ends, so they keep
        // red and blue.
        assertEquals(Color.RED, saved.getPixel(100, 80))
        assertEquals(Color.BLUE, saved.getPixel(220, 80))
        // The black "Hi" lies on the painted band
        assertTrue((90 until 230).any { x -> (90 until 150).any { y -> saved.getPixel(x, y) == Color.BLACK } })
        // Saving then opens MyCreationActivity with isname set to mEdit.
        val creation = shadowOf(result).nextStartedActivity
        assertEquals(MyCreationActivity::class.java.name, creation.component!!.className)
        assertEquals("mEdit", creation.getStringExtra("isname"))
    }

    @Test
    fun colorTabShowsTheTextColorsAndATapColorsTheText() {
        val result = startResultScreen()
        idle(500)
        addText(result, "Hi")
        // The user taps the text on the picture to select it, then the Color tab
        val text = result.stickerView.stickers.single().mappedBound
        // A down and up at the sticker's mapped centre selects it before the Color tab is opened.
        touch(result.stickerView, MotionEvent.ACTION_DOWN, text.centerX(), text.centerY())
        touch(result.stickerView, MotionEvent.ACTION_UP, text.centerX(), text.centerY())
        result.findViewById<View>(R.id.constraintColor).performClick()
        idle(500)
        val colors = result.findViewById<RecyclerView>(R.id.rv_text)
        assertEquals(View.VISIBLE, colors.visibility)
        // The third color's tap must give the sticker textColors[2].
        colors.getChildAt(2).findViewById<View>(R.id.imgColor).performClick()
        idle(500)
        assertEquals(result.textColors[2], (result.stickerView.stickers.single() as TextSticker).color)
    }

    @Test
    fun emptyTextIsRefused() {
        val result = startResultScreen()
        idle(500)
        // Text holding only spaces is refused with a toast and adds no sticker.
        addText(result, "  ")
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast())
        assertEquals(0, result.stickerView.stickers.size)
    }

    @Test
    fun freeHandCropScreenStaysOpenOnThePickedImage() {
        // The same gallery intent, pointed at FreeHandCropActivity, must keep that screen open
        // with its progress dialog hidden once the image loads.
        val intent = galleryIntent().setClass(TestMedia.app, FreeHandCropActivity::class.java)
        val crop = Robolectric.buildActivity(FreeHandCropActivity::class.java, intent).setup().get()
        idleUntil { crop.mHoverView != null }
        idle(500)
        assertFalse(crop.isFinishing)
        assertFalse(crop.progressDialog!!.isShowing)
    }

    @Test
    fun toolTapsBeforeTheImageHasLoadedAreIgnored() {
        // Glide holds the load until the screen starts, so the hover view is not there yet
        val controller = Robolectric.buildActivity(FreeHandCropNewActivity::class.java, galleryIntent()).create()
        val crop = controller.get()
        assertNull(crop.mHoverView)
        for (tool in listOf(R.id.imgZoom, R.id.imgOffset, R.id.imgDraw)) crop.findViewById<View>(tool).performClick()
        controller.start().resume().visible()
        // The test passes if those early taps threw nothing and the image still loads once the
        // screen is resumed.
        idleUntil { crop.mHoverView != null }
    }

    @Test
    fun aFontListAnsweredAfterTheTextEditorIsLeftIsStoredWithoutACrash() {
        // The font server answers only when the test lets it
        val answer = CountDownLatch(1)
        // Port 0 lets the system pick a free port, read back to build the base address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}/"
        // The list holds one font whose zip is served from the same base address.
        val list = """{"data":[{"id":248,"name":"Fonts","images":[{"name":"Remote","zip":"${base}remote.zip",
            "thumb_image":"","is_premium":0,"coins":0}]}]}""".toByteArray()
        server.createContext("/") { exchange ->
            answer.await(20, TimeUnit.SECONDS)
            exchange.sendResponseHeaders(200, list.size.toLong())
            exchange.responseBody.use { it.write(list) }
        }
        server.start()
        try {
            // the device is online
            val cm = TestMedia.app.getSystemService(ConnectivityManager::class.java)
            // The active network is given the internet capability so the screen treats the device
            // as online.
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            // commit writes the base address synchronously, before the result screen starts and
            // asks for fonts.
            TestMedia.app.getSharedPreferences(APIClient_new.PREFS, Context.MODE_PRIVATE).edit()
                .putString(APIClient_new.KEY_BASE_URL, base).commit()
            val result = startResultScreen()
            idle(500)

            // The user opens the text editor and leaves it with its back button while the font list is on its way
            result.findViewById<View>(R.id.constraintAddText).performClick()
            idle(500)
            val fragment = result.supportFragmentManager.findFragmentByTag("text_frag")!!
            fragment.requireView().findViewById<View>(R.id.imgBtnBack).performClick()
            idle(500)
            assertNull(result.supportFragmentManager.findFragmentByTag("text_frag"))

            // The late answer's font is still stored, and the editor opens again
            val fonts = DBHelper(TestMedia.app)
            // The count of stored fonts before the answer; the late answer must add exactly one.
            val bundled = fonts.getAllData().use { it.count }
            answer.countDown()
            idleUntil(20) { fonts.getAllData().use { it.count } == bundled + 1 }
            addText(result, "Hi")
            assertEquals(1, result.stickerView.stickers.size)
        } finally {
            // Releasing the latch again in finally keeps the handler from waiting out its 20 s if
            // an assert fails; stop(0) closes the server at once.
            answer.countDown()
            server.stop(0)
        }
    }

    // FreeHandCropStickerActivity: the auto-cut action

    @Test
    fun stickerAutoCutRebuildsTheEditorOnTheLoadedImage() {
        val image = TestMedia.image(TestMedia.app.cacheDir, "sticker.png", 400, 300)
        val intent = Intent(TestMedia.app, FreeHandCropStickerActivity::class.java).putExtra("stickerPath", image.path)
        val crop = Robolectric.buildActivity(FreeHandCropStickerActivity::class.java, intent).setup().get()
        idleUntil { crop.mHoverView != null }
        val before = crop.mHoverView
        // Auto-cut is called with null; the screen must stay open and hold a new hover view
        // instance.
        crop.autoBackgraoundTras(null)
        idle(500)
        assertFalse(crop.isFinishing)
        assertTrue(crop.mHoverView !== before)
    }

    @Test
    fun resizingAPictureToItsOwnSizeKeepsItUsable() {
        val image = TestMedia.image(TestMedia.app.cacheDir, "own-size.png", 400, 300)
        // decoded as MediaStore.Images.Media.getBitmap decodes the Uri that startWithUri sends on a device
        val picture = BitmapFactory.decodeFile(image.path)
        // The activity is only constructed, never created, since the test calls getResizedBitmap
        // on its own.
        val activity = Robolectric.buildActivity(ResultActivity1::class.java).get()
        // Resizing 400x300 to 400x300 must return a bitmap that is not recycled and is 400 wide.
        val resized = activity.getResizedBitmap(picture, 400, 300)
        assertFalse(resized.isRecycled)
        assertEquals(400, resized.width)
    }

    // Issue 36: ResultActivity1, stickers that finish loading after the sticker tab is open

    @Test
    fun stickersLoadedAfterTheStickerTabIsOpenShowInIt() {
        val next = startResultScreen().intent
        // The sticker decoding is held until the user has opened the sticker tab
        val held = ArrayList<Runnable>()
        // AsyncTask work is collected instead of run, so the sticker decoding waits.
        ShadowPausedAsyncTask.overrideExecutor { held.add(it) }
        val result = Robolectric.buildActivity(ResultActivity1::class.java, next).setup().get()
        idle(500)
        result.findViewById<View>(R.id.constraintSticker).performClick()
        idle(500)
        val stickers = result.findViewById<RecyclerView>(R.id.rv_sticker)
        // No sticker rows exist while the decoding is held.
        assertEquals(0, stickers.childCount)
        // Each held task runs on its own thread and is joined, so its work is done before the
        // looper runs.
        held.forEach { Thread(it).apply { start(); join() } }
        idle(500)
        // The tab must then show one row for each file in the sticker asset folder.
        assertEquals(result.assets.list("sticker")!!.size, stickers.childCount)
    }
}

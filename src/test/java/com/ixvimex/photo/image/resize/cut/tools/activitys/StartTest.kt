/*
 * Robolectric checks of the app's start path: the launcher intent reaches the splash, whose
 * countdown runs on the paused main looper, and the next started activity is either the
 * subscription offer or home. Home is then built from that intent, and its tiles are clicked to
 * read which screen each one would open. Shared state lives in statics: the package-level
 * imageUri, ProductPurchaseHelper.testPurchase, the stored first date and the network shadow.
 * setUp resets them and sets offline before each test. Share tests send ACTION_SEND through the
 * package manager, so the manifest's own filter has to pick the splash.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.android.billingclient.api.Purchase
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.demo.adsmanage.mbilling.ProductPurchaseHelper
import com.ixvimex.photo.image.resize.cut.tools.ImageCropApplication
import com.ixvimex.photo.image.resize.cut.tools.gallery.ui.GalleryActivity
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.example.videcropdemo.activitys.VideoCropBlurActivity1
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** Jobs 16/17: launcher -> splash -> (subscription offer on its days) -> home tiles, and share into the app. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = TestMedia.app

    @Before
    fun setUp() {
        // imageUri is the package-level slot a shared stream lands in; clearing it here and in
        // tearDown keeps one test's shared image from steering another test's tiles.
        imageUri = null
        ProductPurchaseHelper.testPurchase = null
        TestMedia.grantStorage()
        online(false)
    }

    @After
    fun tearDown() {
        imageUri = null
        ProductPurchaseHelper.testPurchase = null
    }

    private fun online(on: Boolean) {
        // Offline by default: the home screen's version check would otherwise go to the Play Store.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // A connected Wi-Fi NetworkInfo makes the device look online; null leaves no active
        // network at all.
        shadowOf(cm).setActiveNetworkInfo(
            if (on) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
    }

    /**
     * The !! fails the test at once if the manifest declares no launcher activity for the package.
     */
    private fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Starts the splash with [intent] and runs its countdown; returns the screen it starts next. */
    private fun splash(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashScreenActivity1::class.java, intent).setup().get()
        // Robolectric's paused main looper runs delayed work only when its clock moves, so
        // advancing 13 seconds lets the splash's countdown fire before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(13, TimeUnit.SECONDS)
        return shadowOf(splash).nextStartedActivity
    }

    private fun home(intent: Intent): MainActivity2 =
        Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get()

    /**
     * Returns the intent that a tile click starts, ignoring any intent the same screen started
     * earlier.
     */
    private fun click(home: MainActivity2, tile: View): Intent {
        val shadow = shadowOf(home)
        // Each nextStartedActivity call removes one intent, so this loop empties the queue;
        // without it, the return value could be an intent from setup or from an earlier click.
        while (shadow.nextStartedActivity != null) { }
        tile.performClick()
        // Runs work that the click posted to the main looper, in case the tile starts its screen
        // from a posted task.
        shadowOf(Looper.getMainLooper()).idle()
        return shadow.nextStartedActivity
    }

    private fun name(c: Class<out Activity>) = c.name

    @Test
    fun launcherReachesHomeWithItsTiles() {
        assertTrue(app is ImageCropApplication)
        val launch = launcherIntent()
        assertEquals(name(SplashScreenActivity1::class.java), launch.component!!.className)
        val next = splash(launch)
        assertEquals(name(MainActivity2::class.java), next.component!!.className)
        val home = home(next)
        val m = home.binding.mainView
        for (tile in listOf(m.clCrop2, m.clResize2, m.clEdit2, m.clConvert2, m.clCompress2, m.clMerge2, m.clMusicTrim2)) {
            assertTrue(tile.isShown && tile.hasOnClickListeners())
        }
    }

    @Test
    fun subscriptionOfferOnFirstTwoOpensAndFirstLaterDayOnly() {
        // Online, because the offer is only expected with a connection; offline,
        // subscriberAndOfflineGoStraightHome expects home directly.
        online(true)
        // True when the splash opened the offer, after checking that the offer records where it
        // came from and that home comes next; false when the splash went straight home.
        fun offer(next: Intent): Boolean {
            if (next.component!!.className == name(MainActivity2::class.java)) return false
            assertEquals(name(SubscriptionBackgroundActivity::class.java), next.component!!.className)
            assertEquals("SplashScreen", next.getStringExtra("AppOpen"))
            assertEquals(name(MainActivity2::class.java), next.getStringExtra("mNextActivityIntent"))
            return true
        }
        assertTrue(offer(splash(launcherIntent())))   // first open
        assertTrue(offer(splash(launcherIntent())))   // second open, same day
        assertTrue(!offer(splash(launcherIntent())))  // third open, same day: app-open ad, then home
        val prefs = BaseSharedPreferences(app)
        // Moving the stored first-open date to yesterday, in the dd/MM/yyyy form it is kept in,
        // makes the next open count as the first on a later day.
        prefs.mFirstDate = SimpleDateFormat("dd/MM/yyyy").format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)))
        assertTrue(offer(splash(launcherIntent())))   // first later day
        assertTrue(!offer(splash(launcherIntent())))  // after that: home
    }

    @Test
    fun subscriberAndOfflineGoStraightHome() {
        // With the billing helper reporting a purchase, the splash is expected to skip the offer
        // even though the device is online.
        ProductPurchaseHelper.testPurchase = Purchase("GPA.test", "premium")
        online(true)
        assertEquals(name(MainActivity2::class.java), splash(launcherIntent()).component!!.className)
        ProductPurchaseHelper.testPurchase = null
        // The purchase and the stored subscribed flag are both cleared, so in this half only the
        // missing connection explains going straight home.
        BaseSharedPreferences(app).mIS_SUBSCRIBED = false
        online(false)
        assertEquals(name(MainActivity2::class.java), splash(launcherIntent()).component!!.className)
    }

    private fun galleryTile(tile: (MainActivity2) -> View, type: String, multiple: Boolean) {
        // Home gets only the launcher intent under "myIntent", and setUp cleared imageUri, so no
        // shared media is pending and the tile should open the gallery.
        val home = home(Intent(app, MainActivity2::class.java).putExtra("myIntent", launcherIntent()))
        val next = click(home, tile(home))
        assertEquals(name(GalleryActivity::class.java), next.component!!.className)
        assertEquals(type, next.getStringExtra("type"))
        // The default is the opposite of the expected value, so a missing isMultiple extra fails
        // instead of passing by luck; for Compress, which expects true, an absent extra would read
        // as false.
        assertEquals(multiple, next.getBooleanExtra("isMultiple", !multiple))
    }

    @Test fun cropTileOpensGallery() = galleryTile({ it.binding.mainView.clCrop2 }, "CROP", false)
    @Test fun resizeTileOpensGallery() = galleryTile({ it.binding.mainView.clResize2 }, "RESIZER", false)
    @Test fun convertTileOpensGallery() = galleryTile({ it.binding.mainView.clConvert2 }, "CONVERT", false)
    @Test fun compressTileOpensGallery() = galleryTile({ it.binding.mainView.clCompress2 }, "COMPRESS", true)
    @Test fun mergeTileOpensGallery() = galleryTile({ it.binding.mainView.clMerge2 }, "MERGE", true)

    @Test
    fun editTileIsProOnly() {
        // Unpaid and with no purchase set, the Edit tile routes to the offer instead of the
        // gallery.
        val home = home(Intent(app, MainActivity2::class.java))
        val next = click(home, home.binding.mainView.clEdit2)
        assertEquals(name(SubscriptionBackgroundActivity::class.java), next.component!!.className)
        assertEquals("SettingsActivity", next.getStringExtra("AppOpen"))
    }

    @Test
    fun musicTileOpensCutter() {
        val home = home(Intent(app, MainActivity2::class.java))
        val next = click(home, home.binding.mainView.clMusicTrim2)
        assertEquals(name(CutMusicActivity::class.java), next.component!!.className)
    }

    /** Sends [stream] as another app would, and returns the home screen the splash hands it to. */
    private fun shareInto(mime: String, stream: Uri): MainActivity2 {
        val send = Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, stream)
        // single fails unless exactly one of the app's own activities accepts this MIME type, so
        // either a second share target or none breaks the test.
        val target = app.packageManager.queryIntentActivities(send, 0).single { it.activityInfo.packageName == app.packageName }
        assertEquals(name(SplashScreenActivity1::class.java), target.activityInfo.name)
        // A copy of the share intent is made explicit, since buildActivity needs a component; the
        // action, type and stream stay as sent.
        val next = splash(Intent(send).setClassName(app, target.activityInfo.name))
        assertEquals(name(MainActivity2::class.java), next.component!!.className)
        return home(next)
    }

    @Test
    fun sharedImageGoesToTheSharedImageScreens() {
        val image = Uri.fromFile(TestMedia.image(File(app.cacheDir, "share"), "shared.png", 64, 48))
        val home = shareInto("image/png", image)
        // Building home is expected to put the shared stream in imageUri.
        assertEquals(image, imageUri)
        val m = home.binding.mainView

        val resize = click(home, m.clResize2)
        assertEquals(name(ImageResizeActivity::class.java), resize.component!!.className)
        // Resize gets the image as the intent's data, while convert, compress and crop get it
        // inside a BUNDLE extra.
        assertEquals(image, resize.data)

        val convert = click(home, m.clConvert2)
        assertEquals(name(ImageConvertActivity::class.java), convert.component!!.className)
        assertNotNull(convert.getBundleExtra("BUNDLE")!!.getSerializable("EXTRA_SELECTED_URI"))

        val compress = click(home, m.clCompress2)
        assertEquals(name(CompressImagesActivity::class.java), compress.component!!.className)
        assertEquals(listOf(image), compress.getBundleExtra("BUNDLE")!!.getSerializable("EXTRA_SELECTED_URI"))

        // Crop takes the shared image once, then the tile goes back to the gallery.
        val crop = click(home, m.clCrop2)
        assertEquals(name(MultipleCropNewActivity::class.java), crop.component!!.className)
        assertEquals(listOf(image), crop.getBundleExtra("BUNDLE")!!.getSerializable("EXTRA_SELECTED_URI"))
        // The crop tap empties imageUri, which is why crop is clicked last here.
        assertNull(imageUri)
    }

    @Test
    fun sharedVideoGoesToTheVideoScreens() {
        val clip = TestMedia.clip(File(app.cacheDir, "share"), "shared.mp4", 1)
        val home = shareInto("video/mp4", Uri.fromFile(clip))
        val crop = click(home, home.binding.mainView.clCrop2)
        assertEquals(name(VideoCropBlurActivity1::class.java), crop.component!!.className)
        assertEquals(clip.path, crop.getStringExtra("VIDEO_CROP_INPUT_PATH"))
    }

    @Test
    fun sharedImageSurvivesTheSubscriptionOffer() {
        online(true)
        val image = Uri.fromFile(TestMedia.image(File(app.cacheDir, "share"), "offer.jpg", 32, 32))
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, image)
            .setClass(app, SplashScreenActivity1::class.java)
        val offer = splash(send)
        assertEquals(name(SubscriptionBackgroundActivity::class.java), offer.component!!.className)
        // Back on the offer leaves it without buying; the two-second idle lets any delayed
        // hand-off to home run.
        val screen = Robolectric.buildActivity(SubscriptionBackgroundActivity::class.java, offer).setup().get()
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(name(MainActivity2::class.java), next.component!!.className)
        // Offline again before home is built, so its version check does not reach for the store
        // page.
        online(false)
        home(next)
        assertEquals(image, imageUri)
    }

    @Test
    fun theAppLifecycleObserverFollowsTheHomeScreen() {
        // Set first, so that seeing it false afterwards proves the foreground callback ran, not
        // that the flag started false.
        ImageMultiResizeActivity.isPause = true
        val home = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup()
        assertTrue(com.ixvimex.photo.image.resize.cut.tools.manager.ApplicationLifecycleManager.isAppVisible())
        assertTrue(!ImageMultiResizeActivity.isPause) // onAppForegrounded
        home.pause().stop() // the user leaves the app
        // Moves the clock a second after stop, so a background notice posted with a delay has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertTrue(!com.ixvimex.photo.image.resize.cut.tools.manager.ApplicationLifecycleManager.isAppVisible())
        assertTrue(ImageMultiResizeActivity.isPause) // onappBackground
    }

    @Test
    fun aSplashLeftBeforeItsCountdownEndsOpensNothing() {
        val controller = Robolectric.buildActivity(SplashScreenActivity1::class.java, launcherIntent()).setup()
        controller.pause().stop().destroy() // the user backs out before the countdown ends
        // The same 13 seconds that normally ends the countdown; a destroyed splash must start
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(13, TimeUnit.SECONDS)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}

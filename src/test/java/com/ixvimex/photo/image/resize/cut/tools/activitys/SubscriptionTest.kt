/*
 * Drives the subscription screen's unlock button twice, first with no order id and then with
 * BaseSubscriptionActivity.testOrderId set, and checks which stored flags turn on and how many
 * gallery picks ImageAdapter then allows. pressEdit builds home offline and returns the screen its
 * Edit tile starts, both before and after paying. pick feeds a fresh list of media through the
 * adapter's click path and counts both the picks and the PRO dialogs. testOrderId is static, so
 * reset clears it after each test.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.example.basemodule.base.utils.commen
import com.example.videcropdemo.data.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.gallery.adapter.ImageAdapter
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.gallery.ui.GalleryActivity
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import com.vasundhara.vision.subscription.ui.BaseSubscriptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.view.View

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @After
    fun reset() {
        BaseSubscriptionActivity.testOrderId = null
    }

    /** Taps [n] pictures in the gallery grid; returns how many ended up picked and how often the PRO dialog opened. */
    private fun pick(host: Activity, n: Int): Pair<Int, Int> {
        // Constant's selection lists are shared static state; clearing them makes each call count
        // from zero.
        Constant.selectedImage.clear()
        Constant.selected_Media.clear()
        var dialogs = 0
        // n placeholder media with distinct file URIs, so each tap picks a different picture.
        val media = (0 until n).map {
            Media("crop", 10, "10 B", "image/png", "10", "10", Uri.parse("file:///p$it.png"), 0, false)
        }
        val adapter = ImageAdapter(host, media, object : ImageAdapter.OnImageClick {
            override fun selectMedia(uri: Uri) {}
            override fun selectMedia(uri: ArrayList<Uri>, position: Int, mediaUris: List<Media>) {}
        }, true, object : ImageAdapter.OnShowDialog {
            override fun showDialog() { dialogs++ }
        }, false, object : ImageAdapter.OnCorruptClick {
            override fun onCorruptImageClicked(type: String) {}
        })
        val parent = FrameLayout(host)
        for (i in media.indices) {
            // Each position gets its own bound holder, so its image click runs as if that cell had
            // been tapped.
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, i)
            holder.mImage.performClick()
        }
        return Constant.selectedImage.size to dialogs
    }

    private fun unlock(screen: Activity) {
        // The button ignores a second press within 600 ms; a user takes longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.mCLUnlockLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses home's Edit tile (PRO) and returns the screen it opens. */
    private fun pressEdit(): Intent {
        // Offline while home is up, so it does not fetch the store page for the version check.
        val manager = TestMedia.app.getSystemService(android.net.ConnectivityManager::class.java)
        // Remembered so the connection state can be put back once home has started the next
        // screen.
        val network = manager.activeNetworkInfo
        val cm = shadowOf(manager)
        cm.setActiveNetworkInfo(null)
        val home = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // Drops anything home started during setup, so the next intent is the one the tile starts.
        shadowOf(home).clearNextStartedActivities()
        home.binding.mainView.clEdit2.performClick()
        // Runs the looper until the tap has started something, since the tap may do so from posted
        // work.
        TestMedia.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        cm.setActiveNetworkInfo(network)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun aTestsOwnPurchaseUnlocksEditAndTwentyPicksWhileTheStoreAnswersUnpaid() {
        val app = TestMedia.app
        TestMedia.grantStorage()
        // The Edit tile's gate sends the user here.
        val intent = pressEdit()
        assertEquals(SubscriptionBackgroundActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SubscriptionBackgroundActivity::class.java, intent).setup().get()

        unlock(screen)
        // Without an order id, the unlock neither closes the screen nor sets a subscribed flag.
        assertFalse(screen.isFinishing)
        assertFalse(AdsPrefs.getBoolean(app, "subscribed", false))
        assertFalse(BaseSharedPreferences(app).mIS_SUBSCRIBED!!)
        // Still unpaid: of five taps, three are picked and the other two each open the PRO dialog.
        assertEquals(3 to 2, pick(screen, 5))

        BaseSubscriptionActivity.testOrderId = "GPA.test-order"
        unlock(screen)
        assertTrue(screen.isFinishing)
        // Every name the screens read the subscription under now says subscribed.
        assertTrue(AdsPrefs.getBoolean(app, "subscribed", false))
        assertTrue(BaseSharedPreferences(app).mIS_SUBSCRIBED!!)
        assertTrue(MySharedPref(app).isRemoveAds())
        assertTrue(commen.isSUBSCRIBED())
        assertTrue(com.example.imagecropvideoeditlib.constants.Constants.mIsSubScribe)
        // Paid, 21 taps stop at 20 picks with no dialog; the 21st tap shows the limit toast
        // instead.
        assertEquals(20 to 0, pick(screen, 21))
        assertEquals("Maximum 20 Images selected", ShadowToast.getTextOfLatestToast())
        // Now the Edit tile opens the gallery for the edit job.
        val edit = pressEdit()
        assertEquals(GalleryActivity::class.java.name, edit.component!!.className)
        assertEquals("EDIT", edit.getStringExtra("type"))
    }

    @Test
    fun offlineTheUnlockAsksForAConnection() {
        val app = TestMedia.app
        // There is no active network while an order id is set, so only the connection keeps the
        // purchase from completing.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        BaseSubscriptionActivity.testOrderId = "GPA.test-order"
        val intent = Intent(app, SubscriptionBackgroundActivity::class.java).putExtra("AppOpen", "SettingsActivity")
        val screen = Robolectric.buildActivity(SubscriptionBackgroundActivity::class.java, intent).setup().get()
        unlock(screen)
        assertEquals("Please check internet connection.", ShadowToast.getTextOfLatestToast())
        assertFalse(AdsPrefs.getBoolean(app, "subscribed", false))
    }

    @Test
    fun anOfferWhoseAdsFailToLoadStopsAskingForThem() {
        val intent = Intent(TestMedia.app, SubscriptionBackgroundActivity::class.java).putExtra("AppOpen", "SplashScreen")
        Robolectric.buildActivity(SubscriptionBackgroundActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // A zero next-task time means nothing is left queued on the main looper a second after
        // setup, so the failed ad loads scheduled no further attempts.
        assertEquals(java.time.Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
    }
}

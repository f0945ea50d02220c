/*
 * Opens the home screen offline with storage granted, clears whatever it started while loading,
 * then presses drawer entries one at a time and checks the intent each one starts. press idles the
 * main looper until an activity start appears and consumes it. The second test checks the
 * double-back exit against its two-second window on the main-looper clock.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private lateinit var home: MainActivity2

    @Before
    fun start() {
        TestMedia.grantStorage()
        // Offline: home does not fetch the store page for the version check.
        shadowOf(TestMedia.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        home = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        // Drops the starts made during setup, so each press reads only its own intent.
        shadowOf(home).clearNextStartedActivities()
    }

    private fun press(v: android.view.View): Intent {
        v.performClick()
        // The start may come from a posted task, not from the click itself, so the looper is run
        // until one appears.
        TestMedia.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun drawerItemsFireTheirIntents() {
        val drawer = home.binding.mainView
        val pkg = home.packageName

        val update = press(drawer.clCheckForUpdate)
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals("market://details?id=$pkg", update.dataString)

        val share = press(drawer.clShareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT. Its text must carry the store
        // link for this package.
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=$pkg"))

        val premium = press(drawer.clPremium)
        assertEquals(SubscriptionBackgroundActivity::class.java.name, premium.component!!.className)
        assertEquals("SettingsActivity", premium.getStringExtra("AppOpen"))

        val facebook = press(drawer.clFacebook)
        assertEquals(Intent.ACTION_VIEW, facebook.action)
        assertTrue(facebook.dataString!!.startsWith("https://www.facebook.com/"))

        // For more apps, only the action is checked.
        assertEquals(Intent.ACTION_VIEW, press(drawer.clMoreApps).action)

        // My creation: no interstitial to show, so the creations screen opens straight away.
        val creations = press(drawer.clCreation)
        assertEquals(MyPhotoActivity::class.java.name, creations.component!!.className)
        // Runs whatever the click posted. Afterwards the entry must be enabled again, so it still
        // works on a later tap.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawer.clCreation.isEnabled)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        // The first press only shows the toast and leaves the screen open.
        home.onBackPressed()
        assertEquals("Click Back Again To Exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // After two seconds the first press no longer counts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100))
        home.onBackPressed()
        assertFalse(home.isFinishing)
        // This press comes with no clock advance, so it falls inside the window the previous press
        // opened, and home finishes.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}

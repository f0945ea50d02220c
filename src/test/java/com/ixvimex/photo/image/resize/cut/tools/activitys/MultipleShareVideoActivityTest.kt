/*
 * Robolectric tests that start MultipleShareVideoActivity with the extras the video screens send
 * and check what the activity does with them. The activity receives a "savedBundle" whose
 * "savedImages" entry lists clip paths, plus "isVideo". Clicks on share and home are read back
 * from the shadow's queue of started intents. The online test lets the main looper run before
 * checking which layout shows and whether the player stopped. Both tests set up storage through
 * TestMedia and write their clips before the activity is built, so the paths exist when it reads
 * them.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.VideoView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MultipleShareVideoActivityTest {

    @Test
    fun sharesEverySavedVideoAndGoesHome() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/video/convert")
        // The clips are an .mkv and an .mp4. The zip below pairs files with URIs by position, so
        // it also checks that the activity keeps the list order.
        val videos = listOf(TestMedia.clip(dir, "a.mkv", 1), TestMedia.clip(dir, "b.mp4", 1))
        // what the video crop and convert screens send
        val bundle = Bundle()
        // The list is wrapped in an ArrayList because putSerializable needs a Serializable, and
        // the List returned by map is not declared as one.
        bundle.putSerializable("savedImages", ArrayList(videos.map { it.path }))
        val intent = Intent(TestMedia.app, MultipleShareVideoActivity::class.java)
            .putExtra("savedBundle", bundle).putExtra("isVideo", true)
        // setup() drives the activity through create, start and resume, so its views are ready for
        // clicks.
        val controller = Robolectric.buildActivity(MultipleShareVideoActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.findViewById<View>(R.id.mShare).performClick()
        // nextStartedActivity removes the intent from the queue, so the read after the home click
        // sees only the intent started by that click.
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("video/*", share.type)
        val uris = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(2, uris.size)
        // The test reads each URI back through the content resolver and compares its bytes with
        // the file. This proves each URI resolves to the right clip, not just that two URIs were
        // sent.
        videos.zip(uris).forEach { (file, uri) ->
            assertArrayEquals(file.readBytes(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        }

        activity.findViewById<View>(R.id.imgBtnHome).performClick()
        assertEquals(MainActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // isFinishing is true only if the activity called finish() after starting the home screen.
        assertTrue(activity.isFinishing)
    }

    // onResume's native ad and the two players

    @Test
    fun whenTheAdFailsOnlyTheShownPlayerIsLeftPlaying() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
        val cm = TestMedia.app.getSystemService(ConnectivityManager::class.java)
        // The arguments are detailed state, Wi-Fi type, subtype 0, available = true and state
        // CONNECTED. Together they give the activity an active connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/video/convert")
        val bundle = Bundle()
        bundle.putSerializable("savedImages", arrayListOf(TestMedia.clip(dir, "p.mp4", 1).path))
        val intent = Intent(TestMedia.app, MultipleShareVideoActivity::class.java)
            .putExtra("savedBundle", bundle).putExtra("isVideo", true)
        val activity = Robolectric.buildActivity(MultipleShareVideoActivity::class.java, intent).setup().get()
        // idleFor moves the main looper clock forward five seconds. This runs the posted and
        // delayed tasks, so the ad request and its failure callback finish before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        // Online and not subscribed: the ad is asked for, its load fails, and the no-ad layout shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_ShareNoAd).visibility)
        // The ad container is expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.clShareADs).visibility)
        assertFalse(activity.findViewById<VideoView>(R.id.videoView).isPlaying)
    }
}

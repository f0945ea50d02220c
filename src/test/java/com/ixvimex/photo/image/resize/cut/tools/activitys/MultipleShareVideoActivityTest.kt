package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MultipleShareVideoActivityTest {

    @Test
    fun sharesEverySavedVideoAndGoesHome() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/video/convert")
        val videos = listOf(TestMedia.clip(dir, "a.mkv", 1), TestMedia.clip(dir, "b.mp4", 1))
        // what the video crop and convert screens send
        val bundle = Bundle()
        bundle.putSerializable("savedImages", ArrayList(videos.map { it.path }))
        val intent = Intent(TestMedia.app, MultipleShareVideoActivity::class.java)
            .putExtra("savedBundle", bundle).putExtra("isVideo", true)
        val controller = Robolectric.buildActivity(MultipleShareVideoActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.findViewById<View>(R.id.mShare).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("video/*", share.type)
        val uris = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(2, uris.size)
        videos.zip(uris).forEach { (file, uri) ->
            assertArrayEquals(file.readBytes(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        }

        activity.findViewById<View>(R.id.imgBtnHome).performClick()
        assertEquals(MainActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}

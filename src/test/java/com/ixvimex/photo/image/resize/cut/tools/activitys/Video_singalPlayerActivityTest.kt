/*
 * Opens the single-video player with a videoPath extra pointing at a clip written under the
 * pictures directory. The first case checks that both share buttons send the same single content
 * URI from the app's FileProvider, along with a store link. The second checks that the rating
 * dialog appears when the stored share count meets Constants.mCount_Share.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.testutil.TestMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class Video_singalPlayerActivityTest {

    @Test
    fun sharesTheVideoItWasOpenedWithThroughTheAppsFileProvider() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/video/merge")
        val video = TestMedia.clip(dir, "VI_1.mp4", 1)
        // what the merge and resize screens send
        val intent = Intent(TestMedia.app, Video_singalPlayerActivity::class.java).putExtra("videoPath", video.path)
        val activity = Robolectric.buildActivity(Video_singalPlayerActivity::class.java, intent).setup().get()

        // This is the library layout's mShare button; mShare1 from the app's own layout is checked
        // below and must send the same URI.
        activity.findViewById<View>(com.example.imagecropvideoeditlib.R.id.mShare).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("video/*", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, share.getStringExtra(Intent.EXTRA_TEXT))
        val uri = share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("com.ixvimex.photo.image.resize.cut.tools.provider", uri.authority)
        // Reading through the content resolver proves that the provider URI maps back to the
        // file's exact bytes.
        assertArrayEquals(video.readBytes(), activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() })

        activity.findViewById<View>(R.id.mShare1).performClick()
        assertEquals(uri, shadowOf(activity).nextStartedActivity.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single())
    }

    @Test
    fun theRateDialogShowsOnTheVisitThatReachesTheShareCount() {
        TestMedia.grantStorage()
        TestMedia.deviceStorage()
        val video = TestMedia.clip(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image Crop/video/merge"), "VI_2.mp4", 1)
        // mCount_Share is static, so its value is saved here and restored in finally for later
        // tests.
        val shareCount = Constants.mCount_Share
        Constants.mCount_Share = 5 // a remote "photocrop_rating_share" of 5
        try {
            // With 4 stored and a threshold of 5, this visit is the one that reaches the count, so
            // the dialog should show on opening.
            TestMedia.app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("count", 4).commit()
            val intent = Intent(TestMedia.app, Video_singalPlayerActivity::class.java).putExtra("videoPath", video.path)
            Robolectric.buildActivity(Video_singalPlayerActivity::class.java, intent).setup()
            // Runs posted work, so a dialog shown from a posted task is open before the check.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.ratingBar) != null)
        } finally {
            Constants.mCount_Share = shareCount
        }
    }
}

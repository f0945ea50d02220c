/*
 * Hosts a two-page ViewPager for picking images and videos. onCreate inflates the binding, then
 * parseShareIntent fills imageUri or videoUri from a forwarded share Intent. Only after that does
 * setupViewPager hand both URIs to MainTabPagerAdapter, so those two calls must stay in that
 * order. A page-change listener swaps the colors and weights of the mImage and mVideo labels. The
 * pager opens on page 1 when a video was shared or when the launching intent sets isFromVideoHome.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.graphics.Typeface.BOLD
import android.graphics.Typeface.NORMAL
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.adepters.MainTabPagerAdapter
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityPickerBinding

class PickerActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPickerBinding
    private var pagerAdapter: MainTabPagerAdapter? = null
    var imageUri: Uri? = null
    private var videoUri: Uri? = null


    /**
     * A share Intent forwarded in the "myIntent" extra sets either videoUri or imageUri, depending
     * on its MIME type prefix. Any exception, such as a failed cast, is caught and logged, and both URIs
     * are left null.
     */
    private fun parseShareIntent() {
        try {
              // The extra is read as a Parcelable and cast to Intent; when the extra is absent the
              // result is null and parsing is skipped.
              val mIntent = intent.getParcelableExtra<Parcelable>("myIntent") as Intent?
            if (mIntent != null) {
                val action = mIntent.action
                val type = mIntent.type
                if (action != null && type != null && action == Intent.ACTION_SEND) {

                        // For example, type "video/mp4" sets videoUri and "image/png" sets
                        // imageUri; a type such as "text/plain" sets neither, and both stay null.
                        if (type.startsWith("video/")) {
                            videoUri = mIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri

                        } else if (type.startsWith("image/")) {
                            imageUri = mIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri

                        }
                } else {
                    action.equals(Intent.ACTION_MAIN, ignoreCase = false)
                }
            }
        }catch (e: Exception){
            Log.e("PickerActivity", "Could not read the shared media from the intent", e)
        }
    }

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         binding = ActivityPickerBinding.inflate(layoutInflater)
         val view: View = binding.root
         setContentView(view)
         parseShareIntent()
         setupViewPager()
     }

    private fun setupViewPager() {
        // The adapter gets the URI values as they are at this moment, so assigning imageUri or
        // videoUri later does not reach it.
        pagerAdapter = MainTabPagerAdapter(supportFragmentManager, imageUri, videoUri)
        binding.viewPagerTab.adapter = pagerAdapter
        binding.viewPagerTab.offscreenPageLimit = 2// keep two pages on either side of the current one loaded

        // Set a listener for page changes
        binding.viewPagerTab.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 is treated as the image page and every other position as the video
                // page: the selected label gets colorText and bold, and the other gets black and
                // normal.
                if (position == 0) {
                    binding.mImage.setTextColor(
                        ContextCompat.getColor(
                            this@PickerActivity,
                            R.color.colorText
                        )
                    )
                    binding.mVideo.setTextColor(ContextCompat.getColor(this@PickerActivity, R.color.black))
                    try {
                        binding.mImage.setTypeface(null, BOLD)
                        binding.mVideo.setTypeface(null, NORMAL)

                    } catch (e: Exception) {

                    }
                } else {
                    binding.mVideo.setTextColor(
                        ContextCompat.getColor(
                            this@PickerActivity,
                            R.color.colorText
                        )
                    )
                    binding.mImage.setTextColor(ContextCompat.getColor(this@PickerActivity, R.color.black))
                    try {
                        binding.mImage.setTypeface(null, NORMAL)
                        binding.mVideo.setTypeface(null, BOLD)

                    } catch (e: Exception) {

                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Both checks only move the pager to page 1, and either one is enough; with neither, the
        // pager stays on its default page 0, the image picker.
        if (videoUri != null) {
            binding.viewPagerTab.currentItem = 1
        }
        if (intent.getBooleanExtra("isFromVideoHome", false)) {
            binding.viewPagerTab.currentItem = 1
        }
    }

}

package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.ShareContentData

class SplashScreenShareActivity : AppCompatActivity() {
    var activity: SplashScreenShareActivity? = null
    var shareUri: Uri? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen_share)


        activity = this


        // Handle the shared image
        shareUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri
        // action and type must be present, since !! throws if either is missing, so this screen
        // expects to be opened by a share intent. The third field carries the shared uri.
        val shareContent = ShareContentData(
            intent.action!!,
            intent.type!!,
          shareUri.toString(),

        )

        // Delay to show the Splash Screen
        Handler(Looper.getMainLooper()).postDelayed({
            // Finishing after the start keeps Back from returning to the splash screen.
            val mainIntent = Intent(activity, MainActivity2::class.java)
            mainIntent.putExtra("intentData", shareContent)
            startActivity(mainIntent);
            finish();
        }, 1_000);
    }

}

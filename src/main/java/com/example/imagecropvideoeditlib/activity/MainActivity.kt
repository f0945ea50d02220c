/*
 * Lets the user pick one video from the gallery and opens it in EditVideoActivity1. A click on the
 * select button asks Dexter for the write-storage permission. When it is granted, a callback is
 * registered on the picker's shared Config and ImagePicker is started in video mode. The callback
 * then passes the first chosen item's path as the "videoPath" extra. If the permission is
 * permanently denied, a dialog offers to open this app's system settings page.
 */
package com.example.imagecropvideoeditlib.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.utils.showToast
import com.image.gallery.imagepicker.model.Config
import com.image.gallery.imagepicker.ui.imagepicker.ImagePicker
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class MainActivity : AppCompatActivity(),View.OnClickListener {

    /**
     * Set in onCreate and used as the context for the intent, Dexter and the dialog, so those
     * calls assume onCreate has already run.
     */
    var activityRef: MainActivity?=null
    var selectVideoButton: Button?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        activityRef=this
        initView()
        initViewListener()
    }

    override fun onDestroy() {
        // Replaces the picker listener so the global config no longer holds this activity.
        Config.setListener { }
        super.onDestroy()
    }


    fun initView(){
        selectVideoButton=findViewById(R.id.btnSelectVideo)
    }

    fun initViewListener(){
        selectVideoButton!!.setOnClickListener(this)
    }

    /**
     * The only caller passes true. The listener must be set before start() so the picked result
     * reaches this activity.
     */
    fun openImagePicker(isVideo:Boolean){
        // Opens the editor with the first chosen item
        Config.setListener { images ->
            Log.d("myImg", "chooseImage: ")
            // A null list skips navigation, and only the first element's path is forwarded, since
            // the picker is limited to one item.
            images?.let {
                var path=images[0].path
                val intent= Intent(activityRef,EditVideoActivity1::class.java)
                intent.putExtra("videoPath",path)
                startActivity(intent)
            }
        }

        ImagePicker.with(this)
            .setFolderMode(true)
            .setFolderTitle("Gallery")
            .setMultipleMode(false)
            .setImageCount(1)
            .setMaxSize(10)
            .setIsVideo(isVideo)
            .setBackgroundColor("#ffffff")
            .setAlwaysShowDoneButton(true)
            .setRequestCode(100)
            .setKeepScreenOn(true)
            .start()

    }

    override fun onClick(view: View?) {
        // Only btnSelectVideo is handled here, so clicks on any other view do nothing.
        when(view!!.id){
            R.id.btnSelectVideo->{
                Dexter
                    .withActivity(activityRef)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {


                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {

                            openImagePicker(true)
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            // A denial that is not permanent does nothing, so the next click asks
                            // again.
                            if (response!!.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            request: PermissionRequest?,
                            token: PermissionToken?,
                        ) {
                            // Continues without showing a rationale, so the system prompt appears
                            // straight away.
                            token!!.continuePermissionRequest()
                        }

                    }).check()

            }
        }
    }

    fun showPermissionDialog() {
        val builder = AlertDialog.Builder(activityRef!!)
        builder.setTitle("Allow Permission")
        builder.setMessage("Allow permission to use this feature.")
        builder.setPositiveButton("Yes") { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // Builds a package URI from this app's own package name so the settings screen opens
            // on this app's details page.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        // Declining only shows a toast, and the feature stays unavailable until the permission is
        // granted.
        builder.setNegativeButton("No") { _, _ ->
            showToast("Permission required")
        }
        builder.show()
    }

}

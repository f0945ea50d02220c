/*
 * Lays out a batch of image Uris from the launching intent in a three-column grid, lets a seek bar
 * set a JPEG quality, and on a button press opens each image to read its bounds. storeImage writes
 * a bitmap into a folder named after the app, picking the format from a MIME type. It then shows a
 * toast and hands the path to the media scanner. mCompress is shared state: the seek bar writes it
 * and storeImage reads it. mImageUri is assigned inside onCreate's lifecycle coroutine and must be
 * set before decodeImageBounds reads it.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.adepters.ConverterAdapter
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityMultipleCompressorBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultipleCompressor : AppCompatActivity() {
    lateinit var binding: ActivityMultipleCompressorBinding
    /**
     * Reading this before onCreate's coroutine assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mImageUri:ArrayList<Uri>
    var mSaveList: ArrayList<File> = ArrayList()
    /**
     * JPEG quality for storeImage, 80 until the seek bar first reports progress; the PNG path does
     * not use it.
     */
    var mCompress=80

    /**
     * Maps an extension to a type, for example "a/photo.jpg" gives "jpg" and then "image/jpeg"; it
     * returns null when no type is registered for the extension.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    fun createImageFile(selectedMimeType: String?): File? {

        // Below Android 11 the folder sits at the external storage root, otherwise under the
        // public Pictures directory; both paths end in app name/image/resize.
        val directory: File =
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                File(
                    Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/image/resize"
                )
            } else {
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .absolutePath + "/" + getString(R.string.app_name) + "/image/resize"
                )
            }
        if (!directory.exists()) {
            // A null return makes storeImage return at once, with no file and no toast.
            if (!directory.mkdirs()) {
                return null
            }
        }
        // Names resolve only to the second, so a numeric suffix keeps saves within the same second
        // from sharing a path.
        val sdf = SimpleDateFormat("ddMMyyyy_HHmmss")
        val currentDateandTime = sdf.format(Date())
        // Only the exact string "image/jpeg" yields .jpg; null or any other type yields .png, the
        // same split storeImage uses to choose the compress format.
        val imageFileName =
            if (selectedMimeType != null && selectedMimeType == "image/jpeg")
                "MI_$currentDateandTime.jpg"
            else
                "MI_$currentDateandTime.png"
        var pictureFile = File(directory.path + File.separator + imageFileName)
        var n = 1
        while (pictureFile.exists()) {
            // The name holds a single dot, so MI_t.jpg becomes MI_t_1.jpg, then MI_t_2.jpg, until
            // one is free.
            pictureFile = File(directory.path + File.separator + imageFileName.replace(".", "_${n++}."))
        }
        return pictureFile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding=ActivityMultipleCompressorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle=intent.getBundleExtra("BUNDLE")
        // Throws if the intent carries no "BUNDLE" extra; the list cast is unchecked.
        val serializeObj:ArrayList<Uri>? = bundle!!.getSerializable("EXTRA_SELECTED_URI") as ArrayList<Uri>?
        lifecycleScope.launchWhenCreated {
          mImageUri=serializeObj!!
            // The selection callback is empty, so tapping a grid item does nothing here.
            binding.mRVCompress.adapter=ConverterAdapter(this@MultipleCompressor, serializeObj, object : ConverterAdapter.OnImageSelected {
                override fun onImageSelect(position: Int) {}
            })
            binding.mRVCompress.layoutManager= GridLayoutManager( this@MultipleCompressor,3,GridLayoutManager.VERTICAL,false)

        }

        binding.mCompressSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.mTVPer.text = progress.toString() + " %"
                mCompress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.mBCompress.setOnClickListener {
            lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.IO){
                    // The IO context covers only this call; decodeImageBounds starts its own
                    // coroutine in lifecycleScope, which runs on the main dispatcher.
                    decodeImageBounds()

                }
            }
        }
    }

    /**
     * A type of "image/jpeg" writes JPEG at mCompress; any other type writes PNG at quality 90.
     */
    fun storeImage(image: Bitmap, type: String) {
        val pictureFile: File = createImageFile(type) ?: return
        try {
            val fos = FileOutputStream(pictureFile)
            if (type == "image/jpeg") {
                image.compress(Bitmap.CompressFormat.JPEG, mCompress, fos)
            } else {
                image.compress(Bitmap.CompressFormat.PNG, 90, fos)
            }
            fos.close()
            // The toast goes through runOnUiThread, so the method can be called from a background
            // thread.
            runOnUiThread {
                Toast.makeText(
                    this,
                    "Image saved successfully",
                    Toast.LENGTH_SHORT
                ).show()
            }

            pictureFile.absolutePath
            // The scan adds the new file to the media store; its completion callback is ignored.
            MediaScannerConnection.scanFile(
                applicationContext, arrayOf(pictureFile.absolutePath), null
             ) { _, _ -> }
        } catch (e: IOException) {
            runOnUiThread {
                Toast.makeText(
                    this,
                    "Image could not be saved",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Reads only the bounds of each selected image; no bitmap is kept.
    fun decodeImageBounds() {
        lifecycleScope.launch {
            for (i in 0 until mImageUri.size)
            {
                val inImage=mImageUri[i]
                val o = BitmapFactory.Options()
                o.inJustDecodeBounds = true
                o.inSampleSize = 4
                // A null stream skips that Uri; use closes the stream, and the bounds stored in o
                // are discarded.
                contentResolver.openInputStream(inImage)?.use { BitmapFactory.decodeStream(it, null, o) }
            }

        }

    }

}

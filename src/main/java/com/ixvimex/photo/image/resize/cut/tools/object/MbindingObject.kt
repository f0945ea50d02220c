/*
 * Holds process-wide state for a batch of images and defines data-binding adapters that read and
 * write it. That state is the Media list, the parallel Media_compress list of per-image save
 * settings, and the last bound width and height. The spinner and seek bar adapters write the
 * user's format choice and progress into mList_Save at the bound row position, and a format
 * spinner is briefly locked while the common-format flag is set.
 */
package com.ixvimex.photo.image.resize.cut.tools.`object`

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Toast

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.adepters.CustomDropDownAdapter
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media_compress


/**
 * Order matters: msetSpinner maps a MIME string to these indices, jpg 0, png 1, jpeg 2, webp 3.
 */
val algorithmItems = arrayListOf("jpg", "png", "jpeg", "webp")


val commonFormatItems = arrayListOf("None", "jpg", "png", "jpeg", "webp")

var edtWidthIsTrue:Boolean?=true
var edtHeightisTrue:Boolean?=true
var cbCommenIsChek:Boolean?=false
var largeImageHeight:Int?=0
var largeImageWidth:Int?=0

var mList_Save= ArrayList<Media_compress>()

var mlist_Media = emptyList<Media>()
var mIsSaveImage:Boolean?=true



// Briefly disables the spinner while the common format is selected
private fun onSpinnerTouch(spinner: Spinner, view: View, event: MotionEvent): Boolean {
    // cbCommenIsChek must be non-null here, and the re-enable runs 500 ms later on the main
    // thread. Returning false leaves the touch to the spinner's normal handling.
    if(cbCommenIsChek!!) {
        spinner.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ enableSpinner(spinner) }, 500)
        Toast.makeText(spinner.context, "Commen Formate Selected", Toast.LENGTH_SHORT).show()
    }
    else
    {
        spinner.isEnabled = true
    }

    return false
}
@BindingAdapter("bind:mWidth","bind:mHeight")
fun EditText.mWidthHeight(mWidth:Int,mHeight:Int)
{
    // Each bound EditText overwrites these globals, so they hold the values from the last binding.
    largeImageHeight=mHeight
    largeImageWidth=mWidth


}
@BindingAdapter("bind:mime_type", "bind:position")

@SuppressLint("NewApi", "ClickableViewAccessibility")
fun Spinner.msetSpinner(mime_type:String,position:Int) {

    setOnTouchListener { view, event -> onSpinnerTouch(this,view,event) }
    this.adapter = CustomDropDownAdapter(this.context, algorithmItems)
    // An unlisted MIME type leaves the adapter's default selection.
    when(mime_type)
    {
        "jpg"->{this.setSelection(0)}
        "png"->{this.setSelection(1)}
        "jpeg"->{this.setSelection(2)}
        "webp"->{this.setSelection(3)}
    }

    this.onItemSelectedListener = object :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            adapter: AdapterView<*>,
            v: View?,
            itemPosition: Int,
            lng: Long
        ) {
            val selectedItem = adapter.getItemAtPosition(itemPosition) as String

            // The write happens only when mList_Save is non-empty and as long as mlist_Media, so
            // the bound position is taken to index both lists alike.
            if (mList_Save != null && mList_Save.size != 0 && mlist_Media.size == mList_Save.size)
                mList_Save[position].mmMIME_TYPE = selectedItem

        }
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }
}

private fun enableSpinner(spinner: Spinner) {
    spinner.isEnabled = true
}




@BindingAdapter("bind:position", "bind:media")
fun ImageView.loadimage(position: Int,media: Media_compress)
{
    Glide.with(this).load(media.uri).into(this)

}
@BindingAdapter("mProgress")
fun SeekBar.mProgress(progress:Int)
{
    Toast.makeText(this.context,"$progress selected", Toast.LENGTH_SHORT).show()
}
@BindingAdapter("bind:progress", "bind:mint")
fun SeekBar.mSetProgress(progress:Int,position: Int)
{
    // Shows the row's saved value from mList_Save, where onStopTrackingTouch stores it; the
    // generated binding passes a constant 0 as progress.
    mList_Save.getOrNull(position)?.progress?.let { this.progress = it }
    this.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Stored at the row position when the drag ends, and mSetProgress reads it back on the
            // next bind.
            mList_Save[position].progress = seekBar?.progress!!

        }
    })

}

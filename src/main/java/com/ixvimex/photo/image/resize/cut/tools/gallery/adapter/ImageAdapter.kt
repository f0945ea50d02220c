/*
 * Shows gallery media as thumbnails in a RecyclerView, flags items that fail to load as corrupted,
 * and turns taps into selections kept in the shared lists from Constant. Binding starts a Glide
 * bitmap load, and its callbacks either show a corrupt icon or show the thumbnail with size and
 * dimension text. A tap on a corrupted item goes to OnCorruptClick. Any other tap updates
 * selectedImage (URIs) and selected_Media (Media objects) in parallel, then reports to
 * OnImageClick. In multiple mode, selection stops at 20 items, and at 3 unless subscribed or
 * isAbleToSelectMoreImg is set, in which case OnShowDialog is called instead.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant.lastSelectedPosition
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant.selectedImage
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant.selected_Media
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.demo.adsmanage.basemodule.BaseSharedPreferences

class ImageAdapter(
    var mContext: Context,
    var mediaUris: List<Media>,
    var listener: OnImageClick,
    var isMultiple: Boolean,
    var mObject: OnShowDialog,
    ismFromVideo: Boolean,
    var mCorrupt: OnCorruptClick,
) :
    RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    private var selectedPosition: Int = -1
    /**
     * Set once in init to "Video" or "Image"; it is passed to the corrupt callback and used in the
     * limit toast, e.g. "Maximum 20 Videos selected".
     */
    var type: String

    init {
        type = if (ismFromVideo) {
            "Video"
        } else {
            "Image"
        }
    }

    /**
     * Looks up views from layout_image once per holder; the !! makes creation throw if the layout
     * lacks any of these ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImage: ImageView
        var txt_Select_Image: TextView
        var card_selectimage: CardView

        var mSelectImage: ImageView
        var ivSelectLayout:ImageView
        var overlay: View
        var frameLayout: ConstraintLayout
        var txtImagedetle:TextView

        init {
            mImage = itemView.findViewById<ImageView>(R.id.ivImage)!!
            txt_Select_Image = itemView.findViewById<TextView>(R.id.txt_Select_Image)!!
            txtImagedetle = itemView.findViewById<TextView>(R.id.txtImagedetle)!!
            frameLayout = itemView.findViewById<ConstraintLayout>(R.id.frameLayout)!!

            card_selectimage = itemView.findViewById<CardView>(R.id.card_selectimage)!!
            mSelectImage = itemView.findViewById<ImageView>(R.id.ivSelectImage)!!
            ivSelectLayout = itemView.findViewById<ImageView>(R.id.ivSelectLayout)!!
            overlay = itemView.findViewById<View>(R.id.overlay)!!

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.layout_image, parent, false)
        return ViewHolder(v)
    }

    /**
     * Resets only the shared lastSelectedPosition; the selection lists are left as they are and
     * nothing is redrawn.
     */
    fun removeSelection() {
        lastSelectedPosition = -1
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // A holder marked not recyclable is not reused for another position, so the asynchronous
        // Glide callbacks below, which capture this holder and position, write into views still
        // showing that item.
        holder.setIsRecyclable(false)
        // The overlay stays visible until one of the load callbacks hides it.
        holder.overlay.visibility = View.VISIBLE
        // A selected item shows only the check image; an unselected one hides the check and the
        // three other selection views. Single mode changes none of them.
        if (isMultiple) {
            if (selectedImage.contains
                    (mediaUris[position].uri)
            ) {
                holder.mSelectImage.visibility = View.VISIBLE
            } else {
                holder.mSelectImage.visibility = View.INVISIBLE
                holder.txt_Select_Image.visibility = View.INVISIBLE
                holder.ivSelectLayout.visibility = View.INVISIBLE
                holder.card_selectimage.visibility = View.INVISIBLE
            }

        }
        // An empty listener makes the overlay clickable, so taps that land on it are taken rather
        // than passed through.
        holder.overlay.setOnClickListener { }
            Glide.with(mContext).asBitmap().load(mediaUris[position].uri)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {

                        // Writes the flag into the shared Media object, which the click handler
                        // reads later. A white background, a corrupt icon and 50px padding replace
                        // the thumbnail, and the info frame is hidden. Returning true tells Glide
                        // the failure is handled, so it does not apply its own error drawable.
                        mediaUris[position].isCorrupted = true

                        holder.mImage.setBackgroundColor(Color.WHITE)
                        holder.mImage.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.corrupt_file_black
                            )
                        )
                        holder.frameLayout.visibility = View.GONE
                        holder.overlay.visibility = View.GONE
                        holder.mImage.setPadding(50, 50, 50, 50)
                        return true

                    }

                    // Returning true means Glide does not set the bitmap itself, so it is set by
                    // hand here. A bitmap that decodes can still be marked corrupted: width "1080"
                    // with height "" gives isCorrupted = true.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Media without known dimensions is treated as corrupted
                        mediaUris[position].isCorrupted =
                            mediaUris[position].width.isNullOrBlank() || mediaUris[position].height.isNullOrBlank()
                        holder.mImage.setBackgroundColor(Color.TRANSPARENT)
                        holder.mImage.setPadding(0, 0, 0, 0)
                        holder.mImage.setImageBitmap(resource)
                        holder.overlay.visibility = View.GONE
                        holder.frameLayout.visibility = View.VISIBLE
                        logD("ischeckimage","--"+mediaUris[position].width)
                        // For example, sizewithextenc, a line break, then "1080 X 1920".
                        holder.txtImagedetle.text =
                            mediaUris[position].sizewithextenc+"\n"+mediaUris[position].width + " X " + mediaUris[position].height
                        return true
                    }


                }).placeholder(R.drawable.place_holder_photo).into(holder.mImage)


            holder.mImage.setOnClickListener {
                // The flag reflects whichever load callback has already run for this item.
                if (mediaUris[position].isCorrupted) {
                    mCorrupt.onCorruptImageClicked(type)
                    return@setOnClickListener
                }
                // This is recorded even when the selection below is refused because a limit was
                // reached.
                lastSelectedPosition = position
                if (isMultiple) {
                    if (!isMultiple){
                        if (!selectedImage.contains(mediaUris[position].uri)) {
                            selectedImage.clear()
                            selected_Media.clear()
                            selectedImage.add(mediaUris[position].uri)
                            selected_Media.add(mediaUris[position])
                        } else {
                            selectedImage.remove(mediaUris[position].uri)
                            selected_Media.remove(mediaUris[position])
                        }
                    }else{
                            // An unselected item is added if the limits allow; a selected item is
                            // removed from both lists.
                            if (!selectedImage.contains(mediaUris[position].uri)) {
                                // The 20-item cap applies to everyone, including subscribers.
                                if (selectedImage.size < 20) {

                                        // Subscribed users, or any user when the companion flag is
                                        // set, may add up to the cap. Others may add only while
                                        // fewer than 3 are selected: with 3 already chosen, a
                                        // fourth tap opens the dialog and adds nothing.
                                        if (BaseSharedPreferences(mContext).mIS_SUBSCRIBED!! || isAbleToSelectMoreImg) {
                                            selectedImage.add(mediaUris[position].uri)
                                            selected_Media.add(mediaUris[position])
                                        } else if (selectedImage.size < 3) {
                                            selectedImage.add(mediaUris[position].uri)
                                            selected_Media.add(mediaUris[position])
                                        } else {
                                            mObject.showDialog()
                                        }

                                } else {
                                    Toast.makeText(
                                        mContext,
                                        "Maximum 20 " + type + "s selected",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                selectedImage.remove(mediaUris[position].uri)
                                selected_Media.remove(mediaUris[position])
                            }
                        }

                    // Both callbacks run after every non-corrupt tap, even when nothing was added,
                    // first with the tapped URI and then with the full lists.
                    listener.selectMedia(mediaUris[position].uri)
                    listener.selectMedia(selectedImage, position, selected_Media)
                    // This triggers a rebind so the check mark shows the new state. The payload is
                    // not read by this adapter, so the full bind runs and the image is loaded
                    // again.
                    notifyItemChanged(position, holder.mSelectImage)
                } else {
                    // Both branches leave exactly the tapped item selected, so tapping it again
                    // does not deselect it.
                    if (selectedImage.isEmpty()) {
                        selectedImage.add(mediaUris[position].uri)
                        selected_Media.add(mediaUris[position])
                    } else {
                        selectedImage.clear()
                        selected_Media.clear()
                        selectedImage.add(mediaUris[position].uri)
                        selected_Media.add(mediaUris[position])
                    }
                    listener.selectMedia(mediaUris[position].uri)
                    listener.selectMedia(selectedImage, position, selected_Media)
                }
            }

    }

    override fun getItemCount(): Int {
        return mediaUris.size
    }

    companion object{

        /**
         * Shared by every adapter instance; when true, it lifts the 3-item limit for unsubscribed
         * users but not the 20-item cap.
         */
        var isAbleToSelectMoreImg = false
    }
    /**
     * On each tap the single-URI overload is called first, then the list overload, which receives
     * the live shared lists.
     */
    interface OnImageClick {
        fun selectMedia(uri: Uri)
        fun selectMedia(uri: ArrayList<Uri>, position: Int, mediaUris: List<Media>)
    }

    interface OnShowDialog {
        fun showDialog()
    }

    /**
     * Receives the adapter's type string, "Image" or "Video".
     */
    interface OnCorruptClick {
        fun onCorruptImageClicked(type: String)
    }
}

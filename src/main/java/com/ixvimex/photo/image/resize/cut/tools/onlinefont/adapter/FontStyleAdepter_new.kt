package com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.imagecropvideoeditlib.constants.Constants
import com.ixvimex.photo.image.resize.cut.tools.R
import java.io.File

/**
 * The text editor's font grid. Index i of the lists is one font: its path (a bundled asset under
 * "fontsnew" or a file name in the cache's downloaded-font folder), whether a rewarded ad locks it
 * ("1"), whether it is for subscribers ("1"), whether it is downloaded and its thumbnail. A font
 * that is not on the device shows its thumbnail and a download mark; a tap goes to the listener.
 */
class FontStyleAdepter_new(
    private val mContext: Context,
    private val fontStyleList: ArrayList<String>,
    private val fontValList: ArrayList<String>,
    private val primeFont: ArrayList<String>,
    private val isDownloadedOrNot: ArrayList<String>,
    private val fontThumbImg: ArrayList<String>,
    private val mListener: SetOnItemClickListenerFont
) : RecyclerView.Adapter<FontStyleAdepter_new.MyViewHolder>() {

    interface SetOnItemClickListenerFont {
        fun onItemClickedFont(position: Int, myholder: MyViewHolder)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtFont: TextView = itemView.findViewById(R.id.txtFont)
        val txtFontThumb: ImageView = itemView.findViewById(R.id.txtFontThumb)
        val mDownloadText: TextView = itemView.findViewById(R.id.mTVDownload)
        val mDownloadBtn: ImageView = itemView.findViewById(R.id.viewDownload)
        val mFontLock: ImageView = itemView.findViewById(R.id.mFontLock)
        val mFontPrime: ImageView = itemView.findViewById(R.id.mFontPrime)
        val viewSelectFont: ImageView = itemView.findViewById(R.id.viewSelectFont)
    }

    override fun getItemCount(): Int = fontStyleList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.font_item_text_new, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val path = fontStyleList[position]
        val file = File(mContext.cacheDir.toString() + "/" + Constants.downloadedFont + "/" + path)
        val typeface = when {
            path.contains("fontsnew") -> Typeface.createFromAsset(mContext.assets, path)
            file.exists() -> Typeface.createFromFile(file)
            else -> null
        }
        holder.txtFont.text = "Aa"
        holder.txtFont.typeface = typeface ?: Typeface.DEFAULT
        holder.txtFont.visibility = if (typeface != null || fontThumbImg[position].isEmpty()) View.VISIBLE else View.GONE
        holder.txtFontThumb.visibility = if (holder.txtFont.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (holder.txtFontThumb.visibility == View.VISIBLE) Glide.with(mContext).load(fontThumbImg[position]).into(holder.txtFontThumb)
        val onDevice = typeface != null
        holder.mDownloadBtn.visibility = if (onDevice) View.GONE else View.VISIBLE
        holder.mDownloadText.visibility = holder.mDownloadBtn.visibility
        holder.mDownloadText.text = ""
        holder.mFontLock.visibility = if (fontValList[position] == "1") View.VISIBLE else View.GONE
        holder.mFontPrime.visibility = if (primeFont[position] == "1") View.VISIBLE else View.GONE
        holder.viewSelectFont.visibility = if (Constants.fontStylePosition == position) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { mListener.onItemClickedFont(position, holder) }
    }
}

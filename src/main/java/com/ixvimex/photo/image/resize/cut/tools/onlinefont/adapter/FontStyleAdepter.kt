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
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import java.io.File

/**
 * The text editor's font grid, one cell a font of the parallel lists the font table gives: asset
 * fonts and downloaded fonts show "Aa" in their face, fonts not yet downloaded their thumbnail and
 * a download mark; ad-locked and PRO fonts show their lock. A tap hands the cell to the listener.
 */
class FontStyleAdepter(
    private val context: Context,
    private val fontStyleList: ArrayList<String>,
    private val fontValList: ArrayList<String>,
    private val primeFont: ArrayList<String>,
    private val isDownloadedOrNot: ArrayList<String>,
    private val fontThumbImg: ArrayList<String>,
    private val listener: SetOnItemClickListenerFont
) : RecyclerView.Adapter<FontStyleAdepter.MyViewHolder>() {

    interface SetOnItemClickListenerFont {
        fun onItemClickedFont(pos: Int, myholder: MyViewHolder)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mFontText: TextView = view.findViewById(R.id.txtFont)
        val mThumb: ImageView = view.findViewById(R.id.txtFontThumb)
        val mLock: ImageView = view.findViewById(R.id.mFontLock)
        val mPrime: ImageView = view.findViewById(R.id.mFontPrime)
        val mSelected: ImageView = view.findViewById(R.id.viewSelectFont)
        var mDownloadText: TextView? = view.findViewById(R.id.mTVDownload)
        var mDownloadBtn: View? = view.findViewById(R.id.viewDownload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(context).inflate(R.layout.font_item_text_new, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val font = fontStyleList[position]
        val file = File("${context.cacheDir}/${Constants.downloadedFont}/$font")
        val typeface = when {
            font.contains("fontsnew") -> Typeface.createFromAsset(context.assets, font)
            file.exists() -> Typeface.createFromFile(file)
            else -> null
        }
        holder.mFontText.visibility = if (typeface != null) View.VISIBLE else View.GONE
        holder.mThumb.visibility = if (typeface != null) View.GONE else View.VISIBLE
        if (typeface != null) {
            holder.mFontText.text = "Aa"
            holder.mFontText.typeface = typeface
        } else if (fontThumbImg[position].isNotEmpty()) {
            Glide.with(context).load(fontThumbImg[position]).into(holder.mThumb)
        }
        holder.mDownloadBtn?.visibility = if (typeface != null) View.GONE else View.VISIBLE
        holder.mDownloadText?.text = ""
        holder.mLock.visibility = if (fontValList[position] == "1") View.VISIBLE else View.GONE
        holder.mPrime.visibility = if (primeFont[position] == "1") View.VISIBLE else View.GONE
        holder.mSelected.visibility = if (Constants.fontStylePosition == position) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener.onItemClickedFont(holder.adapterPosition, holder) }
    }

    override fun getItemCount(): Int = fontStyleList.size
}

/*
 * Supplies ViewPager pages, one per image path, each showing its image through Glide. A page is
 * inflated when the pager asks for it and is added to the container. That view is returned as the
 * page's key and removed again in destroyItem. setIMAGES swaps the list and tells the pager to
 * refresh.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R

class PageAdepter(private var images: ArrayList<String>, private val context: Context):PagerAdapter() {


    companion object{

    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View =  inflater.inflate(R.layout.layout_page,container,false)
        val imgPageShow: ImageView = view.findViewById<View>(R.id.imgPageShow) as ImageView
        Glide.with(context).load(images[position]).into(imgPageShow)
        // The page must be attached to the container here, because the pager only receives the
        // returned key.
        container.addView(view, 0)

        return view;
    }

    /**
     * getCount reads the new list afterwards, so the pager's page count follows the replacement
     * list.
     */
    fun setIMAGES(images: ArrayList<String>) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return images.size
    }

    /**
     * Works because instantiateItem returns the page view itself as the key object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}

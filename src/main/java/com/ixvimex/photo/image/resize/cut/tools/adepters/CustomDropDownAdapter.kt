/*
 * Backs a spinner with a list of strings. It inflates item_spinner rows and reuses them through an
 * ItemHolder kept in each view's tag. The item id is the position itself, so ids change whenever
 * the list order changes.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ixvimex.photo.image.resize.cut.tools.R

class CustomDropDownAdapter(val context:Context, var dataSource:List<String>):BaseAdapter() {

     private val inflater : LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view:View
        val holder: ItemHolder
        // A recycled convertView is assumed to carry the ItemHolder tag set here, and a view
        // without that tag fails the cast.
        if(convertView==null){
            view = inflater.inflate(R.layout.item_spinner, parent,false)
            holder= ItemHolder(view)
            view.tag = holder
        }else{
            view = convertView
            holder=convertView.tag as ItemHolder
        }
        holder.textView.text = dataSource[position]
        return view
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getItem(position: Int): Any? {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class ItemHolder(row:View?) {
        /**
         * A row with no text_view view makes this cast throw when the holder is built.
         */
        val textView: TextView= row?.findViewById<TextView>(R.id.text_view) as TextView
    }
}

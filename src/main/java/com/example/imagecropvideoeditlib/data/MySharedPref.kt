package com.example.imagecropvideoeditlib.data

import android.content.Context
import android.content.SharedPreferences

class MySharedPref(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
    fun setDeviceHeight(height: Int){
        val editor = preferences.edit()
        editor.putInt("device_height",height)
        // commit() writes synchronously, so a read made right after sees the new value.
        // setRemoveAds uses apply(), which writes in the background.
        editor.commit()
    }
    fun setDeviceWidth(width: Int){
        val editor = preferences.edit()
        editor.putInt("device_width",width)
        editor.commit()
    }

    fun getDeviceHeight(): Int{
        // Returns 0 until setDeviceHeight has been called, so callers must treat 0 as unknown.
        return preferences.getInt("device_height",0)
    }
    fun getDeviceWidth(): Int{
        return preferences.getInt("device_width",0)
    }
    /**
     * Only ever stores true, and nothing here clears the flag.
     */
    fun setRemoveAds(){
        val editor = preferences.edit()
        editor.putBoolean("isRemoveAds",true)
        editor.apply()
    }

    fun isRemoveAds(): Boolean{
        return preferences.getBoolean("isRemoveAds",false)
    }

}

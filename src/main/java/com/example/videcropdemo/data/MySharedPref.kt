package com.example.videcropdemo.data

import android.content.Context

/** The video modules' stored flags live in the one MySharedPref (a subclass so Java can name it). */
class MySharedPref(context: Context) : com.example.imagecropvideoeditlib.data.MySharedPref(context)

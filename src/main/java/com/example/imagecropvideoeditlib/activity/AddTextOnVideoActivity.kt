/*
 * Shows the add-text-on-video layout and keeps a reference to itself in activity. initView runs
 * after setContentView, so the layout's views exist when it runs.
 */
package com.example.imagecropvideoeditlib.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.imagecropvideoeditlib.R

class AddTextOnVideoActivity : AppCompatActivity() {
    private var activity: AddTextOnVideoActivity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_text_on_video)
        activity = this
        initView()
    }

    fun initView() {
    }
}

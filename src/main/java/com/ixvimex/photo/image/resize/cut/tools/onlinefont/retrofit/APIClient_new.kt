package com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit

import android.content.Context
import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the font server. Its address is a setting: the "base_url" value of the "font_api"
 * preferences, else the system property font.api.base_url; unset, it points at this device
 * (127.0.0.1), so the request fails and the bundled fonts are used.
 */
class APIClient_new {
    fun getClient(context: Context): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl(context))
        .addConverterFactory(GsonConverterFactory.create())
        // callbacks on the main thread, where the text screens rebuild their font lists
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    companion object {
        const val PREFS = "font_api"
        const val KEY_BASE_URL = "base_url"
        const val PROPERTY_BASE_URL = "font.api.base_url"

        fun baseUrl(context: Context): String {
            val url = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_BASE_URL, null)
                ?: System.getProperty(PROPERTY_BASE_URL)
                ?: "http://127.0.0.1/"
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}

typealias APIClient = APIClient_new
typealias APIInterface = APIInterface_new

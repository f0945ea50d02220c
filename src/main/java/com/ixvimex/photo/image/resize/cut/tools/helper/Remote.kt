package com.ixvimex.photo.image.resize.cut.tools.helper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's Remote Config; defaults are the rating counts' start values in comman.Constants (0). */
object Remote {
    val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().also {
            it.setDefaultsAsync(
                mapOf<String, Any>(
                    "photocrop_rating_home" to "0",
                    "photocrop_rating_share" to "0"
                )
            )
        }
    }
}

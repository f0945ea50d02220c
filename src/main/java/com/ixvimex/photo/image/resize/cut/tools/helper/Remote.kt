package com.ixvimex.photo.image.resize.cut.tools.helper

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Holder of the app's Remote Config. Its defaults are the rate-prompt counts the app starts with
 * (0, as Constants.mCount_home / mCount_Share), so the splash reads whole numbers even when
 * nothing was fetched.
 */
object Remote {
    val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(mapOf<String, Any>("photocrop_rating_home" to 0, "photocrop_rating_share" to 0))
        }
    }
}

package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One app of the more-apps list; uid 0 lets SQLite assign the key. */
@Entity
class AppEntity(
    val position: Int,
    val name: String?,
    val app_link: String?,
    val image: String?,
    val is_trending: Boolean,
    @PrimaryKey(autoGenerate = true) val uid: Int
)

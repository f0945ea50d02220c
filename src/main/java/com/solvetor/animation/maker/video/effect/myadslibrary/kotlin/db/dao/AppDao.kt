package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.db.entity.AppEntity

/** The more-apps table (AppDao_Impl is Room's generated implementation). */
@Dao
interface AppDao {
    @Insert
    suspend fun insert(entity: AppEntity)

    @Delete
    suspend fun delete(entity: AppEntity)

    @Update
    suspend fun update(vararg entity: AppEntity)

    @Query("UPDATE SQLITE_SEQUENCE SET seq = 0 WHERE name = 'AppEntity'")
    fun clearPrimaryKey()

    @Query("DELETE FROM AppEntity")
    suspend fun deleteAll()

    @Query("SELECT * FROM AppEntity")
    suspend fun getAll(): List<AppEntity>

    @Query("SELECT * FROM AppEntity")
    fun getAllWithObserver(): LiveData<List<AppEntity>>

    @Query("SELECT * FROM AppEntity WHERE app_link = :appLink")
    suspend fun getApp(appLink: String): AppEntity?
}

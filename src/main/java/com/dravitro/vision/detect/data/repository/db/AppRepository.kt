package com.dravitro.vision.detect.data.repository.db

import android.app.Application

import androidx.room.Room

/**
 * 数据仓库：持有运动记录数据库
 * init must run first (LaunchManager.initialize); Room refuses queries on the main thread, so
 * callers use a background thread or Dispatchers.IO.
 */
object AppRepository {

    private lateinit var database: AppDatabase

    fun init(application: Application) {
        // "sport_record" is the database file name, so renaming it opens a new, empty database.
        database = Room.databaseBuilder(application, AppDatabase::class.java, "sport_record").build()
    }

    val sportRecordDao: SportRecordDao
        get() = database.sportRecordDao()
}

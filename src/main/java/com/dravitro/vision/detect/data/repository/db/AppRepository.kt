package com.dravitro.vision.detect.data.repository.db

import android.app.Application

import androidx.room.Room

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 数据仓库：持有运动记录数据库
 * init must run first (LaunchManager.initialize). The app reads and writes the DAO on the main
 * thread too (SportActivity, the view models), so main-thread queries are allowed.
 */
object AppRepository {

    private lateinit var database: AppDatabase

    // BasicApplication runs LaunchManager.initialize in a coroutine, so a caller that comes very
    // early (e.g. a page restored right after the process starts) waits here for init.
    private val ready = CountDownLatch(1)

    fun init(application: Application) {
        // "sport_record" is the database file name, so renaming it opens a new, empty database.
        database = Room.databaseBuilder(application, AppDatabase::class.java, "sport_record")
            .allowMainThreadQueries().build()
        ready.countDown()
    }

    val sportRecordDao: SportRecordDao
        get() {
            ready.await(10, TimeUnit.SECONDS)
            return database.sportRecordDao()
        }
}

package com.dravitro.vision.detect.data.repository.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dravitro.vision.detect.data.bean.SportRecord;

/**
 * The Room database holding the sport records. Room.databaseBuilder creates AppDatabase_Impl.
 */
@Database(entities = {SportRecord.class}, version = 1, exportSchema = false)
@TypeConverters({TypeConvertUtil.class})
public abstract class AppDatabase extends RoomDatabase {

    public abstract SportRecordDao sportRecordDao();
}

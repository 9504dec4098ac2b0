/*
 * Declares the insert, bulk delete, queries and update on sport_record that Room implements;
 * queries filter by date range, uuid or sport mode, and their Date, UUID and SportMode arguments
 * go through the converters registered on AppDatabase.
 */
package com.dravitro.vision.detect.data.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.data.bean.SportRecord;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Access to the sport_record table; SportRecordDao_Impl is its implementation. Room checks that
 * these calls are not made on the main thread.
 */
@Dao
public interface SportRecordDao {

    @Insert
    void add(SportRecord record);

    @Query("DELETE FROM sport_record")
    void deleteAll();

    @Query("SELECT * FROM sport_record ORDER BY date DESC")
    List<SportRecord> getAll();

    /**
     * BETWEEN includes both ends, and ORDER BY date DESC puts the newest first.
     */
    @Query("SELECT * FROM sport_record WHERE (date BETWEEN  :startDate AND :endDate) ORDER BY date DESC")
    List<SportRecord> getSportRecordByDate(Date startDate, Date endDate);

    @Query("SELECT * FROM sport_record WHERE uuid == :id")
    SportRecord getSportRecordById(UUID id);

    @Query("SELECT * FROM sport_record WHERE sport_mode == :sportMode")
    List<SportRecord> getSportRecordByMode(SportMode sportMode);

    /**
     * Rows are matched by the primary key id; a record whose id is not in the table changes
     * nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SportRecord record);
}

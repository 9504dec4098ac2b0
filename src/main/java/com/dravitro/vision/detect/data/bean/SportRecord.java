/*
 * Room entity for the sport_record table, with one row per workout record: its date, sport mode
 * and type, duration, and target and achieved counts. The id is generated by Room on insert. The
 * uuid column has a unique index, so no two rows may share a uuid, and date has a plain index. The
 * no-argument constructor and setters let Room build objects when reading rows. The full
 * constructor is for creating new records, and it leaves id at 0.
 */
package com.dravitro.vision.detect.data.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.dravitro.vision.detect.data.SportMode;
import com.dravitro.vision.detect.data.SportType;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@Entity(tableName = "sport_record",
        indices = {@Index(value = "uuid", unique = true),@Index(value = "date")})
public class SportRecord implements Serializable {


    // With autoGenerate, an id of 0 counts as unset on insert, so Room assigns the next key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    // Because of the unique index, inserting a second record with an existing uuid raises a
    // constraint conflict, which the DAO's conflict strategy then handles.
    @ColumnInfo(name = "uuid")
    private UUID uuid;

    @ColumnInfo(name = "date")
    private Date date;
    //运动模式
    @ColumnInfo(name = "sport_mode")
    private SportMode sportMode;
    //运动类型
    @ColumnInfo(name = "sport_type")
    private SportType sportType;
    //训练持续时间
    @ColumnInfo(name = "duration")
    private int duration;
    //完成目标个数
    @ColumnInfo(name = "target_num")
    private int targetNum;
    //需要完成的目标时间
    @ColumnInfo(name = "target_time")
    private int targetTime;
    //个数模式下面，完成的个数
    @ColumnInfo(name = "count")
    private int count;
    //个数模式下面，需要完成的目标个数
    @ColumnInfo(name = "this_target_num")
    private int thisTargetNum;


    // Parameter order differs from the field order (count, duration, thisTargetNum, targetNum,
    // targetTime), so these positional ints are easy to swap. id is not a parameter and stays 0
    // until Room assigns it.
    public SportRecord(Date date, SportMode sportMode, SportType sportType,
                       int count,int duration, int thisTargetNum, int targetNum,
                       int targetTime, UUID uuid) {
        this.date = date;
        this.sportMode = sportMode;
        this.sportType = sportType;
        this.count = count;
        this.duration = duration;
        this.thisTargetNum = thisTargetNum;
        this.targetNum = targetNum;
        this.targetTime = targetTime;
        this.uuid = uuid;
    }

    // Room uses this constructor and then fills each field through its setter.
    public SportRecord() {

    }

    public int getCount() {
        return count;
    }

    public Date getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public SportMode getSportMode() {
        return sportMode;
    }

    public SportType getSportType() {
        return sportType;
    }

    public int getTargetNum() {
        return targetNum;
    }

    public int getTargetTime() {
        return targetTime;
    }

    public int getThisTargetNum() {
        return thisTargetNum;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    // Room writes the stored key back through this setter when it loads a row.
    public void setId(long id) {
        this.id = id;
    }

    public void setSportMode(SportMode sportMode) {
        this.sportMode = sportMode;
    }

    public void setSportType(SportType sportType) {
        this.sportType = sportType;
    }

    public void setTargetNum(int targetNum) {
        this.targetNum = targetNum;
    }

    public void setTargetTime(int targetTime) {
        this.targetTime = targetTime;
    }

    public void setThisTargetNum(int thisTargetNum) {
        this.thisTargetNum = thisTargetNum;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}

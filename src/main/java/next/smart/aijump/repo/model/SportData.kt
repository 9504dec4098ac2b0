package next.smart.aijump.repo.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 跳绳运动数据
 */
@Entity(tableName = "SportData")
data class SportData(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "title")
    val title: String = "",
    @ColumnInfo(name = "mode")
    val mode: Int,
    @ColumnInfo(name = "count")
    val count: Int,
    @ColumnInfo(name = "tarCount")
    val tarCount: Int,
    @ColumnInfo(name = "timeCostSec")
    val timeCostSec: Int,
    @ColumnInfo(name = "tarTimeCostSec")
    val tarTimeCostSec: Int,
    @ColumnInfo(name = "calCost")
    val calCost: Float = 0F,
    @ColumnInfo(name = "finishTs")
    val finishTs: Long
)

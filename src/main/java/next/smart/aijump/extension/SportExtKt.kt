/*
 * Converts and aggregates the vision library's sport records. Sport types map to integer codes,
 * SportDataMode values and display names, and the reverse functions fall back to jump rope for
 * unknown input. Record lists are reduced to a calorie total, or to a SportAnalytics summary for
 * one mode, and second counts are formatted as mm:ss.
 */
package next.smart.aijump.extension

import com.dravitro.vision.detect.data.SportMode
import com.dravitro.vision.detect.data.SportType
import com.dravitro.vision.detect.data.bean.SportRecord
import next.smart.aijump.R
import next.smart.aijump.bean.SportAnalytics
import next.smart.aijump.bean.SportDataMode
import next.smart.aijump.bean.SportSimpleData
import next.smart.aijump.tools.DataTools

/**
 * Sums counts and seconds per sport code first, then calls DataTools.calculateCost once per sport
 * on those totals. For example, jump-rope records (100, 60 s) and (50, 30 s) produce a single
 * calculateCost(90, 150) call. An empty list returns 0.
 */
internal fun List<SportRecord>.calTotalCost(): Int {
    // 创建分组映射（按sportCode分组）
    val groupedMap = mutableMapOf<Int, Pair<Int, Int>>()

    // 第一次遍历：分组累加
    forEach { item ->
        val sportCode = item.sportType.toSportCode()
        val current = groupedMap.getOrDefault(sportCode, Pair(0, 0))

        // 累加计算
        val newCount = current.first + item.count
        val newDuration = current.second + item.duration

        // 更新映射表
        groupedMap[sportCode] = newCount to newDuration
    }

    // 第二次遍历：按分组累加卡路里
    var totalCost = 0
    groupedMap.forEach { (sportCode, pair) ->
        val (count, timeSec) = pair
        val calCost = DataTools.calculateCost(timeSec, count)
        totalCost += calCost
    }
    return totalCost
}

internal fun SportType.getSportName(): String {
    // This when has no else branch, so adding a SportType value requires a new case here.
    return when (this) {
        SportType.JUMP_ROPE -> getStringRes(R.string.d)
        SportType.HULA_LOPE -> getStringRes(R.string.c)
        SportType.JUMP_JACK -> getStringRes(R.string.h)
        SportType.HIGH_KNEE -> getStringRes(R.string.e)
    }
}

/**
 * 计算运动数据
 */
internal fun List<SportRecord>.calcAnalytics(mode: SportDataMode): SportAnalytics {
    val result = SportAnalytics()
    // allTime and allCount sum every record, while allTarCount, allTarTime and mode are
    // overwritten and end with the last record's values. The count, time and target fields sum
    // only records whose type maps to mode. An empty list returns a default SportAnalytics.
    forEach { record ->
        result.allTime += record.duration
        result.allCount += record.count
        result.allTarCount = record.targetNum
        result.allTarTime = record.targetTime
        result.mode = record.sportType.toSportCode()
        if (record.sportType.toDataMode() == mode) {
            result.count += record.count
            result.time += record.duration
            result.tarCount += record.targetNum
            result.tarTime += record.targetTime
        }
    }
    return result
}

/**
 * 获取对应的SportDataMode值
 */
internal fun SportType.toDataMode(): SportDataMode {
    return when (this) {
        SportType.JUMP_ROPE -> SportDataMode.JUMP_ROPE

        SportType.HULA_LOPE -> SportDataMode.HULA_HOOP

        SportType.JUMP_JACK -> SportDataMode.START_JUMP

        SportType.HIGH_KNEE -> SportDataMode.MARCH_IN_PLACE
    }
}

/**
 * 将Int转换为模式类型
 */
internal fun Int.toSportMode(): SportMode {
    return when (this) {
        SportMode.TIME.code -> SportMode.TIME
        SportMode.COUNT.code -> SportMode.COUNT
        else -> SportMode.FREE
    }
}

/**
 * 将SportType类型转换为运动编码
 */
internal fun SportType.toSportCode(): Int {
    // JUMP_JACK maps to 8004 and HIGH_KNEE to 8003; these codes must stay in step with
    // fromSportCode, which reverses them.
    return when (this) {
        SportType.JUMP_ROPE -> 8001
        SportType.HULA_LOPE -> 8002
        SportType.JUMP_JACK -> 8004
        SportType.HIGH_KNEE -> 8003
        else -> 8001
    }
}

/**
 * 将Int转换为SportType类型
 */
internal fun Int.fromSportCode(): SportType {
    // Any code not listed, such as 0, becomes JUMP_ROPE.
    return when (this) {
        8001 -> SportType.JUMP_ROPE
        8002 -> SportType.HULA_LOPE
        8004 -> SportType.JUMP_JACK
        8003 -> SportType.HIGH_KNEE
        else -> SportType.JUMP_ROPE
    }
}
/**
 * 将Int值转换为SportDataMode枚举
 * @return 对应的SportDataMode枚举，找不到则返回默认JUMP_ROPE
 */
internal fun Int.fromModeValue(): SportDataMode {
    // JUMP_ROPE has no case of its own; its mode value reaches it through else.
    return when (this) {
        SportDataMode.MARCH_IN_PLACE.mode -> SportDataMode.MARCH_IN_PLACE
        SportDataMode.HULA_HOOP.mode -> SportDataMode.HULA_HOOP
        SportDataMode.START_JUMP.mode -> SportDataMode.START_JUMP
        else -> SportDataMode.JUMP_ROPE
    }
}

/**
 * 将SportRecord对象转换为SportSimpleData对象
 *
 * @return 转换后的SportSimpleData对象，包含mode、count和duration属性
 */
internal fun SportRecord.toSimpleData(): SportSimpleData {
    return SportSimpleData(
        mode = this.sportType.toDataMode().mode,
        count = this.count,
        time = this.duration
    )
}
internal fun Int.formatDuration(): String {
    // Minutes are not capped, so 125 gives "02:05" and 3725 gives "62:05".
    val minutes = this / 60
    val seconds = this % 60
    return String.format("%02d:%02d", minutes, seconds)
}

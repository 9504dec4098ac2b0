/*
 * Keeps three in-memory maps keyed by a day string: durations, sport records and counts. Getters
 * return the live map, so a change made by one caller is seen by all readers. Setters swap in a
 * whole new map rather than merging into the old one.
 */
package next.smart.aijump.tools

import com.dravitro.vision.detect.data.bean.SportRecord

object DataStoreManager {

    internal var durationByDay = HashMap<String, Int>()
    internal var recordsByDay = HashMap<String, MutableList<SportRecord>>()
    internal var countByDay = HashMap<String, Int>()

    fun getRecordsByDay(): HashMap<String, MutableList<SportRecord>> {
        return recordsByDay
    }

    fun getDurationByDay(): HashMap<String, Int> {
        return durationByDay
    }

    fun setRecordsByDay(map: HashMap<String, MutableList<SportRecord>>) {
        recordsByDay = map
    }

    fun setDurationByDay(map: HashMap<String, Int>) {
        durationByDay = map
    }

    fun getCountByDay(): HashMap<String, Int> {
        return countByDay
    }

    fun setCountByDay(map: HashMap<String, Int>) {
        countByDay = map
    }
}

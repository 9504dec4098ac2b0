package next.smart.aijump.tools

import com.dravitro.vision.detect.data.bean.SportRecord

/**
 * The getters return the live maps, so a caller's changes alter the shared state. The setters
 * replace the reference, and nothing here is persisted.
 */
object DataStoreManager {

    internal var mapFirst = HashMap<String, Int>()
    internal var mapSecond = HashMap<String, MutableList<SportRecord>>()
    internal var mapThird = HashMap<String, Int>()

    fun getMapSecond(): HashMap<String, MutableList<SportRecord>> {
        return mapSecond
    }

    fun getMapFirst(): HashMap<String, Int> {
        return mapFirst
    }

    fun setMapSecond(map: HashMap<String, MutableList<SportRecord>>) {
        mapSecond = map
    }

    fun setMapFirst(map: HashMap<String, Int>) {
        mapFirst = map
    }

    fun getMapThird(): HashMap<String, Int> {
        return mapThird
    }

    fun setMapThird(map: HashMap<String, Int>) {
        mapThird = map
    }
}

package next.smart.aijump.tools

/**
 * The getters return the live maps, so a caller's changes alter the shared state. The setters
 * replace the reference, and nothing here is persisted.
 */
object DataStoreManager {

    private var mapFirst = HashMap<Any?, Any?>()
    private var mapSecond = HashMap<Any?, Any?>()
    private var mapThird = HashMap<Any?, Any?>()

    fun getMapSecond(): HashMap<Any?, Any?> {
        return mapSecond
    }

    fun getMapFirst(): HashMap<Any?, Any?> {
        return mapFirst
    }

    fun setMapSecond(map: HashMap<Any?, Any?>) {
        mapSecond = map
    }

    fun setMapFirst(map: HashMap<Any?, Any?>) {
        mapFirst = map
    }

    fun getMapThird(): HashMap<Any?, Any?> {
        return mapThird
    }

    fun setMapThird(map: HashMap<Any?, Any?>) {
        mapThird = map
    }
}

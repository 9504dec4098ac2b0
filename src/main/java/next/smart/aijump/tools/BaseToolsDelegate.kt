/*
 * Holds in-memory cached identifiers for BaseTools. The getters turn an unset value into "", so
 * callers treat an empty string as not yet known.
 */
package next.smart.aijump.tools

object BaseToolsDelegate {

    private var androidId: String? = null
    private var macAdress: String? = null
    private var oaid: String? = null

    fun getAndroidId() = androidId ?: ""

    fun getMacAddress() = macAdress ?: ""

    fun getOaid() = oaid ?: ""

    fun setAndroidId(aId: String) {
        androidId = aId
    }

    fun setMacAddress(adress: String) {
        macAdress = adress
    }

    fun setOaid(oAId: String) {
        oaid = oAId
    }

}

/*
 * Forwards launch and consent checks to DataTools; isUserAgreed returns DataTools.isVip(), and
 * setAppOpened marks the app as opened.
 */
package next.smart.aijump.tools

object UserTools {

    fun isFirstLaunch(): Boolean {
        return DataTools.isFirstLaunch()
    }

    fun isUserAgreed(): Boolean {
        return DataTools.isVip()
    }

    fun setAppOpened() {
        DataTools.setAppOpened()
    }
}

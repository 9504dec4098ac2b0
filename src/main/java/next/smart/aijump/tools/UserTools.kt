package next.smart.aijump.tools

object UserTools {

    /**
     * The result is exactly DataTools.isFirstLaunch(); nothing else is read.
     */
    fun isPrivacyAgreed(): Boolean {
        return DataTools.isFirstLaunch()
    }

    fun isUserAgreed(): Boolean {
        return DataTools.isVip()
    }

    fun resetAgreements() {
        DataTools.setAppOpened()
    }
}

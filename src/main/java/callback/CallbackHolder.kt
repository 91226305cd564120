package callback

/** The one callback the cloud-phone settings page registers while it is open (AirMobileSettingModel). */
object CallbackHolder {
    var callback: ((Map<String, Any?>?) -> Unit)? = null
        private set

    fun setCallback(callback: ((Map<String, Any?>?) -> Unit)?) {
        this.callback = callback
    }
}

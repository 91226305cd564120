package login

/** The reasons offered for replacing a cloud phone (ReplacementDeviceModel.issueOptions in the older page). */
enum class LoginProviderType(val title: String) {
    CHANGE_IP("想换IP"),
    LAG_OR_FAULT("云手机卡顿/故障"),
    MAINTENANCE("设备维护"),
    SOFTWARE_ERROR("软件异常"),
}

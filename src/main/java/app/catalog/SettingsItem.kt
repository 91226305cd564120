package app.catalog

/**
 * The cloud-phone setting toggles (cloud/setting): label, the DeviceConfig key device/setting/update
 * takes, and the group they are listed under. Labels and keys as AirMobileSettingModel pairs them.
 */
enum class SettingsItem(val title: String, val netParamKey: String, val category: String) {
    MICROPHONE("允许云手机请求使用我的麦克风", "setting2", "权限设置"),
    CAMERA("允许云手机请求使用我的摄像头", "setting3", "权限设置"),
    AUDIO("允许播放云手机声音", "setting4", "权限设置"),
    FULL_SCREEN("满屏显示云手机", "setting5", "显示设置"),
    HD_PREVIEW("显示云手机高清预览图", "setting6", "显示设置"),
    MAINTENANCE_TAG("显示云手机的维护标签", "setting7", "显示设置"),
    LOCAL_KEYBOARD("使用本地手机输入法输入", "setting8", "显示设置"),
}

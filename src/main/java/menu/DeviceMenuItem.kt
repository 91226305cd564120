package menu

import com.zenbero.app.R

/**
 * The device detail page's function grid, in grid order. The two Volcengine entries stay last: the
 * grid leaves them out unless the device's roomVersionTag is 13.
 */
enum class DeviceMenuItem(val title: String, val imageRes: Int) {
    ENTER_DEVICE("进入设备", R.mipmap.my_device_enter),
    RENEW("续费", R.mipmap.my_device_renew),
    SCREENSHOT("截屏", R.mipmap.my_device_screenshot),
    RESTART_DEVICE("重启设备", R.mipmap.my_device_enter),
    RESET_FACTORY("恢复出厂", R.mipmap.my_device_renew),
    REPLACE_DEVICE("更换设备", R.mipmap.my_device_screenshot),
    AUTHORIZATION_MANAGE("授权管理", R.mipmap.my_device_share),
    VEPHONE_PAD_MODE("一键新机(同型号)", R.mipmap.my_device_enter),
    VEPHONE_NEW("一键新机", R.mipmap.my_device_renew),
}

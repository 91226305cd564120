package cloudphone

import com.zenbero.app.R

/** The home screen's "+" function menu, in the order the menu shows it and OnFuncItemClickRef reads it back. */
enum class CloudPhoneAction(val title: String, val imageRes: Int) {
    ADD_CLOUD_PHONE("新增云手机", R.mipmap.home_menu_0),
    RENEW_CLOUD_PHONE("云手机续费", R.mipmap.home_menu_1),
    UPLOAD_FILE("上传文件", R.mipmap.home_menu_2),
    BATCH_MANAGE("批量管理", R.mipmap.home_menu_3),
    DISPLAY_MODE("显示模式", R.mipmap.home_menu_4),
    SEARCH_DEVICE("搜索设备", R.mipmap.home_menu_5),
    BATCH_PURCHASE("批量购买", R.mipmap.home_menu_6),
}

package mode

import com.zenbero.app.R

/**
 * The Me tab's tool grid (FuncItemClickRef), with the titles and icons of the older Me page
 * (MePageModel.toolMenuTitles / serverIcons); plan upgrade is the v2 addition.
 */
enum class PlatformServerItem(val title: String, val icon: Int) {
    FILE_UPLOAD("文件上传", R.mipmap.me_server_0),
    CLOUD_PHONE_AUTHORIZATION("云手机授权", R.mipmap.me_server_1),
    CLOUD_PHONE_TRANSFER("云手机转移", R.mipmap.me_server_2),
    CLOUD_PHONE_REPLACE("云手机更换", R.mipmap.me_server_3),
    BATCH_MANAGEMENT("批量管理", R.mipmap.me_server_4),
    CLOUD_PHONE_SETTINGS("云手机设置", R.mipmap.me_server_5),
    NETWORK_SPEED_TEST("网络测速", R.mipmap.me_server_6),
    ACTIVATION_CODE("激活码", R.mipmap.me_server_12),
    PLAN_UPGRADE("套餐升级", R.mipmap.me_server_13),
}

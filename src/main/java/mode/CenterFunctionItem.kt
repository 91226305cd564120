package mode

import com.zenbero.app.R

/**
 * The Me tab's order / renew / buy row (PersonalCenterFuncItemRef), with the titles and icons of the
 * older Me page (MePageModel.menuTitles / centerIcons).
 */
enum class CenterFunctionItem(val title: String, val icon: Int) {
    ORDER_RECORD("订单记录", R.mipmap.me_center_3),
    EQUIPMENT_RENEWAL("设备续费", R.mipmap.me_center_2),
    PURCHASE_EQUIPMENT("购买设备", R.mipmap.me_center_0),
}

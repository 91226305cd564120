package setting

import com.zenbero.app.R

/**
 * The personal centre's rows in their cards ([group]), with the older page's titles and icons
 * (personCenter.menuTitles / menuIconIds).
 */
enum class PersonalSettingItem(val title: String, val icon: Int, val group: Int) {
    AVATAR("头像", R.mipmap.person_center_0, 0),
    NICKNAME("昵称", R.mipmap.person_center_1, 0),
    USERNAME("用户名", R.mipmap.person_center_2, 0),
    REGISTER_TIME("注册时间", R.mipmap.person_center_3, 0),
    SET_LOGIN_PWD("设置登录密码", R.mipmap.person_center_4, 1),
    CANCEL_ACCOUNT("注销账号", R.mipmap.person_center_6, 1),
    SECURITY_PWD_MANAGE("安全密码管理", R.mipmap.person_center_7, 1),
    BIND_WECHAT("绑定微信", R.mipmap.person_center_9, 2),
    BIND_QQ("绑定QQ", R.mipmap.person_center_10, 2),
    BIND_PHONE("绑定手机", R.mipmap.person_center_11, 2),
    REAL_NAME_AUTH("实名认证", R.mipmap.person_center_12, 2),
}

/*
 * Fills a row with an item's icon, a title that takes the spare width, and at the end either the
 * user's round avatar or a text value chosen by item. With a null user every text value is null
 * except REAL_NAME_AUTH, which still shows 未认证.
 */
package com.zenbero.app.feature.personal.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.User
import setting.PersonalSettingItem
import theme.AppColors

/**
 * One personal-centre row: icon, title, and the user's value for it (avatar, nickname, username,
 * registration time, "已绑定" for a bound WeChat / QQ / phone, the real-name state).
 */
@Composable
fun androidx.compose.foundation.layout.RowScope.PersonalSettingItemRow(item: PersonalSettingItem, user: User?) {
    com.bumptech.glide.d_2.l(item.icon, Modifier.padding(end = 10.dp).size(20.dp))
    // weight(1f) takes all leftover width, which pushes the value to the row's end.
    Text(item.title, Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 15.sp)
    val value = when (item) {
        PersonalSettingItem.NICKNAME -> user?.nick
        PersonalSettingItem.USERNAME -> user?.username
        PersonalSettingItem.REGISTER_TIME -> user?.createTime
        // Only a flag equal to 1 counts as bound. Zero, any other number or a null user gives
        // null, and no text is shown.
        PersonalSettingItem.BIND_WECHAT -> "已绑定".takeIf { user?.wxBind == 1 }
        PersonalSettingItem.BIND_QQ -> "已绑定".takeIf { user?.qqBind == 1 }
        PersonalSettingItem.BIND_PHONE -> "已绑定".takeIf { user?.phoneBind == 1 }
        // Only 1 and 2 have their own labels; any other value, including null, shows 未认证.
        PersonalSettingItem.REAL_NAME_AUTH -> when (user?.realNameAuth) { 1 -> "已认证"; 2 -> "认证失败"; else -> "未认证" }
        else -> null
    }
    // AVATAR reaches the else branch above with a null value, so this check comes first.
    // login_logo shows while loading and on error.
    if (item == PersonalSettingItem.AVATAR) {
        AsyncImage(
            model = user?.avatar, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape),
            placeholder = painterResource(R.mipmap.login_logo), error = painterResource(R.mipmap.login_logo),
        )
    } else if (value != null) {
        Text(value, color = AppColors.TextSecondary, fontSize = 14.sp)
    }
}

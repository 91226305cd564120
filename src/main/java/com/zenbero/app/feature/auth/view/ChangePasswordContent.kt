/*
 * Builds stateless Compose pieces for the auth screens: a password-change body with two tappable
 * rows in a white rounded card, two clickable top-bar icons, and a card listing every MenuOption
 * entry. Each piece only forwards taps to the two callbacks its caller passes in, either directly
 * or through DialogActionInvoker.
 */
package com.zenbero.app.feature.auth.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.bumptech.glide.l
import com.zenbero.app.R
import com.zenbero.app.core.component.dialog.DialogActionInvoker
import menu.MenuRow
import model.MenuOption
import theme.AppColors.DividerColor
import theme.AppColors.ListDividerColor
import theme.AppColors.ScreenBackground
import widget.ClickableTitle

/** Scaffold body offering the two ways of changing the password. */
@Composable
fun ChangePasswordContent(
    innerPadding: PaddingValues,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    // The order of modifiers matters here. Scrolling wraps everything, and innerPadding keeps
    // content clear of the scaffold bars. The background fills only the area inside that padding,
    // and the 30dp side padding then insets the card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(innerPadding)
            .background(ScreenBackground)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The 20dp top padding sits outside the white background, so the gap shows the screen
        // colour.
        Column(
            modifier = Modifier
                .padding(top = 20.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
        ) {

            // This row is labelled for changing with the old password and calls onFirstAction. The
            // next row calls onSecondAction, and both use the same icon.
            ClickableTitle(
                R.mipmap.home_device_menu_1,
                "使用原密码修改",
                onFirstAction
            )

            // Divider line between the two entries
            Spacer(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .background(DividerColor)
            )

            // The divider's padding comes before its background, so the 1dp line stops 20dp short
            // of each card edge. This row is labelled for changing with a phone verification code.
            ClickableTitle(
                R.mipmap.home_device_menu_1,
                "使用手机验证码修改",
                onSecondAction
            )
        }
    }
}

/** Top app bar actions: two clickable icons. */
@Composable
fun RowScope.TopBarActions(
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // clickable comes before padding, so the 5dp end gap here and the 10dp gaps on the second
        // icon are part of each touch target.
        l(
            R.mipmap.my_device_pan,
            Modifier
                .clickable { onFirstAction() }
                .padding(end = 5.dp)
        )
        l(
            R.mipmap.home_refresh,
            Modifier
                .clickable { onSecondAction() }
                .padding(start = 10.dp, end = 10.dp)
        )
    }
}

/** Scaffold body listing every [MenuOption] in a rounded card. */
@Composable
fun OptionMenuContent(
    innerPadding: PaddingValues,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .background(ScreenBackground)
    ) {
        // clip comes before background, so the white fill gets the rounded corners, while the
        // outer 12dp padding shows the screen background.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 12.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
        ) {
            // Rows follow the enum's declaration order and show each constant's name as written.
            MenuOption.entries.forEachIndexed { index, option ->
                val onClick = remember(option, onFirstAction, onSecondAction) {
                    // The keys rebuild the handler only when the option or a callback changes. It
                    // is passed to clickable, so it must be a () -> Unit.
                    DialogActionInvoker(option, onFirstAction, onSecondAction, 5)
                }
                MenuRow(
                    Modifier
                        .clickable(onClick = onClick)
                        .padding(15.dp)
                ) {
                    Text(text = option.name)
                }
                // Only the first entry is followed by a divider
                if (index == 0) {
                    Spacer(
                        Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(ListDividerColor)
                    )
                }
            }
        }
    }
}

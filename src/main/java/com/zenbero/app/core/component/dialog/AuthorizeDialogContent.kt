/*
 * Builds three Compose pieces: a device search header with a "mine / authorized" source switch, a
 * bulk action row for authorized devices, and one form screen for both authorizing and
 * transferring devices. The first two hold no state of their own. They draw what the caller passes
 * in and report clicks and edits through callbacks. The form reads and writes fields on
 * DevicesAuthorizeOrTransferModel (selectedDevices, account, password, agreed, showDialog) and
 * sends hour changes and submission to model methods. It shows `hours` from the separate
 * MutableState parameter, so the caller must pass the same state the model updates.
 */
package com.zenbero.app.core.component.dialog

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.SingleClick
import com.zenbero.app.navigateToForgetSafePassword
import com.zenbero.app.navigateToSelectDevices
import com.zenbero.app.me.change.DevicesAuthorizeOrTransferModel
import com.zenbero.app.me.change.openAgreement
import components.DevicesAuthorizeDialog
import theme.AppColors.BorderColor
import theme.AppColors.LinkColor
import theme.AppColors.Primary
import theme.AppColors.SearchBackground
import theme.AppColors.TextHint
import theme.AppColors.TextPrimary
import theme.AppColors.TextRegular
import theme.AppColors.TextSecondary
import widget.ActionButton

// Content of the top sheet: device search bar and the "mine / authorized" source switch
@Composable
fun ColumnScope.DeviceSearchSheetContent(
    onSearch: () -> Unit,
    keyword: String,
    onKeywordChange: (String) -> Unit,
    onSourceChange: (Boolean) -> Unit,
    isMine: Boolean
) {
    // clip and background come before padding, so the white fill and the rounded bottom corners
    // cover the padded area too. Only the bottom corners are rounded.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(bottomEnd = 20.dp, bottomStart = 20.dp))
            .background(Color.White)
            .padding(start = 15.dp, top = 50.dp, end = 15.dp, bottom = 10.dp)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(17.dp))
                    .background(SearchBackground),
                verticalAlignment = Alignment.CenterVertically
            ) {
                d_2.l(R.mipmap.question_search, Modifier.padding(start = 10.dp, end = 2.dp))
                // The field is controlled: it shows `keyword` and forwards every edit to
                // onKeywordChange, so typed text only appears if the caller feeds the new value
                // back in. The IME Search key and the button both call onSearch. The transparent
                // container and indicator colors let the row's SearchBackground show through.
                TextField(
                    value = keyword,
                    onValueChange = { onKeywordChange(it) },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = "搜索云手机") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
                // Zero content padding lets the label fit inside the fixed 56×30 dp button.
                Button(
                    onClick = { onSearch() },
                    modifier = Modifier
                        .size(56.dp, 30.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    colors = ButtonDefaults.buttonColors(containerColor = Primary, contentColor = Color.White),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(text = "搜索")
                }
            }
            // The two options act as a radio pair: the first reports true, the second false, and
            // both icons come only from isMine, so exactly one shows as checked. Clicking the
            // option that is already selected still calls onSourceChange.
            Row(
                modifier = Modifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .clickable { onSourceChange(true) }
                        .padding(horizontal = 2.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    d_2.l(
                        if (isMine) R.mipmap.checked else R.mipmap.unchecked,
                        Modifier.padding(end = 6.dp)
                    )
                    Text(text = "我的云手机", color = TextPrimary, fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.width(50.dp))
                Row(
                    modifier = Modifier
                        .clickable { onSourceChange(false) }
                        .padding(horizontal = 2.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    d_2.l(
                        if (!isMine) R.mipmap.checked else R.mipmap.unchecked,
                        Modifier.padding(end = 6.dp)
                    )
                    Text(text = "被授权云手机", color = TextPrimary, fontSize = 14.sp)
                }
            }
        }
    }
}

/**
 * A RowScope extension so its ActionButtons can use weight(1f) and split the leftover width
 * evenly. Select-all state belongs to the caller: the icon follows allSelected and a click only
 * calls onSelectAll.
 */
@Composable
fun RowScope.AuthorizedDevicesActionRow(
    onSelectAll: () -> Unit,
    authorizeType: String,
    onAddTime: () -> Unit,
    onCancelAuthorize: () -> Unit,
    allSelected: Boolean
) {
    Spacer(modifier = Modifier.width(12.dp))
    Row(modifier = Modifier.clickable(onClick = onSelectAll)) {
        d_2.l(if (allSelected) R.mipmap.checked else R.mipmap.unchecked)
        Text(text = "全选", modifier = Modifier.padding(start = 10.dp))
    }
    Spacer(modifier = Modifier.width(30.dp))
    // Type "2" cannot add authorization time
    if (authorizeType != "2") {
        ActionButton("授权加时", Modifier.weight(1f), true, onAddTime)
    }
    // This spacer stays even when the add-time button is hidden. With type "2", the 30 dp and 12
    // dp spacers sit back to back, and the cancel button takes all the weighted width.
    Spacer(modifier = Modifier.width(12.dp))
    ActionButton("取消授权", Modifier.weight(1f), true, onCancelAuthorize)
    Spacer(modifier = Modifier.width(12.dp))
}

/**
 * One screen serves both modes; isTransfer switches the heading, hides the hours section when
 * true, and changes the notice text, agreement link and submit label. The body scrolls, while the
 * agreement and submit footer stays below it.
 */
@Composable
fun DevicesAuthorizeOrTransferContent(
    innerPadding: PaddingValues,
    model: DevicesAuthorizeOrTransferModel,
    navController: NavController,
    isTransfer: Boolean,
    hours: MutableState<Int>,
    context: Context
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        // weight(1f) gives the scrolling column only the height the footer leaves over, so the
        // footer stays pinned at the bottom however long the form grows.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(15.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // clickable comes before padding, so the whole card, padding included, opens the
            // device picker. The right-hand text shows model.selectedDevices exactly as the model
            // formats it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .fillMaxWidth()
                    .clickable { navigateToSelectDevices(navController) }
                    .padding(16.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "选择云手机",
                        modifier = Modifier.weight(1f),
                        color = TextPrimary,
                        fontSize = 14.sp
                    )
                    Text(
                        text = model.selectedDevices.value,
                        modifier = Modifier.padding(end = 10.dp),
                        color = TextSecondary,
                        fontSize = 14.sp
                    )
                    d_2.l(R.mipmap.cell_arrow)
                }
            }
            Text(
                text = if (isTransfer) "指定接收方账号" else "指定被授权账号",
                modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
                color = Color.Black,
                fontSize = 16.sp
            )
            // Edits are written straight into model.account. KeyboardType.Number only picks the
            // keyboard layout and does not stop other characters from reaching the model.
            TextField(
                value = model.account.value,
                onValueChange = { model.account.value = it },
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(),
                placeholder = { Text(text = "请输入账号") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
            Row(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 2.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "请输入安全密码",
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    fontSize = 16.sp
                )
                // The vertical padding sits after clickable, which enlarges the tap target of this
                // link.
                Text(
                    text = "忘记安全密码",
                    modifier = Modifier
                        .clickable { navigateToForgetSafePassword(navController) }
                        .padding(vertical = 10.dp),
                    color = TextHint,
                    fontSize = 14.sp
                )
            }
            // PasswordVisualTransformation only masks what is drawn. model.password receives the
            // exact characters typed.
            TextField(
                value = model.password.value,
                onValueChange = { model.password.value = it },
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .fillMaxWidth(),
                placeholder = { Text(text = "请输入密码") },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )

            // 授权时长选择
            if (!isTransfer) {
                // The number shown comes from `hours`, but every change goes through the model:
                // the minus and plus buttons call decreaseHours/increaseHours, and typing passes
                // the raw string to onHoursChange. If the model does not update the same state, or
                // rejects a string such as "12a", the field redraws hours.value and the typed text
                // is replaced.
                Row(
                    modifier = Modifier
                        .padding(top = 15.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .padding(horizontal = 10.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "授权时长：",
                        modifier = Modifier,
                        color = TextPrimary,
                        fontSize = 15.sp
                    )
                    Text(
                        text = "单位: 小时",
                        modifier = Modifier.weight(1f),
                        color = TextHint,
                        fontSize = 12.sp
                    )
                    IconButton(onClick = { model.decreaseHours() }) {
                        Text(text = "-")
                    }
                    // A BasicTextField fixed at 45×30 dp with a thin rounded border. The
                    // decorationBox centers the inner text field vertically, and TextAlign.Center
                    // centers the digits horizontally.
                    BasicTextField(
                        value = hours.value.toString(),
                        onValueChange = { model.onHoursChange(it) },
                        modifier = Modifier
                            .width(45.dp)
                            .height(30.dp)
                            .border(0.5.dp, BorderColor, RoundedCornerShape(4.dp))
                            .padding(0.dp),
                        textStyle = TextStyle(fontSize = 13.sp, textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.Center) {
                                innerTextField()
                            }
                        }
                    )
                    IconButton(onClick = { model.increaseHours() }) {
                        Text(text = "+")
                    }
                }
            }

            // 信息提示
            Text(
                text = if (isTransfer) "转移说明:" else "温馨提示:",
                modifier = Modifier.padding(top = 20.dp),
                color = f0_2.p(),
                fontSize = 12.sp,
                fontWeight = d_2.R()
            )
            // The notice body is picked by isTransfer and shown as fixed text with "\n" line
            // breaks. It does not read any model values.
            Text(
                text = if (isTransfer)
                    "1、在进行设备转移操作时，设备剩余时间需要大于 24小时\n2、每台设备24小时内只能进行1次转移操作\n3、由于设备转移操作不可逆，在转移前请确认账号信息准确\n\n注意：设备转移是转移你的设备到你其他的账号，而不是转移设备的时间，请合理且合法利用设备转移功能!"
                else
                    "1、请合法使用云手机授权功能，否则将对“授权人账号”和“被授权人账号”都进行永久封号处理。\n2、请合理使用云手机功能，切勿将云手机授权给自己所属账号以外的他人账号，避免造成云手机数据丢失、账号被盗用等信息安全风险，\n3、被授权的账号将获取该台设备的操作、控制和观看权限",
                color = f0_2.p(),
                fontSize = 12.sp
            )
        }

        // This footer sits outside the scrolling column, so the agreement toggle and submit button
        // stay visible while the body scrolls.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(bottom = 25.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the icon or the label flips model.agreed. The icon is redrawn from that
                // value on the next recomposition.
                Row(
                    modifier = Modifier
                        .clickable { model.agreed.value = !model.agreed.value }
                        .padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    d_2.l(
                        if (model.agreed.value) R.mipmap.checked else R.mipmap.unchecked,
                        Modifier.padding(start = 15.dp, top = 10.dp, end = 5.dp, bottom = 10.dp)
                    )
                    Text(text = "我已阅读并同意", color = TextRegular)
                }
                // The agreement link is a separate tap target from the checkbox, so opening the
                // agreement does not change model.agreed. openAgreement receives isTransfer to
                // choose the document.
                Text(
                    text = if (isTransfer) "《星河转移协议》" else "《星河授权协议》",
                    modifier = Modifier
                        .clickable { openAgreement(context, isTransfer) }
                        .padding(vertical = 10.dp),
                    color = LinkColor
                )
            }
            // The horizontal padding comes before clip and clickable, so the 15 dp side margins do
            // not respond to taps. The button does not check model.agreed, the account or the
            // password before calling model.submit, and the call is wrapped in SingleClick rather
            // than passed directly.
            Box(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(Primary)
                    .clickable(onClick = SingleClick { model.submit(isTransfer, navController) }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (isTransfer) "确认转移" else "确认授权",
                    color = Color.White
                )
            }
        }
    }

    // The dialog is emitted after the outer Column, so it is drawn over the form. It shows
    // whenever model.showDialog is true, and hiding it again is left to the model and the dialog.
    if (model.showDialog.value) {
        DevicesAuthorizeDialog(navController, model)
    }
}

/*
 * Maps each caseIndex to one fixed callback, and since caseIndex never changes, an instance does
 * the same work on every invoke. The branches fall into groups: fixed messages passed to d_2.b0,
 * two 1500 ms keyframe specs, centered vertical bars drawn into a DrawScope, a lazy list of
 * pending uploads, a byte-to-hex formatter, and navigation setup. Cases 8, 19 and 21 return a
 * value; every other branch returns Unit.
 */
package com.zenbero.app.feature.device.viewmodel

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.Text
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import theme.AppColors
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.me.file.BuyItemContent
import com.zenbero.app.me.file.FileUploadUtils
import theme.AppColors as ColorPalette

/**
 * 按 caseIndex 分派的一组界面回调：提示、关键帧、绘制、列表、转场与导航参数等
 */
class DeviceUiActionHandler(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each index expects one argument type, and a mismatched argument throws ClassCastException.
     * Indexes from 29 up, and negatives, fall to the else branch, which expects an
     * NavArgumentBuilder.
     */
    override fun invoke(argument: Any?): Any? {
        // Read on every call, though only branches 22 through 28 and else use it, each setting it
        // as the argument's type.
        val routeType = NavType.StringType
        return when (caseIndex) {
            0 -> {
                // Cases 0 and 1 behave identically: after the cast, the same fixed message goes to
                // d_2.b0, and the String's content is ignored.
                argument as String
                com.bumptech.glide.d_2.b0("设置成功")
                Unit
            }
            1 -> {
                argument as String
                com.bumptech.glide.d_2.b0("设置成功")
                Unit
            }
            2 -> {
                // Scale pulse: rises from 1 to 1.1 over the first 800 ms, then returns to 1 over
                // the remaining 700 ms, with values interpolated between keyframes.
                val keyframes = argument as KeyframesSpec.KeyframesSpecConfig<Float>
                with(keyframes) {
                    durationMillis = 1500 // 总时长 1500ms
                    1f at 0
                    1.1f at 800 // 800ms 时放大到 1.1 倍
                    1f at 1500  // 结束时恢复原大小
                }
                Unit
            }
            3 -> {
                // Same 1500 ms length and keyframe times as case 2 but flat at 1, so swapping case
                // 2 for case 3 stops the pulse without changing timing.
                val keyframes2 = argument as KeyframesSpec.KeyframesSpecConfig<Float>
                with(keyframes2) {
                    durationMillis = 1500 // 整体时长 1500ms
                    1f at 0
                    1f at 800 // 全程保持 1 倍
                    1f at 1500
                }
                Unit
            }
            4 -> {
                argument as String
                Unit
            }
            5 -> {
                argument as String
                Unit
            }
            6 -> {
                val scope = argument as DrawScope
                // dp becomes pixels through the scope's density; at density 2 the bar is 30 px,
                // and on a 100 px wide canvas its left edge is 50 - 15 = 35, so it spans 35 to 65
                // over the full height.
                val barWidthPx = with(scope) { 15.dp.toPx() }
                // If the canvas is narrower than the bar, the left offset goes negative and the
                // bar reaches past both sides.
                val canvasWidth = scope.size.width

                // 宽为 barWidthPx、高度铺满的竖条，水平居中
                scope.drawRect(
                    AppColors.indicator,
                    Offset(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    Size(barWidthPx, scope.size.height),
                )
                Unit
            }
            7 -> {
                argument as KeyboardActionScope
                Unit
            }
            8 -> {
                val item = argument as DeviceEntity
                // Unlike most branches this returns a value, the entity's nick, to whoever invoked
                // the callback.
                item.nick
            }
            9 -> {
                argument as Int
                Unit
            }
            10 -> {
                // Cases 10 and 11 repeat case 6 exactly: a 15 dp bar in AppColors.indicator.
                val scope = argument as DrawScope
                val barWidthPx = with(scope) { 15.dp.toPx() }
                val canvasWidth = scope.size.width
                scope.drawRect(
                    AppColors.indicator,
                    Offset(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    Size(barWidthPx, scope.size.height),
                )
                Unit
            }
            11 -> {
                val scope = argument as DrawScope
                val barWidthPx = with(scope) { 15.dp.toPx() }
                val canvasWidth = scope.size.width
                scope.drawRect(
                    AppColors.indicator,
                    Offset(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    Size(barWidthPx, scope.size.height),
                )
                Unit
            }
            12 -> {
                argument as KeyboardActionScope
                Unit
            }
            13 -> {
                val scope1 = argument as DrawScope
                // Same centering as case 6 but 20 dp wide, in colorOverlay from AppColors imported
                // as ColorPalette; at density 2 that is 40 px.
                val barWidthPx = with(scope1) { 20.dp.toPx() }
                val canvasWidth = scope1.size.width

                scope1.drawRect(
                    ColorPalette.colorOverlay,
                    Offset(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    Size(barWidthPx, scope1.size.height),
                )
                Unit
            }
            14 -> {
                argument as String
                Unit
            }
            15 -> {
                argument as Boolean
                com.bumptech.glide.d_2.b0("任务提交成功")
                Unit
            }
            16 -> {
                argument as Boolean
                com.bumptech.glide.d_2.b0("任务提交成功")
                Unit
            }
            17 -> {
                val scope2 = argument as DrawScope
                val barWidthPx = with(scope2) { 18.dp.toPx() }
                val canvasWidth = scope2.size.width
                scope2.drawRect(
                    ColorPalette.colorOverlay,
                    Offset(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    Size(barWidthPx, scope2.size.height),
                )
                Unit
            }
            18 -> {
                val listScope = argument as LazyListScope
                // pendingUploads is read once; its size sets the row count, and each row gets only
                // its index, not an upload object.
                val uploads = FileUploadUtils.pendingUploads
                listScope.items(uploads.size) { index -> BuyItemContent.Item(index) }
                // 列表为空时追加空状态项
                if (uploads.isEmpty()) {
                    // When empty, items(0) adds no rows, so this hint becomes the list's only
                    // content.
                    listScope.item { Text("暂无传输任务", color = AppColors.TextHint) }
                }
                Unit
            }
            19 -> {
                // Two uppercase hex digits, zero-padded; a negative Byte prints unsigned, so 10
                // gives "0A" and -1 gives "FF".
                val it = argument as Byte
                "%02X".format(it)
            }
            20 -> {
                val opt = argument as NavOptionsBuilder
                // Navigating to a destination already on top of the back stack reuses that entry
                // instead of pushing a second copy.
                opt.launchSingleTop = true
                Unit
            }
            21 -> {
                // The offset lambda receives the content's full width and returns it, so a 1080 px
                // wide page starts at x = 1080 and reaches 0 after 300 ms.
                argument as AnimatedContentTransitionScope<*>
                // 300ms 的转场动画: the page slides in from the right edge
                slideInHorizontally(tween(300)) { it }
            }
            22 -> {
                val popUpTo = argument as NavArgumentBuilder
                popUpTo.type = routeType
                Unit
            }
            23 -> {
                val t = argument as NavArgumentBuilder
                t.type = routeType
                Unit
            }
            24 -> {
                val popUpTo2 = argument as NavArgumentBuilder
                popUpTo2.type = routeType
                Unit
            }
            25 -> {
                val popUpTo3 = argument as NavArgumentBuilder
                popUpTo3.type = routeType
                Unit
            }
            26 -> {
                val t2 = argument as NavArgumentBuilder
                t2.type = routeType
                Unit
            }
            27 -> {
                val t3 = argument as NavArgumentBuilder
                t3.type = routeType
                Unit
            }
            28 -> {
                val t4 = argument as NavArgumentBuilder
                t4.type = routeType
                Unit
            }
            else -> {
                val t5 = argument as NavArgumentBuilder
                t5.type = routeType
                Unit
            }
        }
    }
}

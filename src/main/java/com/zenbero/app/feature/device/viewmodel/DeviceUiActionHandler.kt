package com.zenbero.app.feature.device.viewmodel

import androidx.compose.animation.b2_2
import androidx.compose.animation.core.o0_2
import androidx.compose.animation.core.r2_2
import androidx.compose.animation.k1_2
import androidx.compose.animation.o_2
import androidx.compose.animation.x2
import androidx.compose.animation.z2_2
import androidx.compose.foundation.lazy.z_2
import androidx.compose.foundation.text.y1
import theme.AppColors
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.me.file.FileTopBarComposables
import com.zenbero.app.me.file.FileUploadUtils
import com.zenbero.app.navigation.NavigationLambda
import dimension.SizeFactory
import drawing.DrawingScope
import geometry.SizeOps
import nav.ArgumentBuilder
import nav.ArgumentTypes
import nav.NavigateOptions
import position.OffsetOps
import theme.AppColors as ColorPalette

/**
 * 按 caseIndex 分派的一组界面回调：提示、关键帧、绘制、列表、转场与导航参数等
 */
class DeviceUiActionHandler(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each index expects one argument type, and a mismatched argument throws ClassCastException.
     * Indexes from 29 up, and negatives, fall to the else branch, which expects an
     * ArgumentBuilder.
     */
    override fun invoke(argument: Any?): Any? {
        // This is read on every call, though only the ArgumentBuilder branches use it.
        val routeType = ArgumentTypes.routeType
        return when (caseIndex) {
            0 -> {
                argument as String
                // Branches 0 and 1 are identical, and so are 15 and 16. Only the index differs.
                com.bumptech.glide.d_2.b0("设置成功")
                Unit
            }
            1 -> {
                argument as String
                com.bumptech.glide.d_2.b0("设置成功")
                Unit
            }
            2 -> {
                val keyframes = argument as o0_2<Float>
                // The scale rises from 1 to 1.1 over the first 800ms, then falls back to 1 over
                // the remaining 700ms.
                keyframes.a = 1500 // 总时长 1500ms
                keyframes.a(1f, 0)
                keyframes.a(1.1f, 800) // 800ms 时放大到 1.1 倍
                keyframes.a(1f, 1500)  // 结束时恢复原大小
                Unit
            }
            3 -> {
                val keyframes2 = argument as o0_2<Float>
                // The timing matches branch 2 but the value stays at 1, so the animation lasts as
                // long with no visible pulse.
                keyframes2.a = 1500 // 整体时长 1500ms
                keyframes2.a(1f, 0)
                keyframes2.a(1f, 800) // 全程保持 1 倍
                keyframes2.a(1f, 1500)
                Unit
            }
            4 -> {
                // Branches 4, 5, 7, 9, 12 and 14 only check the argument type and return Unit.
                argument as String
                Unit
            }
            5 -> {
                argument as String
                Unit
            }
            6 -> {
                val scope = argument as DrawingScope
                // For a 300px canvas and a 15dp bar at density 2 (30px), the bar spans x 135 to
                // 165.
                val barWidthPx = scope.dpToPx(15)
                val canvasWidth = SizeOps.width(scope.canvasSize())

                // 宽为 barWidthPx、高度铺满的竖条，水平居中
                DrawingScope.fillRect(
                    scope,
                    AppColors.indicator,
                    OffsetOps.pack(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    SizeFactory.pack(barWidthPx, SizeOps.height(scope.canvasSize())),
                    0f,
                    120
                )
                Unit
            }
            7 -> {
                argument as y1
                Unit
            }
            8 -> {
                val item = argument as DeviceEntity
                // Unlike the other branches, this returns the device's nick instead of Unit.
                item.nick
            }
            9 -> {
                argument as Int
                Unit
            }
            10 -> {
                val scope = argument as DrawingScope
                val barWidthPx = scope.dpToPx(15)
                val canvasWidth = SizeOps.width(scope.canvasSize())
                DrawingScope.fillRect(
                    scope,
                    AppColors.indicator,
                    OffsetOps.pack(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    SizeFactory.pack(barWidthPx, SizeOps.height(scope.canvasSize())),
                    0f,
                    120
                )
                Unit
            }
            11 -> {
                val scope = argument as DrawingScope
                val barWidthPx = scope.dpToPx(15)
                val canvasWidth = SizeOps.width(scope.canvasSize())
                DrawingScope.fillRect(
                    scope,
                    AppColors.indicator,
                    OffsetOps.pack(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    SizeFactory.pack(barWidthPx, SizeOps.height(scope.canvasSize())),
                    0f,
                    120
                )
                Unit
            }
            12 -> {
                argument as y1
                Unit
            }
            13 -> {
                val scope1 = argument as DrawingScope
                // This bar is 20dp wide and uses colorOverlay instead of indicator. Branch 17 is
                // the same at 18dp.
                val barWidthPx = scope1.dpToPx(20)
                val canvasWidth = SizeOps.width(scope1.canvasSize())

                DrawingScope.fillRect(
                    scope1,
                    ColorPalette.colorOverlay,
                    OffsetOps.pack(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    SizeFactory.pack(barWidthPx, SizeOps.height(scope1.canvasSize())),
                    0f,
                    120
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
                val scope2 = argument as DrawingScope
                val barWidthPx = scope2.dpToPx(18)
                val canvasWidth = SizeOps.width(scope2.canvasSize())
                DrawingScope.fillRect(
                    scope2,
                    ColorPalette.colorOverlay,
                    OffsetOps.pack(canvasWidth / 2f - barWidthPx / 2f, 0f),
                    SizeFactory.pack(barWidthPx, SizeOps.height(scope2.canvasSize())),
                    0f,
                    120
                )
                Unit
            }
            18 -> {
                val listScope = argument as z_2
                val uploads = FileUploadUtils.pendingUploads
                // The item count is the size of pendingUploads at call time, so an empty list adds
                // zero items.
                z_2.a(listScope, uploads.size, null, FileTopBarComposables.itemContent, 6)
                // 列表为空时追加空状态项
                if (uploads.isEmpty()) {
                    z_2.b(listScope, FileTopBarComposables.emptyContent)
                }
                Unit
            }
            19 -> {
                // This gives two uppercase hex digits, so 10 becomes "0A". A negative byte is
                // offset by 256, so -1 becomes "FF".
                val it = argument as Byte
                "%02X".format(it)
            }
            20 -> {
                val opt = argument as NavigateOptions
                opt.singleTop = true
                Unit
            }
            21 -> {
                argument as o_2
                // 300ms 的转场动画
                val tweenSpec: r2_2 = androidx.compose.animation.core.d_2.m(300)
                val offsetLambda = NavigationLambda(18)
                b2_2(z2_2(null, x2(k1_2(offsetLambda), tweenSpec)))
            }
            22 -> {
                val popUpTo = argument as ArgumentBuilder
                // Branches 22 through else all set the same routeType on the builder.
                popUpTo.setType(routeType)
                Unit
            }
            23 -> {
                val t = argument as ArgumentBuilder
                t.setType(routeType)
                Unit
            }
            24 -> {
                val popUpTo2 = argument as ArgumentBuilder
                popUpTo2.setType(routeType)
                Unit
            }
            25 -> {
                val popUpTo3 = argument as ArgumentBuilder
                popUpTo3.setType(routeType)
                Unit
            }
            26 -> {
                val t2 = argument as ArgumentBuilder
                t2.setType(routeType)
                Unit
            }
            27 -> {
                val t3 = argument as ArgumentBuilder
                t3.setType(routeType)
                Unit
            }
            28 -> {
                val t4 = argument as ArgumentBuilder
                t4.setType(routeType)
                Unit
            }
            else -> {
                val t5 = argument as ArgumentBuilder
                t5.setType(routeType)
                Unit
            }
        }
    }
}

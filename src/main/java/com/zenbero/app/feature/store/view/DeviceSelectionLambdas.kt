/*
 * Picks one of four composable bodies by the id given at construction, so one class serves as
 * several reusable slot lambdas; the companion holds one shared instance per id. Only the last
 * branch uses the child argument, placing it as the inner content of a text field decoration.
 */
package com.zenbero.app.feature.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import containers.StartAlignedContainer
import theme.AppColors as ColorPalette
import widgets.ListHeaderItem

class DeviceSelectionLambdas(
    private val id: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(child: Any?) {
        // Ids 0 to 2 ignore child. Any other id casts child to a composable lambda, which throws a
        // ClassCastException if it is anything else, including null, and centres it in a
        // full-width, 30dp-high box.
        when(id) {
            0 -> ListHeaderItem()

            // 标题行
            1 -> {
                // Both labels share the inverse text colour and 13sp size and are emitted one
                // after the other into the caller's layout.
                Text(
                    text = "设备列表：",
                    color = ColorPalette.colorTextInverse,
                    fontSize = 13.sp
                )
                Text(
                    text = "设备状态",
                    color = ColorPalette.colorTextInverse,
                    fontSize = 13.sp
                )
            }

            // The white background is applied before the padding, so the 12dp horizontal and 6dp
            // vertical inset is filled white as well.
            2 -> StartAlignedContainer(
                    modifier = Modifier
                            .background(color = Color.White, shape = RectangleShape)
                            .padding(12.dp, 6.dp),
                    content = DeviceRowLambdas.itemContent
            )

            // 输入框装饰：将输入区域居中放置
            else -> Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(30.dp),
                contentAlignment = Alignment.Center
            ) {
                (child as @Composable () -> Unit).invoke()
            }
        }
    }

    companion object {
        @JvmField
        val headerItem = DeviceSelectionLambdas(0)

        @JvmField
        val titleRowContent = DeviceSelectionLambdas(1)

        @JvmField
        val containerItem = DeviceSelectionLambdas(2)

        @JvmField
        val textFieldDecorationBox = DeviceSelectionLambdas(3)
    }
}

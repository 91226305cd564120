/*
 * Supplies button contents as function objects that the companion builds once and shares. The mode
 * fixed at construction picks one of three results: the cancel text in AppColors.cancelText, no
 * content, or the other label in x_2.e. Both labels are drawn at 16 sp.
 */
package com.zenbero.app

import androidx.compose.foundation.layout.d3_2
import androidx.compose.material.g4
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.graphics.x_2
import support.TextSizes
import theme.AppColors

/** Button content lambdas, shared as static instances; any mode other than 0 and 1 shows the confirm label. */
class DialogButtonLambda(@JvmField val mode: Int) : Function3<d3_2, o_2, Int, Unit> {
    override fun invoke(p1: d3_2, p2: o_2, p3: Int) {
        when (mode) {
            CANCEL -> {
                // Here p3 is masked with 0x11, which keeps bits 0 and 4. The value 16 together
                // with D() takes the T() branch, and no text is drawn.
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    g4.b("取消", null, AppColors.cancelText, TextSizes.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3462, 0, 131058)
                }
            }
            EMPTY -> {
                // In this mode nothing is drawn on any path. T() is called only when the mask
                // gives 16 and D() is true.
                if ((p3 and 0x11) == 16) {
                    val composer = p2 as v_2
                    if (composer.D()) {
                        composer.T()
                    }
                }
            }
            else -> {
                if ((p3 and 0x11) == 16 && (p2 as v_2).D()) {
                    (p2 as v_2).T()
                } else {
                    g4.b("确定", null, x_2.e, TextSizes.sp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 3456, 0, 131058)
                }
            }
        }
    }

    companion object {
        private const val CANCEL = 0
        private const val EMPTY = 1

        @JvmField
        val cancelInstance = DialogButtonLambda(CANCEL)

        @JvmField
        val confirmInstance = DialogButtonLambda(EMPTY)
    }
}

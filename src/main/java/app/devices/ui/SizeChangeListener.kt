/*
 * Turns a coordinates callback into a width report. It reads the upper 32 bits of coordinates.n()
 * as a width, converts that with density.toDp, and passes unit.Size(widthDp) to onSizeChanged only
 * when reportSize is true.
 */
package app.devices.ui

import androidx.compose.ui.layout.v_2
import kotlin.jvm.functions.Function1

/**
 * mode selects a branch in invoke, but all three branches run identical steps, so every mode gives
 * the same result.
 */
class SizeChangeListener(
    val density: unit.Density,
    val reportSize: Boolean,
    val onSizeChanged: Function1<Any?, Any?>,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val mode = this.mode
        val coordinates = p1 as v_2
        when (mode) {
            0 -> {
                // 高 32 位为宽度
                val width = (coordinates.n() shr 32).toInt()
                // With n() = 0x0000043800000780, shr 32 leaves 0x438, so width is 1080 before
                // toDp.
                val widthDp = density.toDp(width)
                // When reportSize is false nothing is reported, though the width is still read and
                // converted.
                if (reportSize) {
                    val size = unit.Size(widthDp)
                    onSizeChanged.invoke(size)
                }
                return Unit
            }
            1 -> {
                val width = (coordinates.n() shr 32).toInt()
                val widthDp = density.toDp(width)
                if (reportSize) {
                    val size = unit.Size(widthDp)
                    onSizeChanged.invoke(size)
                }
                return Unit
            }
            else -> {
                val width = (coordinates.n() shr 32).toInt()
                val widthDp = density.toDp(width)
                if (reportSize) {
                    val size = unit.Size(widthDp)
                    onSizeChanged.invoke(size)
                }
                return Unit
            }
        }
    }
}

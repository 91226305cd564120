/*
 * Used as a DrawScope callback: converts widthDp to pixels with the scope's density, builds a
 * closed path and fills it with color.
 */
package com.zenbero.app.me.buy

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp

/** Fills a downward-pointing triangle whose width and height are [widthDp]. */
internal class TriangleCanvasDrawer(val widthDp: Dp, val color: Color) : (DrawScope) -> Unit { override fun invoke(self: DrawScope) { val canvasWidth = with(self) { widthDp.toPx() }
            // With a width of 20px, the points are (0,0), (20,0) and (10,20), which places the
            // apex centered at the bottom.
            val path = Path().apply { moveTo(0f, 0f); lineTo(canvasWidth, 0f); lineTo(canvasWidth / 2f, canvasWidth); close()
            }
            self.drawPath(path, color, style = Fill)
} }

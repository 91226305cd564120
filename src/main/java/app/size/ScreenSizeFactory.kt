package app.size

import android.content.Context
import coil.i_2
import kotlin.math.max

/**
 * Resolves a square [Size2] whose sides match the larger side of the display.
 */
class ScreenSizeFactory(val context: Context) : SizeFactory {
    /**
     * The larger side is used for both sides, so rotating the display gives the same result; 1080
     * by 2400 yields 2400 by 2400.
     */
    override fun size(options: i_2): Any {
        val metrics = context.resources.displayMetrics
        val width = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = PixelDimension(width)
        return Size2(dimension, dimension)
    }
    /**
     * Two factories are equal only when they hold equal contexts.
     */
    override fun equals(other: Any?) = other is ScreenSizeFactory && context == other.context
    override fun hashCode() = context.hashCode()
}

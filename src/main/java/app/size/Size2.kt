/*
 * Holds a width and height pair with value equality, so two instances with equal dimensions count
 * as the same size. ORIGINAL marks both sides as undefined.
 */
package app.size

import dimension.Dimension

/**
 * A width and a height, each given as a [Dimension].
 */
class Size2(val width: Dimension, val height: Dimension) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Combines both fields with the multiplier 31, so equal sizes always hash alike.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        /**
         * JvmField exposes ORIGINAL as a plain static field to Java callers.
         */
        @JvmField
        val ORIGINAL = Size2(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE)
    }
}

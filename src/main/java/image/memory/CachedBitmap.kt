/*
 * Cache entry pairing a bitmap with string extras; equality needs both fields equal, and the hash
 * is 31 × bitmap hash + extras hash.
 */
package image.memory

import android.graphics.Bitmap

data class CachedBitmap(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {
    override fun toString(): String = "Value(bitmap=$bitmap, extras=$extras)"

    override fun equals(other: Any?): Boolean {
        return this === other || other is CachedBitmap && bitmap == other.bitmap && extras == other.extras
    }

    override fun hashCode(): Int {
        return 31 * bitmap.hashCode() + extras.hashCode()
    }
}

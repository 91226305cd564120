/*
 * Gives default bodies for many interfaces in one open class, so subclasses such as
 * FallbackCompatHelper can override single methods. Several bodies do nothing, return a constant,
 * or return one of their arguments. The typeface hooks h and q both route through the companion's
 * createTypeface, which also serves callers directly. The companion also builds a two-point path
 * and horizontal or vertical gradients. Inset handling in o grows the padding held in
 * initialPadding and applies it to the view. The media hooks hand a ByteBuffer argument to
 * Android's extractor or metadata retriever.
 */
package app.compat

import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.view.View

import androidx.appcompat.app.u0_2
import androidx.compose.animation.core.p3_2
import androidx.compose.animation.core.r
import androidx.compose.ui.graphics.k0_2
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.text.font.p_2

import com.google.android.material.internal.l0_2
import com.google.android.material.internal.m0_2

import bitmap.BitmapSink
import digest.DigestUpdater
import diskcache.CacheKey
import diskcache.CacheStore
import imaging.BitmapOwner
import insets.WindowInsetsInfo
import model.DelegatingLoader
import model.Loader
import model.LoaderFactory
import model.LoaderRegistry
import model.ModelUrl
import app.ui.util.AppUtils
import video.ByteBufferDataSource
import video.MediaOption
import video.MediaSourceInitializer

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest

public open class CompatHelper : p3_2, androidx.compose.ui.text.font.s, DigestUpdater, CacheStore, androidx.core.widget.h_2,
    BitmapSink, l0_2, LoaderFactory, MediaOption, MediaSourceInitializer {
    public companion object {
        @JvmField
        public var instance: CompatHelper? = null

        @JvmStatic
        public fun createTypeface(familyName: String?, weight: n_2, style: Int): Typeface {
            // Takes the shortcut only when all three hold: upright style 0, weight equal to n_2.e,
            // and no family name (null or empty). An empty name with another weight still goes to
            // Typeface.create("", 0).
            if (style == 0 && weight == n_2.e && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            // Builds a base face (DEFAULT, or the named family in style 0), then applies weight.a
            // as the weight and italic only when style == 1. Any other non-zero style is upright.
            return Typeface.create(if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0), weight.a, style == 1)
        }

        @JvmStatic
        public fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            return Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        @JvmStatic
        public fun createHorizontalGradient(colorList: List<*>): k0_2 {
            // Start is (0, 0) and end is (+infinity, 0), so the gradient runs along x only. The
            // vertical variant below swaps the axis.
            return k0_2(colorList, AppUtils.packFloats(0.0f, 0.0f), AppUtils.packFloats(Float.POSITIVE_INFINITY, 0.0f))
        }

        @JvmStatic
        public fun createVerticalGradient(colorList: List<*>): k0_2 {
            return k0_2(colorList, AppUtils.packFloats(0.0f, 0.0f), AppUtils.packFloats(0.0f, Float.POSITIVE_INFINITY))
        }
    }

    public open fun applyOffset(start: Float, shadowStart: Float, shadowEnd: Float, innerCircleShape: EdgePath) {
        innerCircleShape.lineTo(start, 0.0f)
    }

    override fun o(view: View, insets: WindowInsetsInfo, initialPadding: m0_2): WindowInsetsInfo {
        // The sum is written back into initialPadding. A later call with the same object therefore
        // adds the insets on top of the already grown value. Example: d = 16 and a bottom inset of
        // 48 gives 64.
        val bottom = initialPadding.d + insets.bottomInset()
        initialPadding.d = bottom
        val layoutDirection = view.getLayoutDirection()
        // Start and end swap sides in right-to-left layouts.
        val isRtl = layoutDirection == 1
        val leftInset = insets.leftInset()
        val rightInset = insets.rightInset()
        // Example: in LTR with a = 8 and a left inset of 20, start is 28. In RTL the right inset
        // is added instead.
        val start = initialPadding.a + (if (isRtl) rightInset else leftInset)
        initialPadding.a = start
        initialPadding.c += if (isRtl) leftInset else rightInset
        view.setPaddingRelative(start, initialPadding.b, initialPadding.c, bottom)
        return insets
    }

    override fun getCacheFile(requestedField: CacheKey): File? {
        return null
    }

    override fun n(): Int {
        return 0
    }

    override fun h(chainInitializer: p_2, weight: n_2, style: Int): Typeface {
        // Ignores chainInitializer and always asks createTypeface for the sans-serif family.
        return createTypeface("sans-serif", weight, style)
    }

    override fun s(): Int {
        return 0
    }

    public open fun isEmptyText(text: CharSequence): Boolean {
        return false
    }

    public open fun isTypefaceFallback(): Boolean {
        // True for FallbackCompatHelper and any of its subclasses, false for a plain CompatHelper.
        return this is FallbackCompatHelper
    }

    override fun createLoader(requestedField: LoaderRegistry): Loader {
        // Asks the registry for the ModelUrl to InputStream loader and wraps it in a
        // DelegatingLoader.
        return DelegatingLoader(requestedField.build(ModelUrl::class.java, InputStream::class.java), 1)
    }

    override fun onCacheEvent(eventField: CacheKey, fetchResult: u0_2) {
    }

    override fun j(result: Long, vector2D: r, vector3D: r, color: r): r {
        return color
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, sceneView: Any) {
        // sceneView must be a ByteBuffer; any other type fails the cast with ClassCastException
        // before the extractor is touched.
        extractor.setDataSource(ByteBufferDataSource(sceneView as ByteBuffer))
    }

    override fun updateDigest(id: ByteArray, payload: Any?, messageDigest: MessageDigest) {
    }

    override fun q(weight: n_2, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun r(time: Long, colors: r, colors2: r, weight: r): r {
        // 0 * 1000000L is 0, so negative times (for example -1) return colors, and 0 or later
        // returns colors2. weight is unused.
        if (time < 0 * 1000000L) {
            return colors
        }
        return colors2
    }

    override fun onBitmapReady(startX: Bitmap, startY: BitmapOwner) {
    }

    override fun onReset() {
    }

    override fun setRetrieverSource(mediaRetriever: MediaMetadataRetriever, sceneView: Any) {
        // Same ByteBuffer requirement as setExtractorSource, but this method declares no
        // IOException.
        mediaRetriever.setDataSource(ByteBufferDataSource(sceneView as ByteBuffer))
    }
}

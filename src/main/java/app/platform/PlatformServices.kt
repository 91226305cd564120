/*
 * Groups unrelated platform helpers behind one class whose integer kind changes a few overrides:
 * create() builds a DefaultEntry for kind 20 and a SHA-256 DigestHasher otherwise, and toString()
 * names kind 4. The companion holds process-wide state. getInstance stores the application
 * context, creates the singleton, and on first use starts a worker HandlerThread with a handler on
 * its looper, then reads the identifier-support property. queryIdentifierType needs that handler:
 * it posts a message, blocks on lock for up to two seconds, and then consumes vaid. The other
 * statics are helpers for typefaces, network type, view-model providers and deleting text around
 * the cursor.
 */
package app.platform

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.NetworkInfo
import android.os.Bundle
import android.os.HandlerThread
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.compose.animation.core.t_2
import androidx.compose.ui.graphics.n0_2
import androidx.compose.ui.graphics.p0_2
import androidx.compose.ui.graphics.x0_2
import androidx.compose.ui.text.font.n_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.text.font.r
import androidx.compose.ui.text.font.s
import androidx.lifecycle.f1_2
import androidx.lifecycle.h1_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.j_2
import androidx.loader.content.l_2
import anim.AnimationKt
import coil.memory.MemoryCache
import creators.Creator
import entries.DefaultEntry
import extras.EmptyExtras
import extras.ExtrasSource
import extras.ViewModelExtras
import geometry.RectMath
import hashing.DigestHasher
import image.memory.CachedBitmap
import image.memory.WeakBitmapCache
import image.pool.BitmapRecycler
import input.EditConnection
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import media.HomeSectionLambda
import media.MediaSourceSetter
import network.NetworkType
import providers.DefaultFactory
import spans.GlyphSpan
import supply.ObjectSource
import tasks.ContextTask
import tasks.TimedTask
import unit.LayoutOrientation
import unit.ScreenDensity

/**
 * put recycles every bitmap it is given, so a caller must not use a bitmap after handing it over;
 * get, set and clear store nothing.
 */
open class PlatformServices(@JvmField val kind: Int) :
    x0_2, r, s, ExtrasSource, Creator, ObjectSource, WeakBitmapCache, BitmapRecycler, MediaSourceSetter {

    companion object {

        /**
         * Only the application context is stored, so keeping it in a static field does not hold on
         * to the Activity that called getInstance.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var appContext: Context? = null

        /**
         * Written only by checkIdentifierSupport, and true only when the system property reads
         * exactly "1".
         */
        @JvmField
        var isIdentifierSupported = false

        @JvmField
        var callback: IdentifierCallback? = null

        /**
         * queryIdentifierType uses sqlHandler with !!, so it throws if it is called before
         * getInstance has set up the worker.
         */
        @JvmField
        var sqlThread: HandlerThread? = null

        @JvmField
        var sqlHandler: l_2? = null

        /**
         * queryIdentifierType reads this after each wait that ends in time, and clears it for
         * types 0, 1, 2 and 4; type 0 first copies it into identifier.
         */
        @JvmField
        var vaid: String? = null

        @JvmField
        var identifier: String? = null

        @Volatile
        @JvmField
        var instance: PlatformServices? = null

        @Volatile
        @JvmField
        var databaseHelper: OrderRecordModel2? = null

        @JvmField
        var sharedInstance: PlatformServices? = null

        /**
         * queryIdentifierType waits on this monitor; for the wait to end before two seconds, the
         * monitor must be notified while it is held.
         */
        @JvmField
        val lock = Object()

        @JvmStatic
        fun getInstance(context: Context): PlatformServices? {
            if (instance == null) {
                synchronized(PlatformServices::class.java) {
                    appContext = context.applicationContext
                    instance = PlatformServices(0)
                }
            }
            // This check is separate from the instance check, so a call made after the instance
            // exists still sets up the worker while databaseHelper is null.
            if (databaseHelper == null) {
                synchronized(PlatformServices::class.java) {
                    appContext = context.applicationContext
                    sqlThread = HandlerThread("SqlWorkThread")
                    // The thread must be started before its looper is read, because a
                    // HandlerThread that has not started has no looper to give.
                    sqlThread!!.start()
                    sqlHandler = l_2(sqlThread!!.looper, 2)
                    val helper = OrderRecordModel2(0)
                    helper.context = appContext
                    databaseHelper = helper
                    // The support flag is read once, when the worker is set up.
                    checkIdentifierSupport()
                }
            }
            return instance
        }

        /**
         * 向工作线程发送查询，最多等待 2 秒
         */
        @JvmStatic
        fun queryIdentifierType(areaCode: Int) {
            // The message is sent while lock is held, and wait releases lock. A reply that
            // notifies under lock therefore cannot get in before the wait starts and be missed.
            synchronized(lock) {
                val msg = sqlHandler!!.obtainMessage()
                msg.what = 11
                val data = Bundle()
                data.putInt("type", areaCode)
                // Types 1 and 2 also carry an appid key, which is always null here.
                if (areaCode == 1 || areaCode == 2) {
                    data.putString("appid", null)
                }
                msg.data = data
                sqlHandler!!.sendMessage(msg)
                val waitStartTime = SystemClock.uptimeMillis()
                try {
                    lock.wait(2000L)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // A notify and a timeout are told apart by elapsed time, not by a flag. For
                // example, a reply after 300 ms gives a delay of 300 and takes the branch below,
                // while a full 2000 ms wait logs a timeout. An interrupt before 2000 ms is printed
                // and then handled like a reply.
                val delay = SystemClock.uptimeMillis() - waitStartTime
                if (delay < 2000L) {
                    // Type 0 moves the value into identifier, types 1 and 2 log when it is
                    // missing, and type 4 only clears it; any other type leaves vaid unchanged.
                    when (areaCode) {
                        0 -> {
                            identifier = vaid
                            vaid = null
                        }
                        1 -> {
                            if (vaid != null) {
                                vaid = null
                            } else {
                                Log.e("VMS_IDLG_SDK_Client", "get vaid failed")
                            }
                        }
                        2 -> {
                            if (vaid != null) {
                                vaid = null
                            } else {
                                Log.e("VMS_IDLG_SDK_Client", "get aaid failed")
                            }
                            vaid = null
                        }
                        4 -> {
                            vaid = null
                        }
                    }
                } else {
                    Log.d("VMS_IDLG_SDK_Client", "query timeout")
                }
            }
        }

        /**
         * On the first call this creates a zero-filled array of 91 floats in a shared static slot.
         * Every later call returns that same array, so all callers share it and any of them can
         * overwrite it.
         */
        @JvmStatic
        fun getCachedFloatArray(): FloatArray {
            val cached = t_2.s_2
            if (cached != null) {
                return cached
            }
            val values = FloatArray(91)
            t_2.s_2 = values
            return values
        }

        /**
         * 读取系统属性判断是否支持标识符
         */
        @JvmStatic
        fun checkIdentifierSupport() {
            var ret: String?
            try {
                // Reflection reaches the hidden SystemProperties.get(key, default). A missing
                // property gives "unknown" and any failure gives "0", and both leave the flag
                // false. The outer catch covers Throwables that are not Exceptions, so this method
                // never throws.
                try {
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java, String::class.java)
                    ret = get.invoke(c, "persist.sys.identifierid.supported", "unknown") as String?
                } catch (e: Exception) {
                    e.printStackTrace()
                    ret = "0"
                }
            } catch (e: Throwable) {
                ret = "0"
            }
            isIdentifierSupported = "1" == ret
        }

        /**
         * 第 2 位标志置位时使用 owner 的默认工厂
         */
        @JvmStatic
        fun createViewModelProvider(owner: j1_2, factory: f1_2?, flags: Int): h1_2 {
            var providerFactory = factory
            // When the bit with value 2 is set (flags 3 has it, flags 1 does not), the factory
            // passed in is replaced by the owner's default when the owner is a j_2, and by
            // DefaultFactory.instance otherwise. When the bit is clear, factory must not be null
            // or the !! below throws.
            if ((flags and 2) != 0) {
                providerFactory = if (owner is j_2) {
                    owner.defaultViewModelProviderFactory
                } else {
                    DefaultFactory.instance
                }
            }
            // The creation extras come from the owner whenever it is a j_2, whatever the flags
            // are.
            val defaultExtras: ViewModelExtras = if (owner is j_2) {
                owner.defaultViewModelCreationExtras
            } else {
                EmptyExtras.instance
            }
            return h1_2(owner.viewModelStore, providerFactory!!, defaultExtras)
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: n_2, style: Int): Typeface {
            // With style 0, weight n_2.e and no family name, the shared Typeface.DEFAULT is
            // returned as it is. Otherwise weight and style are folded into one Typeface style,
            // which is applied to the named family or, when the name is null or empty, to the
            // default family.
            if (style == 0 && weight == n_2.e && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val typefaceStyle = AnimationKt.toTypefaceStyle(weight, style)
            if (familyName != null && familyName.length != 0) {
                return Typeface.create(familyName, typefaceStyle)
            }
            return Typeface.defaultFromStyle(typefaceStyle)
        }

        /**
         * The result of TimedTask.run is cast to NetworkInfo. Type 0 (ConnectivityManager mobile)
         * maps through its subtype and type 1 (Wi-Fi) maps to WIFI. Any other type, a null result
         * or any exception, including a failed cast, gives NONE.
         */
        @JvmStatic
        fun getNetworkType(context: Context?): NetworkType =
            try {
                val pending = TimedTask.pending
                val applicationContext = context?.applicationContext
                val unit = TimeUnit.SECONDS
                val info = TimedTask.run(
                    2, 10L, unit, HomeSectionLambda(11), ContextTask(applicationContext, 1), false, 10L,
                    unit, null, false
                ) as NetworkInfo?
                if (info != null && info.type == 0) {
                    NetworkType.fromSubtype(info.subtype)
                } else if (info != null && info.type == 1) {
                    NetworkType.WIFI
                } else {
                    NetworkType.NONE
                }
            } catch (e: Exception) {
                NetworkType.NONE
            }

        /**
         * 删除光标两侧的文本（可按码点计数），并扩展到与之重叠的 span
         */
        @JvmStatic
        fun deleteSurroundingText(
            editor: EditConnection,
            editable: Editable?,
            before: Int,
            after: Int,
            inCodePoints: Boolean
        ): Boolean {
            // The method acts only on a collapsed cursor (start equal to end, neither -1) with
            // counts that are not negative; in every other case it returns false without editing.
            if (editable != null && before >= 0 && after >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    // In code-point mode a surrogate pair counts as one unit. A lone or mismatched
                    // surrogate makes the whole call return false, so a pair is never split.
                    if (inCodePoints) {
                        start = selectionStart
                        var remainingBefore = max(before, 0)
                        if (start < 0 || editable.length < start || remainingBefore < 0) {
                            start = -1
                        } else {
                            var pendingLow = false
                            // Walking left, a low surrogate sets pendingLow, and the next
                            // character must be a high surrogate to count as one code point. For
                            // example, with "a" followed by a pair, the cursor at 3 and before =
                            // 1, index 2 sets pending, index 1 completes the pair, and start
                            // becomes 1.
                            while (remainingBefore != 0) {
                                start--
                                if (start < 0) {
                                    // Running off the start of the text clamps to 0, unless half a
                                    // pair is still pending, in which case the call fails.
                                    start = if (pendingLow) -1 else 0
                                    break
                                }
                                val ch = editable[start]
                                if (pendingLow) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        start = -1
                                        break
                                    }
                                    remainingBefore--
                                    pendingLow = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(ch)) {
                                    start = -1
                                    break
                                } else {
                                    pendingLow = true
                                }
                            }
                        }
                        end = selectionEnd
                        var remainingAfter = max(after, 0)
                        val textLength = editable.length
                        if (end < 0 || textLength < end || remainingAfter < 0) {
                            end = -1
                        } else {
                            var pendingHigh = false
                            // The walk to the right mirrors the one to the left. A high surrogate
                            // advances end and sets pendingHigh, and the low surrogate after it
                            // completes the code point. Reaching the end of the text clamps to
                            // textLength unless a pair is unfinished.
                            while (remainingAfter != 0) {
                                if (end >= textLength) {
                                    end = if (pendingHigh) -1 else textLength
                                    break
                                }
                                val ch = editable[end]
                                if (pendingHigh) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    pendingHigh = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(ch)) {
                                    end = -1
                                    break
                                } else {
                                    end++
                                    pendingHigh = true
                                }
                            }
                        }
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Code-unit mode only clamps. For example, with the cursor at 5, before
                        // 10, after 3 and a length of 6, start is 0 and end is 6.
                        start = max(selectionStart - before, 0)
                        end = min(selectionEnd + after, editable.length)
                    }
                    // Text is deleted only when at least one GlyphSpan overlaps the range; with no
                    // such span the method returns false and leaves the text unchanged.
                    val spans = editable.getSpans(start, end, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        // The range is widened to take in each overlapping span whole, so no span
                        // is cut partway. For example, a range of 4..6 overlapping a span at 2..8
                        // becomes 2..8.
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = min(spanStart, start)
                            end = max(spanEnd, end)
                        }
                        val from = max(start, 0)
                        val to = min(end, editable.length)
                        // The delete runs between beginBatchEdit and endBatchEdit on editor, so
                        // any further edits made with it belong inside that pair.
                        editor.beginBatchEdit()
                        editable.delete(from, to)
                        editor.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }

    private fun skipLevel(level: Int) {}

    private fun skipMode(mode: Int) {}

    /**
     * This does nothing beyond reading kind.
     */
    override fun trimMemory(level: Int) {
        val currentKind = kind
    }

    /**
     * This never returns an entry, and with set and clear empty, nothing is ever stored.
     */
    override fun get(key: MemoryCache.Key): CachedBitmap? = null

    /**
     * This and getBitmapUncleared allocate a new bitmap on every call; nothing is reused from put,
     * which recycles what it receives.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    /**
     * Kind 20 gives a new DefaultEntry. Every other kind gives a SHA-256 DigestHasher, with the
     * checked NoSuchAlgorithmException wrapped in a RuntimeException.
     */
    override fun create(): Any =
        when (kind) {
            20 -> DefaultEntry()
            else -> try {
                DigestHasher(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }

    /**
     * Direction and density are ignored, and the result is built only from size at offset 0.
     */
    override fun d(size: Long, direction: LayoutOrientation, density: ScreenDensity): p0_2 =
        n0_2(RectMath.fromOffsetSize(0L, size))

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int) {}

    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun isAvailable(): Boolean = true

    /**
     * Only the weight is used, not familyName. weight.a divided by 100 picks a system family: for
     * example, 300 gives bucket 3 and sans-serif-light. Buckets 6 and 7 fall to plain sans-serif.
     */
    override fun h(familyName: p_2, weight: n_2, style: Int): Typeface {
        val weightBucket = weight.a / 100
        val fontFamily = when {
            weightBucket in 0..1 -> "sans-serif-thin"
            weightBucket in 2..3 -> "sans-serif-light"
            weightBucket == 4 -> "sans-serif"
            weightBucket == 5 -> "sans-serif-medium"
            weightBucket in 8..10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var typeface: Typeface? = null
        if (fontFamily.length != 0) {
            val candidate = createTypeface(fontFamily, weight, style)
            // The candidate is kept only if it is unequal both to the default typeface in that
            // style and to the plain style typeface; otherwise plain sans-serif is built.
            if (candidate != Typeface.create(Typeface.DEFAULT, AnimationKt.toTypefaceStyle(weight, style)) &&
                candidate != createTypeface(null, weight, style)
            ) {
                typeface = candidate
            }
        }
        if (typeface == null) {
            return createTypeface("sans-serif", weight, style)
        }
        return typeface
    }

    override fun getBitmapUncleared(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    override fun clear() {}

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * This uses the default family with the given weight and style.
     */
    override fun q(weight: n_2, style: Int): Typeface = createTypeface(null, weight, style)

    override fun shutdown() {}

    /**
     * This has the same cast and descriptor-window rule as setExtractorSource.
     */
    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun toString(): String =
        when (kind) {
            4 -> "RectangleShape"
            else -> super.toString()
        }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. The call throws NameNotFoundException for a
     * package that is not installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, 64).signatures

    /**
     * Both arguments are ignored, and kind is fixed at 15.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(15)
}

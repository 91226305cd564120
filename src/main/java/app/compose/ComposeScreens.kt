/*
 * Brings together a drag-callback contract, a set of static helpers and several Compose screens.
 * The record helpers keep a string-to-string map serialized as JSON under one preferences key, all
 * marked @Synchronized, and remove and append call read and save from inside that locking. Three
 * upward walkers and one downward walker share one pattern over the modifier-node tree: they
 * filter layout nodes by an aggregate kind bit, then expand delegating nodes through a small
 * stack. Other helpers convert drawables to bitmaps, build a Hilt view-model factory from the
 * hosting activity, bridge EdgeEffect calls across SDK levels and locate emoji metadata inside a
 * memory-mapped font. The top-level composables wrap Material scaffolds, a bottom sheet, a
 * dropdown menu, a gradient container, a hand-assembled pager and a password screen.
 */
package app.compose

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EdgeEffect
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerHoverIconModifierNode
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.toPx
import com.bumptech.glide.d_2
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.auth.viewmodel.LoginViewModel
import com.zenbero.app.feature.discovery.viewmodel.DiscoveryViewModel
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdViewModel
import com.zenbero.app.feature.store.viewmodel.DeviceRenewViewModel
import com.zenbero.app.me.buy.OrderRecordModel
import com.zenbero.app.personCenter.ChangeBindMobileModel
import common.Prefs
import common.mobileHistoryMenu
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import theme.AppColors as Palette
import record.StatRecord
import theme.AppColors
import uistate.LoginUiState
import uistate.RenewUiState
import widget.cardContainer

/**
 * Callbacks for dragging a captured view. The open members default to a drag range of 0 and no-op
 * notifications. Subclasses must supply position clamping, capture approval, release handling, and
 * state and position notifications. The companion's helpers never call any of these members.
 */
abstract class ComposeScreens {

    open fun dragRangeOf(view: View): Int = 0

    open fun dragRange(): Int = 0

    open fun onEdgeDrag(x: Int, y: Int) {}

    open fun onDragStart() {}

    open fun onCaptured(index: Int, view: View) {}

    /**
     * Each of the six abstract members must be implemented by every subclass, while the five open
     * members above may keep their defaults.
     */
    abstract fun clampPositionX(value: Int, view: View): Int

    abstract fun clampPositionY(value: Int, view: View): Int

    abstract fun onStateChanged(state: Int)

    abstract fun onPositionChanged(view: View, x: Int, y: Int)

    abstract fun onReleased(view: View, dx: Float, dy: Float)

    abstract fun canCapture(index: Int, view: View): Boolean

    companion object {

        // Node kind bit of traversable modifier nodes
        private const val TRAVERSABLE_MASK = 0x40000

        // Font table tags: "meta", "Emji" and "emji"
        private const val META_TABLE_TAG = 0x6D657461
        private const val EMOJI_TAG_UPPER = 0x456D6A69
        private const val EMOJI_TAG_LOWER = 0x656D6A69

        @JvmField
        var cachedVector: ImageVector? = null

        @JvmField
        var firstFlag: Boolean = false

        @JvmField
        var secondFlag: Boolean = false

        @JvmField
        var navigationLambda: androidx.navigation.compose.z_2? = null

        /**
         * Overwrites the whole stored record with the JSON of record. Any Throwable from
         * serializing or writing is logged and swallowed, so callers get no signal that the save
         * failed.
         */
        @JvmStatic
        @Synchronized
        fun saveStatRecord(context: Context, record: StatRecord) {
            try {
                Prefs.putString(context, null, "alipay_cashier_statistic_record", record.toJson())
            } catch (e: Throwable) {
                Logger.e(e)
            }
        }

        /**
         * Deletes every entry whose value equals value, whatever its key. A null context, or a
         * null or empty value, returns before anything is read.
         */
        @JvmStatic
        @Synchronized
        fun removeStatRecord(context: Context?, value: String?) {
            Logger.d("RecordPref", "stat remove $value")
            if (context == null || TextUtils.isEmpty(value)) {
                return
            }
            // Reads fresh from preferences, so removals apply to the stored record rather than to
            // a copy held by a caller. Nothing is written back when the map is already empty.
            val record = readStatRecord(context)
            if (record.entries.isEmpty()) {
                return
            }
            try {
                // Matching keys are collected first and removed in a second loop, because removing
                // from entries while iterating over the same map can invalidate the iterator.
                val keys = ArrayList<String>()
                for ((key, entryValue) in record.entries) {
                    if (value == entryValue) {
                        keys.add(key)
                    }
                }
                for (key in keys) {
                    record.entries.remove(key)
                }
                saveStatRecord(context, record)
            } catch (e: Throwable) {
                Logger.e(e)
                saveStatRecord(context, StatRecord())
            }
        }

        /**
         * Stores value under key, or under a fresh random UUID when key is null or empty. A null
         * context or an empty value is ignored. Reusing an existing key replaces its old value.
         */
        @JvmStatic
        @Synchronized
        fun appendStatRecord(context: Context?, value: String?, key: String?) {
            Logger.d("RecordPref", "stat append $key , $value")
            if (context == null || TextUtils.isEmpty(value)) {
                return
            }
            val recordKey = if (TextUtils.isEmpty(key)) UUID.randomUUID().toString() else key!!
            val record = readStatRecord(context)
            // Caps the map by a wholesale reset: once it holds more than 20 entries, it is emptied
            // before the new entry goes in, so after an append it holds between 1 and 21 entries.
            // With 21 stored, the append clears them and leaves 1; with 20 stored and a new key,
            // it leaves 21.
            if (record.entries.size > 20) {
                record.entries.clear()
            }
            // The value!! here cannot throw, because TextUtils.isEmpty returned true for null and
            // the method already returned.
            record.entries[recordKey] = value!!
            saveStatRecord(context, record)
        }

        @JvmStatic
        @Synchronized
        fun readStatRecord(context: Context): StatRecord {
            return try {
                val json = Prefs.getString(context, null, "alipay_cashier_statistic_record", null)
                if (TextUtils.isEmpty(json)) StatRecord() else StatRecord(json)
            } catch (e: Throwable) {
                Logger.e(e)
                StatRecord()
            }
        }

        /**
         * Renders drawable into a bitmap scaled by Coil's size multiplier for size and scale. The
         * config falls back to ARGB_8888 when it is null or HARDWARE.
         */
        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size,
            scale: Scale,
            allowInexactSize: Boolean
        ): Bitmap {
            // Fast path: a BitmapDrawable whose bitmap already has the wanted config is returned
            // as is, without copying, when inexact sizes are allowed or the multiplier is exactly
            // 1.0. The caller then shares the drawable's own bitmap.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // HARDWARE and null both map to ARGB_8888, because a software Canvas cannot draw
                // into a hardware bitmap, so the redraw path below could not produce one.
                val safeConfig =
                    if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == safeConfig) {
                    if (allowInexactSize) {
                        return bitmap
                    }
                    // Size.ORIGINAL makes the target equal the source, which yields 1.0 and the
                    // fast return. Any other multiplier, even a downscale, falls through to the
                    // redraw path.
                    val multiplier = DecodeUtils.computeSizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        if (size == Size.ORIGINAL) bitmap.width else size.width.toPx(scale),
                        if (size == Size.ORIGINAL) bitmap.height else size.height.toPx(scale),
                        scale
                    )
                    if (multiplier == 1.0) {
                        return bitmap
                    }
                }
            }
            // mutate() keeps the temporary setBounds below from leaking into other drawables that
            // share the same constant state.
            val mutable = drawable.mutate()
            var srcWidth = (mutable as? BitmapDrawable)?.bitmap?.width ?: mutable.intrinsicWidth
            // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, fall back to
            // 512 pixels per side. A plain color therefore renders at 512 by 512 when the target
            // is ORIGINAL.
            if (srcWidth <= 0) {
                srcWidth = 512
            }
            var srcHeight = (mutable as? BitmapDrawable)?.bitmap?.height ?: mutable.intrinsicHeight
            if (srcHeight <= 0) {
                srcHeight = 512
            }
            val multiplier = DecodeUtils.computeSizeMultiplier(
                srcWidth,
                srcHeight,
                if (size == Size.ORIGINAL) srcWidth else size.width.toPx(scale),
                if (size == Size.ORIGINAL) srcHeight else size.height.toPx(scale),
                scale
            )
            // Worked example: a 100 by 50 source with a 200 by 200 target gives per-axis ratios of
            // 2.0 and 4.0. Scale.FIT takes the smaller one, 2.0, for a 200 by 100 bitmap.
            // Scale.FILL takes the larger one, 4.0, for 400 by 200.
            val width = (srcWidth * multiplier).roundToInt()
            val height = (multiplier * srcHeight).roundToInt()
            val result = Bitmap.createBitmap(
                width,
                height,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            // The bounds are saved and restored around the draw, because draw() renders into the
            // current bounds. Leaving them at the output size would change how the drawable draws
            // wherever else it is shown.
            val bounds = mutable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutable.setBounds(0, 0, width, height)
            mutable.draw(Canvas(result))
            mutable.setBounds(left, top, right, bottom)
            return result
        }

        /**
         * Returns null when the owner provides no default factory. Otherwise it wraps that default
         * in a Hilt factory bound to the nearest ComponentActivity, found by unwrapping
         * LocalContext.
         */
        @JvmStatic
        @Composable
        fun createViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? {
            if (viewModelStoreOwner !is HasDefaultViewModelProviderFactory) {
                return null
            }
            var context = LocalContext.current
            val delegateFactory = viewModelStoreOwner.defaultViewModelProviderFactory
            // Walk the wrapper chain up to the hosting activity
            while (true) {
                // The loop ends only by returning or throwing. An activity returns at once, and
                // any other wrapper is unwrapped through baseContext. Reaching a context that is
                // not a ContextWrapper throws, which is where an application context ends up once
                // unwrapped.
                if (context !is ContextWrapper) {
                    throw IllegalStateException(
                        "Expected an activity context for creating a HiltViewModelFactory but instead found: $context"
                    )
                }
                if (context is ComponentActivity) {
                    return HiltViewModelFactory.createInternal(context, delegateFactory)
                }
                context = context.baseContext
            }
        }

        /**
         * Walks upward from node. It first covers the modifier nodes before node in its own chain,
         * then each ancestor layout node's chain from tail to head. It returns the first
         * TraversableNode whose traverseKey equals key (a null key matches a null key), or null
         * after the root. It throws IllegalStateException when node is detached.
         */
        @JvmStatic
        fun findNearestAncestor(node: DelegatableNode, key: Any?): TraversableNode? {
            val root = node.node
            check(root.isAttached) { "visitAncestors called on an unattached node" }
            var current: Modifier.Node? = root.parent
            var layoutNode: LayoutNode? = node.requireLayoutNode()
            while (layoutNode != null) {
                // Skips a whole layout node when its head's aggregate kind set lacks the
                // traversable bit, since no node in that chain carries it. The walk then moves
                // straight on to the parent layout node.
                if (layoutNode.nodes.head.aggregateChildKindSet and TRAVERSABLE_MASK != 0) {
                    while (current != null) {
                        if (current.kindSet and TRAVERSABLE_MASK != 0) {
                            var candidate: Modifier.Node? = current
                            var stack: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is TraversableNode) {
                                    if (key == candidate.traverseKey) {
                                        return candidate
                                    }
                                } else if (candidate.kindSet and TRAVERSABLE_MASK != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if (delegate.kindSet and TRAVERSABLE_MASK != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = mutableVectorOf()
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // continue re-examines the single delegate as the next
                                    // candidate. Falling through instead takes the next stacked
                                    // node from pop().
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = stack.pop()
                            }
                        }
                        current = current.parent
                    }
                }
                // Moving to the parent layout node restarts at its tail, the innermost node of its
                // chain, so nodes keep being visited from inner to outer.
                layoutNode = layoutNode.parent
                current = layoutNode?.nodes?.tail
            }
            return null
        }

        /**
         * Uses the same upward walk as the keyed overload, but a match needs both the same
         * traverseKey and exactly the same runtime class as node. Subclasses and other node types
         * that share the key are passed over.
         */
        @JvmStatic
        fun findNearestAncestor(node: TraversableNode): TraversableNode? {
            val root = node.node
            check(root.isAttached) { "visitAncestors called on an unattached node" }
            var current: Modifier.Node? = root.parent
            var layoutNode: LayoutNode? = node.requireLayoutNode()
            while (layoutNode != null) {
                if (layoutNode.nodes.head.aggregateChildKindSet and TRAVERSABLE_MASK != 0) {
                    while (current != null) {
                        if (current.kindSet and TRAVERSABLE_MASK != 0) {
                            var candidate: Modifier.Node? = current
                            var stack: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is TraversableNode) {
                                    if (node.traverseKey == candidate.traverseKey &&
                                        node.javaClass == candidate.javaClass
                                    ) {
                                        return candidate
                                    }
                                } else if (candidate.kindSet and TRAVERSABLE_MASK != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if (delegate.kindSet and TRAVERSABLE_MASK != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = mutableVectorOf()
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = stack.pop()
                            }
                        }
                        current = current.parent
                    }
                }
                layoutNode = layoutNode.parent
                current = layoutNode?.nodes?.tail
            }
            return null
        }

        /**
         * EdgeEffect.getDistance exists only from API 31. On older releases the stretch distance
         * is reported as 0, so callers see the effect as never stretched.
         */
        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0f
        }

        /**
         * On API 31 and up, returns the distance the effect actually consumed, which can be less
         * than deltaDistance while a stretch is being released. Older releases call onPull and
         * report all of deltaDistance as consumed: a delta of 0.1 always returns 0.1.
         */
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        /**
         * Finds the OpenType meta table in a font file, then the data map tagged with one of the
         * two emoji tags. It returns a flatbuffer MetadataList rooted at that map's data. It
         * throws IOException for more than 100 tables, for no meta table, or for no emoji entry.
         */
        @JvmStatic
        fun readMetadata(mappedBuffer: MappedByteBuffer): MetadataList {
            // duplicate() gives an independent position and byte order, so the caller's buffer is
            // not moved, while the mapped bytes stay shared.
            val buffer = mappedBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            // Skips the 4-byte sfnt version and reads the unsigned 16-bit table count. The
            // following skip passes the three remaining 16-bit header fields, 6 bytes in all.
            buffer.position(buffer.position() + 4)
            val tableCount = buffer.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            buffer.position(buffer.position() + 6)
            var metaOffset = -1L
            for (i in 0 until tableCount) {
                // Each table record is 16 bytes: the tag, a skipped checksum, the offset read as
                // unsigned 32 bits, and a skipped length.
                val tag = buffer.int
                buffer.position(buffer.position() + 4)
                val offset = buffer.int.toLong() and 0xffffffffL
                buffer.position(buffer.position() + 4)
                if (tag == META_TABLE_TAG) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // The skip is relative to the current position, so the position lands on
                // metaOffset. The 12 bytes skipped next are the meta header fields that come
                // before the data map count.
                val skip = (metaOffset - buffer.position()).toInt()
                buffer.position(buffer.position() + skip)
                buffer.position(buffer.position() + 12)
                val mapCount = buffer.int.toLong() and 0xffffffffL
                var i = 0
                while (i < mapCount) {
                    // Each data map is 12 bytes: a tag, a data offset relative to the meta table,
                    // and a length that is read only to advance the position.
                    val tag = buffer.int
                    val dataOffset = buffer.int.toLong() and 0xffffffffL
                    buffer.int
                    if (tag == EMOJI_TAG_UPPER || tag == EMOJI_TAG_LOWER) {
                        // For example, a meta table at 1000 with a data offset of 40 puts the
                        // emoji data at absolute position 1040.
                        buffer.position((dataOffset + metaOffset).toInt())
                        val metadata = MetadataList()
                        // The emoji payload is a flatbuffer stored little-endian, unlike the
                        // big-endian font headers. Its first int is the distance from that
                        // position to the root table, and the sum is passed to __assign as an
                        // absolute index.
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        metadata.__assign(buffer.getInt(buffer.position()) + buffer.position(), buffer)
                        return metadata
                    }
                    i++
                }
            }
            throw IOException("Cannot read metadata.")
        }

        /**
         * Keeps the holder across recreation through rememberSaveable. It reassigns the holder's
         * field from LocalSaveableStateRegistry on every composition of this call, not only when
         * the holder is first created.
         */
        @JvmStatic
        @Composable
        fun rememberSavedState(): androidx.compose.runtime.saveable.j_2 {
            val holder = rememberSaveable(
                saver = androidx.compose.runtime.saveable.j_2.e,
                init = androidx.compose.runtime.saveable.k_2.INSTANCE
            )
            holder.c = LocalSaveableStateRegistry.current
            return holder
        }

        /**
         * Rounds each edge on its own with Math.round, halves going up. A Rect spanning 0.5 to
         * 10.4 horizontally becomes 1 to 10, so its width can change by a pixel.
         */
        @JvmStatic
        fun roundRect(rect: Rect): IntRect =
            IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))

        /**
         * Reading LocalConfiguration.current subscribes this call to configuration changes, so the
         * string is looked up again after a locale change even though the value itself is
         * discarded.
         */
        @JvmStatic
        @Composable
        fun stringResource(@StringRes id: Int): String {
            LocalConfiguration.current
            val context = LocalContext.current
            return context.resources.getString(id)
        }

        /**
         * Uses the same upward walk as findNearestAncestor. It calls block on each ancestor whose
         * key is the fixed hover-icon string and whose class is exactly
         * PointerHoverIconModifierNode. block returning false ends the walk, true continues it,
         * and other traversable nodes are passed over.
         */
        @JvmStatic
        fun traverseHoverIconAncestors(
            node: PointerHoverIconModifierNode,
            block: (PointerHoverIconModifierNode) -> Boolean
        ) {
            val root = node.node
            check(root.isAttached) { "visitAncestors called on an unattached node" }
            var current: Modifier.Node? = root.parent
            var layoutNode: LayoutNode? = node.requireLayoutNode()
            while (layoutNode != null) {
                if (layoutNode.nodes.head.aggregateChildKindSet and TRAVERSABLE_MASK != 0) {
                    while (current != null) {
                        if (current.kindSet and TRAVERSABLE_MASK != 0) {
                            var candidate: Modifier.Node? = current
                            var stack: MutableVector<Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is TraversableNode) {
                                    var proceed = true
                                    if ("androidx.compose.ui.input.pointer.PointerHoverIcon" == candidate.traverseKey &&
                                        PointerHoverIconModifierNode::class.java == candidate.javaClass
                                    ) {
                                        proceed = block(candidate as PointerHoverIconModifierNode)
                                    }
                                    if (!proceed) {
                                        return
                                    }
                                } else if (candidate.kindSet and TRAVERSABLE_MASK != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if (delegate.kindSet and TRAVERSABLE_MASK != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = mutableVectorOf()
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = stack.pop()
                            }
                        }
                        current = current.parent
                    }
                }
                layoutNode = layoutNode.parent
                current = layoutNode?.nodes?.tail
            }
        }

        /**
         * Depth-first walk below node, covering first the rest of its chain and then its child
         * layout nodes. block runs on each descendant with the same key and exact class.
         * CancelTraversal ends the whole walk, SkipSubtreeAndContinueTraversal abandons the
         * current branch, and non-matching nodes always continue.
         */
        @JvmStatic
        fun traverseDescendants(
            node: TraversableNode,
            block: (TraversableNode) -> TraverseDescendantsAction
        ) {
            val root = node.node
            if (!root.isAttached) {
                throw IllegalStateException("visitSubtreeIf called on an unattached node")
            }
            // branches works as a last-in, first-out stack. It starts with node's next child in
            // the chain, or with its child layout nodes when node is the last in its chain.
            val branches = mutableVectorOf<Modifier.Node>()
            val child = root.child
            if (child == null) {
                branches.addLayoutNodeChildren(root)
            } else {
                branches.add(child)
            }
            outer@ while (branches.isNotEmpty()) {
                val branch = branches.removeAt(branches.size - 1)
                // A branch whose aggregate set lacks the traversable bit is not scanned node by
                // node. Its child layout nodes are still queued at the bottom of the loop.
                if (branch.aggregateChildKindSet and TRAVERSABLE_MASK != 0) {
                    var current: Modifier.Node? = branch
                    while (current != null) {
                        if (current.kindSet and TRAVERSABLE_MASK != 0) {
                            var stack: MutableVector<Modifier.Node>? = null
                            var candidate: Modifier.Node? = current
                            while (candidate != null) {
                                if (candidate is TraversableNode) {
                                    val action =
                                        if (node.traverseKey == candidate.traverseKey &&
                                            node.javaClass == candidate.javaClass
                                        ) {
                                            block(candidate)
                                        } else {
                                            TraverseDescendantsAction.ContinueTraversal
                                        }
                                    if (action == TraverseDescendantsAction.CancelTraversal) {
                                        return
                                    }
                                    if (action == TraverseDescendantsAction.SkipSubtreeAndContinueTraversal) {
                                        // continue@outer drops the rest of this branch's chain.
                                        // Because it jumps past addLayoutNodeChildren, it also
                                        // drops every child layout node beneath the branch.
                                        continue@outer
                                    }
                                } else if (candidate.kindSet and TRAVERSABLE_MASK != 0 && candidate is DelegatingNode) {
                                    var delegate = candidate.delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if (delegate.kindSet and TRAVERSABLE_MASK != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = mutableVectorOf()
                                                }
                                                if (candidate != null) {
                                                    stack.add(candidate)
                                                    candidate = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = stack.pop()
                            }
                        }
                        // Descends toward the tail through child, the opposite direction from the
                        // ancestor walks.
                        current = current.child
                    }
                }
                branches.addLayoutNodeChildren(branch)
            }
        }
    }
}

/**
 * Wraps Material Scaffold. A non-null titleContent replaces the top bar entirely. Otherwise a
 * centered app bar shows the optional title, a back button when showBack is true, and actions. The
 * title uses titleColor and falls back to contentColor, which also tints the back icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun pageScaffold(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleColor: Color? = null,
    containerColor: Color? = null,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    actions: @Composable RowScope.() -> Unit = {},
    showBack: Boolean = true,
    onBack: () -> Unit = {},
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    backgroundColor: Color = MaterialTheme.colorScheme.background,
    bottomBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    titleContent: (@Composable () -> Unit)? = null,
    contentColor: Color = LocalContentColor.current,
    content: @Composable (PaddingValues) -> Unit
) {
    // The Scaffold container is transparent when containerColor is null, while backgroundColor is
    // painted by the Box around content. The page color therefore comes from that Box unless a
    // container color is passed.
    Scaffold(
        modifier = modifier,
        topBar = {
            if (titleContent != null) {
                titleContent()
            } else {
                CenterAlignedTopAppBar(
                    title = { if (title != null) Text(text = title, color = titleColor ?: contentColor) },
                    navigationIcon = {
                        if (showBack) {
                            IconButton(onClick = onBack) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = contentColor)
                            }
                        }
                    },
                    actions = actions,
                    colors = colors
                )
            }
        },
        bottomBar = bottomBar,
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = floatingActionButton,
        containerColor = containerColor ?: Color.Transparent,
        content = { padding ->
            Box(Modifier.background(backgroundColor)) {
                // The Scaffold's inner padding is handed to content unapplied, so content must
                // apply it itself to stay clear of the bars.
                content(padding)
            }
        }
    )
}

/**
 * Draws a rounded bubble holding a fixed label, then minute with a unit suffix, above a downward
 * triangle at bottom center. horizontalPadding has no default and must always be passed.
 */
@Composable
fun countdownText(
    minute: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.CountdownBackground,
    arrowColor: Color = backgroundColor,
    cornerRadius: Dp = 18.dp,
    arrowSize: Dp = 8.dp,
    textColor: Color = Color(0xFFFFFFFF),
    horizontalPadding: Dp
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The bubble's bottom padding of half the arrow size leaves room for the triangle. With
        // the default 8.dp arrow, the bubble stops 4.dp above the bottom, so the top 4.dp of the
        // triangle overlaps it and the lower 4.dp hangs below.
        Box(
            modifier = Modifier
                .padding(bottom = arrowSize / 2)
                .background(backgroundColor, RoundedCornerShape(cornerRadius))
                .padding(horizontal = horizontalPadding, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("倒计时：", style = TextStyle(color = textColor, fontSize = 10.sp))
                Text(minute + "分钟", style = TextStyle(color = textColor, fontSize = 10.sp))
            }
        }
        // Small triangle pointing down below the bubble
        Canvas(Modifier.align(Alignment.BottomCenter).size(arrowSize)) {
            // arrowColor defaults to backgroundColor, so the triangle blends into the bubble
            // unless a different color is given.
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width / 2, size.height)
                close()
            }
            drawPath(path, arrowColor)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun dismissableDialog(selectedIndex: Int, onDismissRequest: (Int) -> Unit) {
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest(selectedIndex) },
        contentColor = Color.White,
        dragHandle = null
    ) {
        selectionSheetContent(onDismissRequest, selectedIndex)
    }
}

/**
 * Despite the name, shows a DropdownMenu with one item per element of data, labeled by itemLabel,
 * which defaults to toString. Clicking an item only calls onItemClick, so the menu stays open
 * until the caller sets expanded to false.
 */
@Composable
fun bottomSheetList(
    expanded: Boolean,
    data: List<Any?>,
    offsetX: Dp,
    offsetY: Dp = 0.dp,
    itemLabel: (Any?) -> String = { it.toString() },
    onDismissRequest: () -> Unit,
    onItemClick: (Any?) -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(Color.Gray, RectangleShape).clip(RoundedCornerShape(10.dp)),
        offset = DpOffset(offsetX, offsetY)
    ) {
        data.forEach { item ->
            DropdownMenuItem(text = { Text(itemLabel(item)) }, onClick = { onItemClick(item) })
        }
    }
}

/**
 * Fills all available space with a vertical gradient between the two fixed colors, top to bottom.
 * It draws content over the gradient with no padding or alignment.
 */
@Composable
fun contentContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier.fillMaxSize().background(
            Brush.verticalGradient(listOf(Color(0xFFFFEEE6), Color(0xFFFFFFFF)))
        )
    ) {
        content()
    }
}

/**
 * Assembles a pager lazy layout by hand from state. It remembers an item provider, a measure
 * policy, a semantics state, a fling behavior and a bring-into-view spec, each rebuilt only when
 * its remember keys change. It then chains semantics, scrolling, pointer input and nested
 * scrolling onto modifier.
 */
@Composable
fun horizontalPager(
    modifier: Modifier,
    state: PagerState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    orientation: Orientation,
    flingBehavior: TargetedFlingBehavior,
    userScrollEnabled: Boolean,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    pageSize: PageSize,
    pageNestedScrollConnection: NestedScrollConnection,
    key: ((Int) -> Any)?,
    horizontalAlignment: Alignment.Horizontal,
    verticalAlignment: Alignment.Vertical,
    snapPosition: SnapPosition,
    pageContent: @Composable PagerScope.(Int) -> Unit
) {
    // A negative beyondViewportPageCount fails fast with IllegalArgumentException before any state
    // is remembered.
    require(beyondViewportPageCount >= 0) {
        "beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount"
    }
    val pageCount = remember(state) { androidx.compose.foundation.pager.g_2(state) }
    // rememberUpdatedState lets the remembered item provider read the newest pageContent and key
    // lambdas without being rebuilt each time a caller passes new lambda instances.
    val latestContent = rememberUpdatedState(pageContent)
    val latestKey = rememberUpdatedState(key)
    val itemProvider = remember(state, latestContent, latestKey, pageCount) {
        // Both derived states use referential equality, so dependents update only when a new
        // object is produced, not when an equal one is.
        val intervalContentState = derivedStateOf(
            referentialEqualityPolicy(),
            androidx.compose.foundation.pager.j_2(latestContent, latestKey, pageCount)
        )
        val itemProviderState = derivedStateOf(
            referentialEqualityPolicy(),
            androidx.compose.foundation.pager.k_2(intervalContentState, state)
        )
        androidx.compose.foundation.pager.i_2(itemProviderState)
    }
    val coroutineScope = rememberCoroutineScope()
    val measurePageCount = remember(state) { androidx.compose.foundation.pager.f(state) }
    // The measure policy is keyed on every layout input plus the coroutine scope. Changing
    // padding, spacing, alignment, page size, snap position or the page count beyond the viewport
    // rebuilds it.
    val measurePolicy = remember(
        state, contentPadding, reverseLayout, orientation, horizontalAlignment, verticalAlignment,
        pageSpacing, pageSize, snapPosition, measurePageCount, beyondViewportPageCount, coroutineScope
    ) {
        androidx.compose.foundation.pager.g0_2(
            state, orientation, contentPadding, reverseLayout, pageSpacing, pageSize, itemProvider,
            measurePageCount, verticalAlignment, horizontalAlignment, beyondViewportPageCount,
            snapPosition, coroutineScope
        )
    }
    val isVertical = orientation == Orientation.Vertical
    val semanticState = remember(state, isVertical) {
        androidx.compose.foundation.lazy.e_2(state, isVertical, 1)
    }
    val pagerFlingBehavior = remember(flingBehavior, state) {
        androidx.compose.foundation.pager.z0_2(flingBehavior, state)
    }
    // Reading the local here ties the remembered spec to the ambient bring-into-view spec, so a
    // new ambient value recreates it.
    val defaultBringIntoViewSpec = LocalBringIntoViewSpec.current
    val bringIntoViewSpec = remember(state, defaultBringIntoViewSpec) {
        androidx.compose.foundation.pager.q(state, defaultBringIntoViewSpec)
    }
    val semanticsModifier = androidx.compose.foundation.lazy.layout.s.p(
        modifier.then(state.x).then(state.v),
        itemProvider,
        semanticState,
        orientation,
        userScrollEnabled,
        reverseLayout
    )
    // Extra semantics are added only when user scrolling is enabled. Otherwise then(Modifier)
    // leaves the chain unchanged.
    val scrollModifier = if (userScrollEnabled) {
        semanticsModifier.then(
            Modifier.semantics(
                mergeDescendants = false,
                properties = androidx.compose.foundation.pager.u_2(isVertical, state, coroutineScope)
            )
        )
    } else {
        semanticsModifier.then(Modifier)
    }
    val beyondBoundsState = remember(state, beyondViewportPageCount) {
        androidx.compose.foundation.pager.p_2(state, beyondViewportPageCount)
    }
    // Hands the layout its item provider, the full modifier chain and the measure policy. The
    // chain ends with pointer input keyed on state, which restarts its gesture handler when state
    // changes, followed by nestedScroll with pageNestedScrollConnection.
    androidx.compose.foundation.lazy.layout.s.d(
        itemProvider,
        androidx.compose.foundation.o_2.m(
            androidx.compose.foundation.lazy.layout.s.o(
                scrollModifier,
                beyondBoundsState,
                state.u,
                reverseLayout,
                LocalLayoutDirection.current,
                orientation,
                userScrollEnabled
            ),
            state,
            orientation,
            userScrollEnabled,
            reverseLayout,
            pagerFlingBehavior,
            state.q,
            bringIntoViewSpec
        ).then(Modifier.pointerInput(state, androidx.compose.foundation.pager.h_2(state, null)))
            .nestedScroll(pageNestedScrollConnection),
        state.t,
        measurePolicy
    )
}

/**
 * Gets the view model from Hilt by default and passes its back, sendCode and submit methods as
 * bound references, so the content composable never holds the view model itself.
 */
@Composable
fun updatePasswordScreen(model: UpdatePwdViewModel = hiltViewModel()) {
    updatePasswordContent(model::back, model::sendCode, model::submit)
}

/**
 * Lays out a full-size Scaffold whose top bar is a bare back IconButton rather than an app bar.
 * Its body is the form, which receives only the send-code and submit callbacks.
 */
@Composable
fun updatePasswordContent(onBack: () -> Unit, onSendCode: () -> Unit, onSubmit: () -> Unit) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        content = { _ -> updatePasswordForm(onSendCode, onSubmit) }
    )
}

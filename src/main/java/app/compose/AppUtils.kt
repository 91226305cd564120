/*
 * Gathers unrelated helpers in the companion of an abstract class: lifecycle-aware flow
 * collection, layout-node and semantics lookups, ViewModel creation, Hilt component unwrapping,
 * input-method surrounding-text handling, channel construction, screen composables that pass
 * view-model state into shared bodies, a stored counter, password-based AES to hex, and gzip round
 * trips. Most helpers keep no state of their own. The shared state is MinLinesConstrainer.last,
 * which obtainTextModifier reuses across calls, and the counter in Prefs that nextSequence
 * increments. Encryption runs encryptToHex, then createKeySpec, then encryptAes, and
 * decryptFromHex reverses it. The salt travels as the first 16 bytes of the ciphertext.
 */
package app.compose

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r0_2
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.e0_2
import androidx.core.widget.g_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState as AccompanistPagerState
import com.zenbero.app.ChooseSystemTopBar
import com.zenbero.app.core.component.dialog.AuthorizeTabIndicator
import com.zenbero.app.core.component.dialog.InputDialogContent
import com.zenbero.app.core.component.ui.PhoneInputContent
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.feature.device.view.DeviceControlBody
import com.zenbero.app.feature.device.view.SearchInputContent
import com.zenbero.app.feature.device.view.collectDeviceEvents
import com.zenbero.app.feature.device.view.collectDeviceMessages
import com.zenbero.app.feature.device.viewmodel.DeviceControlViewModel
import com.zenbero.app.feature.platform.authorize.view.AuthorizeDeviceExpireInfo
import com.zenbero.app.feature.platform.authorize.view.AuthorizeDeviceHeader
import com.zenbero.app.feature.platform.authorize.view.AuthorizeDeviceStatus
import com.zenbero.app.feature.platform.authorize.view.AuthorizeDeviceTimeInfo
import com.zenbero.app.feature.platform.authorize.view.AuthorizeRecordPager
import com.zenbero.app.feature.platform.authorize.view.AuthorizeRecordTopBar
import com.zenbero.app.feature.platform.authorize.view.AuthorizeTabs
import com.zenbero.app.feature.platform.authorize.view.notifyPageChanged
import com.zenbero.app.feature.platform.authorize.view.notifyScrollFinished
import com.zenbero.app.feature.platform.authorize.view.scrollPagerToTab
import com.zenbero.app.feature.platform.authorize.viewmodel.AuthorizeRecordViewModel
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.change.EditPasswordTopBar
import com.zenbero.app.me.change.initChooseSystem
import com.zenbero.app.personCenter.MobileCodeEditPasswordBody
import com.zenbero.app.personCenter.MobileCodeEditPasswordModel
import com.zenbero.app.personCenter.initEditPassword
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import loadstate.ListLoadState
import timber.log.Timber
import packet.RequestPacket
import theme.AppColors.DividerColor
import payload.TextPayload
import picker.ChooseSystemBody
import refresh.RefreshList
import sdk.SdkCallback
import sdk.SdkContext
import storage.Prefs
import textinput.EditorInfoApi30
import theme.AppColors.PageBackground
import widget.DetailRow
import widget.HeaderRow
import widget.InputRow
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass

abstract class AppUtils {
    companion object {
        /**
         * Reads the LifecycleOwner from the composition at the call site and passes flow.value as
         * the initial value, so the first frame shows the current value rather than a placeholder.
         * Collection runs only while the lifecycle is at least STARTED.
         */
        @JvmStatic
        @Composable
        fun <T> collectAsStateWithLifecycle(flow: StateFlow<T>): State<T> {
            val lifecycleOwner = LocalLifecycleOwner.current
            return collectWithLifecycle(flow, flow.value, lifecycleOwner.lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext)
        }

        /**
         * produceState restarts its producer when flow, lifecycle, minState or context changes.
         * repeatOnLifecycle cancels collection when the lifecycle drops below minState and
         * relaunches it on return. Updates emitted while stopped are skipped, but because a
         * StateFlow replays its latest value, that value arrives on restart.
         */
        @JvmStatic
        @Composable
        fun <T> collectWithLifecycle(flow: StateFlow<T>, initial: T, lifecycle: Lifecycle, minState: Lifecycle.State, context: CoroutineContext): State<T> {
            return produceState(initial, flow, lifecycle, minState, context) {
                lifecycle.repeatOnLifecycle(minState) {
                    // With an empty context, withContext is skipped and collection stays on
                    // produceState's own dispatcher.
                    if (context == EmptyCoroutineContext) {
                        flow.collect { value = it }
                    } else {
                        withContext(context) {
                            flow.collect { value = it }
                        }
                    }
                }
            }
        }

        /**
         * Walks upward starting at the start node's parent and returns the nearest match. The
         * start node itself is never tested, and null means the root was passed without a match.
         */
        @JvmStatic
        fun findAncestor(start: LayoutNode, predicate: (LayoutNode) -> Boolean): LayoutNode? {
            var parent: LayoutNode? = start.parent
            while (parent != null) {
                if (predicate(parent)) return parent
                parent = parent.parent
            }
            return null
        }

        // Reuses the given or the last created constrainer while its inputs are unchanged.
        @JvmStatic
        fun obtainTextModifier(modifier: MinLinesConstrainer?, direction: LayoutDirection, style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver) : MinLinesConstrainer {
            // Density is compared by its density value only, so fontScale is ignored in both
            // checks. The font family resolver must be the very same instance, not just an equal
            // one.
            if (modifier != null && direction == modifier.layoutDirection && style == modifier.inputTextStyle
                && density.density == modifier.density.density && fontFamilyResolver === modifier.fontFamilyResolver) {
                return modifier
            }
            val last = MinLinesConstrainer.last
            if (last != null && direction == last.layoutDirection && style == last.inputTextStyle
                && density.density == last.density.density && fontFamilyResolver === last.fontFamilyResolver) {
                return last
            }
            // A new constrainer gets the style with defaults resolved for the direction and a
            // fresh Density copy, and it then replaces the shared last instance. Alternating
            // between two sets of inputs therefore builds a new constrainer on every switch.
            return MinLinesConstrainer(direction, resolveDefaults(style, direction), Density(density.density, density.fontScale), fontFamilyResolver)
                .also { MinLinesConstrainer.last = it }
        }

        /**
         * Picks the factory in this order: the explicit one, then the owner's default factory,
         * then the provider's own choice for the owner. Extras are passed only in the first two
         * branches. The provider returns the instance already stored for that class in the owner's
         * store, or creates one. Example: a ComponentActivity owner with a null factory takes the
         * second branch.
         */
        @JvmStatic
        fun <VM : ViewModel> createViewModel(owner: ViewModelStoreOwner, kclass: KClass<VM>, factory: ViewModelProvider.Factory?, extras: CreationExtras) : VM {
            val provider = if (factory != null) {
                ViewModelProvider.create(owner.viewModelStore, factory, extras)
            } else if (owner is HasDefaultViewModelProviderFactory) {
                ViewModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
            } else {
                ViewModelProvider.create(owner)
            }
            return provider[kclass]
        }

        /**
         * Recurses through GeneratedComponentManager holders until it reaches a
         * GeneratedComponent, then casts that component to t. The cast throws ClassCastException
         * when the component is not of that type, and any other holder raises
         * IllegalStateException.
         */
        @JvmStatic
        fun unwrapComponent(t: Class<*>, componentHolder: Any): Any {
            return when (componentHolder) {
                is GeneratedComponent -> t.cast(componentHolder)
                is GeneratedComponentManager<*> -> unwrapComponent(t, componentHolder.generatedComponent())
                else -> throw IllegalStateException("Given component holder ${componentHolder.javaClass} does not implement ${GeneratedComponent::class.java}${""}${GeneratedComponentManager::class.java}")
            }!!
        }

        /**
         * Scans the node's modifier chain and returns the first semantics node that merges its
         * descendants' semantics, or null if there is none.
         */
        @JvmStatic
        fun findFocusTarget(start: LayoutNode): SemanticsModifierNode? {
            return start.nodes.firstFromHead(Nodes.Semantics) { it.shouldMergeDescendantSemantics }
        }

        /**
         * On API 34 and above, uses the type-checked getParcelable overload. Older releases use
         * the untyped call with a safe cast, so a missing key or a value of another type yields
         * null.
         */
        @JvmStatic
        fun getActivityResult(bundle: Bundle, key: String): Any? {
            if (Build.VERSION.SDK_INT >= 34) return bundle.getParcelable(key, ActivityResult::class.java)
            return bundle.getParcelable(key) as? ActivityResult
        }

        /**
         * Parses the expiry as yyyy-MM-dd HH:mm:ss in local time and splits the time left into
         * whole days, hours and minutes, adding a part only when it is non-zero. Example: 1 day, 3
         * hours and 5 minutes left gives the parts 1, 3 and 5. With under a minute left, the part
         * list is empty.
         */
        @JvmStatic
        fun formatRemainingTime(expireTime: String): String {

            val pattern = "yyyy-MM-dd HH:mm:ss"
            val formatter = DateTimeFormatter.ofPattern(pattern)

            // A malformed string is logged and treated like a missing expiry, so the method
            // returns early instead of throwing.
            val expire: LocalDateTime? = try {
                LocalDateTime.parse(expireTime, formatter)
            } catch (e: DateTimeParseException) {
                Timber.w("" + expireTime)
                e.printStackTrace()
                null
            }

            if (expire == null) {
                return ""
            }

            val now = LocalDateTime.now()

            // An expiry already in the past returns early without computing a duration.
            if (expire.isBefore(now)) {
                return ""
            }

            val duration = Duration.between(now, expire)

            val days = duration.toDays()
            // minusDays strips the whole days first, so hours stays in 0..23 and minutes in 0..59.
            // Example: 27h 5m gives days 1, hours 3, minutes 5.
            val hours = duration.minusDays(days).toHours()
            val minutes = duration.minusDays(days).minusHours(hours).toMinutes()

            val parts = mutableListOf<String>()
            if (days > 0) parts.add("$days${""}")
            if (hours > 0) parts.add("$hours${""}")
            if (minutes > 0) parts.add(String.format("", minutes) + "")

            return if (parts.isEmpty()) {
                ""
            } else {
                ""+parts.joinToString("")
            }
        }

        /**
         * Unlike formatRemainingTime, a malformed string is not caught here, so
         * DateTimeParseException reaches the caller. toHours truncates, so 72h 59m counts as 72
         * and returns false. A past expiry gives a negative count and also returns false.
         */
        @JvmStatic
        fun isExpiryOverThreeDays(expireTime: String): Boolean {
            val pattern = "yyyy-MM-dd HH:mm:ss"
            val formatter = DateTimeFormatter.ofPattern(pattern)

            val expire = LocalDateTime.parse(expireTime, formatter)
            val now = LocalDateTime.now()

            val duration = Duration.between(now, expire)
            val hours = duration.toHours()

            return hours > 72
        }

        /**
         * Saves the pager state through its Saver, so the current page is restored after
         * configuration change or process recreation. A first composition starts at page 0.
         */
        @JvmStatic
        @Composable
        fun rememberAccompanistPagerState(): AccompanistPagerState {
            return rememberSaveable(saver = AccompanistPagerState.Saver) { AccompanistPagerState(0) }
        }

        /**
         * On API 30 and above, delegates to the platform setter. Below that, writes the text and
         * selection into the editor's extras through putSurroundingText under the compat keys.
         */
        @JvmStatic
        fun setSurroundingTextCompat(info: EditorInfo, text: CharSequence) {
            if (Build.VERSION.SDK_INT >= 30) {
                EditorInfoApi30.setInitialSurroundingText(info, text)
                return
            }
            val initialSelStart = info.initialSelStart
            val initialSelEnd = info.initialSelEnd
            val head = min(initialSelStart, initialSelEnd)
            val tail = max(initialSelStart, initialSelEnd)
            val length = text.length
            // A selection that falls outside the text, with a negative start or an end past the
            // length, stores null text and a 0..0 selection.
            if (head < 0 || tail > length) {
                putSurroundingText(info, null, 0, 0)
                return
            }
            // Password fields never expose their text.
            if (info.inputType and 4095 == 129 || (info.inputType and 4095) == 225 || (info.inputType and 4095) == 18) {
                putSurroundingText(info, null, 0, 0)
                return
            }
            // Text of at most 2048 chars is stored whole, with the original selection.
            if (length <= 2048) {
                putSurroundingText(info, text, head, tail)
                return
            }
            // Keep at most 2048 chars around the selection; a selection longer than 1024 is dropped.
            val selectionLength = tail - head
            val newSelectionLength = if (selectionLength > 1024) 0 else selectionLength
            val surplus = 2048 - newSelectionLength
            // When both sides are long, about 80 percent of the spare room goes before the
            // selection and the rest after it. Example: length 5000, caret at 3000 with an empty
            // selection: surplus is 2048, after = min(2000, 2048-1638) = 410, before = min(3000,
            // 1638) = 1638, and the window starts at 1362. When the caret is near the start,
            // unused space before it moves to the after side.
            var afterLen = min(text.length - tail, surplus - min(head, (surplus * 0.8).toInt()))
            var beforeLen = min(head, surplus - afterLen)
            var beforeOffset = head - beforeLen
            // Stepping past a leading low surrogate and dropping a trailing high surrogate keeps
            // the cut from splitting a surrogate pair. The window can shrink by one char at each
            // end as a result.
            if (Character.isLowSurrogate(text[beforeOffset])) {
                ++beforeOffset
                --beforeLen
            }
            if (Character.isHighSurrogate(text[tail + afterLen - 1])) {
                --afterLen
            }
            // Selection offsets are rebased to the start of the window.
            val newSelectionHead = beforeLen
            val newSelectionTail = newSelectionHead + newSelectionLength
            val truncatedText: CharSequence
            // When a long selection was dropped, the window joins the text before head with the
            // text after tail, and the selection collapses to a caret at beforeLen. Otherwise a
            // single contiguous slice covers the before part, the selection and the after part.
            truncatedText = if (newSelectionLength != selectionLength) {
                TextUtils.concat(
                    text.subSequence(
                        beforeOffset, beforeOffset + beforeLen
                    ), text.subSequence(tail, tail + afterLen)
                )
            } else {
                text.subSequence(beforeOffset, beforeOffset + newSelectionTail + afterLen)
            }
            putSurroundingText(info, truncatedText, newSelectionHead, newSelectionTail)
        }

        /**
         * On API 35 and above it also calls g_2.b. On every level the flag is written to extras
         * under the compat key, and the bundle is created if absent.
         */
        @JvmStatic
        fun setStylusHandwriting(info: EditorInfo, enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                g_2.b(info, enabled)
            }
            if (info.extras == null) {
                info.extras = Bundle()
            }
            info.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", enabled)
        }

        /**
         * Creates the extras bundle on demand and overwrites all three compat keys on each call.
         * Non-null text is copied into a SpannableStringBuilder, and null stores no text.
         */
        @JvmStatic
        fun putSurroundingText(editorInfo: EditorInfo, text: CharSequence?, selStart: Int, selEnd: Int) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                if (text != null) SpannableStringBuilder(text) else null)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd)
        }

        /**
         * Converts the Java class to a KClass and defers to createViewModel, so the same factory
         * order applies. Repeated recompositions get the same instance back from the owner's
         * store.
         */
        @JvmStatic
        @Composable
        fun <VM : ViewModel> getViewModel(modelClass: Class<VM>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras) : VM {
            return createViewModel(owner, modelClass.kotlin, factory, extras)
        }

        /**
         * Maps the special capacity constants onto concrete channels. RENDEZVOUS with SUSPEND
         * stays a rendezvous channel, but with another overflow policy it becomes one slot using
         * that policy. CONFLATED always means one slot that drops the oldest element, and require
         * throws IllegalArgumentException for any non-SUSPEND policy. UNLIMITED ignores the
         * policy. Any other positive capacity keeps its size: for example, 5 with DROP_LATEST
         * discards new elements when five are queued.
         */
        @JvmStatic
        fun <E> createChannel(capacity: Int = Channel.RENDEZVOUS, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): BufferedChannel<E> {
            return when (capacity) {
                Channel.RENDEZVOUS -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.RENDEZVOUS)
                    else ConflatedBufferedChannel(1, onBufferOverflow)
                }
                Channel.CONFLATED -> {
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST)
                }
                Channel.UNLIMITED -> BufferedChannel(Channel.UNLIMITED)
                // With SUSPEND, BUFFERED uses the library's default channel capacity.
                Channel.BUFFERED -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY)
                    else ConflatedBufferedChannel(1, onBufferOverflow)
                }
                else -> {
                    if (onBufferOverflow == BufferOverflow.SUSPEND) BufferedChannel(capacity)
                    else ConflatedBufferedChannel(capacity, onBufferOverflow)
                }
            }
        }

        /**
         * Assigns the passed system to the model on every recomposition. initChooseSystem runs
         * once each time the screen enters composition, because its LaunchedEffect key never
         * changes.
         */
        @JvmStatic
        @Composable
        fun ChooseSystemScreen(navController: NavHostController, system: String, model: ChooseSytemModel = hiltViewModel()) {
            val systems = model.systems.collectAsState()
            val selected = model.selected.collectAsState()
            model.system = system
            LaunchedEffect(Unit) { initChooseSystem(model) }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { ChooseSystemTopBar(navController) },
                containerColor = PageBackground
            ) {
                ChooseSystemBody(systems, selected, model, navController)
            }
        }

        /**
         * Collects each model flow into state and forwards the values and method references to the
         * stateless content. The two LaunchedEffects start event and message collection once and
         * are cancelled when the screen leaves composition.
         */
        @JvmStatic
        @Composable
        fun DeviceControlScreen(model: DeviceControlViewModel = hiltViewModel()) {
            val context = LocalContext.current
            val deviceName by model.deviceName.collectAsState()
            val remainingSeconds by model.remainingSeconds.collectAsState()
            val device by model.device.collectAsState()
            val isOnline by model.isOnline.collectAsState()
            val isLoading by model.isLoading.collectAsState()
            val showUnbindDialog by model.showUnbindDialog.collectAsState()
            val showRenameDialog by model.showRenameDialog.collectAsState()
            DeviceControlContent(
                device = device,
                deviceName = deviceName,
                remainingSeconds = remainingSeconds,
                isOnline = isOnline,
                isLoading = isLoading,
                showUnbindDialog = showUnbindDialog,
                showRenameDialog = showRenameDialog,
                onRefresh = model::refresh,
                onTogglePower = model::togglePower,
                onUnbind = model::unbind,
                onShowUnbind = model::showUnbind,
                onSendCommand = model::sendCommand,
                onRename = model::rename,
                onModeChange = model::changeMode,
                onDismissUnbind = model::dismissUnbindDialog,
                onDismissRename = model::dismissRenameDialog,
                onShowRename = model::showRename
            )
            LaunchedEffect(Unit) { collectDeviceEvents(model, context) }
            LaunchedEffect(Unit) { collectDeviceMessages(model, context) }
        }

        /**
         * Reads the context here and passes it, with every value and callback, to
         * DeviceControlBody. The arguments are positional, so reordering the parameters of either
         * function must be done on both sides together.
         */
        @JvmStatic
        @Composable
        fun DeviceControlContent(
            device: DeviceEntity?,
            deviceName: String,
            remainingSeconds: Long,
            isOnline: Boolean,
            isLoading: Boolean,
            showUnbindDialog: Boolean,
            showRenameDialog: Boolean,
            onRefresh: () -> Unit,
            onTogglePower: () -> Unit,
            onUnbind: () -> Unit,
            onShowUnbind: () -> Unit,
            onSendCommand: (Int, Int) -> Unit,
            onRename: (String) -> Unit,
            onModeChange: (Int) -> Unit,
            onDismissUnbind: () -> Unit,
            onDismissRename: () -> Unit,
            onShowRename: () -> Unit
        ) {
            val context = LocalContext.current
            Scaffold(modifier = d_2.m(Modifier), contentWindowInsets = r0_2()) {
                DeviceControlBody(
                    isLoading, isOnline, device, onSendCommand, onTogglePower, showUnbindDialog, onRename,
                    onShowRename, showRenameDialog, onShowUnbind, onDismissRename, context, onModeChange, onRefresh,
                    onUnbind, onDismissUnbind, deviceName, remainingSeconds
                )
            }
        }

        @JvmStatic
        @Composable
        fun InputDialog(
            title: String,
            subtitle: String = "",
            confirmText: String = "",
            cancelText: String = "",
            backgroundColor: Color = Color.White,
            onOk: (String) -> Unit,
            onCancel: () -> Unit,
            onDismiss: () -> Unit
        ) {
            // The input starts empty and lives in saveable state, so typed text survives
            // recreation. The content receives the state itself, so it can both read and update
            // it.
            val input = rememberSaveable { mutableStateOf("") }
            Dialog(onDismissRequest = onDismiss, properties = e0_2(3)) {
                InputDialogContent(title, input, onCancel, onOk, backgroundColor)
            }
        }

        /**
         * initEditPassword runs once per entry into composition, with the reset flag.
         */
        @JvmStatic
        @Composable
        fun MobileCodeEditPasswordScreen(navController: NavHostController, isReset: Boolean, model: MobileCodeEditPasswordModel = viewModel()) {
            LaunchedEffect(Unit) { initEditPassword(isReset, model) }
            // Recomputed on each recomposition from the model's fields. It is true only when
            // mobile, code and password are all non-blank, and whitespace-only input counts as
            // blank.
            val enabled = model.mobile.value.isNotBlank()
                    && model.code.value.isNotBlank()
                    && model.password.value.isNotBlank()
            val context = LocalContext.current
            Scaffold(
                modifier = d_2.m(Modifier.fillMaxSize()),
                topBar = { EditPasswordTopBar(navController, isReset) },
                containerColor = PageBackground
            ) {
                MobileCodeEditPasswordBody(enabled, model, navController, isReset)
            }
        }

        /**
         * Places PhoneInputContent inside a HeaderRow that carries the caller's modifier. The
         * caller owns the focus state through the MutableState it passes in.
         */
        @JvmStatic
        @Composable
        fun PhoneInputField(
            phone: String,
            areaCode: String = "",
            isError: Boolean = false,
            readOnly: Boolean = false,
            onPhoneChange: (String) -> Unit,
            phoneFieldFocused: MutableState<Boolean>,
            placeholder: String,
            modifier: Modifier
        ) {
            HeaderRow(modifier = modifier) {
                PhoneInputContent(readOnly, areaCode, phoneFieldFocused, phone, onPhoneChange, isError, placeholder)
            }
        }

        @JvmStatic
        @Composable
        fun SearchInput(text: String, onTextChange: (String) -> Unit) {
            // White row with 15dp side padding and 10dp top padding, with corners rounded at 40
            // percent of its size.
            InputRow(
                modifier = Modifier
                    .padding(start = 15.dp, top = 10.dp, end = 15.dp)
                    .background(Color.White, RoundedCornerShape(40))
            ) {
                SearchInputContent(text, onTextChange)
            }
        }

        /**
         * Uses the first semantics modifier node in the chain and the node's collapsed semantics.
         * Both are force-unwrapped, so calling this on a layout node without semantics throws
         * NullPointerException.
         */
        @JvmStatic
        fun createSemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
            return SemanticsNode(
                layoutNode.nodes.head(Nodes.Semantics)!!.node,
                mergingEnabled,
                layoutNode,
                layoutNode.collapsedSemantics!!
            )
        }

        // Packs two floats into one long, the first in the high 32 bits.
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(val1).toLong()
            // The second value is masked to 32 bits so its sign extension cannot overwrite the
            // high half. Raw bits keep NaN payloads unchanged. Example: 1f and 2f give
            // 0x3F80000040000000.
            return (java.lang.Float.floatToRawIntBits(val2).toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        @Synchronized
        fun nextSequence(context: Context, key: String): Long {
            val current = try {
                val stored = Prefs.getString(context, null, key, null)
                if (!TextUtils.isEmpty(stored)) {
                    java.lang.Long.parseLong(stored)
                } else {
                    0L
                }
            } catch (e: Throwable) {
                0L
            }
            val next = current + 1L
            try {
                Prefs.putString(context, null, key, next.toString())
            } catch (e: Throwable) {
            }
            return next
        }

        /**
         * Builds a packet stamped with the current time, the SDK id as its text payload, and the
         * next stored sequence number. Any exception falls back to a packet with zero time, empty
         * payload and sequence 0, and null is returned only if that fallback also throws.
         */
        @JvmStatic
        fun createRequestPacket(): RequestPacket? {
            return try {
                val currentTimeMillis = System.currentTimeMillis()
                val payload = TextPayload(SdkContext.getInstance().getId())
                val context = SdkContext.getInstance().context
                // Also holds the SequenceLock class monitor, so this increment is serialised with
                // other code that synchronises on that class.
                val sequence = synchronized(SequenceLock::class.java) {
                    nextSequence(context, "alipay_cashier_ap_seq_v")
                }
                // The sequence is narrowed to Short, so it wraps. Example: 32768 becomes -32768.
                RequestPacket.create("", currentTimeMillis, payload, sequence.toInt().toShort(), SdkCallback(27))
            } catch (e: Exception) {
                try {
                    RequestPacket.create("", 0L, TextPayload(""), 0.toShort(), SdkCallback(27))
                } catch (e2: Exception) {
                    null
                }
            }
        }

        @JvmStatic
        fun pickEveryFourthChar(): String {
            var result = ""
            var i = 0
            // Visits indices 0, 4 and so on up to 56, which is 15 characters.
            while (i < 58) {
                result += ""[i]
                i += 4
            }
            return result
        }

        /**
         * Clears the system property, swallowing any error. When the check passes, it deletes a
         * file named after the key under .SystemConfig in external storage. The initial result is
         * returned when the check fails or a file was found and deleted. Null is returned when the
         * check passes but storage is not ready, the file is absent, or an exception occurs.
         */
        @JvmStatic
        fun clearSystemConfig(key: String): String? {
            try {
                System.clearProperty(key)
            } catch (e: Throwable) {
            }
            var result: String? = ""
            if (com.bumptech.glide.d_2.H("")) {
                val path = ".SystemConfig" + File.separator + key
                try {
                    if (StorageChecks.isStorageReady()) {
                        val absolutePath = Environment.getExternalStorageDirectory().absolutePath
                        val file = File(absolutePath, path)
                        if (file.exists()) {
                            file.delete()
                            return result
                        }
                    }
                } catch (e: Exception) {
                }
                result = null
            }
            return result
        }

        @JvmStatic
        fun createKeySpec(pwd: String): PBEKeySpec {
            // Loads the class named by ConsumerWrapper.x's output and creates it through its
            // no-argument constructor. It then calls nextBytes reflectively to fill a 16-byte
            // array, which becomes the salt, so each call yields a different salt. The spec
            // derives a 128-bit key over 10 iterations.
            val random = Class.forName(String(ConsumerWrapper.x("")))
            val instance = random.newInstance()
            val bytes = ByteArray(16)
            val mtd = random.getMethod("nextBytes", bytes::class.java).apply { isAccessible = true }
            mtd.invoke(instance, bytes)
            return PBEKeySpec(pwd.toCharArray(), bytes, 10, 128)
        }

        @JvmStatic
        fun buildKeyBytes(): ByteArray? {
            return try {
                val sb = StringBuilder()
                run {
                    var i = 0
                    // Takes the chars at even indices 0 through 46, which is 24 chars, before
                    // passing the string to ConsumerWrapper.x. Any exception is printed and yields
                    // null.
                    while (i < 48) {
                        sb.append(""[i])
                        i += 2
                    }
                }
                ConsumerWrapper.x(sb.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Derives the AES key from the spec and encrypts with CBC and PKCS5 padding, where mode 1
         * is ENCRYPT_MODE. It returns the salt followed by the ciphertext in one array, so
         * decryptAes can recover the salt. Example: a 16-byte salt plus 20 bytes of text padded to
         * 32 gives 48 bytes.
         */
        @JvmStatic
        @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class, ShortBufferException::class)
        fun encryptAes(keySpec: PBEKeySpec, text: ByteArray, ivByte: ByteArray): ByteArray {
            val secretKeyFactory = SecretKeyFactory.getInstance("")
            val secretKey = secretKeyFactory.generateSecret(keySpec)
            val encoded = secretKey.encoded
            val secretKeySpec = SecretKeySpec(encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(1, secretKeySpec, IvParameterSpec(ivByte))
            val saltBytes = keySpec.salt
            val buffer = ByteBuffer.allocate(saltBytes.size + cipher.getOutputSize(text.size))
            buffer.put(saltBytes)
            val inBuffer = ByteBuffer.wrap(text)
            cipher.doFinal(inBuffer, buffer)
            return buffer.array()
        }

        @JvmStatic
        @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
        fun decryptAes(pwdKeySpec: PBEKeySpec, encrypted: ByteArray, ivByte: ByteArray): ByteArray? {
            // Input of 16 bytes or fewer returns null, since no ciphertext would follow the salt.
            if (encrypted.size <= 16) return null
            val saltBytes = encrypted.copyOf(16)
            // The salt read from the input replaces the one in the passed spec, so only the spec's
            // password is used. Mode 2 is DECRYPT_MODE, and a wrong password or IV usually
            // surfaces as BadPaddingException.
            val pwdKeySpec = PBEKeySpec(pwdKeySpec.password, saltBytes, 10, 128)
            val secretKeyFactory = SecretKeyFactory.getInstance("")
            val secretKey = secretKeyFactory.generateSecret(pwdKeySpec)
            val secretKeySpec = SecretKeySpec(secretKey.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(2, secretKeySpec, IvParameterSpec(ivByte))
            return cipher.doFinal(encrypted, 16, encrypted.size - 16)
        }

        /**
         * Encodes the salt plus ciphertext as uppercase hex, two chars per byte, using the bytes
         * from buildKeyBytes as the IV. The fresh random salt makes each result differ for the
         * same input. Any exception, including a null from buildKeyBytes, returns null.
         */
        @JvmStatic
        fun encryptToHex(key: String, value: String) : String? {
            try {
                val pwdKeySpec = createKeySpec(key)
                val encrypted = encryptAes(pwdKeySpec, value.toByteArray(), buildKeyBytes()!!)
                if (encrypted == null) return ""
                val writer = StringBuffer(encrypted.size * 2)
                encrypted.forEach {
                    // Shifting right by 4 and masking with 0xf picks the high nibble of the
                    // sign-extended byte. Example: byte -1 gives F, then F.
                    writer.append("0123456789ABCDEF"[it.toInt() shr 4 and 0xf])
                    writer.append("0123456789ABCDEF"[it.toInt() and 0xf])
                }
                return writer.toString()
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Parses pairs of hex digits back into bytes and ignores an odd trailing digit. A non-hex
         * pair throws NumberFormatException, which returns null. The salt that createKeySpec makes
         * here is discarded, because decryptAes reads the salt from the data.
         */
        @JvmStatic
        fun decryptFromHex(key: String, value: String) : String? {
            try {
                val pwdKeySpec = createKeySpec(key)
                val text = ByteArray(value.length / 2).apply {
                    var x = 0
                    while (x < this.size) {
                        this[x] = Integer.valueOf(value.substring(x * 2, (x * 2) + 2), 16).toByte()
                        x++
                    }
                }
                val decrypted = decryptAes(pwdKeySpec, text, buildKeyBytes()!!)
                decrypted ?: throw Exception()
                return String(decrypted).apply {
                    // Returns null from the whole method if any byte of the decoded text is in
                    // 0..31 or equals 127. Bytes are signed, so no other byte is rejected.
                    for (it in this.toByteArray()) if (it in 0..31 || it >= 127) return null
                }
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gzip(data: ByteArray) : ByteArray {
            // Copies the input through the GZIP stream in 4 KB chunks. finish writes the trailer
            // before the bytes are taken, so the output is complete while the gzip stream is still
            // open, and the return inside use still closes all the streams.
            val buf = ByteArray(4096)
            return ByteArrayInputStream(data).use { inputStream ->
                ByteArrayOutputStream().use { outputStream ->
                    GZIPOutputStream(outputStream).use { gzOutputStream ->
                        var len: Int
                        while ((inputStream.read(buf).also { len = it }) != -1) {
                            gzOutputStream.write(buf, 0, len)
                        }
                        gzOutputStream.flush()
                        gzOutputStream.finish()
                    }
                    return outputStream.toByteArray()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gunzip(data: ByteArray): ByteArray {
            val buf = ByteArray(4096)
            // Reads decompressed data in 4 KB chunks until end of stream. Input that does not
            // start with a GZIP header makes the GZIPInputStream constructor throw ZipException,
            // which is an IOException.
            return ByteArrayInputStream(data).use { inputStream ->
                GZIPInputStream(inputStream).use { gzInputStream ->
                    ByteArrayOutputStream().use { outputStream ->
                        var len: Int
                        while ((gzInputStream.read(buf, 0, buf.size)
                                .also { len = it }) != -1
                        ) {
                            outputStream.write(buf, 0, len)
                        }
                        outputStream.flush()
                        return outputStream.toByteArray()
                    }
                }
            }
        }

        @JvmStatic
        fun addOnBackPressed(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, onBackPressed: OnBackPressedCallback.() -> Unit) {
            // Registers an enabled callback tied to the owner's lifecycle, so it is active only
            // while the owner is at least STARTED and is removed when the owner is destroyed. The
            // lambda runs with the callback as receiver, so it can disable or remove itself.
            dispatcher.addCallback(owner, object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = onBackPressed()
            })
        }
    }

    abstract fun resolveLocal(local: ModifierLocal<*>): Any?

    abstract fun matches(predicate: ModifierLocal<*>): Boolean
}

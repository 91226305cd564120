package app.compose.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OperationCanceledException
import android.os.SystemClock
import android.util.TypedValue
import androidx.compose.animation.y2_2
import androidx.compose.foundation.gestures.d1_2
import androidx.compose.foundation.gestures.i1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g0_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.s2_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.foundation.lazy.staggeredgrid.s0_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.material.h3_2
import androidx.compose.material.pullrefresh.t_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.o0_2
import androidx.compose.material3.t6_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.internal.b0_2
import androidx.compose.runtime.internal.u_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.u0_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.draw.i_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.node.j3_2
import androidx.compose.ui.node.q
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.q3_2
import androidx.compose.ui.s
import androidx.compose.ui.text.h2_2
import androidx.compose.ui.text.input.w0_2
import androidx.compose.ui.window.e0_2
import androidx.lifecycle.j_2
import androidx.lifecycle.x0_2
import androidx.navigation.compose.m
import com.zenbero.app.NavTopBar
import com.zenbero.app.PrimaryButtonRestart
import com.zenbero.app.R
import com.zenbero.app.ScreenBody
import com.zenbero.app.TextContent
import com.zenbero.app.core.component.dialog.DialogBody
import com.zenbero.app.core.component.dialog.DialogRestart
import com.zenbero.app.core.component.dialog.DialogStateInit
import com.zenbero.app.core.component.dialog.ValueChangeActions
import com.zenbero.app.core.component.ui.TextActionButtonRestart
import com.zenbero.app.core.component.ui.ToggleAction
import com.zenbero.app.core.ui.refresh.RefreshContent
import com.zenbero.app.feature.auth.view.AuthTopBar
import com.zenbero.app.feature.auth.view.BindMobileBackAction
import com.zenbero.app.feature.auth.view.BindMobileBody
import com.zenbero.app.feature.auth.view.BindMobileCodeAction
import com.zenbero.app.feature.auth.view.BindMobileContentRestart
import com.zenbero.app.feature.auth.view.BindMobilePhoneAction
import com.zenbero.app.feature.auth.view.BindMobileSendCodeAction
import com.zenbero.app.feature.auth.view.BindMobileSubmitAction
import com.zenbero.app.feature.auth.view.PasswordFormBody
import com.zenbero.app.feature.auth.view.PasswordFormRestart
import com.zenbero.app.feature.auth.viewmodel.BindMobileViewModel
import com.zenbero.app.feature.device.view.DeviceViewActions
import com.zenbero.app.feature.device.view.DeviceViewContent
import com.zenbero.app.feature.device.view.DeviceViewRestart
import com.zenbero.app.feature.home.view.ClickActions
import com.zenbero.app.feature.personal.view.UpdatePwdAccountChange
import com.zenbero.app.feature.personal.view.UpdatePwdBack
import com.zenbero.app.feature.personal.view.UpdatePwdConfirmChange
import com.zenbero.app.feature.personal.view.UpdatePwdConfirmVisibility
import com.zenbero.app.feature.personal.view.UpdatePwdPasswordChange
import com.zenbero.app.feature.personal.view.UpdatePwdPasswordVisibility
import com.zenbero.app.feature.personal.view.UpdatePwdSendCode
import com.zenbero.app.feature.personal.view.UpdatePwdSmsCodeChange
import com.zenbero.app.feature.personal.view.UpdatePwdSubmit
import com.zenbero.app.feature.personal.viewmodel.UpdatePwdCodeViewModel
import com.zenbero.app.feature.platform.authorize.view.PasswordTrailingIcon
import com.zenbero.app.feature.platform.transfer.view.TransferContentRestart
import com.zenbero.app.feature.platform.transfer.view.TransferSingletons
import com.zenbero.app.home.group.ScreenRestart
import com.zenbero.app.me.buy.NewUserPurchaseModel
import com.zenbero.app.me.message.MessageListModel
import com.zenbero.app.navigation.NavigationLambdas
import menu.MenuListContent
import menu.MenuListRestart
import networkstate.NetworkUiState
import networkview.NetworkStateRestart
import theme.AppColors as TextColors
import theme.AppColors
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty0

abstract class ComposableScreens {
    abstract fun onError(param0: Throwable)
    abstract fun onProgress(param0: Int)
    abstract fun onFontLoaded(param0: Typeface?, param1: Boolean)
    abstract fun onEvent(param0: a3.e0_2)
    companion object {

        // Builds a descriptor of kind pb.l_2.c. buildSerialDescriptor rejects that kind, so this
        // is the only path to it here. Blank names throw IllegalArgumentException.
        @JvmStatic
        fun buildClassSerialDescriptor(
            serialName: String,
            typeParameters: Array<out pb.g_2>,
            builderAction: pb.a_2.() -> Unit
        ): pb.h_2 {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            val sdBuilder = pb.a_2(serialName)
            // builderAction must run before sdBuilder.c.size is read. That way the count reflects
            // whatever the action did to the builder.
            sdBuilder.builderAction()
            return pb.h_2(serialName, pb.l_2.c, sdBuilder.c.size, typeParameters.toList(), sdBuilder)
        }

        // Runs buildSerialDescriptor with an empty builder. A blank name or kind pb.l_2.c throws
        // IllegalArgumentException.
        @JvmStatic
        fun buildDefaultDescriptor(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<out pb.g_2>
        ): pb.h_2 = buildSerialDescriptor(serialName, kind, typeParameters) {}

        /** Loads a bitmap resource once per resource path and keeps it across recompositions. */
        @JvmStatic
        fun loadImageBitmap(id: Int, composer: v_2): androidx.compose.ui.graphics.i0_2 {
            val context = composer.l(AndroidCompositionLocals_androidKt.b_4) as Context
            var held = composer.N()
            val empty = n_2.a
            if (held === empty) {
                held = TypedValue()
                composer.k0(held)
            }
            val value = held as TypedValue
            context.resources.getValue(id, value, true)
            // A resource with no string path, such as a plain colour value, throws
            // NullPointerException here.
            val path = value.string!!
            val pathChanged = composer.h(path.toString())
            var image = composer.N()
            // A new image is decoded when composer.h reports the path or no image is stored yet.
            if (pathChanged || image === empty) {
                val drawable = context.resources.getDrawable(id, null)
                // Only BitmapDrawable resources work here; any other drawable type throws
                // ClassCastException.
                val bitmap = (drawable as BitmapDrawable).bitmap
                image = androidx.compose.ui.graphics.h_2(bitmap)
                composer.k0(image)
            }
            return image as androidx.compose.ui.graphics.i0_2
        }

        @JvmStatic
        fun requestLayoutUpdate(node: j3_2) {
            androidx.compose.ui.node.u_2.f(node).C()
        }

        @JvmStatic
        fun listSaverOf(save: Function2<*, *, *>, restore: Function1<*, *>): j4.a_2 {
            val saveWrapper = androidx.compose.runtime.saveable.a_2(save)
            @Suppress("UNCHECKED_CAST")
            val restoreFunction = restore as Function1<Any?, Any?>
            return j4.a_2(6, saveWrapper, restoreFunction)
        }

        // This is the last call accepted by isRapidRepeat, in elapsedRealtime milliseconds. -1
        // means none yet.
        @JvmField
        var lastClickTime = -1L

        @JvmStatic
        fun putNullString(bundle: Bundle, key: String) {
            // The cast selects the String overload. The key is stored with a null value rather
            // than being left absent.
            bundle.putString(key, null as String?)
        }

        @JvmStatic
        fun putBundleValue(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String, values: List<String>) {
            // An ArrayList argument is stored without a copy, and any other List is copied into a
            // new ArrayList.
            bundle.putStringArrayList(key, values as? ArrayList<String> ?: ArrayList(values))
        }

        // Runs a ContentResolver query that can be cancelled through a shared q1.b_2. The result
        // may be null, as ContentResolver.query allows.
        @JvmStatic
        fun queryWithCancellation(
            contentResolver: ContentResolver,
            uri: Uri,
            projection: Array<String?>?,
            selection: String?,
            selectionArgs: Array<String?>?,
            sortOrder: String?,
            cancellationSignalGetter: q1.b_2?
        ): Cursor? {
            var cancellationSignal: CancellationSignal? = null

            // With a null getter the query runs without a cancellation signal.
            if (cancellationSignalGetter != null) {
                // The signal is created and checked under the getter's lock. Every caller sharing
                // one getter therefore gets the same CancellationSignal.
                synchronized(cancellationSignalGetter) {
                    if (cancellationSignalGetter.c == null) {
                        cancellationSignalGetter.c = CancellationSignal()
                        // If the getter's a flag is already set when the signal is first made, the
                        // signal is cancelled before the query starts.
                        if (cancellationSignalGetter.a) {
                            cancellationSignalGetter.c?.cancel()
                        }
                    }
                    cancellationSignal = cancellationSignalGetter.c
                }
            }

            try {
                return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
            } catch (ex: Exception) {
                // Cancellation is rethrown as q1.g_2, and any other exception is rethrown
                // unchanged. Errors are not caught here.
                if (ex is OperationCanceledException) {
                    throw q1.g_2()
                } else {
                    throw ex
                }
            }
        }

        @JvmStatic
        fun throwIllegalArgument(message: String): Nothing {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun toUnmodifiableList(items: List<Any>): List<Any> {
            // Sizes 0 and 1 return lists that keep no reference to items. Larger inputs are copied
            // first, so later changes to items do not show in the result. The result rejects every
            // modification.
            return when (items.size) {
                0 -> emptyList<Any>()
                1 -> Collections.singletonList<Any>(items.first())
                else -> Collections.unmodifiableList<Any>(ArrayList(items))
            }
        }

        @JvmStatic
        fun toUnmodifiableMap(items: Map<Any, Any>): Map<Any, Any> {
            // The copy is a LinkedHashMap, which keeps the iteration order of items. Sizes 0 and 1
            // need no copy.
            return when (items.size) {
                0 -> emptyMap<Any, Any>()
                1 -> {
                    val entry = items.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap<Any, Any>(LinkedHashMap(items))
            }
        }

        // A full-width box holding a drop-down menu whose width is screenWidthDp minus 64. On a
        // 360 dp screen the menu is 296 wide.
        @JvmStatic
        fun MenuList(
            menuItems: List<*>,
            expanded: Boolean,
            onExpandedChange: () -> Unit,
            onVisibleChange: (Boolean) -> Unit,
            onItemClick: (Any?) -> Unit,
            composerIn: o_2,
            changed: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(1948219402)
            // A slot is filled from composer only when the caller left its low two bits clear.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.j(menuItems)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(expanded)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.j(onExpandedChange)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.j(onVisibleChange)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.j(onItemClick)) 16384 else 8192)
            }
            // 9362 is 2 + 16 + 128 + 1024 + 8192. The test holds only when all five slots sit at
            // their low value and bit 0 is clear.
            if ((dirty and 0x2493) == 9362 && composer.D()) {
                composer.T()
            } else {
                val configuration = composer.l(AndroidCompositionLocals_androidKt.a_5) as Configuration
                val modifierCompanion = p_2.a
                val fullWidth = g3_2.c(modifierCompanion, 1.0f)
                val boxColor = x_2.i
                val rectShape = f0_2.a
                val boxModifier = androidx.compose.foundation.o_2.f(fullWidth, boxColor, rectShape)
                val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                val hash = composer.P
                val locals = composer.n()
                val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, boxPolicy, q.f)
                androidx.compose.runtime.b_2.z(composer, locals, q.e)
                val setHash = q.g
                if (composer.O || composer.N() != hash) {
                    a1.e_2.u(hash, composer, hash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, materialized, q.d)
                val menuModifier = androidx.compose.foundation.o_2.f(
                    i_2.b(g3_2.n(modifierCompanion, configuration.screenWidthDp.toFloat() - 64), p.f.a(10)),
                    AppColors.menuBackground, rectShape
                )
                val menuOffset = h4.b_2.g(32f, 2f)
                val menuContent = b0_2.e(
                    -2065576331,
                    MenuListContent(menuItems, onItemClick, onExpandedChange, onVisibleChange),
                    composer
                )
                // Shifting by 3 moves expanded from bits 4–6 to 1–3 and onExpandedChange from bits
                // 7–9 to 4–6. Those are the slots of material3.q.a's first two arguments.
                val shifted = dirty shr 3
                androidx.compose.material3.q.a(
                    expanded, onExpandedChange, menuModifier, menuOffset, null, null, null, 0L, 0.0f, 0.0f, null,
                    menuContent, composer, (shifted and 0xe) or 0xc00 or (shifted and 0x70), 48, 2032
                )
                composer.q(true)
            }
            val scope = composer.u()
            if (scope != null) {
                // The restart gets the caller's original changed value, not dirty.
                scope.d = MenuListRestart(menuItems, expanded, onExpandedChange, onVisibleChange, onItemClick, changed, 0)
            }
        }

        @JvmStatic
        fun NetworkStateContent(
            uiState: NetworkUiState,
            modifier: s,
            padding: s2_2,
            onRetry: () -> Unit,
            loadingContent: (o_2, Int) -> Unit,
            content: u_2,
            composerIn: o_2,
            changed: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(-1152821997)
            // 0x30db0 fixes the modifier, padding, onRetry and content slots at 3 (0x30, 0x180,
            // 0xc00, 0x30000), so only uiState is compared through composer. For the skip test to
            // pass, changed must supply bits 0x2000 and 0x80000.
            val dirty = changed or (if (composer.h(uiState)) 4 else 2) or 0x30db0
            val modifierOut: s
            val paddingOut: s2_2
            val retryOut: () -> Unit
            // 599186 is 0x92492, which means bit 0 is clear and bits 1, 4, 7, 10, 13, 16 and 19
            // are set.
            if ((0x92493 and dirty) == 599186 && composer.D()) {
                composer.T()
                modifierOut = modifier
                paddingOut = padding
                retryOut = onRetry
            } else {
                // Whenever the body runs, modifier, padding and onRetry are replaced. The
                // replacements are p_2.a, this d_2.b value and a remembered DeviceViewActions, and
                // these are what the restart receives.
                val contentPadding = androidx.compose.foundation.layout.d_2.b(0.0f, 3)
                composer.Z(-105065259)
                var retry = composer.N()
                val empty = n_2.a
                if (retry === empty) {
                    retry = DeviceViewActions(28)
                    composer.k0(retry)
                }
                @Suppress("UNCHECKED_CAST")
                retryOut = retry as () -> Unit
                composer.q(false)
                val modifierCompanion = p_2.a
                val boxModifier = androidx.compose.foundation.layout.d_2.q(modifierCompanion, contentPadding)
                val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                val hash = composer.P
                val locals = composer.n()
                val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, boxPolicy, q.f)
                androidx.compose.runtime.b_2.z(composer, locals, q.e)
                val setHash = q.g
                if (composer.O || composer.N() != hash) {
                    a1.e_2.u(hash, composer, hash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, materialized, q.d)
                composer.Z(1653603098)
                var spec = composer.N()
                if (spec === empty) {
                    spec = NavigationLambdas(29)
                    composer.k0(spec)
                }
                val transitionSpec = spec as Function1<*, *>
                composer.q(false)
                // (dirty and 0xe) passes uiState's slot through. 0x186180 fills further slots with
                // 3.
                androidx.compose.animation.f0_2.b(
                    uiState, null, transitionSpec, null, "NetworkStateAnimation", null,
                    b0_2.e(-509962380, DeviceViewContent(loadingContent, retryOut, content, 8), composer),
                    composer, (dirty and 0xe) or 0x186180, 42
                )
                composer.q(true)
                paddingOut = contentPadding
                modifierOut = modifierCompanion
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = NetworkStateRestart(uiState, modifierOut, paddingOut, retryOut, loadingContent, content, changed)
            }
        }

        // navController is never compared. The skip test looks only at bit 0 of changed, because
        // bit 0x10 is forced: (0 or 0x10) and 0x11 = 16.
        @JvmStatic
        fun BindMobileScreen(navController: q2.p_2, viewModel: BindMobileViewModel?, composerIn: o_2, changed: Int) {
            val composer = composerIn as v_2
            composer.b0(-1383556645)
            var model = viewModel
            if (((changed or 0x10) and 0x11) == 16 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                // When bit 0 of changed is set and composer.B() is false, the viewModel argument
                // is kept as passed and nothing is created.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    composer.a0(1890788296)
                    // Throws IllegalStateException when no ViewModelStoreOwner is provided.
                    val owner = n2.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = o4.a_2.G(owner, composer)
                    composer.a0(1729797275)
                    // An owner of type j_2 supplies its own default creation extras. Any other
                    // owner gets m2.a_2.b.
                    val extras: m2.c_2 = if (owner is j_2) owner.defaultViewModelCreationExtras else m2.a_2.b
                    val created = o4.d_2.T(BindMobileViewModel::class.java, owner, factory, extras, composer)
                    composer.q(false)
                    composer.q(false)
                    model = created as BindMobileViewModel
                }
                composer.r()
                // From here on a view model is required. A null viewModel on the keep-as-passed
                // path throws NullPointerException.
                val vm = model!!
                val codeState = androidx.compose.runtime.b_2.e(vm.code, composer)
                val phoneState = androidx.compose.runtime.b_2.e(vm.phone, composer)
                val loadingState = androidx.compose.runtime.b_2.e(vm.loading, composer)
                val countdownState = androidx.compose.runtime.b_2.e(vm.countdown, composer)
                val phone = phoneState.value as String
                val code = codeState.value as String
                val countdown = (countdownState.value as Number).toInt()
                val loading = loadingState.value as Boolean
                composer.Z(-898329616)
                // Each callback is rebuilt only when composer.j(vm) is true or nothing is stored
                // yet. The same vm therefore keeps the same callback objects, which lets
                // BindMobileContent's comparisons see them as unchanged.
                val changedBack = composer.j(vm)
                var back = composer.N()
                val empty = n_2.a
                if (changedBack || back === empty) {
                    back = BindMobileBackAction(vm)
                    composer.k0(back)
                }
                val onBack = back as KFunction<*>
                composer.q(false)
                composer.Z(-898328078)
                val changedPhone = composer.j(vm)
                var phoneAction = composer.N()
                if (changedPhone || phoneAction === empty) {
                    phoneAction = BindMobilePhoneAction(vm)
                    composer.k0(phoneAction)
                }
                val onPhoneChange = phoneAction as KFunction<*>
                composer.q(false)
                composer.Z(-898326115)
                val changedCode = composer.j(vm)
                var codeAction = composer.N()
                if (changedCode || codeAction === empty) {
                    codeAction = BindMobileCodeAction(vm)
                    composer.k0(codeAction)
                }
                val onCodeChange = codeAction as KFunction<*>
                composer.q(false)
                composer.Z(-898324339)
                val changedSubmit = composer.j(vm)
                var submitAction = composer.N()
                if (changedSubmit || submitAction === empty) {
                    submitAction = BindMobileSubmitAction(vm)
                    composer.k0(submitAction)
                }
                val onSubmit = submitAction as KFunction<*>
                composer.q(false)
                composer.Z(-898322861)
                val changedSend = composer.j(vm)
                var sendAction = composer.N()
                if (changedSend || sendAction === empty) {
                    sendAction = BindMobileSendCodeAction(vm)
                    composer.k0(sendAction)
                }
                val onSendCode = sendAction as KFunction<*>
                composer.q(false)
                @Suppress("UNCHECKED_CAST")
                BindMobileContent(
                    phone, onPhoneChange as (String) -> Unit, code, countdown, loading,
                    onCodeChange as (String) -> Unit, onSendCode as () -> Unit, onBack as () -> Unit,
                    onSubmit as () -> Unit, composer, 0
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = m(changed, 5, navController, model)
            }
        }

        @JvmStatic
        fun BindMobileContent(
            phone: String,
            onPhoneChange: (String) -> Unit,
            code: String,
            countdown: Int,
            loading: Boolean,
            onCodeChange: (String) -> Unit,
            onSendCode: () -> Unit,
            onBack: () -> Unit,
            onSubmit: () -> Unit,
            composerIn: o_2,
            changed: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(848596623)
            // The skip test covers nine slots. 38347922 is 0x2492492: bit 0 is clear and every
            // slot holds its low value.
            if (((changed or (if (composer.h(phone)) 4 else 2) or (if (composer.j(onPhoneChange)) 32 else 16)
                        or (if (composer.h(code)) 256 else 128) or (if (composer.f(countdown)) 2048 else 1024)
                        or (if (composer.i(loading)) 16384 else 8192) or (if (composer.j(onCodeChange)) 131072 else 65536)
                        or (if (composer.j(onSendCode)) 1048576 else 524288) or (if (composer.j(onBack)) 8388608 else 4194304)
                        or (if (composer.j(onSubmit)) 67108864 else 33554432)) and 0x2492493) == 38347922 && composer.D()
            ) {
                composer.T()
            } else {
                composer.Z(1797574749)
                var first = composer.N()
                val empty = n_2.a
                // Two values from b_2.s(false) are remembered and handed to BindMobileBody beside
                // phone and code.
                if (first === empty) {
                    first = androidx.compose.runtime.b_2.s(false)
                    composer.k0(first)
                }
                val phoneState = first as t1_2
                var second = x1_2.c(composer, false, 1797576733)
                if (second === empty) {
                    second = androidx.compose.runtime.b_2.s(false)
                    composer.k0(second)
                }
                val codeState = second as t1_2
                composer.q(false)
                t6_2.a(
                    g3_2.c, b0_2.e(-464608181, AuthTopBar(onBack, 0), composer), null,
                    null, null, 0, 0L, 0L, null,
                    b0_2.e(
                        -1638352800,
                        BindMobileBody(phone, onPhoneChange, phoneState, code, onCodeChange, codeState, onSendCode, countdown,
                            loading, onSubmit),
                        composer
                    ),
                    composer, 805306422, 508
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = BindMobileContentRestart(phone, onPhoneChange, code, countdown, loading, onCodeChange, onSendCode,
                    onBack, onSubmit, changed)
            }
        }

        @JvmStatic
        fun ConfirmDialog(
            title: String?,
            content: String?,
            confirmText: String?,
            cancelText: String?,
            color: Long,
            onOk: (String) -> Unit,
            onCancel: () -> Unit,
            onDismiss: () -> Unit,
            composerIn: o_2,
            changed: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(1556302739)
            // 0x6d80 fixes the confirmText, cancelText and color slots at 3 (0x180, 0xc00,
            // 0x6000). Title's slot is taken from changed only.
            val dirty = changed or (if (composer.h(content)) 32 else 16) or 0x6d80 or (if (composer.j(onOk)) 131072 else 65536) or
                    (if (composer.j(onCancel)) 1048576 else 524288) or (if (composer.j(onDismiss)) 8388608 else 4194304)
            val confirmOut: String?
            val cancelOut: String?
            var colorOut = color
            // 4793490 is 0x492492. It requires bit 0 clear and the low value in every slot from
            // title to onDismiss.
            if ((0x492493 and dirty) == 4793490 && composer.D()) {
                composer.T()
                confirmOut = confirmText
                cancelOut = cancelText
            } else {
                val textColor = x_2.e
                val inputs = arrayOfNulls<Any>(0)
                composer.Z(539891795)
                // This reads content's slot (bits 4–6) as changed. The initializer is then rebuilt
                // around the new content.
                val contentChanged = (dirty and 0x70) == 32
                var init = composer.N()
                if (contentChanged || init === n_2.a) {
                    init = DialogStateInit(content, 0)
                    composer.k0(init)
                }
                @Suppress("UNCHECKED_CAST")
                val initializer = init as () -> Any?
                composer.q(false)
                val textState = DescriptorKind.rememberSaved(inputs, null, initializer, composer, 0, 6) as t1_2
                // ((dirty shr 21) and 0xe) moves onDismiss's slot from bits 22–24 to bits 1–3, the
                // slot of showDialog's first argument.
                DescriptorKind.showDialog(
                    onDismiss, e0_2(3),
                    b0_2.e(-106495076, DialogBody(title, textState, onCancel, onOk, textColor, 1), composer), composer,
                    ((dirty shr 21) and 0xe) or 0x1b0, 0
                )
                // Once the body runs, the restart receives these fixed texts and textColor instead
                // of confirmText, cancelText and color.
                confirmOut = "\u786e\u5b9a"
                cancelOut = "\u53d6\u6d88"
                colorOut = textColor
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = DialogRestart(title, content, confirmOut, cancelOut, colorOut, onOk, onCancel, onDismiss, changed, 0)
            }
        }

        // defaults bit 4 sets enabled to false, and bit 8 supplies a remembered click. Title and
        // modifier are never compared, so the skip test also needs their low values from changed.
        @JvmStatic
        fun GradientActionButton(
            title: String,
            modifier: s,
            enabled: Boolean,
            onClick: (() -> Unit)?,
            composerIn: o_2,
            changed: Int,
            defaults: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(149034809)
            val enabledDefault = defaults and 4
            val dirtyA = if (enabledDefault != 0) {
                changed or 0x180
            } else if ((changed and 0x180) == 0) {
                (if (composer.i(enabled)) 256 else 128) or changed
            } else {
                changed
            }
            val clickDefault = defaults and 8
            val dirty: Int
            var click = onClick
            if (clickDefault != 0) {
                dirty = dirtyA or 0xc00
            } else {
                dirty = dirtyA or (if (composer.j(onClick)) 2048 else 1024)
            }
            var isEnabled = enabled
            if ((dirty and 0x493) == 1170 && composer.D()) {
                composer.T()
            } else {
                if (enabledDefault != 0) {
                    isEnabled = false
                }
                if (clickDefault != 0) {
                    composer.Z(-1762575356)
                    var remembered = composer.N()
                    if (remembered === n_2.a) {
                        remembered = androidx.lifecycle.compose.b_2(12)
                        composer.k0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    click = remembered as () -> Unit
                    composer.q(false)
                }
                val colors = if (isEnabled) {
                    // Enabled and disabled states each use a fixed pair of colours, which is
                    // passed to a8.f.w.
                    listOf(x_2(f0_2.d(4294942829L)), x_2(f0_2.d(4294924323L)))
                } else {
                    listOf(x_2(f0_2.d(4291611852L)), x_2(f0_2.d(4289374890L)))
                }
                val brush = a8.f.w(colors)
                val shape = p.f.a(24)
                val boxModifier = androidx.compose.foundation.layout.d_2.t(
                    androidx.compose.foundation.f0_2.c(
                        6,
                        androidx.compose.foundation.o_2.e(
                            i_2.b(g3_2.c(androidx.compose.foundation.layout.d_2.t(modifier, 32f, 0.0f, 2), 1.0f), shape),
                            brush, null, 6
                        ),
                        null, click, isEnabled
                    ),
                    0.0f, 9f, 1
                )
                val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
                val hash = composer.P
                val locals = composer.n()
                val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, boxPolicy, q.f)
                androidx.compose.runtime.b_2.z(composer, locals, q.e)
                val setHash = q.g
                if (composer.O || composer.N() != hash) {
                    a1.e_2.u(hash, composer, hash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, materialized, q.d)
                ca_2.b(title, null, x_2.e, o4.c_2.y(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3462, 0, 131058)
                composer.q(true)
            }
            val scope = composer.u()
            if (scope != null) {
                // The restart gets the resolved isEnabled and click together with the original
                // defaults.
                scope.d = DeviceViewRestart(title, modifier, isEnabled, click, changed, defaults)
            }
        }

        // The same box as GradientActionButton but without the side padding. All four arguments
        // are compared, and skipping needs 2 + 16 + 128 + 1024 = 1170 with bit 0 clear.
        @JvmStatic
        fun PrimaryButton(title: String, modifier: s, enabled: Boolean, onClick: () -> Unit, composerIn: o_2, changed: Int) {
            val composer = composerIn as v_2
            composer.b0(-1969231204)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(title)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.j(onClick)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.D()) {
                composer.T()
            } else {
                val colors = if (enabled) {
                    listOf(x_2(f0_2.d(4294942829L)), x_2(f0_2.d(4294924323L)))
                } else {
                    listOf(x_2(f0_2.d(4291611852L)), x_2(f0_2.d(4289374890L)))
                }
                val brush = a8.f.w(colors)
                val shape = p.f.a(24)
                val boxModifier = androidx.compose.foundation.layout.d_2.t(
                    androidx.compose.foundation.f0_2.c(
                        6,
                        androidx.compose.foundation.o_2.e(i_2.b(g3_2.c(modifier, 1.0f), shape), brush, null, 6),
                        null, onClick, enabled
                    ),
                    0.0f, 9f, 1
                )
                val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.e, false)
                val hash = composer.P
                val locals = composer.n()
                val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, boxPolicy, q.f)
                androidx.compose.runtime.b_2.z(composer, locals, q.e)
                val setHash = q.g
                if (composer.O || composer.N() != hash) {
                    a1.e_2.u(hash, composer, hash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, materialized, q.d)
                // (dirty and 0xe) forwards title's slot to the text call, and 0xd80 fixes two more
                // slots at 3.
                ca_2.b(title, null, x_2.e, o4.c_2.y(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, (dirty and 0xe) or 0xd80, 0, 131058)
                composer.q(true)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = PrimaryButtonRestart(changed, modifier, title, onClick, enabled)
            }
        }

        @JvmStatic
        fun TextActionButton(modifier: s, text: String, onClick: () -> Unit, composerIn: o_2, changed: Int) {
            val composer = composerIn as v_2
            composer.b0(-1707212928)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.j(onClick)) 256 else 128)
            }
            // 146 is 2 + 16 + 128, so all three slots must be low and bit 0 clear.
            if ((dirty and 0x93) == 146 && composer.D()) {
                composer.T()
            } else {
                val buttonColors = o0_2.a(x_2.i, 0L, composer, 14)
                val contentPadding = androidx.compose.foundation.layout.d_2.b(0.0f, 3)
                // (dirty shr 6) and 0xe moves onClick's slot from bits 7–9 to bits 1–3, because
                // onClick is j6_2.b's first argument.
                j6_2.b(
                    onClick, i_2.b(g3_2.e(modifier, 40f), p.f.a(45)), false, null, buttonColors, null, null, contentPadding,
                    null, b0_2.e(-858538608, TextContent(text, 1), composer), composer,
                    ((dirty shr 6) and 0xe) or 0x30c00000, 364
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = TextActionButtonRestart(modifier, text, onClick, changed)
            }
        }

        // Staggered grid. Each bit of defaults marks a parameter to fall back on: 0x1 state, 0x2
        // orientation, 0x4 slots, 0x8 modifier, 0x10 padding, 0x20 reverse, 0x40 fling, 0x80
        // userScrollEnabled, 0x100 main spacing, 0x200 cross spacing, 0x400 content. A set bit
        // fills that parameter's slot with 3 so it is never compared. Replacement values are
        // applied only to modifier, padding, reverse, fling, userScrollEnabled and the two
        // spacings.
        @JvmStatic
        fun LazyStaggeredGrid(
            state: s0_2,
            orientation: i1_2,
            slots: androidx.compose.foundation.lazy.staggeredgrid.a_2,
            modifier: s,
            contentPadding: s2_2,
            reverseLayout: Boolean,
            flingBehavior: d1_2,
            userScrollEnabled: Boolean,
            mainAxisSpacing: Float,
            crossAxisSpacing: Float,
            content: Function1<*, *>,
            composerIn: o_2,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(288295126)
            // Each parameter owns a three-bit slot, starting at bits 1–3 for state and moving up
            // three bits per parameter. Bit 0 stands apart. Composer fills a slot only when the
            // caller left its low two bits clear; otherwise the caller's bits are kept.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.j(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(orientation)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                // Bit 0x200 is the top bit of the slots argument's slot. When set, it switches the
                // comparison from composer.h to composer.j.
                dirty = dirty or (if (if ((changed and 0x200) == 0) composer.h(slots) else composer.j(slots)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(modifier)) 2048 else 1024)
            }
            val paddingDefault = defaults and 0x10
            var padding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(contentPadding)) 16384 else 8192)
            }
            val reverseDefault = defaults and 0x20
            var reverse = reverseLayout
            if (reverseDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.i(reverseLayout)) 131072 else 65536)
            }
            var fling = flingBehavior
            if ((changed and 0x180000) == 0) {
                // If defaults bit 0x40 is set, the comparison is not made and the slot always
                // records 524288. That slot is cleared again once the default fling exists.
                dirty = dirty or (if ((defaults and 0x40) == 0 && composer.h(flingBehavior)) 1048576 else 524288)
            }
            val scrollDefault = defaults and 0x80
            var scrollEnabled = userScrollEnabled
            if (scrollDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.i(userScrollEnabled)) 8388608 else 4194304)
            }
            val mainDefault = defaults and 0x100
            var mainSpacing = mainAxisSpacing
            if (mainDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.e(mainAxisSpacing)) 67108864 else 33554432)
            }
            val crossDefault = defaults and 0x200
            var crossSpacing = crossAxisSpacing
            if (crossDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.e(crossAxisSpacing)) 536870912 else 268435456)
            }
            val dirty1 = if ((defaults and 0x400) != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composer.j(content)) 4 else 2)
            } else {
                changed1
            }
            // 306783378 is 0x12492492. The bit test passes only when bit 0 is clear and all ten
            // slots in dirty hold their low value (2, 16, 128 … 268435456). Content's slot in
            // dirty1 must also read 2. Only then does composer.D() decide whether the body is
            // bypassed.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 3) == 2 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                val empty = n_2.a
                val alwaysTrue = true
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                    // On this path the caller's padding is kept. When fling was defaulted, its
                    // slot (0x380000) is blanked, so the packed checks never read it as a known
                    // value.
                    dirty = if ((defaults and 0x40) != 0) dirty and 0x380000.inv() else dirty
                    padding = contentPadding
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = p_2.a
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        // Default padding is zero on all four sides.
                        padding = t2_2(zero, zero, zero, zero)
                    } else {
                        padding = contentPadding
                    }
                    if (reverseDefault != 0) {
                        reverse = false
                    }
                    if ((defaults and 0x40) != 0) {
                        // The default fling is rebuilt only when composer.h reports a different
                        // decay from y2_2.a, or when nothing is stored yet.
                        val decay = y2_2.a(composer)
                        val decayChanged = composer.h(decay)
                        var remembered = composer.N()
                        if (decayChanged || remembered === empty) {
                            remembered = androidx.compose.foundation.gestures.r(decay)
                            composer.k0(remembered)
                        }
                        fling = remembered as androidx.compose.foundation.gestures.r
                        dirty = dirty and 0x380000.inv()
                    }
                    if (scrollDefault != 0) {
                        scrollEnabled = true
                    }
                    if (mainDefault != 0) {
                        mainSpacing = 0f
                    }
                    if (crossDefault != 0) {
                        crossSpacing = 0f
                    }
                }
                composer.r()
                val stateBits = dirty and 0xe
                val latestContent = androidx.compose.runtime.b_2.y(content, composer)
                val stateChanged = composer.h(state)
                var provider = composer.N()
                // The item provider is keyed on state alone. Content reaches it through
                // latestContent, so a new content lambda does not rebuild the provider.
                if (stateChanged || provider === empty) {
                    androidx.compose.runtime.b_2.w()
                    val policy = w1_2.c
                    val intervals = androidx.compose.runtime.b_2.h(
                        policy, androidx.compose.foundation.lazy.staggeredgrid.o_2(latestContent)
                    )
                    androidx.compose.runtime.b_2.w()
                    val items = androidx.compose.runtime.b_2.h(
                        policy, androidx.compose.foundation.lazy.staggeredgrid.p_2(intervals, state)
                    )
                    provider = androidx.compose.foundation.lazy.staggeredgrid.n_2(items)
                    composer.k0(provider)
                }
                val itemProvider = provider as KProperty0<*>
                // The holder is created once and never replaced. Later passes always reuse the
                // first coroutine scope.
                var scopeHolder = composer.N()
                if (scopeHolder === empty) {
                    val coroutineScope = u0_2.g(EmptyCoroutineContext, composer)
                    val holder = i0_2(coroutineScope)
                    composer.k0(holder)
                    scopeHolder = holder
                }
                val coroutineScope = (scopeHolder as i0_2).a
                val graphicsContext = composer.l(q3_2.e) as androidx.compose.ui.graphics.e0_2
                val shifted6 = dirty shr 6
                val orientationBits = shifted6 and 0x1c00
                val shifted9 = dirty shr 9
                // packed reorders the slots for the checks below. Padding moves from bits 13–15 to
                // 7–9 and reverse from 16–18 to 10–12. Orientation moves from 4–6 to 13–15, main
                // spacing from 25–27 to 16–18, cross spacing from 28–30 to 19–21, and slots from
                // 7–9 to 25–27. State stays in bits 1–3, and fling is not carried over.
                val packed = stateBits or (shifted6 and 0x380) or orientationBits or ((dirty shl 9) and 0xe000) or
                        (shifted9 and 0x70000) or (shifted9 and 0x380000) or ((dirty shl 18) and 0xe000000)
                // Each term reads one packed slot value v. A v of 2 counts as changed without a
                // comparison, a v of 0 or 4–7 asks composer, and a v of 1 or 3 counts as
                // unchanged. For padding, a packed value of 256 under mask 0x380 is v == 2.
                val measureInputsChanged = composer.h(state) or composer.h(itemProvider) or
                        ((((packed and 0x380) xor 0x180) > 256 && composer.h(padding)) || (packed and 0x180) == 256) or
                        ((((packed and 0x1c00) xor 0xc00) > 2048 && composer.i(reverse)) || (packed and 0xc00) == 2048) or
                        ((((packed and 0xe000) xor 0x6000) > 16384 && composer.h(orientation)) || (packed and 0x6000) == 16384) or
                        ((((packed and 0x70000) xor 0x30000) > 131072 && composer.e(mainSpacing)) || (packed and 0x30000) == 131072) or
                        ((((packed and 0x380000) xor 0x180000) > 1048576 && composer.e(crossSpacing)) || (packed and 0x180000) == 1048576)
                // Slots and graphicsContext join the padding, reverse, orientation and spacing
                // results. A true result from any of them forces a new measure policy.
                val anyChanged = ((((packed and 0xe000000) xor 0x6000000) > 67108864 && composer.h(slots)) ||
                        (packed and 0x6000000) == 67108864) or measureInputsChanged or composer.h(graphicsContext)
                var measure = composer.N()
                val measureProvider: KProperty0<*>
                // When nothing changed and a policy is already stored, that policy is reused. The
                // provider passed on is itemProvider either way.
                if (!anyChanged && measure !== empty) {
                    measureProvider = itemProvider
                } else {
                    measureProvider = itemProvider
                    val measurePolicy = androidx.compose.foundation.lazy.staggeredgrid.c0_2(
                        state, orientation, slots, measureProvider, padding, reverse, mainSpacing, coroutineScope,
                        graphicsContext
                    )
                    composer.k0(measurePolicy)
                    measure = measurePolicy
                }
                val measureBlock = measure as Function2<*, *, *>
                // semanticsBits keeps state in bits 1–3 and moves reverse from dirty bits 16–18 to
                // bits 4–6. The same slot rule then decides whether reverse counts as changed.
                val semanticsBits = stateBits or ((dirty shr 12) and 0x70)
                val semanticsChanged = composer.h(state) or
                        (if ((((semanticsBits and 0x70) xor 0x30) <= 32 || !composer.i(reverse)) &&
                            (semanticsBits and 0x30) != 32) false else alwaysTrue)
                var semantics = composer.N()
                if (semanticsChanged || semantics === empty) {
                    semantics = androidx.compose.foundation.lazy.staggeredgrid.j0(state)
                    composer.k0(semantics)
                }
                val semanticState = semantics as androidx.compose.foundation.lazy.staggeredgrid.j0
                val semanticsModifier = androidx.compose.foundation.lazy.layout.s.p(
                    currentModifier.j(state.g).j(state.h), measureProvider, semanticState, orientation, scrollEnabled, reverse
                )
                val stateChanged2 = composer.h(state)
                var beyondBounds = composer.N()
                if (stateChanged2 || beyondBounds === empty) {
                    beyondBounds = androidx.compose.foundation.lazy.staggeredgrid.b_2(state)
                    composer.k0(beyondBounds)
                }
                // The bit argument to s.o sets 0x200 and places reverse in bits 10–12. It also
                // places orientation (dirty bits 4–6) in bits 16–18 and userScrollEnabled (dirty
                // bits 22–24) in bits 19–21.
                androidx.compose.foundation.lazy.layout.s.d(
                    measureProvider,
                    androidx.compose.foundation.o_2.m(
                        androidx.compose.foundation.lazy.layout.s.o(
                            semanticsModifier,
                            beyondBounds as androidx.compose.foundation.lazy.staggeredgrid.b_2, state.i, reverse,
                            composer.l(q3_2.l) as u0.k_2, orientation, scrollEnabled, composer,
                            0x200 or orientationBits or ((dirty shl 12) and 0x70000) or ((dirty shr 3) and 0x380000)
                        ).j(state.r.i),
                        state, orientation, scrollEnabled, reverse, fling, state.p, null, composer, 64
                    ),
                    state.k, measureBlock, composer, 0, 0
                )
            }
            val scope = composer.u()
            // The restart gets the resolved modifier, padding, reverse, fling, scroll flag and
            // spacings. It also gets the caller's original changed, changed1 and defaults.
            if (scope != null) {
                scope.d = androidx.compose.foundation.lazy.staggeredgrid.s(state, orientation, slots, currentModifier, padding,
                    reverse, fling, scrollEnabled, mainSpacing, crossSpacing, content, changed, changed1, defaults)
            }
        }

        // As on the message list screen, the view model is resolved through o4.d_2.I with no explicit
        // factory.
        @JvmStatic
        fun NewUserPurchaseScreen(navController: q2.d0_2, viewModel: NewUserPurchaseModel?, composerIn: o_2, changed: Int) {
            val composer = composerIn as v_2
            composer.b0(-1333960223)
            var model = viewModel
            if ((((if (composer.j(navController)) 4 else 2) or changed or 0x10) and 0x13) == 18 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    val owner = n2.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras: m2.c_2 = if (owner is j_2) owner.defaultViewModelCreationExtras else m2.a_2.b
                    model = o4.d_2.I(owner, NewUserPurchaseModel::class, null, extras) as NewUserPurchaseModel
                }
                composer.r()
                t6_2.a(
                    null, b0_2.e(282369693, NavTopBar(navController, 7), composer), null, null, null, 0, 0L, 0L,
                    null, b0_2.e(-1120890382, RefreshContent(10, model, navController), composer),
                    composer, 805306416, 509
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ScreenRestart(changed, 6, navController, model)
            }
        }

        // A scrolling form with these parts in order: a device row, account and password fields, a
        // note block, an agreement row and a submit button. The mode argument is never compared,
        // because its slot is fixed at 0x180000.
        @JvmStatic
        fun TransferContent(
            hasDevice: Boolean,
            agreed: Boolean,
            deviceName: String,
            account: String,
            passwordVisible: Boolean,
            password: String,
            mode: Int,
            onPasswordChange: (String) -> Unit,
            onAccountChange: (String) -> Unit,
            onDeviceSelect: () -> Unit,
            onSubmit: () -> Unit,
            onPasswordVisibleToggle: (Boolean) -> Unit,
            onAgreeChange: (Boolean) -> Unit,
            onSecondaryClick: () -> Unit,
            composerIn: o_2,
            changed: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(1965815374)
            val dirtyA = changed or (if (composer.i(hasDevice)) 4 else 2) or (if (composer.i(agreed)) 32 else 16) or
                    (if (composer.h(deviceName)) 256 else 128)
            // 0x180000 fills the mode slot with 3. The first nine arguments live in dirty, and the
            // last four go into dirty1, which starts from zero rather than from changed.
            val dirty = dirtyA or (if (composer.h(account)) 2048 else 1024) or (if (composer.i(passwordVisible)) 16384 else 8192) or
                    (if (composer.h(password)) 131072 else 65536) or 0x180000 or
                    (if (composer.j(onPasswordChange)) 8388608 else 4194304) or (if (composer.j(onAccountChange)) 67108864 else 33554432) or
                    (if (composer.j(onDeviceSelect)) 536870912 else 268435456)
            val dirty1 = (if (composer.j(onSubmit)) 4 else 2) or (if (composer.j(onPasswordVisibleToggle)) 32 else 16) or
                    (if (composer.j(onAgreeChange)) 256 else 128) or (if (composer.j(onSecondaryClick)) 2048 else 1024)
            var restartMode = mode
            // The dirty mask covers ten slots and the dirty1 mask covers four. 1170 is 2 + 16 +
            // 128 + 1024: every callback slot sits at its low value.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x493) == 1170 && composer.D()) {
                composer.T()
            } else {
                val context = composer.l(AndroidCompositionLocals_androidKt.b_4) as Context
                val fillMax = g3_2.c
                val pageColor = AppColors.pageBackground
                val rectShape = f0_2.a
                val pageModifier = androidx.compose.foundation.o_2.f(fillMax, pageColor, rectShape)
                val arrangementTop = androidx.compose.foundation.layout.l_2.c
                val alignStart = androidx.compose.ui.b_2.m
                val pagePolicy = androidx.compose.foundation.layout.d0_2.a(arrangementTop, alignStart, composer, 0)
                val pageHash = composer.P
                val pageLocals = composer.n()
                val pageMaterialized = androidx.compose.ui.a_2.c(composer, pageModifier)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                val setPolicy = q.f
                androidx.compose.runtime.b_2.z(composer, pagePolicy, setPolicy)
                val setLocals = q.e
                androidx.compose.runtime.b_2.z(composer, pageLocals, setLocals)
                val setHash = q.g
                if (composer.O || composer.N() != pageHash) {
                    a1.e_2.u(pageHash, composer, pageHash, setHash)
                }
                val setModifier = q.d
                androidx.compose.runtime.b_2.z(composer, pageMaterialized, setModifier)
                val modifierCompanion = p_2.a
                val scrollModifier = androidx.compose.foundation.o_2.o(
                    g0_2.a(modifierCompanion), androidx.compose.foundation.o_2.l(composer)
                )
                val scrollPolicy = androidx.compose.foundation.layout.d0_2.a(arrangementTop, alignStart, composer, 0)
                val scrollHash = composer.P
                val scrollLocals = composer.n()
                val scrollMaterialized = androidx.compose.ui.a_2.c(composer, scrollModifier)
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, scrollPolicy, setPolicy)
                androidx.compose.runtime.b_2.z(composer, scrollLocals, setLocals)
                if (composer.O || composer.N() != scrollHash) {
                    a1.e_2.u(scrollHash, composer, scrollHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, scrollMaterialized, setModifier)
                val mediumSpace = 12f
                val paddedCard = androidx.compose.foundation.layout.d_2.r(modifierCompanion, mediumSpace)
                val smallSpace = 10f
                val roundedCard = i_2.b(paddedCard, p.f.a(smallSpace))
                val white = x_2.e
                val cardModifier = androidx.compose.foundation.layout.d_2.r(
                    androidx.compose.foundation.o_2.f(roundedCard, white, rectShape), mediumSpace
                )
                val cardPolicy = androidx.compose.foundation.layout.d0_2.a(arrangementTop, alignStart, composer, 0)
                val cardHash = composer.P
                val cardLocals = composer.n()
                val cardMaterialized = androidx.compose.ui.a_2.c(composer, cardModifier)
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, cardPolicy, setPolicy)
                androidx.compose.runtime.b_2.z(composer, cardLocals, setLocals)
                if (composer.O || composer.N() != cardHash) {
                    a1.e_2.u(cardHash, composer, cardHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, cardMaterialized, setModifier)
                val deviceRowModifier = androidx.compose.foundation.o_2.h(
                    i_2.b(
                        androidx.compose.foundation.o_2.f(g3_2.c(modifierCompanion, 1.0f), white, rectShape),
                        p.f.a(smallSpace)
                    ),
                    1f, TextColors.borderColor, p.f.a(smallSpace)
                )
                composer.Z(-1100657774)
                // This reads onDeviceSelect's slot (bits 28–30) directly from dirty instead of
                // asking composer again. 536870912 is the value the composer.j test above stores
                // when it returns true.
                val selectChanged = (dirty and 0x70000000) == 536870912
                var selectAction = composer.N()
                val empty = n_2.a
                if (selectChanged || selectAction === empty) {
                    selectAction = ClickActions(onDeviceSelect, 26)
                    composer.k0(selectAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onSelect = selectAction as () -> Unit
                composer.q(false)
                val clickableRow = androidx.compose.foundation.f0_2.c(7, deviceRowModifier, null, onSelect, false)
                val largeSpace = 15f
                val deviceBoxModifier = androidx.compose.foundation.layout.d_2.r(clickableRow, largeSpace)
                val boxPolicy = androidx.compose.foundation.layout.s.e(androidx.compose.ui.b_2.a, false)
                val boxHash = composer.P
                val boxLocals = composer.n()
                val boxMaterialized = androidx.compose.ui.a_2.c(composer, deviceBoxModifier)
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, boxPolicy, setPolicy)
                androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
                if (composer.O || composer.N() != boxHash) {
                    a1.e_2.u(boxHash, composer, boxHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, boxMaterialized, setModifier)
                composer.Z(1889542717)
                val arrangementStart = androidx.compose.foundation.layout.l_2.a
                val alignCenterVertically = androidx.compose.ui.b_2.k
                val deviceRowPolicy = a3_2.b(arrangementStart, alignCenterVertically, composer, 0)
                val deviceRowHash = composer.P
                val deviceRowLocals = composer.n()
                val deviceRowMaterialized = androidx.compose.ui.a_2.c(composer, modifierCompanion)
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, deviceRowPolicy, setPolicy)
                androidx.compose.runtime.b_2.z(composer, deviceRowLocals, setLocals)
                if (composer.O || composer.N() != deviceRowHash) {
                    a1.e_2.u(deviceRowHash, composer, deviceRowHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, deviceRowMaterialized, setModifier)
                // The device icon switches on hasDevice.
                com.bumptech.glide.d_2.l(if (hasDevice) R.mipmap.ic_phone_2 else R.mipmap.ic_phone_1, null, null, composer, 0, 6)
                // Weights must be greater than zero, so a literal 1.0 always passes. With fill set
                // to true, the device name takes the row space left after the icons.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val weightedModifier = androidx.compose.foundation.layout.d_2.v(
                    LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)), smallSpace, 0.0f, 0.0f, 0.0f, 14
                )
                val deviceNameSize = o4.c_2.y(14)
                val primaryText = TextColors.primaryText
                // (dirty shr 6) and 0xe moves deviceName's slot from bits 7–9 to bits 1–3, the
                // slot of the text call's first argument.
                ca_2.b(deviceName, weightedModifier, primaryText, deviceNameSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, ((dirty shr 6) and 0xe) or 0xd80, 0, 131056)
                val endPadded = androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, 0.0f, smallSpace, 0.0f, 11)
                val emptyTextSize = o4.c_2.y(14)
                // An empty text with end padding keeps a gap between the name and the arrow icon.
                ca_2.b("", endPadded, TextColors.secondaryText, emptyTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3510, 0, 131056)
                com.bumptech.glide.d_2.l(R.mipmap.cell_arrow, null, null, composer, 0, 6)
                a1.e_2.z(composer, true, false, true)
                val accountShape = i_2.b(
                    g3_2.c(androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, largeSpace, 0.0f, 0.0f, 13), 1.0f),
                    p.f.a(smallSpace)
                )
                val inputColor = AppColors.inputBackground
                val accountModifier = androidx.compose.foundation.layout.d_2.s(
                    androidx.compose.foundation.o_2.f(accountShape, inputColor, rectShape), largeSpace, mediumSpace
                )
                val accountStyle = h2_2(primaryText, o4.c_2.y(14), null, 0L, 0, 0L, 16777212)
                val accountOptions = a2_2(3, 0, 123)
                composer.Z(-1100625032)
                // This reads onAccountChange's slot (bits 25–27). 67108864 is the changed value
                // set above.
                val accountChanged = (dirty and 0xe000000) == 67108864
                var accountAction = composer.N()
                if (accountChanged || accountAction === empty) {
                    accountAction = ValueChangeActions(21, onAccountChange)
                    composer.k0(accountAction)
                }
                val onAccount = accountAction as Function1<*, *>
                composer.q(false)
                // (dirty shr 9) and 0xe forwards account's slot from bits 10–12 to bits 1–3.
                androidx.compose.foundation.text.o_2.a(
                    account, onAccount, accountModifier, false, false, accountStyle, accountOptions, null, true, 0, 0, null,
                    null, null, null, b0_2.e(1510056335, TextContent(account, 6), composer), composer,
                    ((dirty shr 9) and 0xe) or 0x61b0000, 196608, 32408
                )
                val passwordModifier = androidx.compose.foundation.layout.d_2.s(
                    androidx.compose.foundation.o_2.f(
                        i_2.b(
                            g3_2.c(
                                androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, largeSpace, 0.0f, 0.0f, 13),
                                1.0f
                            ),
                            p.f.a(smallSpace)
                        ),
                        inputColor, rectShape
                    ),
                    largeSpace, mediumSpace
                )
                val passwordStyle = h2_2(primaryText, o4.c_2.y(14), null, 0L, 0, o4.c_2.y(16), 16646140)
                val passwordOptions = a2_2(7, 0, 123)
                // A visible password uses v0_2.a. A hidden one gets a new b0_2 on every pass.
                val transformation: w0_2 = if (passwordVisible) {
                    androidx.compose.ui.text.input.v0_2.a
                } else {
                    androidx.compose.ui.text.input.b0_2()
                }
                composer.Z(-1100566197)
                // This reads onPasswordChange's slot (bits 22–24). 8388608 is the changed value
                // set above.
                val passwordChanged = (dirty and 0x1c00000) == 8388608
                var passwordAction = composer.N()
                if (passwordChanged || passwordAction === empty) {
                    passwordAction = ValueChangeActions(22, onPasswordChange)
                    composer.k0(passwordAction)
                }
                val onPassword = passwordAction as Function1<*, *>
                composer.q(false)
                // (dirty shr 15) and 0xe forwards password's slot from bits 16–18 to bits 1–3.
                androidx.compose.foundation.text.o_2.a(
                    password, onPassword, passwordModifier, false, false, passwordStyle, passwordOptions, null, true, 0, 0,
                    transformation, null, null, null,
                    b0_2.e(-1494764488, PasswordTrailingIcon(passwordVisible, onPasswordVisibleToggle, password, 1), composer),
                    composer, ((dirty shr 15) and 0xe) or 0x61b0000, 196608, 30360
                )
                val secondaryModifier = androidx.compose.foundation.layout.d_2.v(modifierCompanion, 0.0f, smallSpace, 0.0f, 0.0f, 13)
                composer.Z(-1100458433)
                // This reads onSecondaryClick's slot in dirty1 (bits 10–12).
                val secondaryChanged = (dirty1 and 0x1c00) == 2048
                var secondaryAction = composer.N()
                if (secondaryChanged || secondaryAction === empty) {
                    secondaryAction = ClickActions(onSecondaryClick, 25)
                    composer.k0(secondaryAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onSecondary = secondaryAction as () -> Unit
                composer.q(false)
                g0.c_2.g(
                    androidx.compose.foundation.f0_2.c(7, secondaryModifier, null, onSecondary, false), false, 0.0f,
                    TransferSingletons.innerContent, composer, 3072, 6
                )
                composer.q(true)
                val notePadding = androidx.compose.foundation.layout.d_2.t(modifierCompanion, largeSpace, 0.0f, 2)
                val noteSize = o4.c_2.y(12)
                val noteColor = x_2.d
                ca_2.b("\u8f6c\u79fb\u8bf4\u660e:", notePadding, noteColor, noteSize, null, androidx.compose.ui.text.font.n_2.h,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200118, 0, 131024)
                ca_2.b(
                    "1\u3001\u5728\u8fdb\u884c\u8bbe\u5907\u8f6c\u79fb\u64cd\u4f5c\u65f6\uff0c\u8bbe\u5907\u5269\u4f59\u65f6\u95f4\u9700\u8981\u5927\u4e8e 24\u5c0f\u65f6\n2\u3001\u6bcf\u53f0\u8bbe\u590724\u5c0f\u65f6\u5185\u53ea\u80fd\u8fdb\u884c1\u6b21\u8f6c\u79fb\u64cd\u4f5c\n3\u3001\u7531\u4e8e\u8bbe\u5907\u8f6c\u79fb\u64cd\u4f5c\u4e0d\u53ef\u9006\uff0c\u5728\u8f6c\u79fb\u524d\u8bf7\u786e\u8ba4\u8d26\u53f7\u4fe1\u606f\u51c6\u786e\n\n\u6ce8\u610f\uff1a\u8bbe\u5907\u8f6c\u79fb\u662f\u8f6c\u79fb\u4f60\u7684\u8bbe\u5907\u5230\u4f60\u5176\u4ed6\u7684\u8d26\u53f7\uff0c\u800c\u4e0d\u662f\u8f6c\u79fb\u8bbe\u5907\u7684\u65f6\u95f4\uff0c\u8bf7\u5408\u7406\u4e14\u5408\u6cd5\u5229\u7528\u8bbe\u5907\u8f6c\u79fb\u529f\u80fd!",
                    androidx.compose.foundation.layout.d_2.t(modifierCompanion, largeSpace, 0.0f, 2), noteColor,
                    o4.c_2.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056
                )
                composer.q(true)
                val bottomModifier = androidx.compose.foundation.layout.d_2.v(
                    androidx.compose.foundation.o_2.f(modifierCompanion, white, rectShape), 0.0f, 0.0f, 0.0f, 25f, 7
                )
                val bottomPolicy = androidx.compose.foundation.layout.d0_2.a(arrangementTop, alignStart, composer, 0)
                val bottomHash = composer.P
                val bottomLocals = composer.n()
                val bottomMaterialized = androidx.compose.ui.a_2.c(composer, bottomModifier)
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, bottomPolicy, setPolicy)
                androidx.compose.runtime.b_2.z(composer, bottomLocals, setLocals)
                if (composer.O || composer.N() != bottomHash) {
                    a1.e_2.u(bottomHash, composer, bottomHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, bottomMaterialized, setModifier)
                val agreementRowModifier = g3_2.c(modifierCompanion, 1.0f)
                composer.Z(1889542717)
                val agreementRowPolicy = a3_2.b(arrangementStart, alignCenterVertically, composer, 0)
                val agreementRowHash = composer.P
                val agreementRowLocals = composer.n()
                val agreementRowMaterialized = androidx.compose.ui.a_2.c(composer, agreementRowModifier)
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, agreementRowPolicy, setPolicy)
                androidx.compose.runtime.b_2.z(composer, agreementRowLocals, setLocals)
                if (composer.O || composer.N() != agreementRowHash) {
                    a1.e_2.u(agreementRowHash, composer, agreementRowHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, agreementRowMaterialized, setModifier)
                composer.Z(-1100419279)
                // ToggleAction captures agreed as well as onAgreeChange. It must therefore be
                // rebuilt when either agreed's slot reads 32 or onAgreeChange's dirty1 slot reads
                // 256. Otherwise it would toggle from a stale value.
                val toggleChanged = ((dirty and 0x70) == 32) or ((dirty1 and 0x380) == 256)
                var toggleAction = composer.N()
                if (toggleChanged || toggleAction === empty) {
                    toggleAction = ToggleAction(onAgreeChange, agreed, 4)
                    composer.k0(toggleAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onToggle = toggleAction as () -> Unit
                composer.q(false)
                val toggleModifier = androidx.compose.foundation.layout.d_2.t(
                    androidx.compose.foundation.f0_2.c(7, modifierCompanion, null, onToggle, false), 0.0f, smallSpace, 1
                )
                composer.Z(1889542717)
                val togglePolicy = a3_2.b(arrangementStart, alignCenterVertically, composer, 0)
                val toggleHash = composer.P
                val toggleLocals = composer.n()
                val toggleMaterialized = androidx.compose.ui.a_2.c(composer, toggleModifier)
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, togglePolicy, setPolicy)
                androidx.compose.runtime.b_2.z(composer, toggleLocals, setLocals)
                if (composer.O || composer.N() != toggleHash) {
                    a1.e_2.u(toggleHash, composer, toggleHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composer, toggleMaterialized, setModifier)
                val checkPadding = androidx.compose.foundation.layout.d_2.u(modifierCompanion, largeSpace, smallSpace, 5f, smallSpace)
                com.bumptech.glide.d_2.l(if (agreed) R.mipmap.checked else R.mipmap.unchecked, checkPadding, null, composer, 0, 4)
                ca_2.b("\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f", null, TextColors.hintText, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066)
                composer.q(true)
                composer.q(false)
                composer.Z(-1100402879)
                // The agreement action holds context and is rebuilt when composer.j reports a
                // different context.
                val contextChanged = composer.j(context)
                var agreementAction = composer.N()
                if (contextChanged || agreementAction === empty) {
                    agreementAction = androidx.navigation.compose.v_2(context, 4)
                    composer.k0(agreementAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onAgreement = agreementAction as () -> Unit
                composer.q(false)
                ca_2.b(
                    "\u300a\u793a\u4f8b\u8bbe\u5907\u8f6c\u79fb\u534f\u8bae\u300b",
                    androidx.compose.foundation.layout.d_2.t(
                        androidx.compose.foundation.f0_2.c(7, modifierCompanion, null, onAgreement, false), 0.0f, smallSpace, 1
                    ),
                    primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    390, 0, 131064
                )
                composer.q(true)
                composer.q(false)
                // (dirty1 shl 9) and 0x1c00 moves onSubmit's slot from bits 1–3 to PrimaryButton's
                // onClick slot at bits 10–12. 0x1b6 = 6 + 48 + 384 fixes the title, modifier and
                // enabled slots at 3.
                PrimaryButton("\u786e\u8ba4\u8f6c\u79fb", androidx.compose.foundation.layout.d_2.s(modifierCompanion, largeSpace, largeSpace),
                    true, onSubmit, composer, ((dirty1 shl 9) and 0x1c00) or 0x1b6)
                composer.s()
                composer.s()
                // After the body runs, the restart receives 20 in place of the caller's mode.
                restartMode = 20
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = TransferContentRestart(hasDevice, agreed, deviceName, account, passwordVisible, password, restartMode,
                    onPasswordChange, onAccountChange, onDeviceSelect, onSubmit, onPasswordVisibleToggle, onAgreeChange,
                    onSecondaryClick, changed)
            }
        }

        // The only argument is viewModel, and the skip test reads just bit 0 of changed: (0 or 2)
        // and 3 = 2.
        @JvmStatic
        fun UpdatePwdCodeScreen(viewModel: UpdatePwdCodeViewModel?, composerIn: o_2, changed: Int) {
            val composer = composerIn as v_2
            composer.b0(582417466)
            var model = viewModel
            if (((changed or 2) and 3) == 2 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    composer.a0(1890788296)
                    val owner = n2.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = o4.a_2.G(owner, composer)
                    composer.a0(1729797275)
                    val extras: m2.c_2 = if (owner is j_2) owner.defaultViewModelCreationExtras else m2.a_2.b
                    val created = o4.d_2.T(UpdatePwdCodeViewModel::class.java, owner, factory, extras, composer)
                    composer.q(false)
                    composer.q(false)
                    model = created as UpdatePwdCodeViewModel
                }
                composer.r()
                val vm = model!!
                val smsCodeState = androidx.compose.runtime.b_2.e(vm.smsCode, composer)
                val pwdState = androidx.compose.runtime.b_2.e(vm.pwd, composer)
                val confirmPwdState = androidx.compose.runtime.b_2.e(vm.confirmPwd, composer)
                val accountState = androidx.compose.runtime.b_2.e(vm.account, composer)
                val pwdVisibleState = androidx.compose.runtime.b_2.e(vm.pwdVisible, composer)
                val confirmPwdVisibleState = androidx.compose.runtime.b_2.e(vm.confirmPwdVisible, composer)
                val sendingState = androidx.compose.runtime.b_2.e(vm.sending, composer)
                val countdownState = androidx.compose.runtime.b_2.e(vm.countdown, composer)
                val account = accountState.value as String
                val smsCode = smsCodeState.value as String
                val pwd = pwdState.value as String
                val confirmPwd = confirmPwdState.value as String
                val pwdVisible = pwdVisibleState.value as Boolean
                val confirmPwdVisible = confirmPwdVisibleState.value as Boolean
                val sending = sendingState.value as Boolean
                val countdown = (countdownState.value as Number).toInt()
                composer.Z(-820081912)
                // Each callback is rebuilt only when composer.j(vm) is true or nothing is stored
                // yet.
                val changed1 = composer.j(vm)
                var accountAction = composer.N()
                val empty = n_2.a
                if (changed1 || accountAction === empty) {
                    accountAction = UpdatePwdAccountChange(vm)
                    composer.k0(accountAction)
                }
                val onAccountChange = accountAction as KFunction<*>
                composer.q(false)
                composer.Z(-820079949)
                val changed2 = composer.j(vm)
                var smsCodeAction = composer.N()
                if (changed2 || smsCodeAction === empty) {
                    smsCodeAction = UpdatePwdSmsCodeChange(vm)
                    composer.k0(smsCodeAction)
                }
                val onSmsCodeChange = smsCodeAction as KFunction<*>
                composer.q(false)
                composer.Z(-820077975)
                val changed3 = composer.j(vm)
                var pwdAction = composer.N()
                if (changed3 || pwdAction === empty) {
                    pwdAction = UpdatePwdPasswordChange(vm)
                    composer.k0(pwdAction)
                }
                val onPwdChange = pwdAction as KFunction<*>
                composer.q(false)
                composer.Z(-820076311)
                val changed4 = composer.j(vm)
                var confirmAction = composer.N()
                if (changed4 || confirmAction === empty) {
                    confirmAction = UpdatePwdConfirmChange(vm)
                    composer.k0(confirmAction)
                }
                val onConfirmPwdChange = confirmAction as KFunction<*>
                composer.q(false)
                composer.Z(-820074548)
                val changed5 = composer.j(vm)
                var pwdVisibleAction = composer.N()
                if (changed5 || pwdVisibleAction === empty) {
                    pwdVisibleAction = UpdatePwdPasswordVisibility(vm)
                    composer.k0(pwdVisibleAction)
                }
                val onPwdVisibleChange = pwdVisibleAction as KFunction<*>
                composer.q(false)
                composer.Z(-820072593)
                val changed6 = composer.j(vm)
                var confirmVisibleAction = composer.N()
                if (changed6 || confirmVisibleAction === empty) {
                    confirmVisibleAction = UpdatePwdConfirmVisibility(vm)
                    composer.k0(confirmVisibleAction)
                }
                val onConfirmPwdVisibleChange = confirmVisibleAction as KFunction<*>
                composer.q(false)
                composer.Z(-820070743)
                val changed7 = composer.j(vm)
                var sendCodeAction = composer.N()
                if (changed7 || sendCodeAction === empty) {
                    sendCodeAction = UpdatePwdSendCode(vm)
                    composer.k0(sendCodeAction)
                }
                val onSendCode = sendCodeAction as KFunction<*>
                composer.q(false)
                composer.Z(-820069277)
                val changed8 = composer.j(vm)
                var submitAction = composer.N()
                if (changed8 || submitAction === empty) {
                    submitAction = UpdatePwdSubmit(vm)
                    composer.k0(submitAction)
                }
                val onSubmit = submitAction as KFunction<*>
                composer.q(false)
                composer.Z(-820067962)
                val changed9 = composer.j(vm)
                var backAction = composer.N()
                if (changed9 || backAction === empty) {
                    backAction = UpdatePwdBack(vm)
                    composer.k0(backAction)
                }
                val onBack = backAction as KFunction<*>
                composer.q(false)
                @Suppress("UNCHECKED_CAST")
                UpdatePwdContent(
                    account, smsCode, pwd, confirmPwd, pwdVisible, confirmPwdVisible, sending, countdown,
                    onSmsCodeChange as (String) -> Unit, onAccountChange as (String) -> Unit, onPwdChange as (String) -> Unit,
                    onConfirmPwdChange as (String) -> Unit, onSendCode as () -> Unit, onSubmit as () -> Unit,
                    onBack as () -> Unit, onPwdVisibleChange as (Boolean) -> Unit,
                    onConfirmPwdVisibleChange as (Boolean) -> Unit, composer, 0
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = androidx.navigation.compose.k_2(model, changed, 12)
            }
        }

        @JvmStatic
        fun UpdatePwdContent(
            account: String,
            smsCode: String,
            pwd: String,
            confirmPwd: String,
            pwdVisible: Boolean,
            confirmPwdVisible: Boolean,
            sending: Boolean,
            countdown: Int,
            onSmsCodeChange: (String) -> Unit,
            onAccountChange: (String) -> Unit,
            onPwdChange: (String) -> Unit,
            onConfirmPwdChange: (String) -> Unit,
            onSendCode: () -> Unit,
            onSubmit: () -> Unit,
            onBack: () -> Unit,
            onPwdVisibleChange: (Boolean) -> Unit,
            onConfirmPwdVisibleChange: (Boolean) -> Unit,
            composerIn: o_2,
            changed: Int
        ) {
            val composer = composerIn as v_2
            composer.b0(-1238722717)
            // Seventeen arguments span two ints. The first ten go in dirty; the last seven go in
            // dirty1, which starts from zero.
            val dirtyA = changed or (if (composer.h(account)) 4 else 2) or (if (composer.h(smsCode)) 32 else 16) or
                    (if (composer.h(pwd)) 256 else 128) or (if (composer.h(confirmPwd)) 2048 else 1024) or
                    (if (composer.i(pwdVisible)) 16384 else 8192)
            val dirtyB = dirtyA or (if (composer.i(confirmPwdVisible)) 131072 else 65536)
            val dirty = dirtyB or (if (composer.i(sending)) 1048576 else 524288) or (if (composer.f(countdown)) 8388608 else 4194304) or
                    (if (composer.j(onSmsCodeChange)) 67108864 else 33554432) or (if (composer.j(onAccountChange)) 536870912 else 268435456)
            // The onPwdVisibleChange test is written negated but still yields 131072 when
            // composer.j returns true and 65536 otherwise.
            val dirty1 = (if (composer.j(onPwdChange)) 4 else 2) or (if (composer.j(onConfirmPwdChange)) 32 else 16) or
                    (if (composer.j(onSendCode)) 256 else 128) or (if (composer.j(onSubmit)) 2048 else 1024) or
                    (if (composer.j(onBack)) 16384 else 8192) or (if (!composer.j(onPwdVisibleChange)) 65536 else 131072) or
                    (if (composer.j(onConfirmPwdVisibleChange)) 1048576 else 524288)
            // 599186 is 0x92492, meaning all seven dirty1 slots sit at their low value.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x92493) == 599186 && composer.D()) {
                composer.T()
            } else {
                composer.Z(-72339929)
                // Four values from b_2.s(false) are remembered, one per input field, and passed to
                // PasswordFormBody.
                var first = composer.N()
                val empty = n_2.a
                if (first === empty) {
                    first = androidx.compose.runtime.b_2.s(false)
                    composer.k0(first)
                }
                val accountState = first as t1_2
                var second = x1_2.c(composer, false, -72337881)
                if (second === empty) {
                    second = androidx.compose.runtime.b_2.s(false)
                    composer.k0(second)
                }
                val pwdState = second as t1_2
                var third = x1_2.c(composer, false, -72335833)
                if (third === empty) {
                    third = androidx.compose.runtime.b_2.s(false)
                    composer.k0(third)
                }
                val confirmPwdState = third as t1_2
                var fourth = x1_2.c(composer, false, -72333849)
                if (fourth === empty) {
                    fourth = androidx.compose.runtime.b_2.s(false)
                    composer.k0(fourth)
                }
                val smsCodeState = fourth as t1_2
                composer.q(false)
                t6_2.a(
                    g3_2.c, b0_2.e(-1324493537, AuthTopBar(onBack, 11), composer), null,
                    null, null, 0, 0L, 0L, null,
                    b0_2.e(
                        -1413220556,
                        PasswordFormBody(sending, onSubmit, account, onAccountChange, accountState, smsCode, onSmsCodeChange,
                            smsCodeState, onSendCode, countdown, pwd, pwdVisible, onPwdChange, pwdState, onPwdVisibleChange,
                            confirmPwd, confirmPwdVisible, onConfirmPwdChange, confirmPwdState, onConfirmPwdVisibleChange, 1),
                        composer
                    ),
                    composer, 805306422, 508
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = PasswordFormRestart(account, smsCode, pwd, confirmPwd, pwdVisible, confirmPwdVisible, sending, countdown,
                    onSmsCodeChange, onAccountChange, onPwdChange, onConfirmPwdChange, onSendCode, onSubmit, onBack,
                    onPwdVisibleChange, onConfirmPwdVisibleChange, changed, 1)
            }
        }

        /** Scales the alpha of a packed color; NaN or a fraction of 1 or more leaves it unchanged. */
        @JvmStatic
        fun scaleAlpha(
            fraction: Float,
            shader: Long
        ): Long = if (fraction.isNaN() || fraction >= 1f) shader else x_2.b(x_2.c(shader) * fraction, shader)

        /** Returns true when called again within 3 seconds of the last accepted call. */
        @JvmStatic
        fun isRapidRepeat(): Boolean {
            var isRepeat = false
            // The check and the update happen under one lock on the class. Two concurrent calls
            // therefore cannot both be accepted inside the same window.
            synchronized(ComposableScreens::class.java) {
                // elapsedRealtime keeps counting during sleep and ignores wall-clock changes.
                val now = SystemClock.elapsedRealtime()
                // The window is measured from the last accepted call, since a repeat does not move
                // lastClickTime. For example, if a call is accepted at 10000 ms, calls at 11000
                // and 12999 are repeats, and a call at 13000 is accepted. Because lastClickTime
                // starts at -1, a first call with elapsedRealtime below 2999 also counts as a
                // repeat.
                if (now - lastClickTime < 3000L) {
                    isRepeat = true
                } else {
                    lastClickTime = now
                }
            }
            return isRepeat
        }

        @JvmStatic
        fun packFloats(f1: Float, f2: Float): Long {
            val f1Bits = f1.toRawBits()
            val f2Bits = f2.toRawBits()
            // f1 fills the high 32 bits and f2 the low 32. The mask is needed because toLong
            // sign-extends. Unmasked, -1f (0xBF800000) would set every high bit. For example,
            // packFloats(1f, 2f) = 0x3F80000040000000.
            return (f1Bits.toLong() shl 32) or (f2Bits.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun halfSize(v: Long): Long {
            // This bit pattern is rejected as an unspecified size before halving.
            if (v == 9205357640488583168L) {
                throw IllegalStateException("Size is unspecified")
            }
            // The high word is read as width and the low word as height, the same layout
            // packFloats writes. A 100 × 40 input gives 50 and 20.
            val width = java.lang.Float.intBitsToFloat((v shr 32).toInt()) / 2.0f
            val height = java.lang.Float.intBitsToFloat((v and 0xFFFFFFFFL).toInt()) / 2.0f
            return f4.b_2.m(width, height)
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<out pb.g_2>,
            builder: (pb.a_2.() -> Unit)
        ): pb.h_2 {
            require(!serialName.isBlank()) { "Blank serial names are prohibited" }
            // Kind pb.l_2.c is turned away here and must go through buildClassSerialDescriptor.
            require(kind != pb.l_2.c) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }
            val sdBuilder = pb.a_2(serialName)
            // The builder runs before the size is read, exactly as in buildClassSerialDescriptor.
            sdBuilder.builder()
            return pb.h_2(
                serialName,
                kind,
                sdBuilder.c.size,
                typeParameters.toList(),
                sdBuilder
            )
        }

    }
}

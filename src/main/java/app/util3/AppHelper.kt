/*
 * Collects playback and network statistics into NetworkHistogram and SessionStats objects that are
 * created lazily on a caller's PlayerStats, and parses the JSON reports that feed them. Alongside
 * these recorders it renders several Jetpack Compose screens: phone binding, device-group check,
 * plan upgrade, safe-code edit and device selection. Each screen takes a view model from the
 * current store owner, reads its state and hands remembered callbacks to a content function;
 * smaller input rows, an empty state and a confirm dialog sit beside them. The rest are standalone
 * utilities: Base64 encode and decode, 64-bit packed text ranges, reflective system-property
 * lookup, brand-based RomAdapter selection and navigation-destination registration. The recorders
 * share state only through the objects passed to them, and parseVideoParams validates a report
 * before handing it to recordVideoParams.
 */
package app.util3

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.g3_2
import androidx.compose.foundation.layout.l_2
import androidx.compose.foundation.layout.t2_2
import androidx.compose.foundation.text.a2_2
import androidx.compose.material3.a1_2
import androidx.compose.material3.ca_2
import androidx.compose.material3.j6_2
import androidx.compose.material3.l9_2
import androidx.compose.material3.na
import androidx.compose.material3.o0_2
import androidx.compose.material3.q9_2
import androidx.compose.material3.qa_2
import androidx.compose.material3.t6_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.u0_2
import androidx.compose.runtime.v_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.d_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.h_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.node.q
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.s
import androidx.compose.ui.text.input.b0_2
import androidx.compose.ui.text.input.w0_2
import androidx.compose.ui.window.e0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.d1_2
import androidx.lifecycle.j_2
import androidx.lifecycle.x0_2
import androidx.navigation.compose.u_2
import brands.BrandAdapter
import codec.Base64Tables
import com.baidu.armvm.log.SWLog
import com.zenbero.app.NavTopBar
import com.zenbero.app.R
import com.zenbero.app.SelectDevicesBody
import com.zenbero.app.SendCodeButtonLabel
import com.zenbero.app.SendCodeLabel
import com.zenbero.app.TextStateChange
import com.zenbero.app.core.component.dialog.ButtonLabel
import com.zenbero.app.core.component.dialog.ConfirmDialogContent
import com.zenbero.app.core.component.dialog.DialogRestart
import com.zenbero.app.core.component.ui.CodeInputRow
import com.zenbero.app.core.component.ui.VerificationCodeRestart
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.feature.auth.view.BackTopBar
import com.zenbero.app.feature.grouping.view.GroupCheckBack
import com.zenbero.app.feature.grouping.view.GroupCheckBody
import com.zenbero.app.feature.grouping.view.GroupCheckContentRestart
import com.zenbero.app.feature.grouping.view.GroupCheckSelect
import com.zenbero.app.feature.grouping.view.GroupCheckSubmit
import com.zenbero.app.feature.grouping.view.GroupItemClick
import com.zenbero.app.feature.grouping.view.GroupItemContent
import com.zenbero.app.feature.grouping.view.GroupItemRestart
import com.zenbero.app.feature.grouping.viewmodel.DeviceGroupCheckViewModel
import com.zenbero.app.feature.platform.combo.view.ConfirmUpgradeAction
import com.zenbero.app.feature.platform.combo.view.PlanBackAction
import com.zenbero.app.feature.platform.combo.view.PlanUpgradeBody
import com.zenbero.app.feature.platform.combo.view.PlanUpgradeRestart
import com.zenbero.app.feature.platform.combo.view.ReloadPlansAction
import com.zenbero.app.feature.platform.combo.view.SelectDeviceAction
import com.zenbero.app.feature.platform.combo.view.SelectDurationAction
import com.zenbero.app.feature.platform.combo.view.SelectPlanAction
import com.zenbero.app.feature.platform.combo.viewmodel.PlanUpgradeSelectViewModel
import com.zenbero.app.feature.store.view.ClickAction
import com.zenbero.app.feature.store.view.SafeCodeBody
import com.zenbero.app.home.group.ScreenRestart
import com.zenbero.app.login.BindPhoneModel
import com.zenbero.app.login.CodeInputChange
import com.zenbero.app.me.change.DeviceCountEffect
import com.zenbero.app.me.change.DismissMenu
import com.zenbero.app.me.change.MenuItemSelect
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.personCenter.CodeInputSectionRestart
import com.zenbero.app.personCenter.SafeCodeEditModel
import composekit.ComposeKit
import composekit.TextUnits
import composekit.ViewModelFactory
import composeutil.ComposerHelpers
import designsystem.AppPalette
import designsystem.Spacing
import devices.LenovoAdapter
import draw.DrawCache
import emptystate.EmptyStateRestart
import extras.EmptyCreationParams
import groupcheck.GroupCheckState
import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import loginui.BindPhoneContent
import loginui.PlaceholderText
import nav.Controller
import nav.DeepLink
import nav.GraphBuilder
import nav.HostController
import nav.NamedArgument
import nav.NavigatorNames
import org.json.JSONException
import org.json.JSONObject
import serialcore.Serializer
import serialcore.SerializerNotFoundException
import serialinternal.Messages
import serializers.SerializerLookup
import session.SessionManager
import shapes.CornerShapes
import stats.NetworkHistogram
import stats.PlayerStats
import stats.RequestInfo
import stats.SessionStats
import storeowner.LocalStoreOwner
import systemui.DecorFitsCompat
import textutil.StringJoin
import theme.AppColors
import uikit.UiHelpers
import vendors.VendorAdapter
import widgets.Cards

/**
 * Declares sixteen abstract layout, margin, height and drag queries with no bodies here; none of
 * the companion's helpers call them, so a subclass must implement every one, while all of the
 * implemented logic lives in the companion object below.
 */
abstract class AppHelper() {
    constructor(name: String?) : this()

    abstract fun setLayoutMarginTop(params: ViewGroup.MarginLayoutParams?, value: Int)

    abstract fun setLayoutMargins(params: ViewGroup.MarginLayoutParams?, start: Int, end: Int)

    abstract fun getMarginSum(params: ViewGroup.MarginLayoutParams?): Int

    abstract fun isFlingable(view: View?, velocity: Float): Boolean

    abstract fun getScrollOffset(view: View?): Int

    abstract fun canDragFrom(x: Float, y: Float): Boolean

    abstract fun getProgressFraction(value: Int): Float

    abstract fun getState(): Int

    abstract fun getPeekHeight(): Int

    abstract fun getMinHeight(): Int

    abstract fun getCollapsedHeight(): Int

    abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams?): Int

    abstract fun getChildHeight(parent: CoordinatorLayout?): Int

    abstract fun getMaxHeight(): Int

    abstract fun isDraggable(view: View?): Boolean

    abstract fun canDragBy(velocity: Float): Boolean

    companion object {
        @JvmField
        var cacheState: RomAdapter? = null
        @JvmField
        var systemPropertyGetter: Method? = null
        @JvmField
        var sessionStats: h_2? = null
        @JvmField
        var networkRecord: d_2? = null
        @JvmField
        var frameRateRecord: DrawCache? = null

        @JvmField
        var enabled: Boolean = false

        /**
         * Chooses one of three mechanisms by API level. The checks must stay in descending order,
         * because a device on API 35 also passes the >= 30 test and would otherwise take the API
         * 30 path.
         */
        @JvmStatic
        fun setStatusBarLightMode(window: Window, fitsSystemWindows: Boolean) {
            val sdk: Int = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                DecorFitsCompat.applyApi35(window, fitsSystemWindows)
                return
            }
            if (sdk >= 30) {
                DecorFitsCompat.applyApi30(window, fitsSystemWindows)
                return
            }
            val decorView: View = window.decorView
            val visibility: Int = decorView.systemUiVisibility
            // Below API 30 only the bits in 0x700 are touched and every other visibility flag is
            // kept. With fitsSystemWindows true a visibility of 0x702 becomes 0x002; with it
            // false, 0x002 becomes 0x702.
            decorView.systemUiVisibility = if (fitsSystemWindows) visibility and 0x700.inv() else visibility or 0x700
        }

        /**
         * A null session makes this a no-op. Otherwise the session's single RequestInfo is created
         * on first use and then reused, so each call overwrites timestamp, from and to but extends
         * path.
         */
        @JvmStatic
        fun recordRequestInfo(from: String?, to: String?, session: SessionStats?) {
            if (session != null) {
                var info = session.requestInfo
                if (info == null) {
                    info = RequestInfo()
                    session.requestInfo = info
                }
                info.timestamp = System.currentTimeMillis()
                info.from = from
                info.to = to
                val path = info.path
                // The path grows by one hop per call. Calls (A, B) and then (B, C) leave path as
                // StringJoin.join(StringJoin.join(A, sep, B), sep, C), where sep is the literal
                // middle argument. Only the first call, or any call made while path is empty,
                // includes from.
                info.path = if (TextUtils.isEmpty(path)) StringJoin.join(from, "", to) else StringJoin.join(path, "", to)
            }
        }

        /**
         * Adds one packet-loss reading to the PlayerStats histogram, creating the histogram on
         * first use. A null stats is ignored.
         */
        @JvmStatic
        fun recordPacketLoss(stats: PlayerStats?, loss: Float) {
            if (stats != null) {
                var histogram = stats.histogram
                if (histogram == null) {
                    histogram = NetworkHistogram()
                    stats.histogram = histogram
                }
                // Readings below lossThreshold are dropped entirely and change neither the sum,
                // the count, the maximum nor the average.
                if (histogram.lossThreshold <= loss) {
                    SWLog.a("", "handlerPackageLoss packetLoss: $loss")
                    histogram.lossSum += loss
                    histogram.lossCount++
                    histogram.maxLoss = Math.max(loss, histogram.maxLoss)
                    val count = histogram.lossCount
                    // The average is a float division over accepted readings only. With a
                    // threshold of 0, readings 2.0 and 4.0 give lossSum 6.0, lossCount 2 and
                    // avgLoss 3.0.
                    if (count > 0) {
                        histogram.avgLoss = histogram.lossSum / count
                    }
                }
            }
        }

        /**
         * Parses one JSON report up to three times, once each for delay, frame rate and download
         * rate. A parse failure in one pass only disables that pass. An empty or null string
         * records nothing.
         */
        @JvmStatic
        fun recordNetworkStats(stats: PlayerStats?, json: String?) {
            if (!TextUtils.isEmpty(json)) {
                // Stays -1, which means "not reported", unless the third pass finds downRate.
                var downRate = -1
                var delay: Int
                try {
                    val obj = JSONObject(json)
                    // delayTime is used as it is. When it is absent, the second key's value is
                    // halved with integer division, so 81 becomes 40. When neither key is present,
                    // delay is -1 and nothing is recorded.
                    delay = if (obj.has("delayTime")) {
                        obj.getInt("delayTime")
                    } else if (obj.has("")) {
                        obj.getInt("") / 2
                    } else {
                        -1
                    }
                } catch (e: JSONException) {
                    // Malformed JSON sets delay to -1, so the histogram is left untouched for this
                    // pass.
                    e.printStackTrace()
                    delay = -1
                }
                // A null stats still costs the parse but stores nothing. Negative delays,
                // including the -1 sentinel, are excluded here.
                if (delay >= 0 && stats != null) {
                    var histogram = stats.histogram
                    if (histogram == null) {
                        histogram = NetworkHistogram()
                        stats.histogram = histogram
                    }
                    // The threshold gates only the running sum, count, maximum and average. The
                    // bucket counts below take every non-negative delay.
                    if (histogram.delayThreshold <= delay) {
                        SWLog.a("", "handlerNetWorkDelay networkDelay: $delay")
                        histogram.delaySum += delay.toLong()
                        histogram.delayCount += 1L
                        histogram.maxDelay = Math.max(delay, histogram.maxDelay)
                        val count = histogram.delayCount
                        if (count > 0L) {
                            // Integer long division truncates: a delaySum of 125 over 2 samples
                            // gives avgDelay 62.
                            histogram.avgDelay = (histogram.delaySum / count).toInt()
                        }
                    }
                    // The bucket bounds are inclusive upper limits tested in ascending order, so
                    // exactly one bucket grows per sample. A delay of 50 lands in delayUpTo50 and
                    // 51 in delayUpTo70; anything above 300 goes to delayOver300.
                    histogram.delaySamples += 1L
                    if (delay <= 30) {
                        histogram.delayUpTo30 += 1L
                    } else if (delay <= 50) {
                        histogram.delayUpTo50 += 1L
                    } else if (delay <= 70) {
                        histogram.delayUpTo70 += 1L
                    } else if (delay <= 100) {
                        histogram.delayUpTo100 += 1L
                    } else if (delay <= 150) {
                        histogram.delayUpTo150 += 1L
                    } else if (delay <= 200) {
                        histogram.delayUpTo200 += 1L
                    } else if (delay <= 300) {
                        histogram.delayUpTo300 += 1L
                    } else {
                        histogram.delayOver300 += 1L
                    }
                }

                // The JSON is parsed again here, so a bad delay field cannot block the frame-rate
                // count.
                var fps: Int
                try {
                    val obj = JSONObject(json)
                    fps = if (obj.has("videoFps")) obj.getInt("videoFps") else -1
                } catch (e: JSONException) {
                    e.printStackTrace()
                    fps = -1
                }
                // Frame-rate buckets use the same inclusive ascending scheme as the delay buckets.
                // 24 fps lands in fpsUpTo25 and 0 fps in fpsUpTo5, and a missing videoFps (-1)
                // counts nowhere. Unlike delay, no threshold, sum or average is kept for fps.
                if (fps >= 0 && stats != null) {
                    var histogram = stats.histogram
                    if (histogram == null) {
                        histogram = NetworkHistogram()
                        stats.histogram = histogram
                    }
                    histogram.fpsSamples += 1L
                    if (fps <= 5) {
                        histogram.fpsUpTo5 += 1L
                    } else if (fps <= 10) {
                        histogram.fpsUpTo10 += 1L
                    } else if (fps <= 15) {
                        histogram.fpsUpTo15 += 1L
                    } else if (fps <= 20) {
                        histogram.fpsUpTo20 += 1L
                    } else if (fps <= 25) {
                        histogram.fpsUpTo25 += 1L
                    } else if (fps <= 30) {
                        histogram.fpsUpTo30 += 1L
                    } else if (fps <= 60) {
                        histogram.fpsUpTo60 += 1L
                    } else {
                        histogram.fpsOver60 += 1L
                    }
                }

                // A missing key or a parse failure leaves downRate at -1, and the check below then
                // skips it.
                try {
                    val obj = JSONObject(json)
                    if (obj.has("downRate")) {
                        downRate = obj.getInt("downRate")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Each report adds its rate to a running total on the session. The SessionStats is
                // created on first need, and it is the same object that recordVideoParams fills.
                if (downRate >= 0 && stats != null) {
                    if (stats.session == null) {
                        stats.session = SessionStats()
                    }
                    stats.session!!.downloadTotal += downRate.toLong()
                }
            }
        }

        /**
         * Adds one jitter reading to the histogram, creating the histogram on first use. A null
         * stats is ignored.
         */
        @JvmStatic
        fun recordJitter(stats: PlayerStats?, jitter: Int) {
            if (stats != null) {
                var histogram = stats.histogram
                if (histogram == null) {
                    histogram = NetworkHistogram()
                    stats.histogram = histogram
                }
                // Readings under jitterThreshold are dropped. Accepted readings update the sum,
                // count and maximum together.
                if (histogram.jitterThreshold <= jitter) {
                    histogram.jitterSum += jitter.toLong()
                    histogram.jitterCount += 1L
                    histogram.maxJitter = Math.max(jitter, histogram.maxJitter)
                    val count = histogram.jitterCount
                    if (count > 0L) {
                        // The truncating average means a jitterSum of 7 over 2 readings gives
                        // avgJitter 3.
                        histogram.avgJitter = (histogram.jitterSum / count).toInt()
                    }
                }
            }
        }

        /**
         * Records one value and its duration as a single sample. Both averages divide by the same
         * sampleCount, so the value and duration series always have equal length.
         */
        @JvmStatic
        fun recordTimingSample(stats: PlayerStats?, value: Int, duration: Long) {
            if (stats != null) {
                var histogram = stats.histogram
                if (histogram == null) {
                    histogram = NetworkHistogram()
                    stats.histogram = histogram
                }
                histogram.valueSum += value.toLong()
                histogram.sampleCount++
                histogram.maxValue = Math.max(value, histogram.maxValue)
                // minValue and minDuration only ever move down from whatever starting value
                // NetworkHistogram gives them.
                histogram.minValue = Math.min(value, histogram.minValue)
                val count = histogram.sampleCount
                if (count > 0) {
                    histogram.avgValue = (histogram.valueSum / count).toInt()
                }
                // Keeps a readable trail of every value. Values 3, 7 and 2 build "3->7->2", with
                // the separator written before every value except the first.
                val valueHistory = histogram.valueHistory
                if (valueHistory == null) {
                    histogram.valueHistory = StringBuilder().append(value)
                } else {
                    valueHistory.append("->").append(value)
                }
                histogram.durationSum += duration
                histogram.maxDuration = Math.max(duration, histogram.maxDuration)
                histogram.minDuration = Math.min(duration, histogram.minDuration)
                // total equals count because nothing changes sampleCount in between. avgDuration
                // therefore truncates durationSum divided by the sample count, so durations 10 and
                // 15 give 12.
                val total = histogram.sampleCount
                if (total > 0) {
                    histogram.avgDuration = (histogram.durationSum / total).toInt()
                }
                // The first sample creates the builder holding only its duration and returns.
                // Every later sample appends "->" and the new duration.
                val durationHistory = histogram.durationHistory
                if (durationHistory == null) {
                    histogram.durationHistory = StringBuilder().append(duration)
                    return
                }
                durationHistory.append("->").append(duration)
            }
        }

        @JvmStatic
        fun clearSessionData(tag: String?, message: String?) {
            SessionManager.getInstance().clear(null)
        }

        /**
         * Reads a platform system property through reflection on android.os.SystemProperties on
         * every call, without caching. Any failure, whether the class is missing, access is denied
         * or the result is null and fails the String cast, returns an empty string, which
         * detectRomAdapter reads as "property absent".
         */
        @JvmStatic
        fun getSystemProperty(key: String?): String {
            try {
                return Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                    .invoke(null, key) as String
            } catch (e: Throwable) {
                return ""
            }
        }

        /**
         * Folds the current play stretch into the session's accumulated playDuration and then
         * zeroes the start and pause times. pendingTimer on stats is cleared in every case where
         * stats is non-null.
         */
        @JvmStatic
        fun stopPlayTimer(stats: PlayerStats?, session: SessionStats?) {
            // Because playStartTime is reset to 0 below, a second call without a new start does
            // not add the same stretch twice.
            if (session != null && session.playStartTime > 0L) {
                val previous: Long = session.playDuration
                // Example: playStartTime 1000, now 4000 and a previous playDuration of 500 give a
                // new playDuration of 3500.
                session.playDuration = System.currentTimeMillis() - session.playStartTime + previous
                session.setPlayStartTime(0L)
                session.setPauseTime(0L)
            }

            if (stats != null) {
                stats.pendingTimer = null
            }
        }

        /**
         * Returns the serializer SerializerLookup.find reports for type in module, passing true as
         * its third argument. When the lookup returns null, the exception message is built from
         * the raw class of type as a Kotlin class.
         */
        @JvmStatic
        fun resolveTypeAdapter(module: d1_2, type: Type): Serializer {
            val serializer: Serializer? = SerializerLookup.find(module, type, true)
            if (serializer == null) {
                val rawClass: Class<*> = SerializerLookup.rawClass(type)
                throw SerializerNotFoundException(Messages.notRegistered(rawClass.kotlin))
            }
            return serializer
        }

        /**
         * Shows the phone-binding screen. A BindPhoneModel is created from the current
         * ViewModelStoreOwner unless the caller's flags take the other branch, and the submit
         * state is derived from the model before the top bar and BindPhoneContent are drawn.
         */
        @JvmStatic
        fun BindPhoneScreen(
            navController: HostController,
            token: String,
            model: BindPhoneModel?,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(973666884)
            var viewModel = model
            // Each parameter adds one flag pair to changed: 4 or 2 for navController, 32 or 16 for
            // token, and a fixed 0x80 for model. The result equals 146 after masking with 0x93
            // only when both checks pick the lower flag and bit 0 of changed is clear. Example:
            // changed 0 with both checks false gives 2 | 16 | 0x80 = 146. In that case the body is
            // replaced by composer.T() whenever composer.D() is also true.
            if (((changed or (if (composer.j(navController)) 4 else 2) or (if (composer.h(token)) 32 else 16) or 0x80)
                    and 0x93) == 146 && composer.D()
            ) {
                composer.T()
            } else {
                composer.V()
                // When bit 0 of changed is set and composer.B() is false, no model is created and
                // the model argument is kept. That argument must then be non-null, because of the
                // !! below.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    // Without a store owner in scope this throws immediately; nothing else on the
                    // screen can be drawn without the model.
                    val owner = LocalStoreOwner.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Owners of type j_2 provide their own default creation extras. Any other
                    // owner gets EmptyCreationParams.INSTANCE.
                    val extras = if (owner is j_2) owner.getDefaultViewModelCreationExtras() else EmptyCreationParams.INSTANCE
                    viewModel = ViewModelFactory.create(owner, BindPhoneModel::class, null, extras) as BindPhoneModel
                }
                composer.r()
                // Submission is allowed only when both the phone and code states hold non-blank
                // text. Whitespace-only input counts as blank, so "  " keeps it false.
                val canSubmit = !((viewModel!!.phone as w3_2).value as CharSequence).isBlank()
                        && !((viewModel.code as w3_2).value as CharSequence).isBlank()
                t6_2.a(
                    g3_2.c,
                    androidx.compose.runtime.internal.b0_2.e(-1999932416, NavTopBar(navController, 1), composer),
                    null, null, null, 0, 0L, 0L, null,
                    androidx.compose.runtime.internal.b0_2.e(
                        1486998293, BindPhoneContent(viewModel, canSubmit, token, navController), composer
                    ),
                    composer, 805306422, 508
                )
            }
            // The restart object gets the original changed value, not the computed flags, together
            // with the resolved viewModel.
            val scope = composer.u()
            if (scope != null) {
                scope.d = u_2(changed, 7, navController, token, viewModel)
            }
        }

        /**
         * Draws one labelled text-field row for the binding form. Next to the field, a send-code
         * button appears under a condition on label. The text state and the model are tracked as
         * flag pairs alongside the incoming changed bits.
         */
        @JvmStatic
        fun BindPhoneInputRow(
            label: String,
            placeholder: String?,
            textState: t1_2,
            model: BindPhoneModel,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(-1563471225)
            // textState contributes 256 or 128 and model 2048 or 1024. Bits 2 and 16 of the 0x493
            // mask are not computed here, so the comparison with 1170 can only hold if the
            // caller's changed already has them set.
            val dirty = changed or (if (composer.h(textState)) 256 else 128) or (if (composer.j(model)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.D()) {
                composer.T()
            } else {
                // The row is 66 tall, takes the full width and has a single non-zero padding of 5.
                val rowHeight = 66f
                val base = p_2.a
                val rowModifier = androidx.compose.foundation.layout.d_2.v(
                    g3_2.c(g3_2.e(base, rowHeight), 1.0f), 0f, 5f, 0f, 0f, 13
                )
                // The node sequence that follows is repeated in EmptyState, SelectDevicesScreen
                // and CodeInputSection. composer.m(factory) runs when composer.O is true,
                // otherwise composer.n0(); then the policy, the locals and the modifier are
                // written through q.f, q.e and q.d. The key hash is written only when composer.O
                // is true or the stored slot differs. Every such opening here is closed later by
                // q(true).
                val rowPolicy = a3_2.b(l_2.a, androidx.compose.ui.b_2.k, composer, 48)
                val keyHash = composer.P
                val locals = composer.n()
                val nodeModifier = androidx.compose.ui.a_2.c(composer, rowModifier)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, rowPolicy, q.f)
                androidx.compose.runtime.b_2.z(composer, locals, q.e)
                val setKeyHash = q.g
                if (composer.O || composer.N() != keyHash) {
                    ComposerHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, nodeModifier, q.d)
                // The label gets a fixed width of 60 and a size of 15 sp, so the field after it
                // gets whatever width remains.
                ca_2.b(
                    label, g3_2.n(base, 60f), AppColors.primaryText, TextUnits.sp(15), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 3510, 0, 131056
                )
                val text = textState.value as String
                val options = a2_2(3, 0, 123)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // The field takes the remaining row width through a weight of 1 and has a fixed
                // height of 50; lineColor is used for five of the colour slots.
                val fieldModifier = g3_2.e(LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)), 50f)
                val lineColor = x_2.i
                val colors = l9_2.d(0L, lineColor, lineColor, lineColor, lineColor, lineColor, 0L, composer, 2147477391)
                composer.Z(-1599775512)
                // The value-change lambda is rebuilt only when the textState flag is 256 or when
                // the stored slot still holds n_2.a. Otherwise the lambda stored on an earlier
                // pass is reused.
                val textChanged = (dirty and 0x380) == 256
                var onValueChange = composer.N()
                val empty = n_2.a
                if (textChanged || onValueChange == empty) {
                    onValueChange = TextStateChange(textState, 10)
                    composer.k0(onValueChange)
                }
                val valueChange = onValueChange as (String) -> Unit
                composer.q(false)
                q9_2.a(
                    text, valueChange, fieldModifier, false, false, null, null,
                    androidx.compose.runtime.internal.b0_2.e(-2110348728, PlaceholderText(placeholder, 8), composer),
                    null, null, null, null, null, false, null, options, null, true, 0, 0, null, null, colors, composer,
                    12582912, 12779520, 0, 4030328
                )
                composer.Z(-1599751959)
                if (label == "") {
                    // The button is enabled only when the model's countdown reads exactly 0. A
                    // countdown of 5 leaves it disabled until it reaches 0.
                    val canSend = ((model.countdown as w3_2).value as Number).toInt() == 0
                    // The button is 90 by 32 with zero content padding, a rounded shape of radius
                    // 20 and a border in AppColors.border.
                    val buttonModifier = g3_2.k(base, 90f, 32f)
                    val buttonColors = o0_2.a(x_2.e, f0_2.d(4294927974L), composer, 12)
                    val border = androidx.compose.foundation.o_2.a(1f, AppColors.border)
                    val shape = CornerShapes.rounded(20)
                    val zero = 0f
                    val padding = t2_2(zero, zero, zero, zero)
                    composer.Z(-1599745522)
                    // The click lambda is rebuilt whenever composer.j(model) reports true, so it
                    // always refers to the current model.
                    val modelChanged = composer.j(model)
                    var onClick = composer.N()
                    if (modelChanged || onClick == empty) {
                        onClick = x0_2(11, model)
                        composer.k0(onClick)
                    }
                    val click = onClick as () -> Unit
                    composer.q(false)
                    j6_2.b(
                        click, buttonModifier, canSend, shape, buttonColors, null, border, padding, null,
                        androidx.compose.runtime.internal.b0_2.e(-1250431368, SendCodeButtonLabel(11, model), composer),
                        composer, 819462192, 288
                    )
                }
                // The first q(false) closes the Z(-1599751959) opened above the label check,
                // whether or not the button was drawn; q(true) then closes the row opened by d0().
                composer.q(false)
                composer.q(true)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = DialogRestart(label, placeholder, textState, model, changed, 5)
            }
        }

        /**
         * Shows the device-group check screen. The view model is resolved through ComposeKit's
         * current scope and ViewModelFactory.resolve, three of its properties are read as state,
         * and everything is passed to DeviceGroupCheckContent with three remembered callbacks.
         */
        @JvmStatic
        fun DeviceGroupCheckScreen(model: DeviceGroupCheckViewModel?, parentComposer: o_2, changed: Int) {
            val composer = parentComposer as v_2
            composer.b0(-2112009565)
            var viewModel = model
            // OR-ing 2 and masking with 3 leaves 2 exactly when bit 0 of changed is clear, so the
            // model argument itself never affects this check.
            if (((changed or 2) and 3) == 2 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    // The two a0 calls are matched by the two q(false) calls after resolve. Adding
                    // or removing one without its partner unbalances them.
                    composer.a0(1890788296)
                    val owner = LocalStoreOwner.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val injectionScope = ComposeKit.currentScope(owner, composer)
                    composer.a0(1729797275)
                    val extras = if (owner is j_2) owner.getDefaultViewModelCreationExtras() else EmptyCreationParams.INSTANCE
                    val resolved = ViewModelFactory.resolve(
                        DeviceGroupCheckViewModel::class.java, owner, injectionScope, extras, composer
                    )
                    composer.q(false)
                    composer.q(false)
                    viewModel = resolved as DeviceGroupCheckViewModel
                }
                composer.r()
                // uiState, groupList and submitting are each read through
                // androidx.compose.runtime.b_2.e. The casts below throw if the values are not a
                // GroupCheckState (or null), a List and a Boolean.
                val uiState = androidx.compose.runtime.b_2.e(viewModel!!.uiState, composer)
                val groupListState = androidx.compose.runtime.b_2.e(viewModel.groupList, composer)
                val submittingState = androidx.compose.runtime.b_2.e(viewModel.submitting, composer)
                val state = uiState.value as GroupCheckState?
                val groups = groupListState.value as List<*>
                // Each of the three callbacks is kept in the composer and rebuilt only when
                // composer.j(viewModel) is true or its slot is still empty. Select, back and
                // submit therefore all follow the same model instance.
                composer.Z(-830229995)
                val selectChanged = composer.j(viewModel)
                var select = composer.N()
                val empty = n_2.a
                if (selectChanged || select == empty) {
                    select = GroupCheckSelect(viewModel)
                    composer.k0(select)
                }
                val onSelect = select as KFunction<*>
                composer.q(false)
                composer.Z(-830228523)
                val backChanged = composer.j(viewModel)
                var back = composer.N()
                if (backChanged || back == empty) {
                    back = GroupCheckBack(viewModel)
                    composer.k0(back)
                }
                val onBack = back as KFunction<*>
                composer.q(false)
                val submitting = submittingState.value as Boolean
                composer.Z(-830225933)
                val submitChanged = composer.j(viewModel)
                var submit = composer.N()
                if (submitChanged || submit == empty) {
                    submit = GroupCheckSubmit(viewModel)
                    composer.k0(submit)
                }
                val onSubmit = submit as KFunction<*>
                composer.q(false)
                // The stored KFunction objects are cast to plain function types, so
                // GroupCheckSelect, GroupCheckBack and GroupCheckSubmit must accept these exact
                // shapes or the call fails with a ClassCastException.
                DeviceGroupCheckContent(
                    state, groups, onBack as () -> Unit, onSelect as (DeviceGroup) -> Unit, submitting,
                    onSubmit as () -> Unit, composer, 0
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = androidx.navigation.compose.k_2(viewModel, changed, 6)
            }
        }

        /**
         * Draws one group of a vertical list as a clickable card with rounded corners. The corners
         * depend on whether this is the first or the last item in groups.
         */
        @JvmStatic
        fun DeviceGroupItem(
            index: Int,
            changed: Int,
            parentComposer: o_2,
            groups: List<*>,
            onItemClick: (DeviceGroup) -> Unit
        ) {
            val composer = parentComposer as v_2
            composer.b0(1323885787)
            // The groups and index flags are computed only when the caller has left their slot
            // bits at 0; otherwise the caller's bits are kept as they are.
            var dirty = if ((changed and 6) == 0) (if (composer.j(groups)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(index)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.j(onItemClick)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.D()) {
                composer.T()
            } else {
                // index must lie within groups and the element must be a DeviceGroup; otherwise
                // the lookup or the cast throws.
                val group = groups[index] as DeviceGroup
                // With three groups, lastIndex is 2: item 0 gets 12 on both top corners, item 2
                // gets 12 on both bottom corners and item 1 stays square. A single group has
                // lastIndex 0, so its only item gets all four corners rounded.
                val lastIndex: Any = if (groups.size - 1 > 0) groups.size - 1 else 0
                val background = x_2.e
                val topStart = if (index == 0) 12f else 0f
                val topEnd = if (index == 0) 12f else 0f
                val isIndex = lastIndex is Int
                val bottomStart = if (!isIndex || index != (lastIndex as Number).toInt()) 0f else 12f
                val shape = CornerShapes.roundedCorners(
                    topStart, topEnd, if (!isIndex || index != (lastIndex as Number).toInt()) 0f else 12f, bottomStart
                )
                val itemModifier = androidx.compose.foundation.o_2.f(p_2.a, background, shape)
                composer.Z(730545177)
                // A value of 256 in the 0x380 slot means composer.j(onItemClick) was true. The
                // lambda is then rebuilt, and it is also rebuilt when the group itself is reported
                // changed.
                val clickChanged = (dirty and 0x380) == 256
                val invalid = composer.j(group) or clickChanged
                var onClick = composer.N()
                if (invalid || onClick == n_2.a) {
                    onClick = GroupItemClick(onItemClick, group, 0)
                    composer.k0(onClick)
                }
                val click = onClick as () -> Unit
                composer.q(false)
                // The click is attached after the background and shape, and the 10 padding is
                // applied on top of that before Cards.card.
                val clickable = androidx.compose.foundation.f0_2.c(7, itemModifier, null, click, false)
                val padding = 10f
                Cards.card(
                    androidx.compose.foundation.layout.d_2.v(clickable, padding, padding, 0f, padding, 4), false, 0f,
                    androidx.compose.runtime.internal.b0_2.e(1898143467, GroupItemContent(group, 0), composer),
                    composer, 3072, 6
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = GroupItemRestart(groups, index, onItemClick, changed, 0)
            }
        }

        /**
         * A stateless layout that draws a back top bar and a GroupCheckBody. It has no logic of
         * its own, so it can be driven by DeviceGroupCheckScreen or by any caller supplying the
         * same values.
         */
        @JvmStatic
        fun DeviceGroupCheckContent(
            state: GroupCheckState?,
            groups: List<*>,
            onBack: () -> Unit,
            onSelect: (DeviceGroup) -> Unit,
            submitting: Boolean,
            onSubmit: () -> Unit,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(-1752180284)
            // Six flag pairs are checked. All six lower flags, 2 + 16 + 128 + 1024 + 8192 + 65536
            // = 74898, plus a clear bit 0 make the masked value equal 74898. Any argument reported
            // as changed raises its flag and forces the body to run.
            if (((changed or (if (composer.h(state)) 4 else 2) or (if (composer.j(groups)) 32 else 16)
                        or (if (composer.j(onBack)) 256 else 128) or (if (composer.j(onSelect)) 2048 else 1024)
                        or (if (composer.i(submitting)) 16384 else 8192) or (if (composer.j(onSubmit)) 131072 else 65536))
                        and 0x12493) == 74898 && composer.D()
            ) {
                composer.T()
            } else {
                ComposeKit.scaffold(
                    g3_2.c, null, null, null, null, null, false, null, null, 0L, null, null,
                    androidx.compose.runtime.internal.b0_2.e(-270855150, BackTopBar(onBack, 7), composer), 0L,
                    androidx.compose.runtime.internal.b0_2.e(
                        -1503817806, GroupCheckBody(state, submitting, onSubmit, groups, onSelect, 0), composer
                    ),
                    composer, 6, 1575936, 57342
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = GroupCheckContentRestart(state, groups, onBack, onSelect, submitting, onSubmit, changed)
            }
        }

        /**
         * Draws an image, a message, an optional hint and an optional outlined button in a padded
         * column. Bit 2 of defaults marks message as defaulted and bit 8 marks hintRes, and both
         * are then treated as null.
         */
        @JvmStatic
        fun EmptyState(
            modifier: s,
            message: String?,
            messageRes: Int,
            hintRes: Int?,
            buttonTextRes: Int,
            imageRes: Int,
            onButtonClick: (() -> Unit)?,
            parentComposer: o_2,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(409788929)
            // Each flag pair is computed only when the caller left that slot at 0. For defaulted
            // message and hint the whole slot (0x30 or 0xc00) is set, so a defaulted argument is
            // never compared.
            var dirty = if ((changed and 6) == 0) (if (composer.h(modifier)) 4 else 2) or changed else changed
            val messageDefault = defaults and 2
            var text = message
            if (messageDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(message)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(messageRes)) 256 else 128)
            }
            val hintDefault = defaults and 8
            var hint = hintRes
            if (hintDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(hintRes)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(buttonTextRes)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.f(imageRes)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.j(onButtonClick)) 1048576 else 524288)
            }
            // The lower flags of all seven slots sum to 599186. The body is replaced by
            // composer.T() only when every argument is reported unchanged and composer.D() is
            // true.
            if ((0x92493 and dirty) == 599186 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    // Defaults are applied only on the branch that runs the normal body. Values
                    // passed for defaulted parameters are dropped there, so a caller cannot
                    // combine the default bit with a real message.
                    if (messageDefault != 0) {
                        text = null
                    }
                    if (hintDefault != 0) {
                        hint = null
                    }
                }
                composer.r()
                val arrangement = l_2.e
                // The column fills the incoming modifier and adds Spacing.pagePadding. Its
                // children are placed with l_2.e and b_2.n.
                val columnModifier = androidx.compose.foundation.layout.d_2.r(modifier.j(g3_2.c), Spacing.pagePadding)
                val columnPolicy = androidx.compose.foundation.layout.d0_2.a(
                    arrangement, androidx.compose.ui.b_2.n, composer, 54
                )
                val keyHash = composer.P
                val locals = composer.n()
                val nodeModifier = androidx.compose.ui.a_2.c(composer, columnModifier)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, columnPolicy, q.f)
                androidx.compose.runtime.b_2.z(composer, locals, q.e)
                val setKeyHash = q.g
                if (composer.O || composer.N() != keyHash) {
                    ComposerHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, nodeModifier, q.d)
                val imageSize = 200f
                val base = p_2.a
                val imageModifier = g3_2.j(base, imageSize)
                // (dirty shr 15) and 0xe moves the imageRes flag into the lowest slot for
                // loadPainter: flag 131072 becomes 4 and 65536 becomes 2.
                androidx.compose.foundation.o_2.c(
                    UiHelpers.loadPainter(imageRes, (dirty shr 15) and 0xe, composer), null, imageModifier, null, null,
                    0f, null, composer, 432, 120
                )
                composer.Z(1091935023)
                // A non-empty message wins. A null or empty message falls back to the messageRes
                // string, so passing an empty string behaves like passing no message.
                val shownText = if (text != null && text.length != 0) text else ComposeKit.getString(composer, messageRes)
                composer.q(false)
                ca_2.b(
                    shownText, null, AppPalette.current(composer).textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131066
                )
                composer.Z(1091939801)
                // The hint is drawn only when present, after a small spacer, in the theme's text
                // colour and with the style read from qa_2.a.
                if (hint != null) {
                    val hintId: Int = hint
                    Spacing.SmallSpacer(composer, 0)
                    val hintText = ComposeKit.getString(composer, hintId)
                    val style = (composer.l(qa_2.a) as na).k
                    ca_2.b(
                        hintText, null, AppPalette.current(composer).textColor, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, style, composer, 0, 0, 65530
                    )
                }
                composer.q(false)
                composer.Z(1091948968)
                // Without a click handler neither the spacer nor the button is drawn, so
                // buttonTextRes is then unused.
                if (onButtonClick != null) {
                    Spacing.LargeSpacer(composer, 0)
                    val border = androidx.compose.foundation.o_2.a(
                        0.5f, (composer.l(a1_2.a) as androidx.compose.material3.w0_2).a
                    )
                    // The button is sized from the same 200 used for the image. Its click-flag
                    // slot comes from (dirty shr 18) and 0xe, so 1048576 becomes 4 and 524288
                    // becomes 2.
                    j6_2.h(
                        onButtonClick,
                        g3_2.o(androidx.compose.foundation.layout.d_2.t(base, 50f, 0f, 2), imageSize, 0f, 2), false,
                        null, null, null, border, null, null,
                        androidx.compose.runtime.internal.b0_2.e(1476713374, ButtonLabel(buttonTextRes, 10), composer),
                        composer, ((dirty shr 18) and 0xe) or 0x30000030, 444
                    )
                }
                composer.q(false)
                composer.q(true)
            }
            val scope = composer.u()
            if (scope != null) {
                // The restart keeps text and hint after defaulting. A defaulted message is
                // therefore stored as null rather than as the value the caller passed.
                scope.d = EmptyStateRestart(
                    modifier, text, messageRes, hint, buttonTextRes, imageRes, onButtonClick, changed, defaults
                )
            }
        }

        /**
         * Places value in the upper 32 bits and leaves the lower 32 bits zero. 1 gives 0x100000000
         * and -1 gives 0xFFFFFFFF00000000.
         */
        @JvmStatic
        fun packHighBits(value: Int): Long {
            return (value.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Shows a modal built from ConfirmDialogContent with the given title, message and confirm
         * action. The dismiss actions handed to UiHelpers.showDialog are created inside this
         * function.
         */
        @JvmStatic
        fun ConfirmDialog(
            title: String?,
            message: String?,
            onDismiss: (() -> Unit)?,
            onConfirm: () -> Unit,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(-2089007217)
            var dismiss = onDismiss
            // Only title, message and onConfirm are flagged (2, 16 and 1024 are the lower values).
            // The 0x413 mask does not cover onDismiss, so a change to onDismiss alone never forces
            // the body to run.
            if (((changed or (if (composer.h(title)) 4 else 2) or (if (composer.h(message)) 32 else 16)
                        or (if (composer.j(onConfirm)) 2048 else 1024)) and 0x413) == 1042 && composer.D()
            ) {
                composer.T()
            } else {
                // The lambda is rebuilt only while its slot holds n_2.a, with no key, so the same
                // instance is kept for the life of this call site.
                composer.Z(-1290160771)
                var dismissAction = composer.N()
                val empty = n_2.a
                if (dismissAction == empty) {
                    dismissAction = androidx.lifecycle.compose.b_2(10)
                    composer.k0(dismissAction)
                }
                dismiss = dismissAction as () -> Unit
                var requestAction = x1_2.c(composer, false, -1290158243)
                if (requestAction == empty) {
                    requestAction = androidx.lifecycle.compose.b_2(11)
                    composer.k0(requestAction)
                }
                val onDismissRequest = requestAction as () -> Unit
                composer.q(false)
                // The dismiss request from x1_2.c, e0_2(4) and the confirm content are passed
                // together.
                UiHelpers.showDialog(
                    onDismissRequest, e0_2(4),
                    androidx.compose.runtime.internal.b0_2.e(
                        -1366511976, ConfirmDialogContent(title, message, onConfirm, 0), composer
                    ),
                    composer, 438, 0
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = DialogRestart(title, message, dismiss, onConfirm, changed, 0)
            }
        }

        /**
         * Shows the plan upgrade screen. The PlanUpgradeSelectViewModel is resolved the same way
         * as in DeviceGroupCheckScreen, six of its values are read as state, and they are passed
         * with six remembered actions to DeviceGroupList, which renders them.
         */
        @JvmStatic
        fun PlanUpgradeSelectScreen(
            navController: Controller,
            model: PlanUpgradeSelectViewModel?,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(-945531764)
            var viewModel = model
            // Only bit 0 of changed decides the outcome here; navController is not checked at all.
            if (((changed or 0x10) and 0x11) == 16 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    composer.a0(1890788296)
                    val owner = LocalStoreOwner.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val injectionScope = ComposeKit.currentScope(owner, composer)
                    composer.a0(1729797275)
                    val extras = if (owner is j_2) owner.getDefaultViewModelCreationExtras() else EmptyCreationParams.INSTANCE
                    val resolved = ViewModelFactory.resolve(
                        PlanUpgradeSelectViewModel::class.java, owner, injectionScope, extras, composer
                    )
                    composer.q(false)
                    composer.q(false)
                    viewModel = resolved as PlanUpgradeSelectViewModel
                }
                composer.r()
                // Each of the six values is read through b_2.e and then cast. selectedPlan,
                // selectedDuration and deviceCount must hold Numbers and loading a Boolean,
                // otherwise the cast throws.
                val plansState = androidx.compose.runtime.b_2.e(viewModel!!.plans, composer)
                val selectedPlanState = androidx.compose.runtime.b_2.e(viewModel.selectedPlan, composer)
                val durationsState = androidx.compose.runtime.b_2.e(viewModel.durations, composer)
                val selectedDurationState = androidx.compose.runtime.b_2.e(viewModel.selectedDuration, composer)
                val deviceCountState = androidx.compose.runtime.b_2.e(viewModel.deviceCount, composer)
                val loadingState = androidx.compose.runtime.b_2.e(viewModel.loading, composer)
                val plans = plansState.value as List<*>
                val selectedPlan = (selectedPlanState.value as Number).toInt()
                val durations = durationsState.value as List<*>
                val selectedDuration = (selectedDurationState.value as Number).toInt()
                val deviceCount = (deviceCountState.value as Number).toInt()
                val loading = loadingState.value as Boolean
                // All six actions are keyed on the same viewModel, so replacing the model rebuilds
                // every one of them on the next pass.
                composer.Z(-840140372)
                val selectPlanChanged = composer.j(viewModel)
                var selectPlan = composer.N()
                val empty = n_2.a
                if (selectPlanChanged || selectPlan == empty) {
                    selectPlan = SelectPlanAction(viewModel)
                    composer.k0(selectPlan)
                }
                val onSelectPlan = selectPlan as KFunction<*>
                composer.q(false)
                composer.Z(-840138770)
                val reloadChanged = composer.j(viewModel)
                var reload = composer.N()
                if (reloadChanged || reload == empty) {
                    reload = ReloadPlansAction(viewModel)
                    composer.k0(reload)
                }
                val onReload = reload as KFunction<*>
                composer.q(false)
                composer.Z(-840137205)
                val backChanged = composer.j(viewModel)
                var back = composer.N()
                if (backChanged || back == empty) {
                    back = PlanBackAction(viewModel)
                    composer.k0(back)
                }
                val onBack = back as KFunction<*>
                composer.q(false)
                composer.Z(-840135634)
                val durationChanged = composer.j(viewModel)
                var selectDuration = composer.N()
                if (durationChanged || selectDuration == empty) {
                    selectDuration = SelectDurationAction(viewModel)
                    composer.k0(selectDuration)
                }
                val onSelectDuration = selectDuration as KFunction<*>
                composer.q(false)
                composer.Z(-840133970)
                val deviceChanged = composer.j(viewModel)
                var selectDevice = composer.N()
                if (deviceChanged || selectDevice == empty) {
                    selectDevice = SelectDeviceAction(viewModel)
                    composer.k0(selectDevice)
                }
                val onSelectDevice = selectDevice as KFunction<*>
                composer.q(false)
                composer.Z(-840132504)
                val confirmChanged = composer.j(viewModel)
                var confirm = composer.N()
                if (confirmChanged || confirm == empty) {
                    confirm = ConfirmUpgradeAction(viewModel)
                    composer.k0(confirm)
                }
                val onConfirm = confirm as KFunction<*>
                composer.q(false)
                // The Int-taking actions are cast to (Int) -> Unit. The select-plan, select-device
                // and select-duration classes must therefore take one Int parameter.
                DeviceGroupList(
                    plans, selectedPlan, durations, selectedDuration, deviceCount, loading, onBack as () -> Unit,
                    onReload as () -> Unit, onConfirm as () -> Unit, onSelectPlan as (Int) -> Unit,
                    onSelectDevice as (Int) -> Unit, onSelectDuration as (Int) -> Unit, composer, 0
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = androidx.navigation.compose.m(changed, 17, navController, viewModel)
            }
        }

        /**
         * Lays out a back top bar and a PlanUpgradeBody for the plan, duration and device choices.
         * Twelve value parameters need more flag pairs than one Int holds, so a second word,
         * dirty1, carries the last two callbacks.
         */
        @JvmStatic
        fun DeviceGroupList(
            plans: List<*>,
            selectedPlan: Int,
            durations: List<*>,
            selectedDuration: Int,
            deviceCount: Int,
            loading: Boolean,
            onBack: () -> Unit,
            onReload: () -> Unit,
            onConfirm: () -> Unit,
            onSelectPlan: (Int) -> Unit,
            onSelectDevice: (Int) -> Unit,
            onSelectDuration: (Int) -> Unit,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(1904618803)
            // The pairs go 4/2, 32/16, 256/128 and so on, one slot per parameter. onReload has no
            // pair, so a new reload callback alone never forces the body to run.
            val firstDirty = changed or (if (composer.j(plans)) 4 else 2)
            val dirty = firstDirty or (if (composer.f(selectedPlan)) 32 else 16) or (if (composer.j(durations)) 256 else 128) or
                    (if (composer.f(selectedDuration)) 2048 else 1024) or (if (composer.f(deviceCount)) 16384 else 8192) or
                    (if (composer.i(loading)) 131072 else 65536) or (if (composer.j(onBack)) 1048576 else 524288) or
                    (if (composer.j(onConfirm)) 67108864 else 33554432) or
                    (if (composer.j(onSelectPlan)) 536870912 else 268435456)
            val dirty1 = (if (composer.j(onSelectDevice)) 4 else 2) or (if (composer.j(onSelectDuration)) 32 else 16)
            // Both words must show only lower flags. 302589074 is 0x12092492, the lower flags of
            // the nine checked slots. dirty1 starts with bit 0 clear, so 18 requires both of its
            // callbacks to be reported unchanged.
            if ((dirty and 0x12092493) == 302589074 && (dirty1 and 0x13) == 18 && composer.D()) {
                composer.T()
            } else {
                ComposeKit.scaffold(
                    g3_2.c, null, null, null, null, null, false, null, null, 0L, null, null,
                    androidx.compose.runtime.internal.b0_2.e(371502977, BackTopBar(onBack, 17), composer), 0L,
                    androidx.compose.runtime.internal.b0_2.e(
                        -1831818463,
                        PlanUpgradeBody(
                            durations, plans, selectedPlan, deviceCount, selectedDuration, onSelectDevice,
                            onSelectDuration, onSelectPlan, loading, onConfirm
                        ),
                        composer
                    ),
                    composer, 6, 1575936, 57342
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = PlanUpgradeRestart(
                    plans, selectedPlan, durations, selectedDuration, deviceCount, loading, onBack, onReload, onConfirm,
                    onSelectPlan, onSelectDevice, onSelectDuration, changed
                )
            }
        }

        /**
         * Shows the safe-code edit screen. A SafeCodeEditModel is created from the store owner,
         * submission is enabled from its three code fields, and the top bar and SafeCodeBody are
         * drawn inside t6_2.a with the app background.
         */
        @JvmStatic
        fun SafeCodeEditScreen(
            navController: HostController,
            model: SafeCodeEditModel?,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(627980517)
            var viewModel = model
            // The model slot is forced to 16, so only navController and bit 0 of changed decide
            // whether the body is replaced by composer.T().
            if ((((if (composer.j(navController)) 4 else 2) or changed or 0x10) and 0x13) == 18 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    val owner = LocalStoreOwner.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = if (owner is j_2) owner.getDefaultViewModelCreationExtras() else EmptyCreationParams.INSTANCE
                    viewModel = ViewModelFactory.create(owner, SafeCodeEditModel::class, null, extras) as SafeCodeEditModel
                }
                composer.r()
                // The old, new and confirm codes must all be non-blank. Whether new and confirm
                // match is not checked here.
                val canSubmit = !((viewModel!!.oldCode as w3_2).value as CharSequence).isBlank()
                        && !((viewModel.newCode as w3_2).value as CharSequence).isBlank()
                        && !((viewModel.confirmCode as w3_2).value as CharSequence).isBlank()
                val context = composer.l(AndroidCompositionLocals_androidKt.b_4) as Context
                val screenModifier = androidx.compose.foundation.layout.d_2.m(g3_2.c)
                val background = AppColors.background
                t6_2.a(
                    screenModifier,
                    androidx.compose.runtime.internal.b0_2.e(2126681513, NavTopBar(navController, 26), composer),
                    null, null, null, 0, background, 0L, null,
                    androidx.compose.runtime.internal.b0_2.e(
                        -1094555020, SafeCodeBody(2, viewModel, navController, canSubmit), composer
                    ),
                    composer, 806879280, 444
                )
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = ScreenRestart(changed, 21, navController, viewModel)
            }
        }

        /**
         * Shows the device-selection screen. A SelectDevicesModel comes from the store owner, and
         * the current selection count is passed to an effect. Group and sort menus are drawn as
         * overlays while their visibility states are true.
         */
        @JvmStatic
        fun SelectDevicesScreen(
            navController: HostController,
            groupId: String?,
            model: SelectDevicesModel?,
            parentComposer: o_2,
            changed: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(808300957)
            var viewModel = model
            if (((changed or (if (composer.j(navController)) 4 else 2) or (if (composer.h(groupId)) 32 else 16) or 0x80)
                    and 0x93) == 146 && composer.D()
            ) {
                composer.T()
            } else {
                composer.V()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                } else {
                    val owner = LocalStoreOwner.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val extras = if (owner is j_2) owner.getDefaultViewModelCreationExtras() else EmptyCreationParams.INSTANCE
                    viewModel = ViewModelFactory.create(owner, SelectDevicesModel::class, null, extras) as SelectDevicesModel
                }
                composer.r()
                val selected = viewModel!!.selectedDevices
                val sortMenuState = viewModel.sortMenuVisible
                val groupMenuState = viewModel.groupMenuVisible
                // The count is read once per pass and passed with the effect block to u0_2.d. The
                // effect itself is rebuilt only when the model changes.
                val count: Int = selected.size
                composer.Z(1557788125)
                val modelChanged = composer.j(viewModel)
                var effect = composer.N()
                val empty = n_2.a
                if (modelChanged || effect == empty) {
                    effect = DeviceCountEffect(viewModel, null)
                    composer.k0(effect)
                }
                val block = effect as Function2<Any?, Any?, Any?>
                composer.q(false)
                u0_2.d(composer, count, block)
                val fill = g3_2.c
                val background = AppColors.background
                // The top bar and the body both receive navController and viewModel, and the body
                // also receives groupId.
                t6_2.a(
                    fill,
                    androidx.compose.runtime.internal.b0_2.e(
                        -455069607, androidx.navigation.compose.p_2(12, navController, viewModel), composer
                    ),
                    null, null, null, 0, background, 0L, null,
                    androidx.compose.runtime.internal.b0_2.e(
                        1354264878, SelectDevicesBody(viewModel, groupId, navController, 17), composer
                    ),
                    composer, 806879286, 444
                )
                composer.Z(1558250367)
                // Both menus draw a box and a column with the same 10/80 placement, so they
                // overlay the same area. The group menu is drawn first and the sort menu after it.
                val groupMenuVisible = (groupMenuState as w3_2).value as Boolean
                val centerHorizontally = androidx.compose.ui.b_2.o
                val topStart = androidx.compose.ui.b_2.a
                val base = p_2.a
                if (groupMenuVisible) {
                    val boxModifier = androidx.compose.foundation.layout.d_2.v(g3_2.c(base, 1.0f), 10f, 80f, 0f, 0f, 12)
                    val boxPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxNodeModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val factory = q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.n0()
                    }
                    val setPolicy = q.f
                    androidx.compose.runtime.b_2.z(composer, boxPolicy, setPolicy)
                    val setLocals = q.e
                    androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
                    val setKeyHash = q.g
                    if (composer.O || composer.N() != boxKeyHash) {
                        ComposerHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = q.d
                    androidx.compose.runtime.b_2.z(composer, boxNodeModifier, setModifier)
                    val columnModifier = g3_2.c(base, 1.0f)
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(l_2.c, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnNodeModifier = androidx.compose.ui.a_2.c(composer, columnModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    if (composer.O || composer.N() != columnKeyHash) {
                        ComposerHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnNodeModifier, setModifier)
                    // The same top image is offset by 65 for the group menu and by 25 for the sort
                    // menu.
                    com.bumptech.glide.d_2.l(
                        R.mipmap.home_menu_top, androidx.compose.foundation.layout.d_2.v(base, 0f, 0f, 65f, 0f, 9), null,
                        composer, 48, 4
                    )
                    val expanded = (groupMenuState as w3_2).value as Boolean
                    val items = (viewModel.groupMenuItems as w3_2).value as List<*>
                    // Menu width follows the screen. On a 360 dp screen the group menu gets 218
                    // and the sort menu (minus 130) gets 230.
                    val menuWidth = (composer.l(AndroidCompositionLocals_androidKt.a_5) as Configuration)
                        .screenWidthDp.toFloat() - 142
                    composer.Z(1859985740)
                    // Index 0 on DismissMenu and MenuItemSelect selects the group menu; the sort
                    // menu below uses 1. Both menus share one model.
                    val dismissChanged = composer.j(viewModel)
                    var dismiss = composer.N()
                    if (dismissChanged || dismiss == empty) {
                        dismiss = DismissMenu(viewModel, 0)
                        composer.k0(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.q(false)
                    composer.Z(1859992978)
                    val selectChanged = composer.j(viewModel)
                    var select = composer.N()
                    if (selectChanged || select == empty) {
                        select = MenuItemSelect(viewModel, 0)
                        composer.k0(select)
                    }
                    val onSelect = select as (Any?) -> Unit
                    composer.q(false)
                    com.bumptech.glide.d_2.g(expanded, items, null, menuWidth, onDismiss, onSelect, composer, 0, 4)
                    // The two q(true) calls close the column and the box opened by the two d0()
                    // calls above, innermost first.
                    composer.q(true)
                    composer.q(true)
                }
                // Closes the Z(1558250367) group. The sort menu below is not wrapped in a Z group
                // of its own.
                composer.q(false)
                if ((sortMenuState as w3_2).value as Boolean) {
                    val boxModifier = androidx.compose.foundation.layout.d_2.v(g3_2.c(base, 1.0f), 10f, 80f, 0f, 0f, 12)
                    val boxPolicy = androidx.compose.foundation.layout.s.e(topStart, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxNodeModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
                    val factory = q.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.n0()
                    }
                    val setPolicy = q.f
                    androidx.compose.runtime.b_2.z(composer, boxPolicy, setPolicy)
                    val setLocals = q.e
                    androidx.compose.runtime.b_2.z(composer, boxLocals, setLocals)
                    val setKeyHash = q.g
                    if (composer.O || composer.N() != boxKeyHash) {
                        ComposerHelpers.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = q.d
                    androidx.compose.runtime.b_2.z(composer, boxNodeModifier, setModifier)
                    val columnModifier = g3_2.c(base, 1.0f)
                    val columnPolicy = androidx.compose.foundation.layout.d0_2.a(l_2.c, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnNodeModifier = androidx.compose.ui.a_2.c(composer, columnModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.n0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setPolicy)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    if (composer.O || composer.N() != columnKeyHash) {
                        ComposerHelpers.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnNodeModifier, setModifier)
                    com.bumptech.glide.d_2.l(
                        R.mipmap.home_menu_top, androidx.compose.foundation.layout.d_2.v(base, 0f, 0f, 25f, 0f, 9), null,
                        composer, 48, 4
                    )
                    val expanded = (sortMenuState as w3_2).value as Boolean
                    // Unlike groupMenuItems, which is read through a w3_2 state, sortMenuItems is
                    // passed as the property itself.
                    val items = viewModel.sortMenuItems
                    val menuWidth = (composer.l(AndroidCompositionLocals_androidKt.a_5) as Configuration)
                        .screenWidthDp.toFloat() - 130
                    composer.Z(1860022344)
                    val dismissChanged = composer.j(viewModel)
                    var dismiss = composer.N()
                    if (dismissChanged || dismiss == empty) {
                        dismiss = DismissMenu(viewModel, 1)
                        composer.k0(dismiss)
                    }
                    val onDismiss = dismiss as () -> Unit
                    composer.q(false)
                    composer.Z(1860029121)
                    val selectChanged = composer.j(viewModel)
                    var select = composer.N()
                    if (selectChanged || select == empty) {
                        select = MenuItemSelect(viewModel, 1)
                        composer.k0(select)
                    }
                    val onSelect = select as (Any?) -> Unit
                    composer.q(false)
                    com.bumptech.glide.d_2.g(expanded, items, null, menuWidth, onDismiss, onSelect, composer, 0, 4)
                    composer.q(true)
                    composer.q(true)
                }
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = u_2(changed, 16, navController, groupId, viewModel)
            }
        }

        /**
         * Wraps a CodeInputRow in a card. The row receives the code text, its change callback, the
         * focus state, the send action, the button text and the countdown. Bit 1 of defaults marks
         * label as defaulted and bit 2 marks isSending.
         */
        @JvmStatic
        fun VerificationCodeInput(
            label: String?,
            isSending: Boolean,
            verificationCode: String,
            onVerificationCodeChange: (String) -> Unit,
            codeFieldFocused: t1_2,
            onSendVerificationCode: () -> Unit,
            sendButtonText: String?,
            showSendButton: Boolean,
            countdown: Int,
            modifier: s,
            parentComposer: o_2,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(1546148765)
            var title = label
            var sending = isSending
            var shown = showSendButton
            val labelDefault = defaults and 1
            var dirty: Int
            // A defaulted label sets its whole slot (6), so the label is never compared. Otherwise
            // composer.h(label) decides between 4 and 2.
            if (labelDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = changed or (if (composer.h(label)) 4 else 2)
            } else {
                dirty = changed
            }
            val sendingDefault = defaults and 2
            if (sendingDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(isSending)) 32 else 16)
            }
            // 273228946 is 0x10492492. Bits 0x2000, 0x80000 and 0x400000 are not computed in this
            // function, so the body can only be replaced by composer.T() when the caller's changed
            // already has them set.
            if (((dirty or (if (composer.h(verificationCode)) 256 else 128)
                        or (if (composer.j(onVerificationCodeChange)) 2048 else 1024)
                        or (if (composer.j(onSendVerificationCode)) 131072 else 65536)
                        or (if (composer.f(countdown)) 536870912 else 268435456)) and 0x10492493) == 273228946
                && composer.D()
            ) {
                composer.T()
            } else {
                // Defaults are applied only after the comparison above: a defaulted label becomes
                // the literal here and a defaulted isSending becomes false.
                if (labelDefault != 0) {
                    title = ""
                }
                if (sendingDefault != 0) {
                    sending = false
                }
                Cards.card(
                    modifier, false, 0f,
                    androidx.compose.runtime.internal.b0_2.e(
                        -118222419,
                        CodeInputRow(
                            sending, title, codeFieldFocused, verificationCode, onVerificationCodeChange, countdown,
                            onSendVerificationCode, sendButtonText
                        ),
                        composer
                    ),
                    composer, 3078, 6
                )
                shown = true
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = VerificationCodeRestart(
                    title, sending, verificationCode, onVerificationCodeChange, codeFieldFocused,
                    onSendVerificationCode, sendButtonText, shown, countdown, modifier, changed, defaults
                )
            }
        }

        /**
         * Records the current resolution, bitrate and frame rate on the session, and appends an
         * entry to the histogram's history on the first call or when the stats flag marks a
         * change. Session and histogram are both created on first use.
         */
        @JvmStatic
        fun recordVideoParams(stats: PlayerStats?, width: Int, height: Int, bitrate: Int, fps: Int) {
            if (stats != null) {
                var histogram = stats.histogram
                if (histogram == null) {
                    histogram = NetworkHistogram()
                    stats.histogram = histogram
                }
                val isNew: Boolean
                if (histogram.videoParamsHistory == null) {
                    histogram.videoParamsHistory = StringBuilder()
                    isNew = true
                } else {
                    isNew = false
                }
                // The flag is cleared before appending, so a change adds only one entry. With no
                // change, later calls leave the history as it is. Two entries read as "<first> ->
                // <second>", each holding width, height, bitrate and fps.
                if (stats.videoParamsChanged || isNew) {
                    stats.videoParamsChanged = false
                    if (!isNew) {
                        histogram.videoParamsHistory!!.append(" -> ")
                    }
                    histogram.videoParamsHistory!!.append(width).append("").append(height).append(", ").append(bitrate)
                        .append(", ").append(fps)
                }
                // The session values are overwritten on every call, whether or not a history entry
                // was added.
                if (stats.session == null) {
                    stats.session = SessionStats()
                }
                stats.session!!.resolution = width.toString() + "" + height
                val session = stats.session!!
                session.fps = fps
                session.bitrate = bitrate
            }
        }

        /**
         * Reads width, height, bitrate and fps from a JSON report and forwards them only when all
         * four are present and positive. A null stats or an empty string does nothing.
         */
        @JvmStatic
        fun parseVideoParams(stats: PlayerStats?, json: String?) {
            if (stats != null && !TextUtils.isEmpty(json)) {
                try {
                    val obj = JSONObject(json)
                    val hasWidth = obj.has("width")
                    var fps = -1
                    val width: Int
                    if (hasWidth) {
                        width = obj.getInt("width")
                        // A present but non-positive value ends parsing at once, so 0 for width
                        // discards the whole report before the other fields are read.
                        if (width <= 0) {
                            return
                        }
                    } else {
                        width = -1
                    }
                    val height: Int
                    if (obj.has("height")) {
                        height = obj.getInt("height")
                        if (height <= 0) {
                            return
                        }
                    } else {
                        height = -1
                    }
                    val bitrate: Int
                    if (obj.has("bitrate")) {
                        bitrate = obj.getInt("bitrate")
                        if (bitrate <= 0) {
                            return
                        }
                    } else {
                        bitrate = -1
                    }
                    if (obj.has("fps")) {
                        fps = obj.getInt("fps")
                        if (fps <= 0) {
                            return
                        }
                    }
                    // A missing key leaves its value at -1 and fails this test. A report without
                    // fps records nothing even when the other three fields are valid.
                    if (width > 0 && height > 0 && bitrate > 0 && fps > 0) {
                        recordVideoParams(stats, width, height, bitrate, fps)
                        return
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Turns encodeBase64's bytes into a String with the US-ASCII charset. An
         * UnsupportedEncodingException is rethrown as an AssertionError, so callers see no checked
         * exception.
         */
        @JvmStatic
        fun encodeBase64ToString(input: ByteArray): String {
            try {
                return String(encodeBase64(input), charset("US-ASCII"))
            } catch (e: UnsupportedEncodingException) {
                throw AssertionError(e)
            }
        }

        /**
         * Registers a compose destination for route with its arguments on the graph builder. The
         * navigator is looked up by name from the builder's provider. Bit 2 of defaults means the
         * argument list is replaced by an empty list.
         */
        @JvmStatic
        fun addComposeDestination(
            builder: GraphBuilder,
            route: String?,
            arguments: List<*>?,
            content: Function4<*, *, *, *, *>?,
            defaults: Int
        ) {
            val navArguments = if ((defaults and 2) != 0) emptyList<Any?>() else arguments
            val deepLinks = emptyList<DeepLink>()
            val provider = builder.provider
            val navigator = provider.getNavigator(NavigatorNames.nameOf(androidx.navigation.compose.h_2::class.java))
                as androidx.navigation.compose.h_2
            val destination = androidx.navigation.compose.i_2(navigator, route, content)
            // The list is cast to List<NamedArgument>, so a null arguments without the default bit
            // throws here.
            for (argument in navArguments as List<NamedArgument>) {
                val name = argument.name
                val value = argument.argument
                destination.c.put(name, value)
            }
            for (deepLink in deepLinks) {
                destination.d.add(deepLink)
            }
            // The destination is added only after every argument has been put, so a failing cast
            // leaves the builder unchanged.
            builder.destinations.add(destination.a())
        }

        /**
         * Draws a labelled code field with an optional send button that follows a countdown state.
         * Bit 8 of defaults marks visualTransformation, 0x10 countdownState, 0x20 keyboardOptions
         * and 0x80 onSendCode as defaulted.
         */
        @JvmStatic
        fun CodeInputSection(
            label: String,
            placeholder: String?,
            textState: t1_2,
            visualTransformation: w0_2?,
            countdownState: t1_2?,
            keyboardOptions: a2_2?,
            maxLength: Int,
            onSendCode: (() -> Unit)?,
            parentComposer: o_2,
            changed: Int,
            defaults: Int
        ) {
            val composer = parentComposer as v_2
            composer.b0(1478666177)
            // The textState flag is always computed and ORed into the caller's bits, whatever the
            // caller set in that slot.
            var dirty = (if (composer.h(textState)) 256 else 128) or changed
            var transformation = visualTransformation
            // A defaulted transformation still gets the lower flag, 1024, so it never counts as
            // changed.
            if ((changed and 0xc00) == 0) {
                val flag = if ((defaults and 8) == 0) {
                    if (composer.h(visualTransformation)) 2048 else 1024
                } else {
                    1024
                }
                dirty = dirty or flag
            }
            val countdownDefault = defaults and 0x10
            var countdown = countdownState
            if (countdownDefault != 0) {
                dirty = dirty or 0x6000
            } else {
                dirty = dirty or (if (composer.h(countdownState)) 16384 else 8192)
            }
            val optionsDefault = defaults and 0x20
            var options = keyboardOptions
            if (optionsDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(keyboardOptions)) 131072 else 65536)
            }
            val sendDefault = defaults and 0x80
            var sendCode = onSendCode
            if (sendDefault != 0) {
                dirty = dirty or 0xc00000
            } else {
                dirty = dirty or (if (composer.j(onSendCode)) 8388608 else 4194304)
            }
            // 4793490 is 0x492492. Bits 2 and 16 come only from the caller's changed, since the
            // label and placeholder slots are not computed here.
            if ((0x492493 and dirty) == 4793490 && composer.D()) {
                composer.T()
            } else {
                composer.V()
                // Even when composer.T() replaces the defaults, a defaulted transformation clears
                // its 0x1c00 slot, the same as on the normal branch, so later shifts of dirty see
                // a zero there.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.T()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else {
                    // The defaults take effect only here: b0_2() for the transformation, null
                    // countdown, a2_2.d options and a null send action. A null countdown hides the
                    // button further down.
                    if ((defaults and 8) != 0) {
                        transformation = b0_2()
                        dirty = dirty and 0x1c00.inv()
                    }
                    if (countdownDefault != 0) {
                        countdown = null
                    }
                    if (optionsDefault != 0) {
                        options = a2_2.d
                    }
                    if (sendDefault != 0) {
                        sendCode = null
                    }
                }
                composer.r()
                composer.Z(1889542717)
                val rowPolicy = a3_2.b(l_2.a, androidx.compose.ui.b_2.k, composer, 0)
                val keyHash = composer.P
                val locals = composer.n()
                val base = p_2.a
                val nodeModifier = androidx.compose.ui.a_2.c(composer, base)
                val factory = q.b
                composer.d0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.n0()
                }
                androidx.compose.runtime.b_2.z(composer, rowPolicy, q.f)
                androidx.compose.runtime.b_2.z(composer, locals, q.e)
                val setKeyHash = q.g
                if (composer.O || composer.N() != keyHash) {
                    ComposerHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.b_2.z(composer, nodeModifier, q.d)
                val labelModifier = androidx.compose.foundation.layout.d_2.v(base, 10f, 0f, 0f, 0f, 14)
                val labelWidth = 90f
                ca_2.b(
                    label, g3_2.n(labelModifier, labelWidth), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 54, 0, 131068
                )
                val zero = 0f
                val paddedModifier = androidx.compose.foundation.layout.d_2.r(base, zero)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val fieldModifier = paddedModifier.j(LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE)))
                val baseColor = x_2.e
                val indicatorColor = x_2.i
                val colors = l9_2.d(
                    AppColors.primaryText, baseColor, baseColor, baseColor, indicatorColor, indicatorColor,
                    indicatorColor, composer, 2147469198
                )
                // A null text is shown as an empty field rather than passed on as null.
                var text = textState.value as String?
                if (text == null) {
                    text = ""
                }
                composer.Z(1436624792)
                val textChanged = (dirty and 0x380) == 256
                var onValueChange = composer.N()
                val empty = n_2.a
                if (textChanged || onValueChange == empty) {
                    // The maxLength captured by CodeInputChange is fixed until the textState flag
                    // or an empty slot forces a rebuild, so a new maxLength alone does not take
                    // effect.
                    onValueChange = CodeInputChange(maxLength, textState)
                    composer.k0(onValueChange)
                }
                val valueChange = onValueChange as (String) -> Unit
                composer.q(false)
                // (dirty shl 3) and 0xe000 moves the transformation flags into the slot q9_2.a
                // reads, so 2048 becomes 16384, and 0x70000 passes the options flags on unchanged.
                q9_2.a(
                    text, valueChange, fieldModifier, false, false, null, null,
                    androidx.compose.runtime.internal.b0_2.e(-1038945534, PlaceholderText(placeholder, 10), composer),
                    null, null, null, null, null, false, transformation, options, null, false, 0, 0, null, null, colors,
                    composer, 12582912, ((dirty shl 3) and 0xe000) or (0x70000 and dirty), 0, 4145016
                )
                composer.Z(1436629626)
                // The button appears only with a countdown and is enabled only when the countdown
                // is exactly 0. A default (null) countdown removes it entirely.
                if (countdown != null) {
                    val canSend = (countdown.value as Number).toInt() == 0
                    val buttonModifier = g3_2.k(base, labelWidth, 32f)
                    val buttonColors = o0_2.a(baseColor, f0_2.d(4294927974L), composer, 12)
                    val shape = CornerShapes.rounded(20)
                    val padding = t2_2(zero, zero, zero, zero)
                    composer.Z(1436635930)
                    // 8388608 in the 0x1c00000 slot means composer.j(onSendCode) was true, so the
                    // click wrapper is rebuilt around the new action.
                    val clickChanged = (dirty and 0x1c00000) == 8388608
                    var onClick = composer.N()
                    if (clickChanged || onClick == empty) {
                        onClick = ClickAction(sendCode, 11)
                        composer.k0(onClick)
                    }
                    val click = onClick as () -> Unit
                    composer.q(false)
                    j6_2.b(
                        click, buttonModifier, canSend, shape, buttonColors, null, null, padding, null,
                        androidx.compose.runtime.internal.b0_2.e(-1442258734, SendCodeLabel(countdown, 10), composer),
                        composer, 817889328, 352
                    )
                }
                // Closes the Z group and the row node opened above in one call, in place of
                // separate q calls.
                ComposerHelpers.endContainer(composer, false, true, false)
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = CodeInputSectionRestart(
                    label, placeholder, textState, transformation, countdown, options, maxLength, sendCode, changed,
                    defaults
                )
            }
        }

        @JvmStatic
        fun disableScrollParents(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Packs start into the upper 32 bits and end into the lower 32. (2, 5) gives
         * 0x0000000200000005. start may exceed end; only negative values are rejected.
         */
        @JvmStatic
        fun packTextRange(start: Int, end: Int): Long {
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
            }
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        /**
         * Splits range with the same layout packTextRange uses and clamps both ends to 0..length.
         * With length 3, range (2, 5) becomes (2, 3). An already valid range is returned as the
         * same value without repacking.
         */
        @JvmStatic
        fun clampTextRange(length: Int, range: Long): Long {
            val start = (range shr 32).toInt()
            val clampedStart = start.coerceIn(0, length)
            val end = (0xffffffffL and range).toInt()
            val clampedEnd = end.coerceIn(0, length)
            if (clampedStart == start && clampedEnd == end) {
                return range
            }
            return packTextRange(clampedStart, clampedEnd)
        }

        /**
         * Orders by the lower half first: a value with a non-zero lower half sorts before one with
         * a zero lower half. Between equal groups, the upper halves are compared as Float bit
         * patterns with signum, so the result is -1, 0 or 1.
         */
        @JvmStatic
        fun compareTextRange(first: Long, second: Long): Int {
            val firstFlag = if ((first and 0xffffffffL).toInt() != 0) 1 else 0
            if (firstFlag != (if ((0xffffffffL and second).toInt() != 0) 1 else 0)) {
                if (firstFlag != 0) {
                    return -1
                }
                return 1
            }
            return Math.signum(Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())).toInt()
        }

        /**
         * Maps Build.BRAND, compared without regard to case, to a RomAdapter. An empty brand
         * returns null without reading any system property.
         */
        @JvmStatic
        fun detectRomAdapter(): RomAdapter? {
            val brand: String = Build.BRAND
            if (!TextUtils.isEmpty(brand)) {
                if (brand.equals("", true) || brand.equals("honor", true) || brand.equals("", true)) {
                    return BrandAdapter(15)
                }
                if (brand.equals("", true) || brand.equals("redmi", true) || brand.equals("meitu", true)
                    || brand.equals("", true) || brand.equals("blackshark", true)
                ) {
                    return VendorAdapter(18)
                }
                if (brand.equals("vivo", true)) {
                    return BrandAdapter(17)
                }
                // oppo, oneplus and realme share one adapter from coil.util.m, set up with a field
                // before it is returned.
                if (brand.equals("oppo", true) || brand.equals("oneplus", true) || brand.equals("realme", true)) {
                    val adapter = coil.util.m()
                    adapter.a = false
                    return adapter
                }
                if (brand.equals("lenovo", true) || brand.equals("", true)) {
                    // The Lenovo adapter starts with both deviceNotify and fsgameNotify cleared.
                    val adapter = LenovoAdapter()
                    adapter.deviceNotify = false
                    adapter.fsgameNotify = false
                    return adapter
                }
                if (brand.equals("nubia", true)) {
                    return BrandAdapter(16)
                }
                if (brand.equals("samsung", true)) {
                    return VendorAdapter(17)
                }
                // The two properties are read only for brands not matched above. Either one being
                // non-empty selects BrandAdapter(15), the same adapter as the first brand group.
                val emuiVersion: String = getSystemProperty("ro.build.version.emui")
                val platformVersion: String = getSystemProperty("hw_sc.build.platform.version")
                if (!TextUtils.isEmpty(emuiVersion) || !TextUtils.isEmpty(platformVersion)) {
                    return BrandAdapter(15)
                }
                // This last brand group is reached only when both properties are empty. Any brand
                // left unmatched falls through to null.
                if (brand.equals("", true) || brand.equals("mblu", true)) {
                    return VendorAdapter(16)
                }
            }
            return null
        }

        /**
         * Decodes Base64 by mapping each byte through Base64Tables.DECODE. A -1 entry is skipped
         * in every state, a -2 entry starts the padding states 4 and 5, and any other negative
         * entry, a leftover single digit or a half-finished padding pair throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun decodeBase64(input: ByteArray): ByteArray {
            val length = input.size
            // This size is an upper bound; the result is trimmed below when skipped bytes or
            // padding leave it short. An input of length 8 allocates 6.
            val capacity = length * 3 / 4
            val output = ByteArray(capacity)
            val table: IntArray = Base64Tables.DECODE
            var index = 0
            var state = 0
            var value = 0
            var outIndex = 0
            outer@ while (true) {
                scan@ do {
                    if (index < length) {
                        if (state == 0) {
                            // fast path: four valid characters at a time
                            while (true) {
                                val next = index + 4
                                if (next <= length) {
                                    // Any negative table entry makes the combined value negative,
                                    // so one bad or padding character drops the whole quad to the
                                    // per-byte path. Digits 19, 22, 5 and 46 combine to 0x4D616E,
                                    // which becomes the bytes 0x4D, 0x61 and 0x6E.
                                    value = (table[input[index].toInt() and 0xff] shl 18) or
                                            (table[input[index + 1].toInt() and 0xff] shl 12) or
                                            (table[input[index + 2].toInt() and 0xff] shl 6) or
                                            table[input[index + 3].toInt() and 0xff]
                                    if (value >= 0) {
                                        output[outIndex + 2] = value.toByte()
                                        output[outIndex + 1] = (value shr 8).toByte()
                                        output[outIndex] = (value shr 16).toByte()
                                        outIndex += 3
                                        index = next
                                        continue
                                    }
                                }
                                if (index >= length) {
                                    break@scan
                                }
                                break
                            }
                        }
                        // On the per-byte path, state counts the digits of the current group (0 to
                        // 3). value keeps 6 bits per digit until a group is complete or padding
                        // ends it.
                        val next = index + 1
                        val digit = table[input[index].toInt() and 0xff]
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        if (state != 4) {
                                            // In state 5 the group has ended with padding; only
                                            // skippable -1 bytes may follow, and anything else
                                            // throws.
                                            if (state == 5 && digit != -1) {
                                                break@outer
                                            }
                                        } else if (digit == -2) {
                                            state++
                                        } else if (digit != -1) {
                                            break@outer
                                        }
                                    } else if (digit >= 0) {
                                        // The fourth digit completes 24 bits, which are written as
                                        // three bytes, and the fast path may then run again from
                                        // state 0.
                                        value = (value shl 6) or digit
                                        output[outIndex + 2] = value.toByte()
                                        output[outIndex + 1] = (value shr 8).toByte()
                                        output[outIndex] = (value shr 16).toByte()
                                        outIndex += 3
                                        state = 0
                                    } else if (digit == -2) {
                                        // Padding after three digits keeps the top 16 of their 18
                                        // bits as two bytes and moves straight to state 5.
                                        output[outIndex + 1] = (value shr 2).toByte()
                                        output[outIndex] = (value shr 10).toByte()
                                        outIndex += 2
                                        state = 5
                                    } else if (digit != -1) {
                                        break@outer
                                    }
                                } else if (digit < 0) {
                                    if (digit == -2) {
                                        // Padding after two digits keeps the top 8 of their 12
                                        // bits as one byte and waits in state 4 for the second
                                        // padding character.
                                        output[outIndex] = (value shr 4).toByte()
                                        state = 4
                                        outIndex++
                                    } else if (digit != -1) {
                                        break@outer
                                    }
                                } else {
                                    value = (value shl 6) or digit
                                    state++
                                }
                            } else if (digit < 0) {
                                if (digit != -1) {
                                    break@outer
                                }
                            } else {
                                value = (value shl 6) or digit
                                state++
                            }
                        } else if (digit >= 0) {
                            state++
                            value = digit
                        } else if (digit != -1) {
                            break@outer
                        }
                        index = next
                        continue@outer
                    }
                } while (false)
                // At the end of input, state 1 (one digit) and state 4 (one padding character out
                // of two) throw. States 2 and 3 flush one or two bytes as unpadded input; states 0
                // and 5 add nothing.
                if (state != 1) {
                    if (state != 2) {
                        if (state != 3) {
                            if (state == 4) {
                                break@outer
                            }
                        } else {
                            val second = outIndex + 1
                            output[outIndex] = (value shr 10).toByte()
                            outIndex += 2
                            output[second] = (value shr 2).toByte()
                        }
                    } else {
                        output[outIndex] = (value shr 4).toByte()
                        outIndex++
                    }
                    // For the 8-byte, two-padding example, 4 bytes are written instead of the 6
                    // allocated, so a 4-byte copy is returned.
                    if (outIndex == capacity) {
                        return output
                    }
                    val trimmed = ByteArray(outIndex)
                    System.arraycopy(output, 0, trimmed, 0, outIndex)
                    return trimmed
                }
                break@outer
            }
            throw IllegalArgumentException("")
        }

        /**
         * Encodes every 3 input bytes as 4 bytes taken from Base64Tables.ENCODE, then pads a final
         * group of 1 or 2 bytes with byte 61.
         */
        @JvmStatic
        fun encodeBase64(input: ByteArray): ByteArray {
            var length = input.size
            val table: ByteArray = Base64Tables.ENCODE
            val fullSize = length / 3 * 4
            // The output is rounded up to whole groups: 5 input bytes give 4 + 4 = 8 output bytes,
            // and 6 give exactly 8.
            val output = ByteArray(if (length % 3 > 0) fullSize + 4 else fullSize)
            var index = 0
            var outIndex = 0
            // starts at -1, so no line breaks are inserted
            var groupsLeft = -1
            while (true) {
                val next = index + 3
                if (next > length) {
                    break
                }
                // The first two bytes form the upper 16 bits. index then moves by 2 so the third
                // byte can be read at input[index], and the index = next line below finishes the
                // step of 3.
                val high = ((input[index].toInt() and 0xff) shl 16) or ((input[index + 1].toInt() and 0xff) shl 8)
                index += 2
                val bits = (input[index].toInt() and 0xff) or high
                output[outIndex] = table[(bits shr 18) and 0x3f]
                output[outIndex + 1] = table[(bits shr 12) and 0x3f]
                output[outIndex + 2] = table[(bits shr 6) and 0x3f]
                output[outIndex + 3] = table[bits and 0x3f]
                val afterGroup = outIndex + 4
                if (--groupsLeft == 0) {
                    outIndex += 5
                    output[afterGroup] = 10
                    groupsLeft = 19
                } else {
                    outIndex = afterGroup
                }
                index = next
            }
            // One leftover byte gives 8 bits shifted to 12 and two characters, plus two padding
            // bytes. 0xFF gives table indices 63 and 48.
            if (index == length - 1) {
                val bits = (input[index].toInt() and 0xff) shl 4
                output[outIndex] = table[(bits shr 6) and 0x3f]
                val third = outIndex + 2
                output[outIndex + 1] = table[bits and 0x3f]
                outIndex += 3
                output[third] = 61
                output[outIndex] = 61
                return output
            }
            // After this subtraction, index equals length only when exactly two bytes are left.
            // These give 16 bits shifted to 18, three characters and one padding byte.
            length -= 2
            if (index == length) {
                val high = (input[index].toInt() and 0xff) shl 10
                val bits = ((input[index + 1].toInt() and 0xff) shl 2) or high
                output[outIndex] = table[(bits shr 12) and 0x3f]
                val third = outIndex + 2
                output[outIndex + 1] = table[(bits shr 6) and 0x3f]
                outIndex += 3
                output[third] = table[bits and 0x3f]
                output[outIndex] = 61
            }
            // Reached when no bytes are left over, or when the two-byte branch has already filled
            // the final group.
            return output
        }

        @JvmStatic
        fun logStackTrace(error: Throwable) {
            try {
                val writer = StringWriter()
                error.printStackTrace(PrintWriter(writer))
                writer.toString()
            } catch (ignored: Throwable) {
            }
        }
    }
}

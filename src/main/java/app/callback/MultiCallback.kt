/*
 * Packs many unrelated callback roles into one class: an integer kind picks the role, and two
 * untyped slots, target and extra, hold that role's collaborators. Each override casts the slots
 * to the types its role expects, so calling a method the object was not built for throws
 * ClassCastException. The roles include forwarding action-mode callbacks and tidying a window
 * delegate (kind 1), capping reused lazy-list slots per key (kind 2), keeping sets of nodes (kinds
 * 8 and 9), applying window insets (kind 14 or a padding delegate), and pushing download status
 * codes into view-model state (kinds 19, 21, 22, 26 and the default). Other roles send
 * customer-service upload results back to the service screen (kind 20 or the default) and react to
 * cloud-phone player events, with the player's activity in target.
 */
package app.callback

import actionmode.ActionModeCallback
import actionmode.ActionModeSession
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.i0_2
import androidx.appcompat.app.n_2
import androidx.appcompat.app.w_2
import androidx.compose.runtime.collection.e_2
import androidx.compose.runtime.p1
import androidx.compose.runtime.q3_2
import androidx.compose.runtime.saveable.q
import androidx.compose.runtime.u1_2
import androidx.compose.runtime.w3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.layout.b2_2
import androidx.compose.ui.layout.c2_2
import androidx.compose.ui.layout.v0_2
import androidx.compose.ui.node.m0_2
import androidx.compose.ui.node.n3_2
import androidx.compose.ui.node.r2_2
import androidx.compose.ui.node.s0_2
import androidx.compose.ui.node.u_2
import androidx.compose.ui.node.v_2
import androidx.compose.ui.node.y_2
import androidx.compose.ui.r
import androidx.lifecycle.w0_2
import androidx.viewpager.widget.ViewPager
import com.alipay.android.phone.mrpc.core.ab
import com.alipay.android.phone.mrpc.core.h_2
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.android.material.internal.l0_2
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.Unicorn
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener
import com.volcengine.phone.VePhoneEngine
import com.zenbero.app.core.utils.TaskCallback
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.personal.viewmodel.PersonalViewModel
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.home.HomePageModel
import com.zenbero.app.login.LoginPageModel
import com.zenbero.app.me.file.FileUploadModel
import com.zenbero.app.setting.AboutUsModel
import com.zenbero.app.setting.AppSettingModel
import com.zenbero.app.video.view.ErrorDialogCoroutine
import com.zenbero.app.video.view.VePhoneActivity
import com.zenbero.app.video.viewmodel.VePhoneViewModel
import app.util3.AppHelper
import errors.ErrorHelper
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import timber.log.Timber
import navigation.NavController
import navigation.NavigationHelper
import org.json.JSONObject
import app.util.MiscUtils
import viewsupport.InsetsListener
import viewsupport.InsetsRequester
import viewsupport.ViewSupport
import viewsupport.WindowInsetsInfo

/**
 * Multi-purpose callback whose behaviour is selected by [kind].
 */
class MultiCallback(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
    @JvmField var extra: Any?,
) : ActionModeCallback, c2_2, q<Any, Any>, InsetsListener, TaskCallback, RequestCallback<Void>, IPlayerListener {

    companion object {
        /**
         * A static mutable slot; nothing in this class reads or writes it.
         */
        @JvmField
        var sharedInstance: MultiCallback? = null

        /**
         * A static mutable slot for a report result; nothing in this class reads or writes it.
         */
        @JvmField
        var lastReport: DataReportResult? = null

        /**
         * Walks a node and all of its descendants depth-first, recursing once per child, so the
         * stack depth equals the tree depth.
         */
        @JvmStatic
        fun dispatchNodeTree(node: s0_2) {
            // Entities are visited only when the layout state's c is Idle, both of its flags e and
            // d are false and node.J is false; the flag reset and the recursion below run either
            // way.
            val layoutState = node.A
            if (layoutState.c == m0_2.Idle && !layoutState.e && !layoutState.d && !node.J) {
                if (node.F()) {
                    // The chain starting at mask.e is scanned only when its head's aggregate field
                    // d carries bit 256, which means some entity further down the chain has that
                    // bit in c.
                    val mask = node.z
                    var current = mask.e
                    // Bit 256 is tested twice: in c for the entity itself and in d for it or
                    // anything after it on the chain.
                    if ((current.d and 256) != 0) {
                        // The walk follows f_3 links and stops early at the first entity whose
                        // aggregate d no longer has bit 256, because nothing after it can match.
                        while (current != null) {
                            if ((current.c and 256) != 0) {
                                var localEntity: r? = current
                                // bucket is an explicit stack of pending entities, created lazily
                                // with capacity 16 only when a branch has more than one matching
                                // child.
                                var bucket: e_2<r>? = null
                                while (localEntity != null) {
                                    when {
                                        // A y_2 entity is a leaf of this search: T receives the
                                        // value u_2.d computes for it and bit 256.
                                        localEntity is y_2 -> {
                                            localEntity.T(u_2.d(localEntity, 256))
                                        }
                                        (localEntity.c and 256) != 0 && localEntity is v_2 -> {
                                            // The children of a v_2 entity hold c bits of their
                                            // own, linked through f_3 starting at o, and only
                                            // those with bit 256 count as branches.
                                            var child: r? = localEntity.o
                                            var branchCount = 0
                                            while (child != null) {
                                                if ((child.c and 256) != 0) {
                                                    branchCount++
                                                    if (branchCount == 1) {
                                                        localEntity = child
                                                    } else {
                                                        // From the second match on, the held first child and
                                                        // each later one go onto bucket; for example, with
                                                        // flagged children A, B and C, bucket ends as A, B,
                                                        // C and localEntity is null.
                                                        if (bucket == null) {
                                                            bucket = e_2(arrayOfNulls<r>(16))
                                                        }
                                                        if (localEntity != null) {
                                                            bucket.b(localEntity)
                                                            localEntity = null
                                                        }
                                                        bucket.b(child)
                                                    }
                                                }
                                                child = child.f_3
                                            }
                                            // With exactly one matching child, the loop continues
                                            // with that child as localEntity instead of popping
                                            // bucket.
                                            if (branchCount == 1) {
                                                continue
                                            }
                                        }
                                        else -> {}
                                    }
                                    // Otherwise the next entity comes from bucket through u_2.b,
                                    // and the inner loop ends once that yields null.
                                    localEntity = u_2.b(bucket)
                                }
                            }
                            if ((current.d and 256) == 0) break
                            current = current.f_3
                        }
                    }
                }
            }
            node.I = false
            // w() supplies the children, with c as the count and a as the backing array; the
            // do-while runs only when count is at least 1.
            val groupManager = node.w()
            val count = groupManager.c
            if (count > 0) {
                val items = groupManager.a
                var i = 0
                do {
                    dispatchNodeTree(items[i] as s0_2)
                    i++
                } while (i < count)
            }
        }
    }

    /**
     * Kind 0 role: both collaborators are built from one parameter object carrying the device id
     * data; target gets the bug-track service and extra gets the data-report service.
     */
    constructor(context: Context, deviceIdData: String) : this(0, null, null) {
        val parameters = ab()
        parameters.a(deviceIdData)
        val serviceManager = h_2(context)
        target = serviceManager.a(BugTrackMessageService::class.java, parameters) as BugTrackMessageService
        extra = serviceManager.a(DataReportService::class.java, parameters) as DataReportService
    }

    /**
     * Kind 10: the node goes in target and the wrapped content in extra, which getState later
     * reads back as a w3_2 value.
     */
    constructor(view: s0_2, content: v0_2) : this(10, view, androidx.compose.runtime.b_2.s(content))

    /**
     * Kind 2: the scope in target supplies item keys for d and h, and the map in extra holds
     * per-key counts for d.
     */
    constructor(lazyLayoutListScope: androidx.compose.foundation.lazy.layout.y_2) : this(2, lazyLayoutListScope, LinkedHashMap<Any?, Int>())

    /**
     * The caller's number becomes kind, and the when below fills target and extra with the
     * containers that kind's methods cast them to.
     */
    constructor(hostingType: Int) : this(hostingType, null, null) {
        when (hostingType) {
            // Kind 5 holds the two multimaps that removeObservationsFor reads: extra is searched
            // by scope, target is edited.
            5 -> {
                target = androidx.collection.i0_2<Any?, Any?>()
                extra = androidx.collection.i0_2<Any?, Any?>()
            }
            // Kind 8 holds a lazily created value in target and, in extra, the set built with
            // comparator r2_2(1) that addNode, removeNode and toString use.
            8 -> {
                target = lazy(LazyThreadSafetyMode.NONE, androidx.compose.ui.node.w_2.INSTANCE)
                val comparator = r2_2(1)
                extra = n3_2(comparator)
            }
            // Kind 9 pairs two kind-8 instances; updateNodeSets, containsNode and hasNodes reach
            // their sets through each one's extra.
            9 -> {
                target = MultiCallback(8)
                extra = MultiCallback(8)
            }
            // Kind 12 only fills target, with a vector of initial capacity 16; extra stays null.
            12 -> {
                target = e_2(arrayOfNulls<s0_2>(16))
            }
            // Kind 13 pairs a vector of references with a reference queue in extra.
            13 -> {
                target = e_2(arrayOfNulls<Reference<*>>(16))
                extra = ReferenceQueue<Any>()
            }
            else -> {
                target = LinkedHashMap<Any?, Int>()
                extra = LinkedHashMap<Any?, Int>()
            }
        }
    }

    /**
     * Kind 14: the Rect in target is scratch space that onApplyInsets overwrites on every call,
     * and the pager goes in extra.
     */
    constructor(container: ViewPager) : this(14, Rect(), container)

    /**
     * Kind 1: the wrapped callback goes in target and the i0_2 delegate in extra, which the
     * action-mode methods tidy up.
     */
    constructor(viewGroup: i0_2, library: ActionModeCallback) : this(1, library, viewGroup)

    /**
     * Forwards the click unchanged to the wrapped callback.
     */
    override fun onActionItemClicked(mode: ActionModeSession, item: MenuItem): Boolean {
        return (target as ActionModeCallback).onActionItemClicked(mode, item)
    }

    /**
     * Start of a download: each kind writes -1 into the state its target exposes; kinds 19 and 21
     * go through x1_2.q, and the rest call m on a q3_2 holder.
     */
    override fun onStart() {
        when (kind) {
            19 -> x1_2.q(-1, (target as HomeViewModel).tabState, null)
            21 -> x1_2.q(-1, (target as SettingViewModel).statusCodeFlow, null)
            22 -> ((target as HomePageModel).scrollIndexState as q3_2).m(-1)
            26 -> ((target as AboutUsModel).configState as q3_2).m(-1)
            else -> ((target as AppSettingModel).remoteConfigState as q3_2).m(-1)
        }
    }

    /**
     * Progress is an integer percentage: 512 of 2048 bytes gives 512*100/2048 = 25. The multiply
     * happens in Long before toInt, so large byte counts do not overflow.
     */
    override fun onProgress(bytesReceived: Long, totalBytes: Long) {
        when (kind) {
            19 -> {
                val percentage = (bytesReceived * 100 / totalBytes).toInt()
                Timber.v("下载进度：$percentage")
                x1_2.q(percentage, (target as HomeViewModel).tabState, null)
            }
            21 -> {
                val percentage = (bytesReceived * 100 / totalBytes).toInt()
                Timber.v("下载进度：$percentage")
                x1_2.q(percentage, (target as SettingViewModel).statusCodeFlow, null)
            }
            22 -> {
                val percentage = (bytesReceived * 100 / totalBytes).toInt()
                MiscUtils.logInt(percentage, "下载进度：", "Download")
                ((target as HomePageModel).scrollIndexState as q3_2).m(percentage)
            }
            26 -> {
                val percentage = (bytesReceived * 100 / totalBytes).toInt()
                MiscUtils.logInt(percentage, "下载进度：", "Download")
                ((target as AboutUsModel).configState as q3_2).m(percentage)
            }
            else -> {
                val percentage = (bytesReceived * 100 / totalBytes).toInt()
                MiscUtils.logInt(percentage, "下载进度：", "Download")
                ((target as AppSettingModel).remoteConfigState as q3_2).m(percentage)
            }
        }
    }

    /**
     * Trims the item list in place so that no key keeps more than seven entries, counting keys in
     * list order.
     */
    override fun d(lazyListItemInfo: b2_2) {
        val localState = extra as LinkedHashMap<Any?, Int>
        // Counts restart on every call, so the limit applies to one list, not across calls; with
        // nine items sharing a key, the first seven stay and the last two are removed through the
        // iterator.
        localState.clear()
        val iterator = lazyListItemInfo.a.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = (target as androidx.compose.foundation.lazy.layout.y_2).b(item)
            val currentCount = localState[key] ?: 0
            // At most seven slots are retained per key.
            if (currentCount == 7) {
                iterator.remove()
                continue
            }
            val updatedCount = currentCount + 1
            localState[key] = updatedCount
        }
    }

    /**
     * A failed download writes -200 into the same state that onStart and onProgress use.
     */
    override fun onFailure() {
        when (kind) {
            19 -> x1_2.q(-200, (target as HomeViewModel).tabState, null)
            21 -> x1_2.q(-200, (target as SettingViewModel).statusCodeFlow, null)
            22 -> ((target as HomePageModel).scrollIndexState as q3_2).m(-200)
            26 -> ((target as AboutUsModel).configState as q3_2).m(-200)
            else -> ((target as AppSettingModel).remoteConfigState as q3_2).m(-200)
        }
    }

    /**
     * The wrapped callback is told first; afterwards the delegate's pending runnable and bar view
     * are torn down.
     */
    override fun onDestroyActionMode(mode: ActionModeSession) {
        (target as ActionModeCallback).onDestroyActionMode(mode)
        val delegate = extra as i0_2
        // When w is set, the runnable x is taken off the decor view so it cannot run after the
        // mode ends.
        if (delegate.w != null) {
            delegate.l.decorView.removeCallbacks(delegate.x)
        }
        // Any running animator in y is cancelled before the fade to alpha 0 starts; the new one is
        // stored back in y so a later call can cancel it.
        if (delegate.v != null) {
            delegate.y?.cancel()
            val animation = ViewSupport.animate(delegate.v)
            animation.alpha(0.0f)
            delegate.y = animation
            animation.setListener(w_2(2, this))
        }
        (delegate.n as n_2).onSupportActionModeFinished(delegate.u)
        delegate.u = null
        InsetsRequester.requestApplyInsets(delegate.A)
        delegate.J()
    }

    /**
     * Delegates to the function held in extra.
     */
    override fun g(key: Any): Any? {
        return (extra as Function1<Any?, Any?>).invoke(key)
    }

    /**
     * Two items match when the scope maps them to equal keys, compared with ==.
     */
    override fun h(currentItem: Any?, previousItem: Any?): Boolean {
        val scope = target as androidx.compose.foundation.lazy.layout.y_2
        return scope.b(currentItem) == scope.b(previousItem)
    }

    /**
     * Insets are requested for the delegate's A before the wrapped callback prepares the menu.
     */
    override fun onPrepareActionMode(mode: ActionModeSession, menu: Menu): Boolean {
        InsetsRequester.requestApplyInsets((extra as i0_2).A)
        return (target as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    /**
     * Delegates to the two-argument function held in target.
     */
    override fun j(context: androidx.compose.runtime.saveable.u_2, item: Any): Any? {
        return (target as Function2<androidx.compose.runtime.saveable.u_2, Any?, Any?>).invoke(context, item)
    }

    /**
     * Kind 14 lets every pager child see the same insets and keeps, per side, the smallest value
     * any child returned; other kinds defer to a padding delegate.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsInfo): WindowInsetsInfo {
        when (kind) {
            14 -> {
                val container = extra as ViewPager
                val baseInsets = ViewSupport.onApplyWindowInsets(view, insets)
                // Consumed insets are returned as they are, and the children are not dispatched
                // to.
                if (!baseInsets.impl.isConsumed()) {
                    // The Rect starts at the base insets, so the minimum can only shrink; for
                    // example, base top 80 and children returning 80 and 24 leave top 24.
                    val currentPadding = target as Rect
                    currentPadding.left = baseInsets.leftInset()
                    currentPadding.top = baseInsets.topInset()
                    currentPadding.right = baseInsets.rightInset()
                    currentPadding.bottom = baseInsets.bottomInset()
                    val childCount = container.childCount
                    for (i in 0 until childCount) {
                        val adjusted = ViewSupport.dispatchApplyWindowInsets(container.getChildAt(i), baseInsets)
                        currentPadding.left = minOf(adjusted.leftInset(), currentPadding.left)
                        currentPadding.top = minOf(adjusted.topInset(), currentPadding.top)
                        currentPadding.right = minOf(adjusted.rightInset(), currentPadding.right)
                        currentPadding.bottom = minOf(adjusted.bottomInset(), currentPadding.bottom)
                    }
                    // The per-side minimums are passed to inset on the base insets.
                    return baseInsets.inset(
                        currentPadding.left,
                        currentPadding.top,
                        currentPadding.right,
                        currentPadding.bottom
                    )
                }
                return baseInsets
            }
            else -> {
                val delegate = target as l0_2
                val initialPadding = extra as com.google.android.material.internal.m0_2
                // A fresh copy of the four stored values is passed to o, so extra itself is never
                // handed to it.
                val snapshot = com.google.android.material.internal.m0_2()
                snapshot.a = initialPadding.a
                snapshot.b = initialPadding.b
                snapshot.c = initialPadding.c
                snapshot.d = initialPadding.d
                return delegate.o(view, insets, snapshot)
            }
        }
    }

    /**
     * Forwards menu creation unchanged to the wrapped callback.
     */
    override fun onCreateActionMode(mode: ActionModeSession, menu: Menu): Boolean {
        return (target as ActionModeCallback).onCreateActionMode(mode, menu)
    }

    /**
     * The node must report E() as true; otherwise the helper is called with the message, and the
     * throw after it ends the call if the helper returns.
     */
    fun addNode(node: s0_2) {
        if (node.E()) {
            (extra as n3_2).add(node)
        } else {
            ErrorHelper.throwSingleUseError("DepthSortedSet.add called on an unattached node")
            throw KotlinNothingValueException()
        }
    }

    /**
     * For kind 9: a parent node goes into both sets; any other node goes into extra's set only
     * when target's set lacks it.
     */
    fun updateNodeSets(node: s0_2, isParentNode: Boolean) {
        val currentSet = extra as MultiCallback
        val targetSet = target as MultiCallback
        if (isParentNode) {
            targetSet.addNode(node)
            currentSet.addNode(node)
        } else {
            val contains = targetSet.extra as n3_2
            if (!contains.contains(node)) {
                currentSet.addNode(node)
            }
        }
    }

    /**
     * Reads extra as a possibly null string; null or empty gives null, and unparsable text is
     * logged and also gives null.
     */
    fun parseJson(): JSONObject? {
        val json = extra as String?
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            JSONObject(json)
        } catch (e: Exception) {
            AppHelper.logStackTrace(e)
            null
        }
    }

    /**
     * Logs the error, hides the loading text (visibility 4 is View.INVISIBLE) and starts
     * ErrorDialogCoroutine with the weak activity reference in extra, title and message strings,
     * and the error code.
     */
    override fun onError(errorCode: Int, errorMessage: String?) {
        val activity = target as VePhoneActivity
        val errorLog = "onError: code=$errorCode, msg=${errorMessage ?: "unknown"}"
        Log.e("vePhone", errorLog)
        val textView = activity.loadingText
        if (textView != null) {
            textView.visibility = 4
        }
        kotlinx.coroutines.i0_2.i(
            w0_2.f(activity),
            kotlinx.coroutines.internal.q.a,
            null,
            ErrorDialogCoroutine(
                extra as WeakReference<VePhoneActivity>,
                "提示",
                "连接已断开",
                errorCode,
                null
            ),
            2
        )
    }

    /**
     * Failure, exception and success all end the same way: options are rebuilt from the view
     * model's config and pushed to Unicorn, and the service screen opens. Kind 20 takes a plain
     * Context from extra; other kinds take a VePhoneActivity.
     */
    override fun onException(exception: Throwable?) {
        when (kind) {
            20 -> {
                Timber.v("用户信息上传七鱼异常")
                val option = (target as PersonalViewModel).unicornConfig.buildOptions()
                Unicorn.updateOptions(option)
                Unicorn.openServiceActivity(extra as Context, "示例客服", null)
            }
            else -> {
                Timber.v("用户信息上传七鱼异常")
                val option = (target as VePhoneViewModel).unicornConfig.buildOptions()
                Unicorn.updateOptions(option)
                Unicorn.openServiceActivity(extra as VePhoneActivity, "示例客服", null)
            }
        }
    }

    /**
     * Same handling as onException, but for a failure code.
     */
    override fun onFailed(requestId: Int) {
        when (kind) {
            20 -> {
                Timber.v("用户信息上传七鱼失败")
                val option = (target as PersonalViewModel).unicornConfig.buildOptions()
                Unicorn.updateOptions(option)
                Unicorn.openServiceActivity(extra as Context, "示例客服", null)
            }
            else -> {
                Timber.v("用户信息上传七鱼失败")
                val option = (target as VePhoneViewModel).unicornConfig.buildOptions()
                Unicorn.updateOptions(option)
                Unicorn.openServiceActivity(extra as VePhoneActivity, "示例客服", null)
            }
        }
    }

    /**
     * Only logged.
     */
    override fun onNetworkChanged(networkType: Int) {
        Log.d("vePhone", "onNetworkChanged: $networkType")
    }

    /**
     * Hides the loading text once playback succeeds; a missing view is skipped.
     */
    override fun onPlaySuccess(playId: String?, playResult: Int) {
        Log.d("vePhone", "onPlaySuccess: id=$playId, code=$playResult")
        val textView = (target as VePhoneActivity).loadingText
        if (textView != null) {
            textView.visibility = 4
        }
    }

    /**
     * Stores the engine's clipboard service on the activity.
     */
    override fun onServiceInit() {
        Log.d("vePhone", "onServiceInit: 服务初始化完成")
        val activity = target as VePhoneActivity
        activity.clipboardManager = VePhoneEngine.getInstance().clipBoardServiceManager
    }

    /**
     * Writes 200 into the download state first, then runs the completion function in extra.
     */
    override fun onSuccess() {
        when (kind) {
            19 -> {
                x1_2.q(200, (target as HomeViewModel).tabState, null)
                (extra as Function0<Unit>).invoke()
            }
            21 -> {
                x1_2.q(200, (target as SettingViewModel).statusCodeFlow, null)
                (extra as Function0<Unit>).invoke()
            }
            22 -> {
                ((target as HomePageModel).scrollIndexState as q3_2).m(200)
                (extra as Function0<Unit>).invoke()
            }
            26 -> {
                ((target as AboutUsModel).configState as q3_2).m(200)
                (extra as Function0<Unit>).invoke()
            }
            else -> {
                ((target as AppSettingModel).remoteConfigState as q3_2).m(200)
                (extra as Function0<Unit>).invoke()
            }
        }
    }

    /**
     * Only logged.
     */
    override fun onWarning(warningCode: Int, warningMessage: String?) {
        Log.w("vePhone", "onWarning: code=$warningCode, msg=${warningMessage ?: "unknown"}")
    }

    /**
     * target's set is always checked; extra's set is also checked only when isParentNode is false.
     */
    fun containsNode(node: s0_2, isParentNode: Boolean): Boolean {
        val containsInTarget = (target as MultiCallback).extra as n3_2
        return containsInTarget.contains(node) ||
            (!isParentNode && ((extra as MultiCallback).extra as n3_2).contains(node))
    }

    /**
     * Unwraps the current value of the state holder stored by the kind-10 constructor.
     */
    fun getState(): v0_2 {
        return (extra as w3_2<*>).value as v0_2
    }

    /**
     * True when either set is non-empty.
     */
    fun hasNodes(): Boolean {
        val containsInExtra = (extra as MultiCallback).extra as n3_2
        val containsInTarget = (target as MultiCallback).extra as n3_2
        return !containsInExtra.isEmpty() || !containsInTarget.isEmpty()
    }

    /**
     * Each branch first resets its flag or callback to false, then runs its follow-up only when
     * isSuccess is true; resultList is not read.
     */
    fun onListResult(resultList: ArrayList<*>, isSuccess: Boolean) {
        when (kind) {
            18 -> {
                (target as Function1<Boolean, Unit>).invoke(false)
                if (isSuccess) {
                    (extra as Function0<Unit>).invoke()
                }
            }
            // On success the login token is requested with 3000 as the second argument, but only
            // when phoneAuthHelper is non-null.
            23 -> {
                val model = target as LoginPageModel
                (model.rememberAccount as w3_2<Any?>).value = false
                if (isSuccess) {
                    val context = extra as Context
                    val authHelper = model.phoneAuthHelper
                    authHelper?.getLoginToken(context, 3000)
                }
            }
            else -> {
                // The default branch turns off edit mode and, on success, navigates to the
                // add-file route.
                val model = target as FileUploadModel
                (model.isEditMode as w3_2<Any?>).value = false
                if (isSuccess) {
                    NavigationHelper.navigate(extra as NavController, "file/add", 6)
                }
            }
        }
    }

    /**
     * Kind 8 prints its set, kind 15 prints its two strings as a letter, and every other kind uses
     * the default.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> (extra as n3_2).toString()
            15 -> "<Letter envelop=${target as String} body=${extra as String}>"
            else -> super.toString()
        }
    }

    /**
     * Returns whether the set held the node; it has the same attached-node precondition as
     * addNode.
     */
    fun removeNode(node: s0_2): Boolean {
        if (node.E()) {
            return (extra as n3_2).remove(node)
        } else {
            ErrorHelper.throwSingleUseError("DepthSortedSet.remove called on an unattached node")
            throw KotlinNothingValueException()
        }
    }

    /**
     * Kind 5: the scope is looked up in extra, and each stored element is checked against target.
     */
    fun removeObservationsFor(scope: p1) {
        val multimap = target as androidx.collection.i0_2<Any?, Any?>
        val observation = (extra as androidx.collection.i0_2<Any?, Any?>).c(scope)
        if (observation != null) {
            // A stored value that is not a g0_2 throws ClassCastException.
            if (observation !is androidx.collection.g0_2<*>) {
                throw ClassCastException()
            }
            val container = observation as androidx.collection.s0_2<Any?>
            val valuesArray = container.a
            val limit = container.b

            for (j in 0 until limit) {
                val matchedElement = valuesArray[j]
                    ?: throw NullPointerException(
                        "null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap"
                    )
                // Stored elements never have the expected value type, so the cast always fails.
                if (matchedElement != null) {
                    throw ClassCastException()
                }
                val predicate: Function1<Any?, Boolean> = u1_2(scope)
                val discarded = multimap.c(null)
                if (discarded != null) {
                    if (discarded is androidx.collection.g0_2<*>) {
                        val destination = discarded as androidx.collection.g0_2<Any?>
                        val destinationSize = destination.b
                        val sourceList = destination.a
                        var removedCount = 0
                        for (index in 0 until destinationSize) {
                            sourceList[index - removedCount] = sourceList[index]
                            if (predicate.invoke(sourceList[index])) {
                                ++removedCount
                            }
                        }
                        sourceList.fill(null, destinationSize - removedCount, destinationSize)
                        destination.b -= removedCount
                        if (destination.c()) multimap.h(null)
                        if (destination.b == 0) {
                            multimap.j(null, destination.a())
                        }
                    } else if (predicate.invoke(discarded)) {
                        multimap.h(null)
                    }
                }
            }
        }
    }

    /**
     * This overload stores the clarity service on the activity and logs its current stream
     * profile.
     */
    override fun onServiceInit(options: Map<String, Any>) {
        Log.d("vePhone", "onServiceInit: 服务初始化完成，参数=$options")
        val activity = target as VePhoneActivity
        activity.streamProfileManager = VePhoneEngine.getInstance().clarityService
        Log.d("vePhone", "clarityService: " + activity.streamProfileManager?.currentVideoStreamProfile)
    }

    /**
     * Success sends the same options and opens the service screen, exactly as the failure paths
     * do.
     */
    override fun onSuccess(result: Void?) {
        when (kind) {
            20 -> {
                Timber.v("用户信息上传到七鱼成功")
                val option = (target as PersonalViewModel).unicornConfig.buildOptions()
                Unicorn.updateOptions(option)
                Unicorn.openServiceActivity(extra as Context, "示例客服", null)
            }
            else -> {
                Timber.v("用户信息上传到七鱼成功")
                val option = (target as VePhoneViewModel).unicornConfig.buildOptions()
                Unicorn.updateOptions(option)
                Unicorn.openServiceActivity(extra as VePhoneActivity, "示例客服", null)
            }
        }
    }
}

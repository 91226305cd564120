/*
 * A single function object whose branch is chosen by kind. Each branch casts the three captured
 * values and p1 to the types it needs. The branches cover adding a dialog entry, swapping coil
 * painters by state, and writing viewport sizes from a packed value. Others extend refreshable,
 * lazy-list and grid content, check a rename, and attach a lifecycle observer. The rest queue
 * picked files for upload, reload a page after an activity result, and apply a voucher result.
 */
package androidx.navigation.compose

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.staggeredgrid.w0_2
import androidx.compose.foundation.lazy.z_2
import androidx.compose.runtime.internal.u_2
import androidx.compose.runtime.t1_2
import androidx.compose.runtime.w3_2
import com.zenbero.app.NavActionLambda
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.VeTempVouchersEntity
import com.zenbero.app.core.ui.refresh.RefreshComposeLambda
import com.zenbero.app.feature.device.view.DeviceComposeLambda
import com.zenbero.app.feature.home.view.LifecycleCallbackObserver
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.home.group.GroupControlSingletons
import com.zenbero.app.me.MePageModel
import com.zenbero.app.me.buy.AppInfo
import com.zenbero.app.me.buy.ApkSourceType
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.change.SelectDevicesModel
import com.zenbero.app.me.change.SelectDevicesSingletons
import com.zenbero.app.me.file.FileUploadUtils
import com.zenbero.app.video.viewmodel.VePhoneViewModel
import kotlin.jvm.internal.Ref

public class NavComposeLambda(val capture1: Any?, val capture2: Any?, val capture3: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0: the key is added to acceptAddedKey first, so the set already holds it when
        // androidx.compose.animation.i_2 is built from the navigator, the key and the set; the
        // built value is the result.
        0 -> run {
            val acceptAddedKey = capture1 as androidx.compose.runtime.snapshots.a0_2<q2.k_2>
            val key = capture2 as q2.k_2
            val dialogNavigator = capture3 as DialogNavigator
            val scope = p1 as androidx.compose.runtime.s0_2
            acceptAddedKey.add(key)
            androidx.compose.animation.i_2(dialogNavigator, key, acceptAddedKey)
        }
        1 -> run {
            val loading = capture1 as androidx.compose.ui.graphics.painter.c_2?
            val error = capture2 as androidx.compose.ui.graphics.painter.c_2?
            val success = capture3 as androidx.compose.ui.graphics.painter.c_2?
            val it = p1 as coil.compose.i_2
            // Kind 1: a g_2 state is rebuilt with loading, and an f state with error when it.b.c
            // is an i3.l_2, or with success otherwise, keeping it.b. When the chosen painter is
            // null, or the state is any other type, the original it is returned unchanged.
            when (it) {
                is coil.compose.g_2 -> loading?.let { painter -> coil.compose.g_2(painter) } ?: it
                is coil.compose.f -> {
                    val alternatePainter = if (it.b.c is i3.l_2) {
                        error?.let { painter -> coil.compose.f(painter, it.b) }
                    } else {
                        success?.let { painter -> coil.compose.f(painter, it.b) }
                    }
                    alternatePainter ?: it
                }
                else -> it
            }
        }
        2 -> run {
            val viewBox = capture1 as u0.b_2
            val viewportWidth = capture2 as t1_2<u0.e_2>
            val viewportHeight = capture3 as t1_2<u0.e_2>
            val it = p1 as u0.j_2
            // it.a holds two 32-bit halves: the high half goes through viewBox.K into the width
            // and the low half into the height. For a = (100 shl 32) or 50, width gets K(100) and
            // height gets K(50).
            viewportWidth.value = u0.e_2(viewBox.K((it.a shr 32).toInt()))
            viewportHeight.value = u0.e_2(viewBox.K((it.a.toInt())))
        }
        3 -> run {
            val it = capture1 as (androidx.compose.foundation.lazy.staggeredgrid.i_2) -> Unit
            val refreshingProvider = capture2 as j9.j_2
            val onRefresh = capture3 as () -> Unit
            val it0 = p1 as androidx.compose.foundation.lazy.staggeredgrid.i_2
            // Kind 3: the caller's block runs on it0 first, then one extra entry is passed to
            // it0.a.b with 1. That entry wraps the refresh content built from refreshingProvider
            // and onRefresh.
            it(it0)
            val refreshContent = u_2(234652393, RefreshComposeLambda(0, refreshingProvider, onRefresh), true)
            val typeProvider = androidx.compose.foundation.lazy.staggeredgrid.f(null)
            val spanProvider = androidx.compose.foundation.lazy.staggeredgrid.g_2(w0_2.a)
            val itemContent = u_2(657818596, androidx.compose.foundation.lazy.staggeredgrid.h_2(refreshContent), true)
            it0.a.b(1, androidx.compose.foundation.lazy.staggeredgrid.e_2(null, typeProvider, spanProvider, itemContent))
            Unit
        }
        4 -> run {
            val rename = capture1 as (String, String) -> Unit
            val device = capture2 as DeviceEntity?
            val onDismiss = capture3 as () -> Unit
            val it = p1 as String?
            if (it != null) {
                // Kind 4: null input only dismisses. Blank input such as "  " trims to empty, so
                // the message shows and onDismiss is skipped. Otherwise rename gets the untrimmed
                // text, e.g. " Home ", with the device id, or "" when device is null, and
                // onDismiss then runs.
                if (it.trim().isEmpty()) {
                    com.bumptech.glide.d_2.a0("名称不能为空")
                    // 不关对话框
                } else {
                    rename(device?.id ?: "", it)
                    onDismiss()
                }
            } else {
                onDismiss()
            }
            Unit
        }
        5 -> run {
            val devices = capture1 as List<*>
            val onToggle = capture2 as (Any?) -> Unit
            val selectedIds = capture3 as List<*>
            val it = p1 as z_2
            // Kind 5: devices.size is passed along with a DeviceComposeLambda over devices,
            // onToggle and selectedIds; kind 7 does the same with imageUrl and onDeviceClick.
            z_2.a(it, devices.size, null, u_2(365058996, DeviceComposeLambda(devices, onToggle, selectedIds, 1), true), 6)
            Unit
        }
        6 -> run {
            val lifecycleOwner = capture1 as androidx.lifecycle.x_2
            val onResume = capture2 as () -> Unit
            val onPause = capture3 as () -> Unit
            // Kind 6: each call makes a new BooleanRef, starting false, held only by the observer
            // it creates. That observer is added to the lifecycle before i_2 is built from the
            // owner, the observer and onPause, and i_2's value is returned.
            val firstResume = Ref.BooleanRef()
            val timePassed = LifecycleCallbackObserver(firstResume, onResume, onPause, 0)
            lifecycleOwner.lifecycle.a(timePassed)
            androidx.compose.animation.i_2(lifecycleOwner, timePassed, onPause, 3)
        }
        7 -> run {
            val devices = capture1 as List<*>
            val imageUrl = capture2 as String
            val onDeviceClick = capture3 as (Any?) -> Unit
            val it = p1 as z_2
            z_2.a(it, devices.size, null, u_2(403091554, DeviceComposeLambda(devices, imageUrl, onDeviceClick), true), 6)
            Unit
        }
        8 -> run {
            val groupControlModel = capture1 as GroupControlModel
            val imageUrl = capture2 as String
            val onDeviceClick = capture3 as q2.d0_2
            val it = p1 as z_2
            // Kind 8: the count is the size of the list in the groups state at this call. At 0 the
            // z_2.a call still runs with 0, and GroupControlSingletons.emptyItem is added after
            // it. Kind 12 follows the same pattern with model.devices.
            val groups = ((groupControlModel.groups as w3_2<*>).value as List<*>).size
            z_2.a(it, groups, null, u_2(227082820, DeviceComposeLambda(groupControlModel, imageUrl, onDeviceClick, 3), true), 6)
            if (groups == 0) {
                z_2.b(it, GroupControlSingletons.emptyItem)
            }
        }
        9 -> run {
            val model = capture1 as MePageModel
            val onNavigate = capture2 as q2.d0_2
            val context = capture3 as Context
            val it = p1 as androidx.compose.foundation.lazy.grid.f0_2
            // Kind 9: the count comes from model.centerIcons.size, with onNavigate, context and
            // model captured for the item content.
            androidx.compose.foundation.lazy.grid.f0_2.c(it, model.centerIcons.size, u_2(-956740933, DeviceComposeLambda(onNavigate, context, model, 5), true))
            Unit
        }
        10 -> run {
            val model = capture1 as FileUploadSelectApkModel
            val context = capture2 as Context
            val onClose = capture3 as q2.d0_2
            val uris = p1 as List<Uri>
            // Kind 10: an empty list does nothing, complete included. Each Uri is copied to the
            // cache and routed by path. An exact ".apk" suffix is matched case-sensitively, so
            // ".APK" falls through. Image paths are queued as IMG and anything else as DOC.
            if (uris.isNotEmpty()) {
                val complete = NavActionLambda(onClose, 13)
                uris.forEach { uri ->
                    val file = FileUploadSelectApkModel.copyUriToCache(context, uri)
                    val path = file.absolutePath
                    when {
                        path.endsWith(".apk") -> {
                            // Parse APK for icon/name/package
                            val pm = context.packageManager
                            // An archive whose info or applicationInfo comes back null is skipped
                            // without queuing anything.
                            val pi = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                            if (pi?.applicationInfo != null) {
                                val ai = pi.applicationInfo!!
                                // Pointing sourceDir and publicSourceDir at the cached file lets
                                // loadIcon and loadLabel read their resources from that archive
                                // path.
                                ai.sourceDir = path
                                ai.publicSourceDir = path
                                val icon = ai.loadIcon(pm)
                                val name = ai.loadLabel(pm).toString()
                                val sizeB = file.length()
                                FileUploadUtils.pendingUploads.add(AppInfo(
                                    name,
                                    pi.packageName,
                                    pi.versionName ?: "",
                                    icon,
                                    sizeB,
                                    file.absolutePath,
                                    ai,
                                    0L,
                                    ApkSourceType.APK,
                                    true
                                ))
                            }
                        }
                        FileUploadUtils.isImageFile(path) -> {
                            FileUploadUtils.pendingUploads.add(AppInfo(
                                file.length(),
                                file.absolutePath,
                                ApkSourceType.IMG
                            ))
                        }
                        else -> {
                            FileUploadUtils.pendingUploads.add(AppInfo(
                                file.length(),
                                file.absolutePath,
                                ApkSourceType.DOC
                            ))
                        }
                    }
                }
                // uploadNextPending is started only while the flag is false, and the flag is set
                // first. When it is already true, the new files are only appended to
                // pendingUploads.
                if (!FileUploadUtils.uploading) {
                    FileUploadUtils.uploading = true
                    FileUploadUtils.uploadNextPending()
                }
                // Notify the caller once the files are queued
                complete.invoke()
            }
        }
        11 -> run {
            val model = capture1 as FileUploadSelectApkModel
            val pagerState = capture2 as androidx.compose.foundation.pager.s0_2
            val context = capture3 as Context
            val it = p1 as ActivityResult
            // Kind 11: whatever the activity result, the model reloads with context and
            // pagerState.j().
            model.loadPage(context, pagerState.j())
            Unit
        }
        12 -> run {
            val model = capture1 as SelectDevicesModel
            val imageUrl = capture2 as String
            val onToggleSelection = capture3 as q2.d0_2
            val it = p1 as z_2
            val devices = ((model.devices as w3_2<*>).value as List<*>).size
            z_2.a(it, devices, null, u_2(-116787785, DeviceComposeLambda(model, imageUrl, onToggleSelection, 7), true), 6)
            if (devices == 0) {
                z_2.b(it, SelectDevicesSingletons.emptyItem)
            }
        }
        else -> run {
            val viewModel = capture1 as VePhoneViewModel
            val veTempVoucher = capture2 as VeTempVouchersEntity
            val onSuccess = capture3 as (Boolean) -> Unit
            val it = p1 as Boolean
            // Any other kind: voucherState.k gets the voucher only on true, but onSuccess is
            // invoked with the flag either way.
            if (it) {
                viewModel.voucherState.k(veTempVoucher)
            }
            onSuccess.invoke(it)
        }
    }
}

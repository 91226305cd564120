/*
 * Packs several unrelated click handlers into one no-argument callback: selector picks a branch,
 * and that branch casts the four untyped fields to the types it needs. Selectors 0 and 1 install
 * or download an update APK, and 2 forwards to AuthButtonComposables.handleClick. Selector 3 opens
 * a group dialog or group detail, 4 queues picked files for upload, and 5 records a payment
 * success and polls the order. Any other value applies a chosen system package.
 */
package com.zenbero.app.feature.home.view

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.pager.s0_2
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.j_2
import androidx.navigation.compose.z_2
import app.compose.AuthButtonComposables
import com.zenbero.app.NavigationCallback
import com.zenbero.app.core.model.entity.AppVersionEntity
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.core.utils.ImageSaver
import com.zenbero.app.feature.home.viewmodel.ApkDownloadTask
import com.zenbero.app.feature.home.viewmodel.HomeViewModel
import com.zenbero.app.feature.setting.viewmodel.DownloadApkCoroutine
import com.zenbero.app.feature.setting.viewmodel.SettingViewModel
import com.zenbero.app.home.group.GroupControlModel
import com.zenbero.app.me.buy.ApkSourceType
import com.zenbero.app.me.buy.AppInfo
import com.zenbero.app.me.buy.FileUploadSelectApkModel
import com.zenbero.app.me.buy.PayHandlerHolder
import com.zenbero.app.me.buy.PayStatusPoller
import com.zenbero.app.me.buy.PaymentOrderModel
import com.zenbero.app.me.change.ChooseSytemModel
import com.zenbero.app.me.file.FileUploadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q2.d0_2
import q2.p_2
import app.ui.util.AppUtils
import java.io.File

/** 按 selector 分派的无参回调，四个字段的含义随 selector 而定。 */
class MultiActionCallback(
    private val selector: Int,
    private val field0: Any?,
    private val field1: Any?,
    private val field2: Any?,
    private val field3: Any?,
  ) : () -> Unit {
    /**
     * Fixes selector 4 and reorders its arguments into the slots branch 4 casts: activity to
     * field0, file model to field1, pager state to field2 and nav controller to field3.
     */
    constructor(
      apkFileSelectModel: FileUploadSelectApkModel,
      pagerState: s0_2,
      activity: Context,
      navController: d0_2,
    ) : this(4, activity, apkFileSelectModel, pagerState, navController)

    override fun invoke() {
      when (selector) {
        0 -> {
          val context = field0 as Context
          val viewModel = field1 as HomeViewModel
          val appVersionInfo = field2 as State<AppVersionEntity>
          val progressState = field3 as State<Int>
          val appUpdateUrl = appVersionInfo.value.appUpdateUrl
          // isNullOrEmpty sends both a null and an empty URL to the toast, so the !! below can not
          // throw.
          if (!appUpdateUrl.isNullOrEmpty()) {
            // The same File in the external files directory is passed both to the installer and to
            // the download task.
            val apkFile = File(context.getExternalFilesDir(null), "exampleapp.apk")
            // 进度为 200 表示已下载完成
            if (progressState.value == 200) {
              AppUtils.installApk(context, apkFile)
            } else {
              val apkUrl = appVersionInfo.value.appUpdateUrl!!
              val onInvoke = LaunchApkCallback(context, apkFile, 0)
              val downloader = ImageSaver()
              // Because it runs in viewModelScope, the download is cancelled when the home view
              // model is cleared.
              viewModel.viewModelScope.launch(
                block = ApkDownloadTask(downloader, apkUrl, apkFile, viewModel, onInvoke, null),
              )
            }
          } else {
            com.bumptech.glide.d_2.a0("没有获取到apk下载地址")
          }
        }
        // Same flow as selector 0, but with SettingViewModel, DownloadApkCoroutine and
        // LaunchApkCallback kind 1.
        1 -> {
          val context = field0 as Context
          val viewModel = field1 as SettingViewModel
          val appVersionInfo = field2 as State<AppVersionEntity>
          val progressState = field3 as State<Int>
          val appUpdateUrl = appVersionInfo.value.appUpdateUrl
          if (!appUpdateUrl.isNullOrEmpty()) {
            val apkFile = File(context.getExternalFilesDir(null), "exampleapp.apk")
            if (progressState.value == 200) {
              AppUtils.installApk(context, apkFile)
            } else {
              val apkUrl = appVersionInfo.value.appUpdateUrl!!
              val onInvoke = LaunchApkCallback(context, apkFile, 1)
              val downloader = ImageSaver()
              viewModel.viewModelScope.launch(
                block = DownloadApkCoroutine(downloader, apkUrl, apkFile, viewModel, onInvoke, null),
              )
            }
          } else {
            com.bumptech.glide.d_2.a0("没有获取到apk下载地址")
          }
        }
        2 -> AuthButtonComposables.handleClick(field0 as Context, field1 as String, field2 as String, field3 as String)
        3 -> {
          val groupId = field0 as String?
          val groupControlModel = field1 as GroupControlModel
          val group = field2 as Map<*, *>
          val navController = field3 as d0_2
          // A non-null groupId takes the dialog path; id becomes null if it is not a String, but
          // nick is cast strictly and throws when it is missing.
          if (groupId != null) {
            groupControlModel.groupName = group["id"] as? String
            groupControlModel.groupNick = group["nick"] as String
            groupControlModel.showDialog.value = true
          } else {
            // Only nick is URL-encoded: id 7, nick "a b" and deviceCount 3 give
            // GroupDetail?id=7&nick=a%20b&deviceCount=3, and a missing nick is written as null.
            p_2.b(
              navController,
              "GroupDetail?id=${group["id"]}&nick=${Uri.encode(group["nick"]?.toString())}&deviceCount=${group["deviceCount"]}",
              6,
            )
          }
        }
        4 -> {
          val apkFileSelectModel = field1 as FileUploadSelectApkModel
          val pagerState = field2 as s0_2
          val activity = field0 as Context
          val navController = field3 as d0_2
          val page = pagerState.j()
          val content = NavigationCallback(navController, 12)
          // 按当前页把选中的条目加入待上传列表
          when (page) {
            0 -> {
              for (index in apkFileSelectModel.selectedApps) {
                val app = apkFileSelectModel.localApps.value[index]
                FileUploadUtils.pendingUploads.add(app)
              }
            }
            1 -> {
              for (index in apkFileSelectModel.selectedApkFiles) {
                val apkFile = apkFileSelectModel.apkFiles.value[index]
                FileUploadUtils.pendingUploads.add(apkFile)
              }
            }
            // Images are first copied into the cache, then queued as IMG AppInfo with the copy's
            // length and path; a page outside 0 to 2 queues nothing.
            2 -> {
              for (index in apkFileSelectModel.selectedImages) {
                val source = apkFileSelectModel.images.value[index]
                val file = FileUploadSelectApkModel.copyUriToCache(activity, source)
                FileUploadUtils.pendingUploads.add(
                  AppInfo(file.length(), file.absolutePath, ApkSourceType.IMG),
                )
              }
            }
          }
          // Setting uploading before startUpload means that a tap during an upload only appends to
          // pendingUploads and does not start a second upload.
          if (!FileUploadUtils.uploading) {
            FileUploadUtils.uploading = true
            FileUploadUtils.startUpload()
          }
          content.invoke()
        }
        5 -> {
          val orderState = field0 as PaymentOrderModel
          val orderSn = field1 as String
          val scope = field2 as CoroutineScope
          val navHost = field3 as d0_2
          println("sdk 支付成功")
          orderState.payType = null
          orderState.paySuccess.value = true
          // Both callbacks go to PayStatusPoller in the given scope; a 3000 ms interval within
          // 60000 ms allows about 20 status checks.
          val onPaySuccess = j_2(24, orderState, navHost)
          val launchPaySdk = z_2(17, orderState, scope)
          val config = PayHandlerHolder.handler
          // 每 3 秒轮询一次订单状态，最长 60 秒
          scope.launch(
            block = PayStatusPoller(
              60000L,
              orderSn,
              onPaySuccess,
              3000L,
              launchPaySdk,
              null,
            ),
          )
        }
        else -> {
          // Every selector above 5, and any negative one, ends up here.
          val selectSystemModel = field0 as ChooseSytemModel
          val sytemIndex = selectSystemModel.systemIndex
          val navController = field1 as d0_2
          val systemVersions = field2 as State<List<SystemVersionEntity>>
          val foodIndex = field3 as State<Int>
          val getSystemIndex = selectSystemModel.packageIndex
          // An index of -1 means nothing is chosen yet, so both a system and a package must be
          // picked before anything is sent back.
          if (getSystemIndex.value != -1 && sytemIndex.value != -1) {
            val children =
              selectSystemModel.systemList.value[sytemIndex.value]["children"]
                as List<Map<String, Any?>>
            // The package map is copied before mRoomVersionId is added, so systemList is left
            // untouched. With systemIndex 1, packageIndex 0 and foodIndex 2, the first child of
            // system 1 is copied and tagged with the third version's id.
            val dataId = children[getSystemIndex.value].toMutableMap()
            dataId["mRoomVersionId"] = systemVersions.value[foodIndex.value].id
            navController.a()?.a()?.e(dataId, "selectSystem")
            navController.c()
          } else {
            com.bumptech.glide.d_2.a0("请选择更换的套餐")
          }
        }
      }
    }
  }

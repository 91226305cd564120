/*
 * Receives the cloud phone SDK's callbacks and turns them into activity work. Failures and
 * disconnects open an error dialog, play info and a successful connection launch main-thread
 * updaters, clipboard output is copied to the local clipboard, and permission requests ask for
 * microphone or camera access. A shared Ref.BooleanRef records whether startPhone has run:
 * onInitSuccess sets it, and onStopped or a throwing start clears it, so repeated init callbacks
 * start the phone only once. The activity is reached both directly and through a WeakReference,
 * and the weak one guards startup against a collected activity.
 */
package com.zenbero.app.video.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.nortetec.commonplaysdk.BgsSdkCallback
import com.zenbero.app.core.model.entity.DeviceEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference

/**
 * activity and hostActivity are held strongly and activityRef weakly; startedFlag is a mutable box
 * that whoever passed it in can also read.
 */
class VePhoneCallback(
    val activity: VePhoneActivity,
    val activityRef: WeakReference<VePhoneActivity>,
    val startedFlag: Ref.BooleanRef,
    val deviceEntity: DeviceEntity,
    val hostActivity: VePhoneActivity
) : BgsSdkCallback() {
    fun reportError(
        code: Int,
        title: String,
        msg: String?
    ) {
        // Launching on Dispatchers.Main in the host's lifecycleScope runs the dialog on the UI
        // thread whatever thread calls this, and cancels it with that scope.
        hostActivity.lifecycleScope.launch(Dispatchers.Main) {
            logErrorAndDialog(activityRef, title, msg, code)
        }
    }

    override fun onConnectFail(
        code: Int,
        msg: String?
    ) {
        // A null msg is logged as "unknown" but passed to the dialog as null, so the dialog then
        // shows only the code.
        val errorMsg = "onConnectFail: code=$code, msg=${msg ?: "unknown"}"
        Log.e("VePhoneActivity", errorMsg)
        reportError(code, "云机连接失败", msg)
    }

    override fun onConnectSuccess() {
        Log.d("VePhoneActivity", "onConnectSuccess: 云机连接成功")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            RemoteKeyboardUpdater(hostActivity)()
        }
    }

    override fun onDisconnected(code: Int) {
        super.onDisconnected(code)
        Log.w("VePhoneActivity", "onDisconnected: code=$code")
        // Disconnects carry no message, so the dialog shows only "code:" followed by the code.
        reportError(code, "云机连接断开", null)
    }

    override fun onInitFail(
        code: Int,
        msg: String?
    ) {
        val errorMsg = "onInitFail: code=$code, msg=${msg ?: "unknown"}"
        Log.e("VePhoneActivity", errorMsg)
        reportError(code, "云机初始化失败", msg)
    }

    override fun onInitSuccess() {
        // Starting is skipped unless the activity is at least RESUMED; the flag stays false, so a
        // later onInitSuccess can still start the phone.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Log.w("VePhoneActivity", "onInitSuccess: Activity not resumed, skip startPhone")
            return
        }
        // This local shadows the activity property; the weak lookup returns null once the activity
        // is collected.
        val activity = activityRef.get()
        if (activity == null) {
            Log.w("VePhoneActivity", "onInitSuccess: Activity is null")
            return
        }
        // Guards against starting twice when init succeeds more than once.
        if (startedFlag.element) {
            Log.w("VePhoneActivity", "云机已启动")
            return
        }
        val cloudAuth = deviceEntity.cloudAuth
        try {
            // Credentials shorter than 32 characters are rejected without setting the flag, so a
            // 20-character cloudAuth only logs an error.
            if (cloudAuth.length < 32) {
                Log.e("VePhoneActivity", "凭证长度无效 ${cloudAuth.length}")
            } else {
                // If bgsSdk is null the call is skipped, yet the flag below is still set to true.
                activity.bgsSdk?.startPhone(cloudAuth)
                startedFlag.element = true
                // Only the first 8 characters of the credential are logged.
                Log.d("VePhoneActivity", "百度云机启动成功 token=${cloudAuth.take(8)}...")
            }
        } catch (e: Throwable) {
            Log.e("VePhoneActivity", "启动百度云机失败", e)
            // Clearing the flag on failure lets a later onInitSuccess try again.
            startedFlag.element = false
        }
    }

    override fun onOutputClipper(msg: String?) {
        super.onOutputClipper(msg)
        try {
            // Any exception while reaching the clipboard or setting the clip is logged and
            // swallowed.
            val clipboardManager = hostActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("label", msg)
            clipboardManager.setPrimaryClip(clipData)
        } catch (e: Exception) {
            Log.e("VePhoneActivity", "百度云机复制到真机失败")
        }
    }

    override fun onPlayInfo(playInfo: String?) {
        super.onPlayInfo(playInfo)
        // Null or empty play info is dropped before the parser is launched.
        if (playInfo.isNullOrEmpty()) {
            Log.w("VePhoneActivity", "onPlayInfo: playInfo is empty")
            return
        }
        activity.lifecycleScope.launch(Dispatchers.Main) {
            VideoFpsParser(hostActivity, playInfo, activityRef)()
        }
    }

    override fun onReconnecting(code: Int) {
        super.onReconnecting(code)
        Log.d("VePhoneActivity", "onReconnecting: code=$code")
    }

    override fun onRequestPermission(permission: String?) {
        super.onRequestPermission(permission)
        // Each microphone permission is checked in order, and the first result other than 0
        // (PERMISSION_GRANTED) stops the loop.
        if ("android.permission.RECORD_AUDIO" == permission) {
            val micPermissions = hostActivity.micPermissions
            val length = micPermissions.size
            var index = 0
            var micGranted = true
            while (index < length) {
                if (ContextCompat.checkSelfPermission(hostActivity, micPermissions[index]) != 0) {
                    micGranted = false
                    break
                }
                index++
            }
            if (!micGranted) {
                // 104 is the microphone request (onRequestPermissionsResult opens the mic).
                ActivityCompat.requestPermissions(hostActivity, micPermissions, 104)
            }
            // The explanation tip is shown alongside the system request whenever any microphone
            // permission is missing.
            if (!micGranted) {
                hostActivity.showPermissionTip(
                    "进行通话录音或本地录音",
                    "用于云手机需要获取当前手机麦克风的情况，比如发送语音消息"
                )
            }
        }
        if ("android.permission.CAMERA" == permission) {
            val cameraPermissions = hostActivity.cameraPermissions
            val length = cameraPermissions.size
            var index = 0
            var cameraGranted = true
            // This is the same check as for the microphone: index advances only while each camera
            // permission is granted.
            while (true) {
                if (index >= length) {
                    break
                }
                if (ContextCompat.checkSelfPermission(hostActivity, cameraPermissions[index]) == 0) {
                    index++
                } else {
                    cameraGranted = false
                    break
                }
            }
            if (!cameraGranted) {
                // Request code 105 distinguishes the camera request from the microphone's 104.
                ActivityCompat.requestPermissions(hostActivity, cameraPermissions, 105)
            }
            if (!cameraGranted) {
                hostActivity.showPermissionTip(
                    "拍摄照片和录制视频",
                    "用于云手机需要上传图片的时候，用户可以选择拍摄当前手机的画面,比如修改用户头像"
                )
            }
        }
    }

    override fun onStopped() {
        Log.d("VePhoneActivity", "onStopped: 云机已停止")
        // Clearing the flag lets the next onInitSuccess start the phone again.
        startedFlag.element = false
    }
}

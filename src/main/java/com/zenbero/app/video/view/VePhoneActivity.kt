/*
 * Runs a fullscreen cloud-phone screen that streams one remote device through one of two engines:
 * BgsSdk draws into sdkView, and VePhoneEngine draws into containerLayout. onCreate reads the
 * device from the intent's JSON, binds the views and popups, and loads the device's settings from
 * the view model into the setting flags and definitionMode. Those fields then drive every layout
 * helper: full screen, professional panel or floating ball, virtual keys and page keys. Taps go
 * through onClick, which sends the inverted setting back to the view model with a numbered
 * callback. Rotation rebuilds the constraints and clears the cached screen size. switchDevice
 * stops both engines before it starts the next one, and onDestroy stops them and drops every view
 * reference.
 */
package com.zenbero.app.video.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.g_2
import androidx.appcompat.app.u0_2
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.armvm.api.SdkView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.nortetec.commonplaysdk.BgsSdk
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.volcengine.androidcloud.common.pod.Rotation
import com.volcengine.cloudphone.apiservice.IClipBoardServiceManager
import com.volcengine.cloudphone.apiservice.StreamProfileManager
import com.volcengine.phone.PhonePlayConfig
import com.volcengine.phone.VePhoneEngine
import com.zenbero.app.NNApplication
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.VeTempVouchersEntity
import com.zenbero.app.core.model.request.ScreenshotParam
import com.zenbero.app.core.net.result.NetResultHandler
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.video.RestartDeviceDialog
import com.zenbero.app.video.VideoDeviceAdapter
import com.zenbero.app.video.viewmodel.DeviceScreenshotCallback
import com.zenbero.app.video.viewmodel.VePhoneViewModel
import dialog.LoadingDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.qiyukf.nimlib.sdk.RequestCallback
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.net.result.toStateFlow
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * VePhoneActivity - 全屏云手机页面
 */
class VePhoneActivity : Hilt_VePhoneActivity(), View.OnClickListener {

    /**
     * Static helpers that take the activity explicitly. onConfigurationChanged and
     * updateScreenSize use them to rebuild constraints and read the screen size.
     */
    companion object {
        private const val TAG = "VePhoneActivity"

        /**
         * Definition mode used when the device has no config. Mode 0 takes the first branch
         * everywhere, which is the 720x1280 stream in initSdk and startPhone.
         */
        const val defaultDefinition = 0

        /**
         * Gives the landscape bottom bar its icon layout. Width -1 (MATCH_PARENT), zero height and
         * weight 1 split the vertical bar's height equally among the visible icons. Icons set to
         * GONE take no share.
         */
        fun setupRotatedIcon(imageView: ImageView, rotation: Int, visibility: Int) {
            imageView.rotation = rotation.toFloat()
            imageView.visibility = visibility
            val params = LinearLayoutCompat.LayoutParams(
                -1,
                0
            )
            params.weight = 1f
            imageView.layoutParams = params
        }

        fun adjustBottomConstraints(activity: VePhoneActivity, flags: Int) {
            // A set bit switches its connection off. Trace: flags 36 (0x24) sets 0x04 and 0x20, so
            // only endOn and topOn stay 1. Flags 24 (0x18) sets 0x08 and 0x10, so only startOn and
            // bottomOn stay 1.
            val startOn = if ((flags and 0x04) != 0) 0 else 1
            val endOn = if ((flags and 0x08) != 0) 0 else 1
            val topOn = if ((flags and 0x10) != 0) 0 else 1
            val bottomOn = if ((flags and 0x20) != 0) 0 else 1
            // With no professional layout nothing changes. The set is cloned from mainLayout so
            // every other view keeps its current constraints.
            activity.professionalLayout?.let { layout ->
                val layoutId = layout.id
                val constraintSet = ConstraintSet()
                constraintSet.clone(activity.mainLayout)
                // Sides 7 and 4 are cleared before they are reconnected, so a connection to
                // bottom_view left by the other orientation does not linger. Sides 3 and 6 are
                // always tied to the parent (id 0).
                constraintSet.clear(layoutId, 7)
                constraintSet.clear(layoutId, 4)
                constraintSet.connect(layoutId, 3, 0, 3)
                constraintSet.connect(layoutId, 6, 0, 6)
                // With 36, side 7 goes to bottom_view's side 6 and side 4 to the parent. With 24,
                // side 7 goes to the parent and side 4 to bottom_view's side 3.
                if (startOn != 0) {
                    constraintSet.connect(layoutId, 7, 0, 7)
                }
                if (endOn != 0) {
                    constraintSet.connect(layoutId, 7, R.id.bottom_view, 6)
                }
                if (topOn != 0) {
                    constraintSet.connect(layoutId, 4, 0, 4)
                }
                if (bottomOn != 0) {
                    constraintSet.connect(layoutId, 4, R.id.bottom_view, 3)
                }
                constraintSet.applyTo(activity.mainLayout)
            }
        }

        /**
         * Returns the screen size in pixels. Only widthPixels and heightPixels are dependable,
         * because on API 30 and later the other DisplayMetrics fields keep their defaults.
         */
        fun getScreenMetrics(activity: VePhoneActivity): DisplayMetrics {
            val displayMetrics = DisplayMetrics()
            val windowManager =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // On API 30 and later the size is the current window's bounds. Older versions take the
            // real display metrics, which include the system bar areas.
            if (Build.VERSION.SDK_INT >= 30) {
                val windowMetrics = windowManager.currentWindowMetrics
                val bounds = windowMetrics.bounds
                displayMetrics.widthPixels = bounds.width()
                displayMetrics.heightPixels = bounds.height()
            } else {
                @Suppress("DEPRECATION")
                val display = windowManager.defaultDisplay
                @Suppress("DEPRECATION")
                display.getRealMetrics(displayMetrics)
            }
            return displayMetrics
        }
    }

    /**
     * View model scoped to this activity. It holds the device and group lists, veTicket and the
     * device config read by loadDeviceConfig.
     */
    val viewModel: VePhoneViewModel by viewModels()

    val micPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * Set from the intent JSON in onCreate and replaced by switchDevice. refreshDeviceInfo and the
     * screenshot action read it.
     */
    var currentDevice: DeviceEntity? = null
    @JvmField
    var bgsSdk: BgsSdk? = null
    var sdkView: SdkView? = null

    // 布局
    var mainLayout: ConstraintLayout? = null
    var cloudPhoneLayout: ConstraintLayout? = null
    @JvmField
    var loadingText: TextView? = null
    @JvmField
    var containerLayout: FrameLayout? = null
    var bottomLayout: LinearLayout? = null
    var quitButton: ImageView? = null

    // 配置状态
    var setting5Enabled = false
    var setting12Enabled = false
    var setting14Enabled = false
    var setting15Enabled = false
    /**
     * Definition mode: 0 and 1 pick the first two stream profiles, and any other value picks the
     * third in initSdk and in the popup highlight.
     */
    var definitionMode = defaultDefinition

    // 按钮
    var upButton: ImageView? = null
    var backButton: ImageView? = null
    var homeButton: ImageView? = null
    var menuButton: ImageView? = null
    var downButton: ImageView? = null
    var videoControlLayout: FrameLayout? = null
    var controlRootLayout: LinearLayout? = null
    var deviceAnchor: LinearLayout? = null
    var definitionAnchor: LinearLayout? = null
    var professionalLayout: ConstraintLayout? = null
    var professionalTopLayout: ConstraintLayout? = null
    var professionalRightLayout: ConstraintLayout? = null
    var rateText: TextView? = null
    @JvmField
    var definitionText: TextView? = null
    var pageKeyIcon: ImageView? = null
    var pageKeyText: TextView? = null
    var navIcon: ImageView? = null
    var navText: TextView? = null
    var groupTitleText: TextView? = null
    var fullscreenText: TextView? = null

    // Professional Views
    var nickText: TextView? = null
    var idText: TextView? = null
    var groupText: TextView? = null
    var fpsText: TextView? = null
    var deviceNameText: TextView? = null
    var deviceIdText: TextView? = null

    @JvmField
    var proDefinitionText: TextView? = null
    var exitLayout: LinearLayoutCompat? = null
    var clipLayout: LinearLayoutCompat? = null
    var customerLayout: LinearLayoutCompat? = null
    var screenLayout: LinearLayoutCompat? = null
    var screenshotLayout: LinearLayoutCompat? = null
    var resetLayout: LinearLayoutCompat? = null
    var clipLayout2: LinearLayoutCompat? = null
    var screenLayout2: LinearLayoutCompat? = null
    var screenshotLayout2: LinearLayoutCompat? = null
    var customerLayout2: LinearLayoutCompat? = null
    var navLayout2: LinearLayoutCompat? = null
    var resetLayout2: LinearLayoutCompat? = null
    var exitLayout2: LinearLayoutCompat? = null
    var definitionLayout: LinearLayoutCompat? = null
    var navLayout: LinearLayoutCompat? = null

    // Dialogs/Popups

    var deviceAdapter: VideoDeviceAdapter? = null
    var controlDeviceAdapter: VideoDeviceAdapter? = null
    var groupAdapter: VideoDeviceAdapter? = null
    var permissionLayout: LinearLayout? = null
    var permissionTitleText: TextView? = null
    var permissionContentText: TextView? = null

    var devicePopup: PopupWindow? = null
    @JvmField
    var definitionPopup: PopupWindow? = null
    var groupPopup: PopupWindow? = null

    // 火山云机 SDK
    @JvmField
    var streamProfileManager: StreamProfileManager? = null
    /**
     * Stays null until the player listener's onServiceInit runs, so until then
     * pushClipboardToPhone sends only through BgsSdk.
     */
    var clipboardManager: IClipBoardServiceManager? = null
    /**
     * Created by startPhone and cleared in onDestroy after the stream listener is detached.
     */
    var playConfigBuilder: PhonePlayConfig.Builder? = null
    var playConfig: PhonePlayConfig? = null

    // 消息分发
    var handlerThread: HandlerThread? = null
    /**
     * Created on the HandlerThread's looper in onCreate. onDestroy clears its queue before the
     * thread quits.
     */
    var handler: g_2? = null

    /**
     * Keeps onCreate from starting a second HandlerThread for this instance. onDestroy resets it.
     */
    val threadStarted = AtomicBoolean(false)

    // Loading Dialog
    var loadingDialog: LoadingDialog? = null

    // 悬浮窗
    var floatShown = false

    // 屏幕尺寸缓存
    var screenSizeCache: Pair<Int, Int>? = null
    /**
     * Holds the result of screenWidth < screenHeight, which is true in portrait. updateScreenSize
     * caches it, and rotation clears it.
     */
    var landscapeCache: Boolean? = null

    // EasyFloat
    var floatBuilder: EasyFloat.Builder? = null
    /**
     * Computed on first use by updateScreenSize and read there as a Number to get the bar height
     * in pixels.
     */
    val statusBarHeightLazy = lazy(VePhoneActivityAction(this, 3))

    /**
     * The same actions exist twice, with the "2" views used in landscape. Exactly one set is
     * visible, and both clipboard items stay hidden in either orientation.
     */
    fun setProfessionalItemsVisible(isLandscape: Boolean) {
        val landscapeItems = listOf(
            screenLayout2,
            navLayout2,
            customerLayout2,
            resetLayout2,
            screenshotLayout2,
            exitLayout2
        )
        val portraitItems = listOf(
            screenLayout,
            screenshotLayout,
            resetLayout,
            exitLayout,
            customerLayout,
            navLayout
        )

        val consistentItems = listOf(
            clipLayout2,
            clipLayout
        )

        landscapeItems.forEach { it?.visibility = if (isLandscape) View.VISIBLE else View.GONE }
        portraitItems.forEach { it?.visibility = if (isLandscape) View.GONE else View.VISIBLE }
        consistentItems.forEach { it?.visibility = View.GONE }
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.75, 10 dp is 27.5, which rounds to
     * 28.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    @Suppress("PrivateApi")
    private fun cleanUpDisplayManagerLeak() {
        try {
            // 反射清空 HandlerAV 的静态 TextureView
            val clazz = Class.forName("com.nortetec.base.av.HandlerAV")
            val field = clazz.getDeclaredField("sPreviewTextureView")
            field.isAccessible = true
            field.set(null, null)
            Log.d("VePhoneLeak", "清空 HandlerAV.sPreviewTextureView 成功")
        } catch (e: Throwable) {
            Log.e("VePhoneLeak", "清空静态变量失败", e)
        }
    }

    /**
     * 切换到相邻设备，到达列表末尾时循环
     * @param isNext true 切换到下一台，false 切换到上一台
     */
    fun switchToAdjacentDevice(isNext: Boolean) {
        // The list searched is viewModel.devices, and the current device is the entry whose id
        // equals viewModel.veTicket.
        val cloudDeviceEntities = viewModel.devices

        // 1. 找到当前选中的索引
        val currentIndex = cloudDeviceEntities.indexOfFirst { it.id == viewModel.veTicket }
        // If there is no match, including an empty list, nothing is checked or switched.
        if (currentIndex == -1) {
            Log.d(TAG, "没找到当前设备")
            return
        }

        // 2. 计算目标索引
        var targetIndex: Int

        // Example with 3 devices: next from index 2 gives 3, which wraps to 0; previous from index
        // 0 gives -1, which wraps to 2. With a single device both directions land on index 0 again
        // and restart that device.
        if (isNext) {
            targetIndex = currentIndex + 1
            if (targetIndex >= cloudDeviceEntities.size) {
                Log.d(TAG, "已经是最后一个，可以提示“没有更多了” 或者循环回到第一个")
                targetIndex = 0 // 循环
            }
        } else {
            targetIndex = currentIndex - 1
            if (targetIndex < 0) {
                Log.d(TAG, "已经是第一个设备")
                targetIndex = cloudDeviceEntities.size - 1 // 循环
            }
        }

        // 3. 只有目标项为选中状态，其余全部取消选中
        viewModel.devices.forEachIndexed { index, device ->
            device.isChecked = (index == targetIndex)
        }
        deviceAdapter?.notifyDataSetChanged()

        viewModel.cachedDevices.forEachIndexed { index, device ->
            device.isChecked = (index == targetIndex)
        }
        groupAdapter?.notifyDataSetChanged()

        // 4. 执行实际的切换逻辑
        val targetDevice = cloudDeviceEntities[targetIndex]
        // The target is taken from devices, the list the index was found in.
        switchDevice(targetDevice)
    }

    fun switchDevice(device: DeviceEntity) {
        // The device and veTicket are updated before anything restarts, so refreshDeviceInfo and
        // the config calls already use the new device.
        currentDevice = device
        // 同步 ViewModel 的 ID，确保配置接口使用的是当前设备 ID
        viewModel.veTicket = device.id
        refreshDeviceInfo()

        // Both engines are stopped first, so the old stream ends whichever engine was playing it.
        bgsSdk?.stopPhone()
        VePhoneEngine.getInstance().stop()

        // Devices with dataSource 1 fetch temporary vouchers for their cloudDev, and the result
        // goes to RestartObserver with code 0. Every other device goes straight to initSdk.
        if (device.dataSource == 1) {
            viewModel.getTempVouchers(device.cloudDev, RestartObserver(this, 0))
            return
        }
        initSdk(device)
    }

    /**
     * Order matters: window setup comes before content checks, and the device and both SDK flags
     * are validated before any view is bound. Settings are loaded before the layout helpers that
     * read them, and the HandlerThread and flow collection start last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView or Android throws, so it comes
        // first.
        requestWindowFeature(1)
        setContentView(R.layout.activity_ve_phone)

        // 设置透明状态栏和沉浸式
        val windowObj = window
        val decorView = windowObj.decorView
        windowObj.setFlags(512, 512)
        windowObj.addFlags(1024)
        // The decor stops fitting system windows, so content draws under the status and navigation
        // bars that are hidden next.
        WindowCompat.setDecorFitsSystemWindows(windowObj, false)

        // On API R and later both bar types are OR'ed into one mask and hidden together. A swipe
        // brings them back only transiently, and the status bar icons are set to the light-on-dark
        // style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsControllerCompat = WindowInsetsControllerCompat(windowObj, decorView)
            val types = mutableListOf(WindowInsetsCompat.Type.navigationBars())
            types.add(WindowInsetsCompat.Type.statusBars())
            val barTypes = types.reduce { acc, type -> acc or type }
            windowInsetsControllerCompat.hide(barTypes)
            windowInsetsControllerCompat.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsControllerCompat.isAppearanceLightStatusBars = false
        } else {
            // Older versions apply a UI flag value held in an IntRef. The same IntRef is handed to
            // SystemUiVisibilityListener, which is registered before the value is applied.
            val uiFlags = Ref.IntRef()
            uiFlags.element = 5894
            decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(decorView, uiFlags))
            decorView.systemUiVisibility = uiFlags.element
        }

        // 尝试隐藏 ActionBar (如果有)
        actionBar?.hide()

        // 获取传入的设备数据
        val deviceJson = intent.getStringExtra("deviceData")
        // A missing extra or unparsable JSON shows a toast and finishes. The return keeps the rest
        // of onCreate from running on a finishing activity with no device.
        if (deviceJson == null) {
            Toast.makeText(
                applicationContext,
                "设备参数错误，退出页面", Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }
        try {
            currentDevice = DeviceJsonUtils.fromJson(deviceJson)
        } catch (e: Exception) {
            Log.e(
                TAG,
                "解析设备数据失败",
                e
            )
            Toast.makeText(
                applicationContext,
                "设备参数解析错误，退出页面", Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }

        // 检查SDK初始化状态
        if (!NNApplication.baiduSdkInitialized) {
            Log.e(TAG, "百度云机SDK初始化失败")
            finish()
            return
        }

        if (!NNApplication.volcanoSdkInitialized) {
            Log.e(TAG, "火山云机SDK初始化失败")
            finish()
            return
        }

        // 加载XML布局
        mainLayout = findViewById(R.id.main)
        cloudPhoneLayout = findViewById(R.id.cl_cloud_phone)
        loadingText = findViewById(R.id.tv_cloud_phone_load)
        containerLayout = findViewById(R.id.ve_container)
        sdkView = findViewById(R.id.sdk_view)
        bottomLayout = findViewById(R.id.bottom_view)
        upButton = findViewById<ImageView>(R.id.up_btn)?.apply { setOnClickListener(this@VePhoneActivity) }
        backButton = findViewById<ImageView>(R.id.back_btn)?.apply { setOnClickListener(this@VePhoneActivity) }
        homeButton = findViewById<ImageView>(R.id.home_btn)?.apply { setOnClickListener(this@VePhoneActivity) }
        menuButton = findViewById<ImageView>(R.id.menu_btn)?.apply { setOnClickListener(this@VePhoneActivity) }
        quitButton = findViewById<ImageView>(R.id.quit_btn)?.apply { setOnClickListener(this@VePhoneActivity) }
        downButton = findViewById<ImageView>(R.id.down_btn)?.apply { setOnClickListener(this@VePhoneActivity) }
        // A tap on the control overlay's own area closes it.
        videoControlLayout = findViewById<FrameLayout>(R.id.fl_video_control)?.apply {
            setOnClickListener { hideVideoControl() }
        }
        controlRootLayout = findViewById(R.id.ll_control_root)
        deviceAnchor = findViewById<LinearLayout>(R.id.ll_video_device)?.apply { setOnClickListener(this@VePhoneActivity) }
        definitionAnchor = findViewById<LinearLayout>(R.id.ll_video_definition)?.apply { setOnClickListener(this@VePhoneActivity) }
        rateText = findViewById(R.id.tv_video_rate)
        definitionText = findViewById(R.id.tv_video_definition)
        pageKeyIcon = findViewById<ImageView>(R.id.iv_video_page)?.apply { setOnClickListener(this@VePhoneActivity) }
        pageKeyText = findViewById<TextView>(R.id.tv_video_page)?.apply { setOnClickListener(this@VePhoneActivity) }
        findViewById<ImageView>(R.id.iv_video_upload)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_video_exit)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_video_reset)?.setOnClickListener(this)
        navIcon = findViewById<ImageView>(R.id.iv_video_nav)?.apply { setOnClickListener(this@VePhoneActivity) }
        navText = findViewById<TextView>(R.id.tv_video_nav)?.apply { setOnClickListener(this@VePhoneActivity) }
        groupTitleText = findViewById(R.id.tv_video_group_title)
        findViewById<ImageView>(R.id.iv_video_professional)?.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_video_professional)?.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_video_full)?.setOnClickListener(this)
        fullscreenText = findViewById<TextView>(R.id.tv_video_full)?.apply { setOnClickListener(this@VePhoneActivity) }
        nickText = findViewById(R.id.tv_v_nick)
        idText = findViewById(R.id.tv_v_id)
        groupText = findViewById(R.id.tv_v_group)
        professionalLayout = findViewById(R.id.cl_professional)
        professionalTopLayout = findViewById(R.id.cl_professional_top)
        professionalRightLayout = findViewById(R.id.cl_professional_right)
        // 绑定专业菜单控件并设置点击事件
        findViewById<TextView>(R.id.tv_professional_switch)
        fpsText = findViewById(R.id.tv_professional_fps)

        deviceNameText = findViewById(R.id.tv_professional_device_name)
        deviceIdText = findViewById(R.id.tv_professional_device_id)

        proDefinitionText = findViewById(R.id.tv_professional_definition)

        findViewById<LinearLayoutCompat>(R.id.ll_professional_sw)?.setOnClickListener(this) // 用于切换专业模式
        exitLayout = findViewById<LinearLayoutCompat>(R.id.ll_professional_exit)?.apply { setOnClickListener(this@VePhoneActivity) }
        clipLayout = findViewById(R.id.ll_professional_clip)
        customerLayout = findViewById<LinearLayoutCompat>(R.id.ll_professional_customer)?.apply { setOnClickListener(this@VePhoneActivity) }
        screenLayout = findViewById<LinearLayoutCompat>(R.id.ll_professional_screen)?.apply { setOnClickListener(this@VePhoneActivity) }
        screenshotLayout = findViewById<LinearLayoutCompat>(R.id.ll_professional_screenshort)?.apply { setOnClickListener(this@VePhoneActivity) }
        resetLayout = findViewById<LinearLayoutCompat>(R.id.ll_professional_reset)?.apply { setOnClickListener(this@VePhoneActivity) }
        clipLayout2 = findViewById(R.id.ll_professional_clip2)
        screenLayout2 = findViewById<LinearLayoutCompat>(R.id.ll_professional_screen2)?.apply { setOnClickListener(this@VePhoneActivity) }
        screenshotLayout2 = findViewById<LinearLayoutCompat>(R.id.ll_professional_screenshort2)?.apply { setOnClickListener(this@VePhoneActivity) }
        customerLayout2 = findViewById<LinearLayoutCompat>(R.id.ll_professional_customer2)?.apply { setOnClickListener(this@VePhoneActivity) }
        resetLayout2 = findViewById<LinearLayoutCompat>(R.id.ll_professional_reset2)?.apply { setOnClickListener(this@VePhoneActivity) }
        navLayout2 = findViewById<LinearLayoutCompat>(R.id.ll_professional_nav2)?.apply { setOnClickListener(this@VePhoneActivity) }
        exitLayout2 = findViewById<LinearLayoutCompat>(R.id.ll_professional_exit2)?.apply { setOnClickListener(this@VePhoneActivity) }

        findViewById<ConstraintLayout>(R.id.cl_professional_device)?.setOnClickListener(this)

        definitionLayout = findViewById<LinearLayoutCompat>(R.id.ll_professional_definition)?.apply { setOnClickListener(this@VePhoneActivity) }
        navLayout = findViewById<LinearLayoutCompat>(R.id.ll_professional_nav)?.apply { setOnClickListener(this@VePhoneActivity) }

        // 仅创建 Builder，不在此处立即显示，因为需要根据设置决定显示哪个控制栏
        if (floatBuilder == null) {
            floatBuilder = EasyFloat.with(this)
                .setTag("ve_custom_float")
                .setLayout(R.layout.layout_floating, OnInvokeView { view ->
                    // The floating ball opens the control panel.
                    view.setOnClickListener { videoControlLayout?.visibility = View.VISIBLE }
                })
                .setSidePattern(SidePattern.RESULT_SIDE) // 停靠边缘策略
                .setLocation(dpToPx(10), dpToPx(30)) // 初始位置
        }

        // RecyclerView Adapter for Device List
        findViewById<RecyclerView>(R.id.rv_video_list)?.apply {
            // The inline list shows viewModel.devices with DeviceSelectAction code 2. The device
            // popup uses code 0 and the group popup code 1.
            layoutManager = LinearLayoutManager(this@VePhoneActivity)
            deviceAdapter = VideoDeviceAdapter(viewModel.devices, DeviceSelectAction(this@VePhoneActivity, 2))
            adapter = deviceAdapter
        }

        // Popup Window for Device List (Layout: popup_video_control_device.xml)
        val popupDeviceView = LayoutInflater.from(this).inflate(R.layout.popup_video_control_device, null)
        val controlRecyclerView = popupDeviceView.findViewById<RecyclerView>(R.id.rv_control_device)
        controlRecyclerView?.layoutManager = LinearLayoutManager(this)
        controlDeviceAdapter = VideoDeviceAdapter(viewModel.groups, DeviceSelectAction(this, 0))
        controlRecyclerView?.adapter = controlDeviceAdapter
        devicePopup = PopupWindow(
            popupDeviceView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Measured up front so its width is known before the first show. onClick measures it again
        // before centering.
        devicePopup?.contentView?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // Popup Window for Definition (Layout: popup_video_control_definition.xml)
        val popupDefinitionView = LayoutInflater.from(this).inflate(R.layout.popup_video_control_definition, null)
        // The definition layout must contain all three option views, otherwise the !! makes
        // onCreate throw.
        val tvHigh = popupDefinitionView.findViewById<TextView>(R.id.tv_control_high)!!
        val tvStandard = popupDefinitionView.findViewById<TextView>(R.id.tv_control_standard)!!
        val tvFluency = popupDefinitionView.findViewById<TextView>(R.id.tv_control_fluency)!!

        // 初始化选中状态
        loadDeviceConfig()
        when (definitionMode) {
            0 -> { // 高清
                tvHigh.setTextColor(Color.parseColor("#04D1B5"))
                tvFluency.setTextColor(Color.parseColor("#FFFFFF"))
                tvStandard.setTextColor(Color.parseColor("#FFFFFF"))
            }
            1 -> { // 标清
                tvHigh.setTextColor(Color.parseColor("#FFFFFF"))
                tvFluency.setTextColor(Color.parseColor("#FFFFFF"))
                tvStandard.setTextColor(Color.parseColor("#04D1B5"))
            }
            else -> { // 流畅
                tvHigh.setTextColor(Color.parseColor("#FFFFFF"))
                tvFluency.setTextColor(Color.parseColor("#04D1B5"))
                tvStandard.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        // 设置点击事件
        tvHigh.setOnClickListener(
            RefreshCompleteCallback(
                this,
                tvHigh,
                tvFluency,
                tvStandard,
                0
            )
        )
        tvStandard.setOnClickListener(
            RefreshCompleteCallback(
                this,
                tvHigh,
                tvFluency,
                tvStandard,
                1
            )
        )
        tvFluency.setOnClickListener(
            RefreshCompleteCallback(
                this,
                tvHigh,
                tvFluency,
                tvStandard,
                2
            )
        )

        definitionPopup = PopupWindow(
            popupDefinitionView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // 测量尺寸以便计算偏移
        definitionPopup?.contentView?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // Popup Window (Layout: popup_video_control_device.xml, 复用)
        val popupGroupView = LayoutInflater.from(this).inflate(R.layout.popup_video_control_device, null)
        val groupRecyclerView = popupGroupView.findViewById<RecyclerView>(R.id.rv_control_device)
        groupRecyclerView?.layoutManager = LinearLayoutManager(this)
        groupAdapter = VideoDeviceAdapter(viewModel.cachedDevices, DeviceSelectAction(this, 1))
        groupRecyclerView?.adapter = groupAdapter
        groupPopup = PopupWindow(
            popupGroupView,
            dpToPx(200),
            dpToPx(300),
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        groupPopup?.contentView?.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // Layout pass for the current settings: portrait control width, virtual key bar, page
        // keys, definition labels, fullscreen label, device text and stream size, then
        // professional panel or floating ball.
        loadDeviceConfig()
        updateControlWidth(false)
        updateKeyboardView(setting15Enabled)
        updatePageKeyView(setting14Enabled)

        // 覆盖定义文本
        when (definitionMode) {
            0 -> {
                definitionText?.text = "高清"
                proDefinitionText?.text = "高清"
            }
            1 -> {
                definitionText?.text = "标清"
                proDefinitionText?.text = "标清"
            }
            else -> {
                definitionText?.text = "流畅"
                proDefinitionText?.text = "流畅"
            }
        }

        // The label names the action a tap will take, so "cancel fullscreen" appears while
        // fullscreen is on.
        if (setting5Enabled) fullscreenText?.text = "取消全屏" else fullscreenText?.text = "全屏"
        refreshDeviceInfo()
        updateScreenSize(setting5Enabled)
        // setting12 chooses between the professional panels and the floating ball control bar.
        if (setting12Enabled) {
            showProfessionalLayout()
        } else {
            showControlBar()
        }

        // veTicket must match the shown device, because switchToAdjacentDevice finds the current
        // index by it.
        viewModel.veTicket = currentDevice?.id

        // 获取分组列表
        val groupViewModel = viewModel
        val onGroupsLoaded = VePhoneActivityAction(this, 4)
        // The group list is requested on the view model's scope, so the request is tied to the
        // view model rather than to this activity's views.
        NetResultHandler.collectResult(
            groupViewModel.viewModelScope,
            groupViewModel.repository.getDeviceGroupList().toStateFlow(),
            onSuccess = { list ->
                if (list != null) {
                    // A null list keeps the previous groups and skips the callback. Otherwise the
                    // list is replaced wholesale, and only the first group starts out checked.
                    val groups = groupViewModel.groups
                    groups.clear()
                    list.forEachIndexed { index, group ->
                        group.isChecked = index == 0
                        groups.add(group)
                    }
                    onGroupsLoaded.invoke()
                }
            }
        )

        // 防止重复启动
        if (!threadStarted.get()) {
            val thread = HandlerThread("CloudPhoneThread")
            var started = true
            try {
                thread.start()
                threadStarted.set(true)
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "启动HandlerThread失败",
                    e
                )
                started = false
            }
            if (started) {
                handlerThread = thread
                val looper = thread.looper
                // A null looper (the thread already ended) leaves handler null, so no message is
                // sent.
                if (looper == null) {
                    Log.e(TAG, "HandlerThread Looper为空")
                } else {
                    // Message 1 is queued on the new thread as soon as the handler exists.
                    handler = g_2(looper, this).also { it.sendEmptyMessage(1) }
                }
            }
        }

        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { collectWhileStarted() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        // 已开启时提交 "0"，否则提交 "1"
        val setting5Val = if (setting5Enabled) "0" else "1"
        val setting12Val = if (setting12Enabled) "0" else "1"
        val setting14Val = if (setting14Enabled) "0" else "1"
        val setting15Val = if (setting15Enabled) "0" else "1"

        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        when (v?.id) {
            // 虚拟键显示与隐藏
            R.id.iv_video_nav, R.id.tv_video_nav, R.id.ll_professional_nav2, R.id.ll_professional_nav -> {
                // The four settings use action codes 7 (setting15), 8 (setting14), 0 (setting5)
                // and 1 (setting12).
                viewModel.updateSetting("setting15", setting15Val, VePhoneActivityAction(this, 7))
            }
            // 翻页键
            R.id.tv_video_page, R.id.iv_video_page -> {
                viewModel.updateSetting("setting14", setting14Val, VePhoneActivityAction(this, 8))
            }
            // 全屏
            R.id.iv_video_full, R.id.tv_video_full, R.id.ll_professional_screen, R.id.ll_professional_screen2 -> {
                viewModel.updateSetting("setting5", setting5Val, VePhoneActivityAction(this, 0))
            }
            R.id.iv_video_professional,
            R.id.tv_video_professional,
            R.id.ll_professional_sw -> {
                // 切换专业模式
                viewModel.updateSetting("setting12", setting12Val, VePhoneActivityAction(this, 1))
            }
            R.id.ll_video_device -> {
                devicePopup?.let { popup ->
                    deviceAnchor?.let { anchor ->
                        // 动态计算偏移量以实现水平居中
                        val contentView = popup.contentView
                        // Re-measured on each show so the offset uses the current content size.
                        contentView.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val popupWidth = contentView.measuredWidth
                        val anchorWidth = anchor.width

                        // Centers the popup under the anchor. Example: anchor 300 px and popup 200
                        // px give an offset of 50. A wider popup gives a negative offset that
                        // shifts it left. Before layout the anchor width is 0, so the offset is 0.
                        val xOffset = if (anchorWidth > 0) (anchorWidth - popupWidth) / 2 else 0

                        // If showing below the anchor throws, the popup falls back to the bottom
                        // center of the anchor's window.
                        try {
                            popup.showAsDropDown(anchor, xOffset, 10)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, 0)
                        }
                    }
                }
            }
            R.id.ll_video_definition -> {
                definitionPopup?.let { popup ->
                    definitionAnchor?.let { anchor ->
                        // 动态计算偏移量以实现水平居中
                        val contentView = popup.contentView
                        contentView.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val popupWidth = contentView.measuredWidth
                        val anchorWidth = anchor.width

                        val xOffset = if (anchorWidth > 0) (anchorWidth - popupWidth) / 2 else 0

                        try {
                            popup.showAsDropDown(anchor, xOffset, 10)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, 0)
                        }
                    }
                }
            }
            // Screenshot: the controls close, any old loading dialog is replaced, and the current
            // cloudDev is sent for a screenshot. The result goes to DeviceScreenshotCallback with
            // code 1.
            R.id.iv_video_upload, R.id.ll_professional_screenshort2, R.id.ll_professional_screenshort -> {
                // 截屏
                hideVideoControl()
                dismissLoadingDialog()
                val loadingDialog = LoadingDialog(this) {}

                loadingDialog.show()
                this.loadingDialog = loadingDialog
                // Without a cloudDev no request is sent.
                val cloudDev = currentDevice?.cloudDev ?: return
                val model = viewModel
                val params = ScreenshotParam(listOf(cloudDev))
                NetResultHandler.collectResult(
                    model.viewModelScope,
                    model.repository.screenshot(params).toStateFlow(),
                    onSuccess = DeviceScreenshotCallback(model, 1)
                )
            }
            R.id.iv_video_reset,
            R.id.ll_professional_reset,
            R.id.ll_professional_reset2 -> {
                // 重启
                val dialog = RestartDeviceDialog(this, VePhoneActivityAction(this, 2))
                hideVideoControl()
                dialog.show()
            }
            R.id.iv_video_exit,
            R.id.quit_btn,
            R.id.ll_professional_exit2,
            R.id.ll_professional_exit -> {
                // 退出
                hideVideoControl()
                // Every exit path goes through the overridden finish, which stops VePhoneEngine
                // first.
                finish()
            }
            // In portrait, down goes to the next device and up to the previous one. In landscape
            // this is reversed: down goes to the previous device and up to the next.
            R.id.down_btn -> switchToAdjacentDevice(isPortrait)
            R.id.up_btn -> switchToAdjacentDevice(!isPortrait)
            R.id.back_btn -> {
                // Each navigation key is sent to both engines, because either one may be the
                // active stream. BgsSdk takes -1 and its own code, and VePhoneEngine takes its own
                // key code.
                bgsSdk?.sendKeyEvent(-1, 158) // 返回标识位
                VePhoneEngine.getInstance().sendKeyEvent(4)
            }
            R.id.home_btn -> {
                bgsSdk?.sendKeyEvent(-1, 172) // HOME标识位
                VePhoneEngine.getInstance().sendKeyEvent(3)
            }
            R.id.menu_btn -> {
                bgsSdk?.sendKeyEvent(-1, 139) // 菜单标识位
                VePhoneEngine.getInstance().sendKeyEvent(187)
            }
            R.id.ll_professional_customer, R.id.ll_professional_customer2 -> {
                // 客服逻辑
                val vm = viewModel

                val appState = vm.appState

                // Logged-out users are sent to the login route, and the service page does not
                // open.
                if (!appState.loggedIn.value) {
                    // 跳转登录页面
                    vm.navigateTo("auth/login")
                    return
                }

                // The payload is a JSON array of five entries from buildJsonParam. nick and phone
                // each appear under two keys.
                val info = YSFUserInfo()

                info.userId = appState.userId.value

                val nick = appState.user.value?.nick

                val phone = appState.user.value?.phone

                val avatar = appState.user.value?.avatar

                val list = JSONArray()

                list.put(vm.buildJsonParam("real_name", nick))

                list.put(vm.buildJsonParam("mobile_phone", phone))

                list.put(vm.buildJsonParam("name", nick))

                list.put(vm.buildJsonParam("mobile", phone))

                list.put(vm.buildJsonParam("avatar", avatar))

                info.data = list.toString()

                // Whatever the upload's outcome, the service page opens with the app's options.
                val openService = {
                    Unicorn.updateOptions(vm.unicornConfig.buildOptions())
                    Unicorn.openServiceActivity(this, "示例客服", null)
                }
                Unicorn.setUserInfo(info, object : RequestCallback<Void> {
                    override fun onSuccess(result: Void?) = openService()
                    override fun onFailed(code: Int) = openService()
                    override fun onException(exception: Throwable?) = openService()
                })
            }
            R.id.cl_professional_device -> {
                // 刷新列表
                val topLayout = professionalTopLayout
                if (topLayout != null) {
                    // The adapter is refreshed before the group popup drops below the professional
                    // top bar, offset 10 px on both axes.
                    groupAdapter?.notifyDataSetChanged()
                    groupPopup?.showAsDropDown(topLayout, 10, 10)
                }
            }
            R.id.ll_professional_definition -> {
                val popup = definitionPopup ?: return
                val anchor = definitionLayout ?: return
                // 将弹窗向右偏移 (按钮宽度 - 弹窗宽度) / 2 来居中
                val popupWidth = popup.contentView.measuredWidth
                val buttonWidth = anchor.width
                val xOff = (buttonWidth - popupWidth) / 2
                try {
                    popup.showAsDropDown(
                        anchor,
                        xOff,
                        30
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, 0)
                }
            }
        }
    }

    /**
     * On rotation the engine is told the new orientation, the size caches are cleared, and the
     * bottom bar, professional panel and item sets are rebuilt for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
        VePhoneEngine.getInstance().rotate(newConfig.orientation)
        // Clearing both caches makes the updateScreenSize call at the end measure the rotated
        // screen again.
        screenSizeCache = null
        landscapeCache = null
        val orientation = newConfig.orientation
        val professional = professionalLayout
        // If any core layout is missing, the work stops after the rotate and the cache reset.
        if (professional == null || mainLayout == null || bottomLayout == null) {
            return
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the panel's width comes from constraints (0) and it takes the full
            // height.
            professional.layoutParams = professional.layoutParams?.apply {
                width = 0
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Flags 36 tie the panel's side 7 to bottom_view and its side 4 to the parent, as
            // traced in adjustBottomConstraints.
            adjustBottomConstraints(this, 36)
            bottomLayout?.orientation = LinearLayout.VERTICAL
            // The up and down icons show only when page keys are on, and quit always shows here.
            // back and home turn 270 degrees, and the others turn 90.
            if (setting14Enabled) {
                setupRotatedIcon(upButton!!, 90, View.VISIBLE)
                setupRotatedIcon(downButton!!, 90, View.VISIBLE)
                setupRotatedIcon(quitButton!!, 90, View.VISIBLE)
            } else {
                setupRotatedIcon(upButton!!, 90, View.GONE)
                setupRotatedIcon(downButton!!, 90, View.GONE)
                setupRotatedIcon(quitButton!!, 90, View.VISIBLE)
            }
            setupRotatedIcon(backButton!!, 270, View.VISIBLE)
            setupRotatedIcon(homeButton!!, 270, View.VISIBLE)
            setupRotatedIcon(menuButton!!, 90, View.VISIBLE)
            // The bar becomes a 40 dp column running the full height.
            bottomLayout?.let { bar ->
                bar.layoutParams = bar.layoutParams?.apply {
                    width = dpToPx(40)
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // Bar constraints, a control width of 40% of the screen, and the landscape action set
            // follow.
            setBottomBarLayout(true)
            updateControlWidth(true)
            setProfessionalItemsVisible(true)
            // In professional mode the right panel is hidden in landscape and shown again in
            // portrait.
            if (setting12Enabled) {
                professionalRightLayout?.visibility = View.GONE
            }
            // The quit button is visible only outside professional mode, in either orientation.
            quitButton?.visibility = if (!setting12Enabled) View.VISIBLE else View.GONE
        } else {
            professional.layoutParams = professional.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = 0
            }
            // Flags 24 tie the panel's side 7 to the parent and its side 4 to bottom_view.
            adjustBottomConstraints(this, 24)
            bottomLayout?.orientation = LinearLayout.HORIZONTAL
            val pageKeyVisibility = if (setting14Enabled) View.VISIBLE else View.GONE
            // Portrait resets every rotation to 0. Zero width, -1 (MATCH_PARENT) height and weight
            // 1 share the horizontal bar equally among the visible buttons.
            listOf(
                upButton to pageKeyVisibility,
                downButton to pageKeyVisibility,
                quitButton to View.VISIBLE,
                backButton to View.VISIBLE,
                homeButton to View.VISIBLE,
                menuButton to View.VISIBLE
            ).forEach { (button, visibility) ->
                button?.let {
                    it.rotation = 0f
                    it.visibility = visibility
                    val params = LinearLayoutCompat.LayoutParams(0, -1)
                    params.weight = 1f
                    it.layoutParams = params
                }
            }
            // The bar becomes a 40 dp row across the full width.
            bottomLayout?.let { bar ->
                bar.layoutParams = bar.layoutParams?.apply {
                    height = dpToPx(40)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            setBottomBarLayout(false)
            updateControlWidth(false)
            setProfessionalItemsVisible(false)
            if (setting12Enabled) {
                professionalRightLayout?.visibility = View.VISIBLE
            }
            quitButton?.visibility = if (!setting12Enabled) View.VISIBLE else View.GONE
        }
        // Runs last so it uses the updated caches and layout.
        updateScreenSize(setting5Enabled)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 104 is the microphone request and 105 is the camera request. The device is opened
        // only when the permission was granted.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (requestCode == 104) {
            // Microphone permission callback
            if (granted) bgsSdk?.openMic()
            // The tip is hidden whether or not permission was granted. post runs it on the view's
            // next UI pass.
            if (permissionLayout?.visibility == View.VISIBLE) {
                permissionLayout?.post { permissionLayout?.visibility = View.GONE }
            }
        } else if (requestCode == 105) {
            // Camera permission callback
            if (granted) bgsSdk?.openCamera()
            if (permissionLayout?.visibility == View.VISIBLE) {
                permissionLayout?.post { permissionLayout?.visibility = View.GONE }
            }
        }
    }

    /**
     * Resumes both engines, keeps the screen on, and pushes the local clipboard one second later.
     * Any Throwable is logged, and the remaining steps are skipped.
     */
    override fun onResume() {
        super.onResume()
        try {
            VePhoneEngine.getInstance().resume()
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            bgsSdk?.resume()
            // Posted through mainLayout, so nothing is scheduled when it is null.
            mainLayout?.postDelayed({ pushClipboardToPhone() }, 1000L)
        } catch (e: Throwable) {
            Log.e(
                TAG,
                "Resume cloud phone failed",
                e
            )
        }
    }

    override fun onPause() {
        // Only VePhoneEngine pauses here. BgsSdk is paused in onStop and resumed in onResume.
        super.onPause()
        try {
            VePhoneEngine.getInstance().pause()
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Throwable) {
            Log.e(
                TAG,
                "Pause cloud phone failed",
                e
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Errors from pausing BgsSdk are swallowed.
        try {
            bgsSdk?.pause()
        } catch (e: Throwable) {
        }
    }

    /**
     * Stops VePhoneEngine on every finish call. Errors are swallowed so the activity still
     * finishes.
     */
    override fun finish() {
        try {
            VePhoneEngine.getInstance().stop()
        } catch (e: Throwable) {
        }

        super.finish()
    }

    /**
     * Teardown order: the float, then both engines and the stream listener, the static view field,
     * the dialog and popups, the handler and its thread, and finally every view and adapter
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Removes the floating ball by the same tag it was built with.
        EasyFloat.dismiss("ve_custom_float", true)
        floatBuilder = null
        try {
            bgsSdk?.stopPhone()
            VePhoneEngine.getInstance().stop()
            // The stream listener is detached before the builder and config are dropped.
            playConfigBuilder?.streamListener(null)
            playConfig = null
            playConfigBuilder = null
            containerLayout?.removeAllViews()
            containerLayout = null
        } catch (e: Throwable) {
        }

        cleanUpDisplayManagerLeak()
        dismissLoadingDialog()
        // 释放PopupWindow
        devicePopup?.dismiss()
        definitionPopup?.dismiss()
        groupPopup?.dismiss()
        devicePopup = null
        definitionPopup = null
        groupPopup = null
        // 清理HandlerThread
        handler?.removeCallbacksAndMessages(null)
        handler = null
        handlerThread?.quitSafely()
        handlerThread = null
        // Lets a later onCreate on this instance start a thread again.
        threadStarted.set(false)
        // 重置布局引用
        mainLayout = null
        cloudPhoneLayout = null
        loadingText = null
        containerLayout = null
        sdkView = null
        bottomLayout = null
        quitButton = null
        upButton = null
        backButton = null
        homeButton = null
        downButton = null
        menuButton = null
        videoControlLayout = null
        controlRootLayout = null
        definitionAnchor = null
        deviceAnchor = null
        pageKeyIcon = null
        navIcon = null
        rateText = null
        definitionText = null
        pageKeyText = null
        navText = null
        groupTitleText = null
        fullscreenText = null
        nickText = null
        idText = null
        groupText = null
        professionalLayout = null
        professionalTopLayout = null
        professionalRightLayout = null
        fpsText = null
        deviceNameText = null
        deviceIdText = null
        proDefinitionText = null
        exitLayout = null
        clipLayout = null
        customerLayout = null
        screenLayout = null
        screenshotLayout = null
        resetLayout = null
        clipLayout2 = null
        screenLayout2 = null
        screenshotLayout2 = null
        customerLayout2 = null
        navLayout2 = null
        resetLayout2 = null
        exitLayout2 = null
        definitionLayout = null
        navLayout = null
        deviceAdapter = null
        controlDeviceAdapter = null
        groupAdapter = null
    }

    /**
     * Each flag is true only when its config value is 1, so 0 or any other value gives false.
     * definitionMode copies setting13 as is, and with no config everything falls back to off and
     * mode 0.
     */
    fun loadDeviceConfig() {
        viewModel.getDeviceConfig()?.let { config ->
            setting5Enabled = config.setting5 == 1
            setting15Enabled = config.setting15 == 1
            setting14Enabled = config.setting14 == 1
            setting12Enabled = config.setting12 == 1
            definitionMode = config.setting13
        } ?: run {
            setting5Enabled = false
            setting15Enabled = false
            setting14Enabled = false
            setting12Enabled = false
            definitionMode = defaultDefinition
        }
    }

    /**
     * Same result as loadDeviceConfig, but it reads the config again for each field. A null config
     * gives false flags and mode 0.
     */
    fun refreshSettings() {
        setting5Enabled = viewModel.getDeviceConfig()?.setting5 == 1
        setting15Enabled = viewModel.getDeviceConfig()?.setting15 == 1
        setting14Enabled = viewModel.getDeviceConfig()?.setting14 == 1
        setting12Enabled = viewModel.getDeviceConfig()?.setting12 == 1
        definitionMode = viewModel.getDeviceConfig()?.setting13 ?: 0
    }

    /**
     * Sizes cloudPhoneLayout from the screen, fullscreen, professional mode and virtual-key
     * settings. A dimension of 0 lets the constraints decide it.
     */
    fun updateScreenSize(isFullScreen: Boolean) {
        val cloudPhoneLayout = cloudPhoneLayout ?: return
        val params = cloudPhoneLayout.layoutParams as ConstraintLayout.LayoutParams

        // Computed only when the cache is empty, which happens at the start and after each
        // rotation.
        val (screenWidth, screenHeight) = screenSizeCache ?: run {
            val sdkInt = Build.VERSION.SDK_INT
            val currentDisplay = if (sdkInt >= Build.VERSION_CODES.R) {
                display
            } else {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay
            }

            // With no display, the resources' display metrics are used, and that result is not
            // cached.
            if (currentDisplay == null) {
                Pair(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            } else {
                val displayMetrics = getScreenMetrics(this)

                if (sdkInt < Build.VERSION_CODES.R) {
                    @Suppress("DEPRECATION")
                    currentDisplay.getRealMetrics(displayMetrics)
                }

                val physicalWidth = displayMetrics.widthPixels
                val physicalHeight = displayMetrics.heightPixels

                val visibleFrame = Rect()
                @Suppress("DEPRECATION")
                currentDisplay.getRectSize(visibleFrame)
                val visibleWidth = visibleFrame.width()
                val visibleHeight = visibleFrame.height()

                // 导航栏可见时使用可见区域尺寸
                val navBarVisible = if (sdkInt >= Build.VERSION_CODES.R) {
                    window.decorView.rootWindowInsets?.isVisible(WindowInsets.Type.navigationBars()) ?: false
                } else {
                    // Older versions treat a gap of more than 50 px as a navigation bar. Example:
                    // real height 2400 and visible height 2260 leave 140, so the visible 2260 is
                    // used.
                    physicalHeight - visibleHeight > 50
                }

                val finalWidth = if (navBarVisible) visibleWidth else physicalWidth
                val finalHeight = if (navBarVisible) visibleHeight else physicalHeight
                Pair(finalWidth, finalHeight).also { screenSizeCache = it }
            }
        }

        // true means portrait, because the cache holds screenWidth < screenHeight.
        val isPortrait = landscapeCache ?: (screenWidth < screenHeight).also { landscapeCache = it }

        var w = 0
        val h: Int

        // Fullscreen leaves both dimensions at 0, so the constraints fill the space.
        if (isFullScreen) {
            h = 0
        } else {
            // The professional branch always subtracts the bar height. The other branch does so
            // only depending on setting15.
            val barHeight = (statusBarHeightLazy.value as Number).toInt()
            if (setting12Enabled) {
                if (!isPortrait) {
                    // The long side is 16/9 of the short side. Example: landscape height 1080
                    // gives 1920, minus the bar height.
                    w = (screenHeight / 0.5625f).toInt() - barHeight
                    h = 0
                } else {
                    h = (screenWidth / 0.5625f).toInt() - barHeight
                }
            } else if (!isPortrait) {
                // In landscape the bar height is subtracted only while setting15 is off.
                w = (screenHeight / 0.5625f).toInt() - (if (setting15Enabled) 0 else barHeight)
                h = 0
            } else {
                // In portrait the bar height is subtracted only while setting15 is on. Example:
                // width 1080 gives 1920, or 1880 with a 40 px bar.
                h = (screenWidth / 0.5625f).toInt() - (if (setting15Enabled) barHeight else 0)
            }
        }

        params.width = w
        params.height = h

        // The new params are applied on the next layout pass through post.
        cloudPhoneLayout.post { cloudPhoneLayout.layoutParams = params }

        Log.d(
            TAG,
            "屏幕宽度：$w"
        )
        Log.d(
            TAG,
            "屏幕高度：$h"
        )
    }

    /**
     * 刷新设备信息UI
     */
    fun refreshDeviceInfo() {
        // Fills the device name and ID in both the professional panel and the control overlay from
        // currentDevice.
        deviceNameText?.text = currentDevice?.nick ?: ""
        deviceIdText?.text = "ID:" + currentDevice?.id
        nickText?.text = currentDevice?.nick ?: ""
        idText?.text = "ID:" + currentDevice?.id
        val groupName = currentDevice?.groupName
        // Without a group name the label becomes INVISIBLE, so it keeps its space.
        if (groupName == null) {
            groupText?.visibility = View.INVISIBLE
        } else {
            groupText?.visibility = View.VISIBLE
            groupText?.text = "当前分组：" + groupName
        }
    }

    fun refreshGroupTitle() {
        // Every checked group rewrites the titles and loads its devices with VePhoneActivityAction
        // code 5. With several checked groups, the last one's text stays.
        viewModel.groups.forEach {
            if (it.isChecked) {
                groupTitleText?.text = it.nick + "(" + it.deviceCount + ")"
                groupText?.text = "当前分组：" + it.nick
                groupText?.visibility = View.VISIBLE
                viewModel.loadGroupDevices(it.id, VePhoneActivityAction(this, 5))
            }
        }
    }

    fun updateKeyboardView(enabled: Boolean) {
        // The nav label names the next action: with the bar showing it offers to hide the virtual
        // keys.
        if (enabled) {
            bottomLayout?.visibility = View.VISIBLE
            navText?.text = "隐藏虚拟键"
            navIcon?.setImageResource(R.mipmap.ic_screen_eyes_2)
        } else {
            bottomLayout?.visibility = View.GONE
            navText?.text = "显示虚拟键"
            navIcon?.setImageResource(R.mipmap.ic_screen_eyes_1)
        }
    }

    fun updatePageKeyView(enabled: Boolean) {
        // The page-key label and icon describe the action a tap takes next.
        if (enabled) {
            upButton?.visibility = View.VISIBLE
            downButton?.visibility = View.VISIBLE
            pageKeyIcon?.setImageResource(R.mipmap.iv_video_page)
            pageKeyText?.text = "隐藏翻页键"
        } else {
            upButton?.visibility = View.GONE
            downButton?.visibility = View.GONE
            pageKeyIcon?.setImageResource(R.mipmap.iv_video_page_on)
            pageKeyText?.text = "开启翻页键"
        }
    }

    /**
     * Re-anchors the bottom bar in mainLayout. Sides 7, 3 and 6 are cleared. Landscape ties sides
     * 3, 4 and 7 to the parent, and portrait ties 6, 7 and 4.
     */
    fun setBottomBarLayout(isLandscape: Boolean) {
        bottomLayout?.let {
            val id = it.id
            val constraintSet = ConstraintSet()
            constraintSet.clone(mainLayout)
            constraintSet.clear(id, 7)
            constraintSet.clear(id, 3)
            constraintSet.clear(id, 6)
            if (isLandscape) {
                constraintSet.connect(id, 3, 0, 3)
                constraintSet.connect(id, 4, 0, 4)
                constraintSet.connect(id, 7, 0, 7)
                constraintSet.clear(id, 6)
            } else {
                constraintSet.connect(id, 6, 0, 6)
                constraintSet.connect(id, 7, 0, 7)
                constraintSet.connect(id, 4, 0, 4)
                constraintSet.clear(id, 3)
            }
            constraintSet.applyTo(mainLayout)
        }
    }

    fun initSdk(device: DeviceEntity?) {
        // A null device only logs.
        if (device == null) {
            Log.w(TAG, "initBaiduPhone failed: device is null")
            return
        }
        // Each start gets a new BgsSdk and a freshly looked-up sdkView.
        bgsSdk = null
        bgsSdk = BgsSdk(this)
        sdkView = null
        sdkView = findViewById(R.id.sdk_view)

        val config = HashMap<String, Any?>()

        config["sdkView"] = sdkView
        config["uuid"] = device.userId
        // 根据清晰度设置分辨率、码率和帧率
        when (definitionMode) {
            0 -> {
                config["width"] = 720
                config["height"] = 1280
                config["bitrate"] = 8192
                config["fps"] = 30
            }
            1 -> {
                config["width"] = 480
                config["height"] = 854
                config["bitrate"] = 3000
                config["fps"] = 25
            }
            else -> {
                config["width"] = 360
                config["height"] = 640
                config["bitrate"] = 1000
                config["fps"] = 25
            }
        }

        // The callback gets the activity both directly and through a WeakReference, plus a new
        // BooleanRef for each start.
        val activityWeakReference = WeakReference<VePhoneActivity>(this)
        val sdkListenerEnabled = Ref.BooleanRef()
        config["sdkCallback"] = VePhoneCallback(this, activityWeakReference, sdkListenerEnabled, device, this)
        // 设置 SDK 采集
        if (viewModel.getDeviceConfig() == null) {
            config["useSdkCollectVideo"] = false
            config["useSdkCollectAudio"] = false
        } else {
            config["useSdkCollectVideo"] = viewModel.getDeviceConfig()?.setting3 == 1
            config["useSdkCollectAudio"] = viewModel.getDeviceConfig()?.setting2 == 1
            config["isAudioPlay"] = viewModel.getDeviceConfig()?.setting4 == 1
        }
        config["openApiHost"] = "https://apaas-cloud.ucbj.net"

        bgsSdk?.initPhone(config)
        // After initPhone the BgsSdk view is shown and the VePhoneEngine container is hidden.
        // startPhone does the reverse.
        sdkView?.visibility = View.VISIBLE
        containerLayout?.visibility = View.INVISIBLE
    }

    fun startPhone(
        videoContainer: FrameLayout?,
        v1Response: VeTempVouchersEntity
    ) {
        // A null container does nothing and leaves any running session alone.
        if (videoContainer != null) {
            VePhoneEngine.getInstance().stop()

            // Each start uses a fresh userId built from the current time in milliseconds.
            val userId = "userId_" + System.currentTimeMillis()
            playConfigBuilder = PhonePlayConfig.Builder()

            // The keys, session token, pod and product come from the voucher response. The stream
            // listener is given the activity both directly and through a WeakReference.
            val configBuilder = playConfigBuilder!!.userId(userId)
                .ak(v1Response.accessKeyId)
                .sk(v1Response.secretAccessKey)
                .token(v1Response.sessionToken)
                .container(videoContainer)
                .enableLocalKeyboard(true)
                .roundId("roundId_123")
                .rotation(Rotation.AUTO_ROTATION)
                .videoRotationMode(0)
                .podId(v1Response.podId)
                .productId(v1Response.productId)
                .streamListener(
                    u0_2(
                        this,
                        WeakReference(this),
                        this, 15
                    )
                )

            // Modes 0, 1 and 2 each set a window size, render mode 1 and a stream profile. Any
            // other value leaves those builder options unset.
            when (definitionMode) {
                0 -> {
                    configBuilder.remoteWindowSize(720, 1280)
                    configBuilder.videoRenderMode(1)
                    configBuilder.videoStreamProfileId(15307)
                }
                1 -> {
                    configBuilder.remoteWindowSize(480, 848)
                    configBuilder.videoRenderMode(1)
                    configBuilder.videoStreamProfileId(11305)
                }
                2 -> {
                    configBuilder.remoteWindowSize(360, 640)
                    configBuilder.videoRenderMode(1)
                    configBuilder.videoStreamProfileId(10203)
                }
            }

            playConfig = playConfigBuilder!!.build()
            // The player listener holds a WeakReference to this activity.
            VePhoneEngine.getInstance().start(playConfig!!, playerListener(WeakReference(this)))

            // The container shows and the loading text stays until the listener reports success or
            // an error.
            sdkView?.visibility = View.INVISIBLE
            containerLayout?.visibility = View.VISIBLE
            loadingText?.visibility = View.VISIBLE
        }
    }

    fun updateControlWidth(isLandscape: Boolean) {
        // The overlay takes 40% of the screen width in landscape and 75% in portrait. Example:
        // 2400 px gives 960, and 1080 px gives 810. The params are reassigned only when the width
        // changes.
        controlRootLayout?.let { layout ->
            val widthRatio = if (isLandscape) 0.4f else 0.75f
            val targetWidth = (getScreenMetrics(this).widthPixels * widthRatio).toInt()
            val params = layout.layoutParams ?: ViewGroup.LayoutParams(
                targetWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (params.width != targetWidth) {
                params.width = targetWidth
                // 高度为 MATCH_PARENT，让控制栏填充父容器的高度
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                layout.layoutParams = params
            }
        }
    }

    fun showControlBar() {
        // Hides the professional panels and shows quit.
        professionalTopLayout?.visibility = View.GONE
        professionalRightLayout?.visibility = View.GONE
        quitButton?.visibility = View.VISIBLE

        // After the first show, a hidden float is shown again by its tag. The builder shows the
        // float only once, the first time, and sets floatShown.
        if (floatShown) {
            if (!EasyFloat.isShow("ve_custom_float")) {
                EasyFloat.show("ve_custom_float")
            }
        }

        floatBuilder?.let {
            if (!floatShown) {
                it.show()
                floatShown = true
            }
        }
    }

    fun showProfessionalLayout() {
        // Shows the professional panels and hides quit and the floating ball. floatShown stays
        // true, so showControlBar can bring the ball back.
        professionalTopLayout?.visibility = View.VISIBLE
        professionalRightLayout?.visibility = View.VISIBLE
        quitButton?.visibility = View.GONE

        val floatTag = "ve_custom_float"
        if (EasyFloat.isShow(floatTag)) {
            EasyFloat.hide(floatTag)
        }
    }

    fun dismissLoadingDialog() {
        // Dismisses the dialog only if it is showing, and clears the reference either way.
        loadingDialog?.apply {
            if (this.isShowing) dismiss()
        }
        loadingDialog = null
    }

    fun hideVideoControl() {
        videoControlLayout?.visibility = View.GONE
    }

    fun showPermissionTip(title: String, content: String) {
        // The tip views are looked up on the first call and reused after that.
        if (permissionLayout == null) {
            permissionLayout = findViewById(R.id.permission_linearlayout)
            permissionTitleText = findViewById(R.id.permission_title_textview)
            permissionContentText = findViewById(R.id.permission_content_textview)
        }

        // Updated through post, so the change lands on the view's next UI pass.
        permissionLayout?.post {
            permissionLayout?.visibility = View.VISIBLE
            permissionTitleText?.text = "获取" + title + "权限"
            permissionContentText?.text = content
        }
    }

    /**
     * The local clipboard's text goes to the cloud phone, through both engines (BgsSdk first; if
     * it throws, nothing is sent). Empty or whitespace-only text is skipped.
     */
    fun pushClipboardToPhone() {
        var clipText: String? = null
        val systemService = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (systemService != null && systemService.hasPrimaryClip()) {
            val clipData = systemService.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                // Only the first clip item is used, coerced to text.
                clipText = clipData.getItemAt(0).coerceToText(this).toString()
            }
        }
        if (clipText != null && !clipText.isBlank()) {
            try {
                bgsSdk?.copyToRemote(clipText.toByteArray(StandardCharsets.UTF_8))
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            clipboardManager?.sendClipBoardMessage(ClipData.newPlainText("text", clipText))
        }
    }

    /** The Volcengine session's events: success hides the loading text, an error shows the dialog. */
    private fun playerListener(activityRef: WeakReference<VePhoneActivity>) = object : IPlayerListener {
        override fun onPlaySuccess(playId: String?, playResult: Int) {
            Log.d("vePhone", "onPlaySuccess: id=$playId, code=$playResult")
            // The loading text hides on the first frame reported as successful.
            loadingText?.visibility = View.INVISIBLE
        }

        override fun onError(errorCode: Int, errorMessage: String?) {
            Log.e("vePhone", "onError: code=$errorCode, msg=${errorMessage ?: "unknown"}")
            loadingText?.visibility = View.INVISIBLE
            // The disconnect dialog runs on the main dispatcher and gets the activity through the
            // WeakReference along with the error code.
            lifecycleScope.launch(Dispatchers.Main) { logErrorAndDialog(activityRef, "提示", "连接已断开", errorCode) }
        }

        override fun onWarning(warningCode: Int, warningMessage: String?) {
            Log.w("vePhone", "onWarning: code=$warningCode, msg=$warningMessage")
        }

        override fun onNetworkChanged(networkType: Int) {
            Log.d("vePhone", "onNetworkChanged: $networkType")
        }

        override fun onServiceInit() {
            // The clipboard manager is taken from the engine only once the service reports ready.
            clipboardManager = VePhoneEngine.getInstance().clipBoardServiceManager
        }

        override fun onServiceInit(extras: Map<String, Any>?) {
            // Stores the clarity service and logs its current video stream profile.
            streamProfileManager = VePhoneEngine.getInstance().clarityService
            Log.d("vePhone", "clarityService: " + streamProfileManager?.currentVideoStreamProfile)
        }
    }

}

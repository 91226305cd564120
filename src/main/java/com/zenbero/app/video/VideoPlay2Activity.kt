/*
 * Runs a full-screen video session for a cloud device. onCreate decodes the device JSON from the
 * intent, binds the layout, builds three device lists and their popups, reads numbered settings
 * from NNApplication.sharedCache, and starts a HandlerThread whose handler is sent message 1.
 * Clicks go through onClick, which either sends key codes to the BgsSdk session or asks
 * VideoPlayViewModel to store a setting, passing a VideoStateAction or VideoPlay2Action along with
 * the request. updateVirtualKeys, showControls, showProfessionalPanel and onConfigurationChanged
 * re-read setting5 and resize sdkView through updateVideoSize. The lifecycle callbacks run a
 * 10-minute idle timer while visible and a 5-minute exit timer once stopped.
 */
package com.zenbero.app.video

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.armvm.api.SdkView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.nortetec.commonplaysdk.BgsSdk
import com.zenbero.app.NNApplication
import com.zenbero.app.R
import com.zenbero.app.core.utils.ApiEnvConfig

import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.net.URLDecoder

/**
 * Extends BaseVideoActivity with argument 0 and acts as its own click listener. Every clickable
 * view bound in onCreate registers this, and onClick tells them apart by view id.
 */
class VideoPlay2Activity : BaseVideoActivity(0), View.OnClickListener {
    lateinit var rootLayout: ConstraintLayout
    /**
     * Looked up with findViewById rather than requireViewById, so it may be null. updateVideoSize
     * skips resizing when it is, and initSdk passes it into the session config.
     */
    @JvmField
    var sdkView: SdkView? = null
    /**
     * Holds the up, back, home, menu, quit and down icons. onConfigurationChanged turns it into a
     * 40 dp column at the end edge in landscape and a 40 dp row at the bottom in portrait, and
     * updateVirtualKeys shows or hides it.
     */
    lateinit var bottomView:LinearLayout
    /**
     * Placed against bottomView in onConfigurationChanged. In landscape it stretches from the
     * parent start to bottomView's start; in portrait its bottom is tied to bottomView's top.
     */
    lateinit var professionalLayout:ConstraintLayout
    // 专业模式顶部布局
    lateinit var professionalTopLayout:ConstraintLayout
    // 右侧布局
    lateinit var professionalRightLayout:ConstraintLayout

    //顶部布局切换回普通模式
    lateinit var professionalSwitchText:TextView
    //顶部布局FPS
    lateinit var professionalFpsText:TextView
    //顶部布局设备名称
    lateinit var professionalDeviceNameText:TextView
    //顶部布局设备ID
    lateinit var professionalDeviceIdText:TextView

    //清晰度
    lateinit var professionalDefinitionText:TextView
    //顶部布局退出控制
    lateinit var professionalExitButton:LinearLayoutCompat
    //顶部布局剪切板
    lateinit var professionalClipButton:LinearLayoutCompat
    //顶部布局客服服务
    lateinit var professionalCustomerButton:LinearLayoutCompat
    //顶部布局屏幕设置
    lateinit var professionalScreenButton:LinearLayoutCompat
    //顶部布局截图
    lateinit var professionalScreenshotButton:LinearLayoutCompat
    //顶部布局重启设备
    lateinit var professionalResetButton:LinearLayoutCompat


    //显示的剪切板
    lateinit var professionalClipButton2:LinearLayoutCompat
    //显示的屏幕设置
    lateinit var professionalScreenButton2: LinearLayoutCompat
    //显示的截图
    lateinit var professionalScreenshotButton2: LinearLayoutCompat
    //显示的重启设备
    lateinit var professionalResetButton2: LinearLayoutCompat
    //显示的客服服务
    lateinit var professionalCustomerButton2: LinearLayoutCompat
    //显示的导航
    lateinit var professionalNavButton2: LinearLayoutCompat
    //显示的退出
    lateinit var professionalExitButton2: LinearLayoutCompat

    //显示的设备信息
    lateinit var professionalDeviceLayout: ConstraintLayout
    //显示清晰度
    lateinit var professionalDefinitionLayout: LinearLayoutCompat
    //显示的导航 显示隐藏
    lateinit var professionalNavLayout: LinearLayoutCompat


    /**
     * upButton and downButton step through viewModel.devices via switchDevice, and they are laid
     * out as visible only while flipKeyVisible is true.
     */
    lateinit var upButton: ImageView
    lateinit var backButton: ImageView
    lateinit var homeButton: ImageView
    lateinit var menuButton: ImageView
    /**
     * Hidden whenever professional mode is on (showProfessionalPanel, onConfigurationChanged) and
     * shown again by showControls.
     */
    lateinit var quitButton: ImageView
    lateinit var downButton: ImageView
    /**
     * The three permission views stay null until showPermissionHint first runs and looks them up.
     * onRequestPermissionsResult posts to the layout only when it exists and is visible.
     */
    @JvmField
    var permissionLayout:LinearLayout? = null
    @JvmField
    var permissionTitle:TextView? = null
    @JvmField
    var permissionContent:TextView? = null

    /**
     * Overlay that holds controlRoot. A click on the floating view makes it visible, and a tap on
     * the layer itself or most actions in onClick set it back to GONE.
     */
    lateinit var controlLayer:FrameLayout
    lateinit var controlRoot:LinearLayout
    lateinit var deviceLayout:LinearLayout
    /**
     * Built once in onCreate around controlDeviceAdapter and shown under deviceLayout on each
     * click. onDestroy drops the reference.
     */
    @JvmField
    var devicePopup:PopupWindow? = null
    lateinit var uploadButton:ImageView
    lateinit var rateText:TextView
    /**
     * Holds the current quality label, one of three strings, set from setting13 in onCreate. Both
     * definition popups compare against it to decide which option to highlight, and any value
     * other than the first two counts as the third.
     */
    @JvmField
    var definition:String = "高清"
    lateinit var definitionLayout:LinearLayout
    lateinit var definitionText:TextView
    lateinit var pageButton:ImageView
    lateinit var pageText:TextView

    lateinit var navButton:ImageView
    lateinit var navText:TextView
    lateinit var exitButton:ImageView
    lateinit var resetButton:ImageView

    lateinit var professionalButton:ImageView
    lateinit var fullButton:ImageView

    lateinit var groupTitleText:TextView
    lateinit var nickText:TextView
    lateinit var idText:TextView
    lateinit var groupText:TextView


    /**
     * Lists viewModel.devices. switchDevice and the professional device click mark the checked row
     * and then refresh this adapter.
     */
    lateinit var videoList:RecyclerView
    lateinit var videoListAdapter:VideoDeviceAdapter

    /**
     * Built in initSdk with a back-reference to this activity and passed into the session config.
     * Cleared in onDestroy.
     */
    @JvmField
    var floatHolder:PlaySdkCallback? = null
    /**
     * Built once in onCreate when null. showControls calls show() on it only the first time,
     * tracked by floatShown; after that it relies on EasyFloat.show by tag.
     */
    @JvmField
    var floatBuilder:EasyFloat.Builder? = null
    @JvmField
    var floatShown:Boolean = false
    /**
     * Group-list adapter for devicePopup, fed from viewModel.deviceGroups with
     * DeviceSelectCallback code 2.
     */
    lateinit var controlDeviceAdapter:VideoDeviceAdapter
    lateinit var controlDeviceList:RecyclerView
    // 专业模式下使用的弹窗列表
    @JvmField
    var professionalDevicePopup: PopupWindow? = null
    /**
     * Adapter over viewModel.items with DeviceSelectCallback code 0, shown in
     * professionalDevicePopup. Its checked flags are matched to selectedDeviceId by id before each
     * refresh.
     */
    lateinit var professionalDeviceAdapter: VideoDeviceAdapter
    @JvmField
    var dialog: AlertDialog?=null

    /**
     * Derived from setting14, where 0.0 means visible. onConfigurationChanged reads it to lay out
     * the up and down icons as VISIBLE or GONE.
     */
    @JvmField
    var flipKeyVisible=false            //翻页键是否显示
    /**
     * Overwritten from setting15 (1.0 means enabled) on every updateVideoSize call. Once the video
     * size has been computed, it follows the cache rather than this default.
     */
    @JvmField
    var virtualKeysEnabled = false     //底部虚拟键是否启用 默认关闭
    /**
     * Set from setting12 in onCreate, where 1.0 means on. It changes the sdkView size in
     * updateVideoSize and the quit button and right panel in onConfigurationChanged, and it stops
     * onResume from showing the floating view.
     */
    @JvmField
    var professionalMode = false        //专业模式是否启用

    /**
     * Has three states: null before any switch, true after switchDevice, and false once onDestroy
     * runs.
     */
    @JvmField
    var deviceSwitched:Boolean?=null
    /**
     * True between onStop and onStart. While it is true, onUserInteraction and scheduleIdleHide do
     * not arm the idle timer.
     */
    @JvmField
    var stopped:Boolean = false
    /**
     * Main-looper handler for idleRunnable. The runnable is posted 600000 ms (10 minutes) after
     * the timer is last armed.
     */
    @JvmField
    var idleHandler: Handler? = null
    @JvmField
    var idleRunnable:VideoPlay2Runnable? = null
    /**
     * Main-looper handler for exitRunnable. The runnable is posted 300000 ms (5 minutes) after
     * onStop and removed in onStart and onDestroy.
     */
    @JvmField
    var exitHandler:Handler? = null
    @JvmField
    var exitRunnable:VideoPlay2Runnable? = null
    /**
     * idleScheduled and exitScheduled record whether a post is pending. They guard every
     * removeCallbacks call and prevent a second post while one is queued.
     */
    @JvmField
    var idleScheduled:Boolean = false
    @JvmField
    var exitScheduled:Boolean = false

    /**
     * Constructed with networkThread's looper and code 1, then sent empty message 1 once the views
     * and popups exist.
     */
    lateinit var workHandler: androidx.appcompat.app.g_2
    lateinit var networkThread: HandlerThread

    //保存进入客户界面的参数
    @JvmField
    var serverToken:String? = null
    /**
     * Read from the mUuid extra and passed into the session config by initSdk.
     */
    @JvmField
    var uuid:String? = null
    //保存进入客户界面的个人信息
    @JvmField
    val deviceData = HashMap<String, Any?>()
    //播放视频的sdk对象
    @JvmField
    var sdk:BgsSdk? = null

    /**
     * Created only after the debugMode check. Holds devices, deviceGroups, items and
     * selectedDeviceId, which the adapters and switchDevice read directly.
     */
    lateinit var viewModel: VideoPlayViewModel

    companion object {
        @JvmField
        val CAMERA_PERMISSIONS = arrayOf<String>(Manifest.permission.CAMERA)
        @JvmField
        val AUDIO_PERMISSIONS = arrayOf<String>(Manifest.permission.RECORD_AUDIO)


        /**
         * Used for the vertical landscape bar. Height 0 with weight 1 gives every visible icon an
         * equal share of the column, so four visible icons get a quarter each and GONE icons take
         * none. angle rotates the image, and isVisible is a View visibility constant.
         */
        @JvmStatic
        fun setIconRotatedVertical(
            iv: ImageView,
            angle: Int,
            isVisible: Int
        ) {
            iv.rotation = angle.toFloat()
            iv.visibility = isVisible
            val layoutParams: LinearLayout.LayoutParams = LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
            layoutParams.weight = 1f
            iv.layoutParams = layoutParams
        }

        /**
         * Portrait counterpart of setIconRotatedVertical. Width 0 with weight 1 splits the row
         * equally, and rotation is reset to 0 to undo any landscape turn.
         */
        @JvmStatic
        fun setIconHorizontal(iv: ImageView, isVisible: Int) {
            iv.rotation = 0f
            iv.visibility = isVisible
            val layoutParams: LinearLayout.LayoutParams = LinearLayoutCompat.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.weight = 1f
            iv.layoutParams = layoutParams
        }

        /**
         * 解析组和参数设置video中videoFps
         */
        @JvmStatic
        fun parseVideoFps(settingJson: String?): Int {
            // Returns the integer videoFps field of the JSON object. It returns 0 for a null or
            // blank string, a missing or JSON-null field, or text that Gson rejects with
            // JsonSyntaxException. For example, {"videoFps":30} gives 30 and {} gives 0.
            if (settingJson.isNullOrBlank()) {
                return 0
            } else {
                val gson = Gson()
                try {
                    //gson解析字符串为JsonObject
                    val mutableMap = gson.fromJson(settingJson, JsonObject::class.java)
                    if (mutableMap.has("videoFps") && !mutableMap.get("videoFps").isJsonNull) {
                        return mutableMap.get("videoFps").asInt
                    }
                    return 0
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            return 0
        }

    }

    /**
     * The order of steps matters. Intent extras are parsed before setContentView, views and
     * adapters are bound before the cached settings are applied, and networkThread and workHandler
     * start only after every view field is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //保存进入客户界面的参数
        serverToken = intent.getStringExtra("serverToken")
        uuid = intent.getStringExtra("mUuid")
        //保存进入客户界面的个人信息
        val deviceDataString = intent.getStringExtra("deviceData")
        // deviceData is filled only when the extra is present. The string is URL-decoded, parsed
        // by Gson into a map and merged, so an absent or empty extra leaves the map empty. Gson
        // returns JSON numbers as Double in such a map.
        if (deviceDataString != null) {
            try {
                val decodedDeviceDataString =
                    URLDecoder.decode(deviceDataString, "UTF-8")
                if (decodedDeviceDataString != null && !decodedDeviceDataString.isEmpty()) {
                    val type: Type? =
                        object : TypeToken<MutableMap<String?, Any?>?>() {
                        }.type
                    val deviceDataMap = Gson().fromJson<MutableMap<String, Any?>?>(
                        decodedDeviceDataString,
                        type
                    )
                    if (deviceDataMap != null) {
                        deviceData.putAll(deviceDataMap)
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // reached in practice.
                throw RuntimeException(e)
            }
        }
        // The no-title feature is requested here because requestWindowFeature must be called
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.activity_video_play2)

        //隐藏系统ui
        val window = window
        val windowParams = window.attributes
        // From API 30 the status bar is hidden through the insets controller and can be swiped
        // back for a moment. Older versions get layout flags that let content extend under the
        // system bars. Both paths add FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController = window.insetsController
            windowInsetsController?.apply {
                hide(WindowInsets.Type.statusBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = windowParams


        // Outside debugMode, the method reports error code 0 and returns before any view field,
        // adapter, handler or thread is set up.
        if(!NNApplication.debugMode){
            showError(0,"")
            return
        }

        // 初始化 ViewModel
        viewModel = ViewModelProvider(this).get(VideoPlayViewModel::class.java)
        rootLayout = requireViewById(R.id.main)
        sdkView = findViewById(R.id.sdk_view)
        bottomView = requireViewById(R.id.bottom_view)
        professionalLayout = requireViewById(R.id.cl_professional)
        professionalTopLayout = requireViewById(R.id.cl_professional_top)
        professionalRightLayout = requireViewById(R.id.cl_professional_right)
        professionalSwitchText = requireViewById(R.id.tv_professional_switch)
        professionalFpsText = requireViewById(R.id.tv_professional_fps)
        professionalDeviceNameText = requireViewById(R.id.tv_professional_device_name)
        professionalDeviceIdText = requireViewById(R.id.tv_professional_device_id)
        professionalDefinitionText = requireViewById(R.id.tv_professional_definition)
        professionalExitButton = requireViewById(R.id.ll_professional_exit)
        professionalClipButton = requireViewById(R.id.ll_professional_clip)
        professionalCustomerButton = requireViewById(R.id.ll_professional_customer)
        professionalScreenButton = requireViewById(R.id.ll_professional_screen)
        professionalScreenshotButton = requireViewById(R.id.ll_professional_screenshort)
        professionalResetButton = requireViewById(R.id.ll_professional_reset)

        //显示的剪切板
        professionalClipButton2 = requireViewById(R.id.ll_professional_clip2)
        //显示的屏幕设置
        professionalScreenButton2 = requireViewById(R.id.ll_professional_screen2)


        //显示的截图
        professionalScreenshotButton2 = requireViewById(R.id.ll_professional_screenshort2)
        //显示的客服服务
        professionalCustomerButton2 = requireViewById(R.id.ll_professional_customer2)

        //显示的重启设备
        professionalResetButton2 = requireViewById(R.id.ll_professional_reset2)
        //显示的导航
        professionalNavButton2 = requireViewById(R.id.ll_professional_nav2)
        //显示的退出
        professionalExitButton2 = requireViewById(R.id.ll_professional_exit2)

        //显示的设备信息
        professionalDeviceLayout = requireViewById(R.id.cl_professional_device)
        //显示清晰度
        professionalDefinitionLayout = requireViewById(R.id.ll_professional_definition)
        //显示的导航 显示隐藏
        professionalNavLayout = requireViewById(R.id.ll_professional_nav)


        upButton = requireViewById(R.id.up_btn)
        backButton = requireViewById(R.id.back_btn)
        homeButton = requireViewById(R.id.home_btn)
        menuButton = requireViewById(R.id.menu_btn)
        quitButton = requireViewById(R.id.quit_btn)
        downButton = requireViewById(R.id.down_btn)

        menuButton.setOnClickListener(this)
        homeButton.setOnClickListener(this)
        backButton.setOnClickListener(this)
        quitButton.setOnClickListener(this)
        upButton.setOnClickListener(this)
        downButton.setOnClickListener(this)
        professionalSwitchText.setOnClickListener(this)
        professionalExitButton.setOnClickListener(this)
        professionalResetButton.setOnClickListener(this)
        professionalScreenButton.setOnClickListener(this)
        professionalScreenshotButton.setOnClickListener(this)
        professionalClipButton.setOnClickListener(this)
        professionalCustomerButton.setOnClickListener(this)

        professionalClipButton2.setOnClickListener(this)
        professionalScreenshotButton2.setOnClickListener(this)
        professionalScreenButton2.setOnClickListener(this)
        professionalDeviceLayout.setOnClickListener(this)
        professionalDefinitionLayout.setOnClickListener(this)
        professionalNavLayout.setOnClickListener(this)
        professionalResetButton2.setOnClickListener(this)
        professionalCustomerButton2.setOnClickListener(this)
        professionalNavButton2.setOnClickListener(this)
        professionalExitButton2.setOnClickListener(this)

        controlLayer = requireViewById(R.id.fl_video_control)
        controlLayer.setOnClickListener(this)
        controlRoot = requireViewById(R.id.ll_control_root)
        deviceLayout = requireViewById(R.id.ll_video_device)
        definitionLayout = requireViewById(R.id.ll_video_definition)

        definitionLayout.setOnClickListener(this)
        deviceLayout.setOnClickListener(this)

        rateText = requireViewById(R.id.tv_video_rate)
        definitionText = requireViewById(R.id.tv_video_definition)
        pageButton = requireViewById(R.id.iv_video_page)
        pageText = requireViewById(R.id.tv_video_page)
        uploadButton = requireViewById(R.id.iv_video_upload)
        exitButton = requireViewById(R.id.iv_video_exit)
        resetButton = requireViewById(R.id.iv_video_reset)
        navButton = requireViewById(R.id.iv_video_nav)
        navText = requireViewById(R.id.tv_video_nav)
        groupTitleText = requireViewById(R.id.tv_video_group_title)
        professionalButton = requireViewById(R.id.iv_video_professional)
        fullButton = requireViewById(R.id.iv_video_full)

        pageButton.setOnClickListener(this)
        uploadButton.setOnClickListener(this)
        exitButton.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        navButton.setOnClickListener(this)
        professionalButton.setOnClickListener(this)
        fullButton.setOnClickListener(this)


        nickText = requireViewById(R.id.tv_v_nick)
        idText = requireViewById(R.id.tv_v_id)
        groupText = requireViewById(R.id.tv_v_group)

        videoList = requireViewById(R.id.rv_video_list)

        // Three adapters read from the ViewModel: devices here with code 1, deviceGroups with code
        // 2 for devicePopup, and items with code 0 for the professional popup.
        videoListAdapter = VideoDeviceAdapter(viewModel.devices, DeviceSelectCallback(this, 1))


        videoList.layoutManager = LinearLayoutManager(this)
        videoList.adapter = videoListAdapter

        //填充设备列表
        // Typed as ArrayList<Any>, the groups take the adapter's group mode.
        @Suppress("UNCHECKED_CAST")
        controlDeviceAdapter = VideoDeviceAdapter(viewModel.deviceGroups as ArrayList<Any>, DeviceSelectCallback(this, 2))

        // 依据当前横竖屏方向设置控制栏宽度
        setControlWidth(false)
        // 弹窗视图只在第一次创建
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_video_control_device, null)
        controlDeviceList = popupView.requireViewById(R.id.rv_control_device)
        controlDeviceList.layoutManager = LinearLayoutManager(this)
        controlDeviceList.adapter = controlDeviceAdapter
        devicePopup = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        devicePopup!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Measuring with UNSPECIFIED specs fills measuredWidth before the popup is ever shown. The
        // ll_video_device click needs that width to centre the popup.
        devicePopup!!.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // 加载专业模式下使用的设备弹窗布局
        val popupV = LayoutInflater.from(this).inflate(R.layout.popup_video_control_device, null)
        val recyclerView = popupV.requireViewById<RecyclerView>(R.id.rv_control_device)
        recyclerView.layoutManager = LinearLayoutManager(this)
        professionalDeviceAdapter = VideoDeviceAdapter(viewModel.items, DeviceSelectCallback(this, 0))
        recyclerView.adapter = professionalDeviceAdapter
        // Unlike devicePopup, this popup has a fixed size of 200 by 300 dp. It is anchored at a
        // plain 10,10 offset rather than centred.
        professionalDevicePopup = PopupWindow(popupV, dpToPx(200),dpToPx(300), true)
        professionalDevicePopup!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        professionalDevicePopup!!.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        //获取上一个参数方法
        if(deviceData != null){
            // id is read as a String and becomes the selected device. nick and id are read with
            // !!, so both must be present. A missing groupName hides groupText but keeps its
            // space, because it is set to INVISIBLE.
            viewModel.selectedDeviceId = deviceData["id"] as String?
            nickText.text = deviceData["nick"]!!.toString()
            idText.text = "ID:" + deviceData["id"]!!
            professionalDeviceNameText.text = deviceData["nick"]!!.toString()
            professionalDeviceIdText.text = "ID:" + deviceData["id"]!!
            val group = deviceData["groupName"]
            if (group == null) {
                groupText.visibility = View.INVISIBLE
            } else {
                groupText.visibility = View.VISIBLE
                groupText.text = "当前分组："+group
            }
        }

        // Groups load with VideoPlay2Action code 0; devices load without a callback.
        viewModel.loadGroups(VideoPlay2Action(this, 0))
        viewModel.loadDevices()
        //获取清晰度设置
        val sharedCache = NNApplication.sharedCache
        if (sharedCache != null) {
            // setting13 is stored as a Double. 0.0 selects the high label, 1.0 the standard label,
            // and any other value such as 2.0 the fluency label. The label is written to both text
            // views and to definition.
            val orientationLock = sharedCache["setting13"] as Double?
            orientationLock?.let { value ->
                when (value) {
                    0.0 -> {
                        definitionText.text = "高清"
                        definition = "高清"
                        professionalDefinitionText.text = "高清"
                    }
                    1.0 -> {
                        definitionText.text = "标清"
                        definition = "标清"
                        professionalDefinitionText.text = "标清"
                    }
                    else -> {
                        definitionText.text = "流畅"
                        definition = "流畅"
                        professionalDefinitionText.text = "流畅"
                    }
                }
            }
        }

        // The builder is only configured here; showControls shows the float for the first time.
        // Its tag is the key that every later EasyFloat isShow, show, hide and dismiss call uses.
        if (floatBuilder == null) {
            floatBuilder = EasyFloat.with(this)
                .setTag("my_custom_float")
                .setLayout(R.layout.layout_floating, OnInvokeView { view ->
                    // The floating ball opens the control layer.
                    view.setOnClickListener { controlLayer.visibility = View.VISIBLE }
                })
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setLocation(10, 300)

        }

        // start() comes before reading the looper because HandlerThread.getLooper returns null for
        // a thread that is not alive.
        networkThread = HandlerThread("NetworkRequestThread")
        networkThread.start()

        workHandler = androidx.appcompat.app.g_2(
            this,
            networkThread.looper, 1)
        workHandler.sendEmptyMessage(1)

        // Handler and runnable for idle hiding
        idleHandler = Handler(Looper.getMainLooper())
        // Both runnables are created here but not posted. onStart arms the idle one and onStop
        // arms the exit one.
        idleRunnable = VideoPlay2Runnable(this, 1)

        // Handler and runnable for exiting after 5 minutes
        exitHandler = Handler(Looper.getMainLooper())
        exitRunnable = VideoPlay2Runnable(this, 2)

        //根据设置调整视频区域与翻页键
        val settingsCache = NNApplication.sharedCache
        // setting5 sets the lock flag for updateVideoSize and setting14 sets the flip keys, and
        // both are read with !!. This updateVideoSize call also loads virtualKeysEnabled from
        // setting15, so updateVirtualKeys below gets the cached value. Without a cache the flag
        // keeps its false default.
        if (settingsCache != null) {
            val orientationLock = settingsCache["setting5"] as Double?
            updateVideoSize(orientationLock!! == 1.0)
            val flipKey = NNApplication.sharedCache!!["setting14"] as Double?
            flipKeyVisible = flipKey!! == 0.0
        }
        updatePageFlipButtons(flipKeyVisible)
        updateVirtualKeys(virtualKeysEnabled)
        // 设定专业模式，启用时隐藏控制栏按钮
        val modeCache = NNApplication.sharedCache ?: return
        // A null cache returns here, and neither showProfessionalPanel nor showControls runs.
        // Otherwise setting12 equal to 1.0 selects the professional panel.
        val pro = modeCache["setting12"] as? Double
        professionalMode = pro == 1.0
        if (professionalMode) {
            showProfessionalPanel()
        } else {
            showControls()
        }
    }

    /**
     * Removes the floating view, drops the popup, stops the session, cancels pending timers only
     * where their flags say a post is queued, and closes the dialog. It then clears the handler
     * references and quits the thread.
     */
    override fun onDestroy() {
        super.onDestroy()
        deviceSwitched = false
        EasyFloat.dismiss("my_custom_float", true) // 第二个参数是否强制移除
        floatBuilder = null
        devicePopup=null
        sdk?.stopPhone()
        floatHolder = null
        // Remove scheduled callbacks to avoid memory leaks
        if (idleScheduled) {
            idleHandler!!.removeCallbacks(idleRunnable!!)
            idleScheduled = false
        }
        if (exitScheduled) {
            exitHandler!!.removeCallbacks(exitRunnable!!)
            exitScheduled = false
        }
        dismissDialog()
        idleHandler = null
        idleRunnable = null
        exitHandler = null
        exitRunnable = null
        dialog = null
        // The isInitialized check is needed because onCreate returns early outside debugMode,
        // before networkThread is assigned.
        if (::networkThread.isInitialized) {
            networkThread.quitSafely()
        }
    }

    /**
     * The back action is not passed to super, so it does not finish the activity. It sends the
     * session the same key code that back_btn sends in onClick.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //将返回键转发给云手机
        sdk?.sendKeyEvent(-1, 158)
    }

    /**
     * Dispatches on view id. Key buttons send fixed codes to the session with -1 as the first
     * argument. Setting buttons call updateSetting with the new value as a string and an action
     * object. Popups are built or reused and then centred under their anchor.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (R.id.menu_btn == id) {
            sdk?.sendKeyEvent(-1, 139)
        } else if (R.id.home_btn == id) {
            sdk?.sendKeyEvent(-1, 172)
        } else if (R.id.back_btn == id) {
            sdk?.sendKeyEvent(-1, 158)
        } else if (R.id.quit_btn == id) {
            finish()
        } else if (R.id.fl_video_control == id) {
            controlLayer.visibility = View.GONE
        } else if (R.id.iv_video_upload == id) {
            controlLayer.visibility = View.GONE
            // 将 cloudDev 交给 ViewModel 处理
            val deviceRaw = deviceData
            // A missing cloudDev entry becomes an empty string, so applyCloudDevice is always
            // called.
            val token = deviceRaw?.let { it["cloudDev"]?.toString() } ?: ""
            viewModel.applyCloudDevice(this, token)
        } else if ((R.id.iv_video_nav == id)||(R.id.ll_professional_nav == id)||(R.id.ll_professional_nav2 == id)) {
            // Toggles setting15 by sending the inverse of the current flag: enabled sends 0 and
            // disabled sends 1. The normal nav button and both professional nav views share this
            // branch, and VideoStateAction code 1 receives the new value.
            val isVirtualKeys = if (virtualKeysEnabled) "0" else "1"
            // 切换虚拟键设置
            val action = VideoStateAction(this@VideoPlay2Activity, isVirtualKeys, 1)
            viewModel.updateSetting("setting15", isVirtualKeys, action)
        } else if (R.id.iv_video_reset == id) {
            val action = VideoPlay2Action(this@VideoPlay2Activity,2)
            //重启设备确认弹窗
            val dialogBuilder = RestartDeviceDialog(this@VideoPlay2Activity,action)
            //show alert
            dialogBuilder.show()
        } else if (R.id.iv_video_exit == id) {
            controlLayer.visibility = View.GONE
            finish()
        } else if (R.id.iv_video_page == id) {
            // setting14 uses 0 for visible, so visible keys send 1 and hidden keys send 0. The
            // result still inverts the current state.
            val flipKey = if (flipKeyVisible) "1" else "0"
            val action = VideoStateAction(this@VideoPlay2Activity, flipKey,2)
            viewModel.updateSetting("setting14", flipKey, action)
        } else if (R.id.ll_video_device == id) {
            // 显示设备列表弹窗，并使其居中
            val popup = devicePopup!!
            // measuredWidth was filled in onCreate. For example, a 300 px anchor and a 500 px
            // popup give xOff -100, which shifts the popup left so the two centres line up. The y
            // offset of 10 px leaves a gap below the anchor.
            val popupWidth = popup.contentView.measuredWidth

            // 计算使弹窗在锚点下方水平居中的偏移量
            val xOff = (deviceLayout.width - popupWidth) / 2
            popup.showAsDropDown(deviceLayout, xOff, 10)

        } else if (R.id.ll_video_definition == id) {
            // The normal-mode definition popup is rebuilt on every click. Each option's listener
            // gets all three views and the popup, with codes 3, 4 and 5 for the high, standard and
            // fluency options in that order.
            val popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_video_control_definition, null)
            val qualityHigh:TextView = popupLayout.requireViewById(R.id.tv_control_high)
            val qualityStandard:TextView = popupLayout.requireViewById(R.id.tv_control_standard)
            val qualityFluency:TextView = popupLayout.requireViewById(R.id.tv_control_fluency)
            val popup = PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popup.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val popupWidth = popup.contentView.measuredWidth
            val xOff = (definitionLayout.width - popupWidth) / 2
            popup.showAsDropDown(definitionLayout, xOff, 10)

            qualityHigh.setOnClickListener(QualityOptionClickListener(this, qualityHigh, qualityFluency, qualityStandard, popup,3))

            qualityStandard.setOnClickListener(QualityOptionClickListener(this, qualityHigh, qualityFluency, qualityStandard, popup,4))

            qualityFluency.setOnClickListener(QualityOptionClickListener(this, qualityHigh, qualityFluency, qualityStandard, popup,5))

            // The option that matches definition gets the accent colour and the other two are
            // white. Any value other than the first two labels highlights fluency.
            if (definition == "高清") {
                qualityHigh.setTextColor(Color.parseColor("#04D1B5"))
                qualityFluency.setTextColor(Color.parseColor("#FFFFFF"))
                qualityStandard.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (definition == "标清") {
                qualityStandard.setTextColor(Color.parseColor("#04D1B5"))
                qualityFluency.setTextColor(Color.parseColor("#FFFFFF"))
                qualityHigh.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                qualityFluency.setTextColor(Color.parseColor("#04D1B5"))
                qualityStandard.setTextColor(Color.parseColor("#FFFFFF"))
                qualityHigh.setTextColor(Color.parseColor("#FFFFFF"))
            }

        } else if (R.id.up_btn == id) {
            // Configuration orientation 1 is portrait. In portrait, up passes false (previous
            // device) and down passes true (next device); in landscape the two are swapped.
            val newOrientation = resources.configuration.orientation != 1
            switchDevice(newOrientation)
        } else if (R.id.down_btn == id) {
            val newOrientation = resources.configuration.orientation == 1
            switchDevice(newOrientation)
        } else if (R.id.iv_video_professional == id) {
            // 进入专业模式：通过 ViewModel.updateSetting 统一处理
            viewModel.updateSetting("setting12", "1", VideoPlay2Action(this, 3))
        } else if (R.id.tv_professional_switch == id) {
            // 退出专业模式，恢复正常界面
            viewModel.updateSetting("setting12", "0", VideoPlay2Action(this, 4))
        } else if ((R.id.ll_professional_exit == id)||(R.id.ll_professional_exit2 == id)) {
            finish()
        } else if ((R.id.ll_professional_reset == id)||(R.id.ll_professional_reset2 == id)) {
            //重启设备确认弹窗
            val reboot = RestartDeviceDialog(this,VideoPlay2Action(this, 5))
            //show alert
            reboot.show()
        } else if ((R.id.ll_professional_customer == id)||(R.id.ll_professional_customer2 == id)) {
            // 跳转到QQ群资料卡
            val intent = Intent()
            // Starts an implicit intent that has only a data URI set. If no app can handle it,
            // startActivity throws, and the catch prints the trace and calls d_2.a0 with a text
            // instead of letting the exception propagate.
            intent.data = Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group&source=external")
            try {
                startActivity(intent)
            }catch (e:Exception){
                e.printStackTrace()
                com.bumptech.glide.d_2.a0("还未安装QQ")
            }
        } else if ((R.id.ll_professional_screenshort == id)||(R.id.ll_professional_screenshort2 == id)) {
            // Same as the upload branch: hides the control layer and passes cloudDev to
            // applyCloudDevice.
            controlLayer.visibility = View.GONE
            // 将 cloudDev 交给 ViewModel 处理
            val deviceRaw = deviceData
            val token = deviceRaw?.let { it["cloudDev"]?.toString() } ?: ""
            viewModel.applyCloudDevice(this, token)
        } else if ((R.id.ll_professional_screen == id)||(R.id.ll_professional_screen2 == id)||(R.id.iv_video_full == id)) {
            // Three views share the setting5 toggle, and only the full-screen button also hides
            // the control layer. A stored 1.0 sends 0 and anything else sends 1, and
            // VideoStateAction code 0 receives the value.
            if (id == R.id.iv_video_full) {
                controlLayer.visibility = View.GONE
            }
            val mmkv = NNApplication.sharedCache
            if (mmkv != null) {
                val phoneId = if ((mmkv["setting5"] as Double) == 1.0) "0" else "1"
                val action = VideoStateAction(this@VideoPlay2Activity, phoneId, 0)
                viewModel.updateSetting("setting5", phoneId, action)
            }

        } else if (R.id.cl_professional_device == id) {
            // 将选中状态更新到专业模式列表
            for (i in 0 until viewModel.items.size) {
                // Checked flags follow selectedDeviceId by id in both lists before the popup
                // opens. The popup therefore shows a device reached with up or down as checked.
                val device = viewModel.items[i]
                if (device.id == viewModel.selectedDeviceId) {
                    device.isChecked = true
                } else {
                    device.isChecked = false
                }
            }
            professionalDeviceAdapter.notifyDataSetChanged()
            // 将选中状态更新到普通列表
            for (i in 0 until viewModel.devices.size) {
                val device = viewModel.devices[i]
                if (device.id == viewModel.selectedDeviceId) {
                    device.isChecked = true
                } else {
                    device.isChecked = false
                }
            }
            // 控制列表刷新
            videoListAdapter.notifyDataSetChanged()
            // 显示弹窗（无需居中）
            professionalDevicePopup!!.showAsDropDown(professionalTopLayout,10,10)
        } else if (R.id.ll_professional_definition == id) {
            // Professional variant of the definition popup. Colours are set before the popup is
            // shown, it appears 30 px below professionalDefinitionLayout, and its listeners use
            // codes 0, 1 and 2 for the same three options.
            val popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_video_control_definition, null)
            val qualityHigh: TextView = popupLayout.requireViewById(R.id.tv_control_high)
            val qualityStandard: TextView = popupLayout.requireViewById(R.id.tv_control_standard)
            val qualityFluency: TextView = popupLayout.requireViewById(R.id.tv_control_fluency)
            if (definition == "高清") {
                qualityHigh.setTextColor(Color.parseColor("#04D1B5"))
                qualityFluency.setTextColor(Color.parseColor("#FFFFFF"))
                qualityStandard.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (definition == "标清") {
                qualityHigh.setTextColor(Color.parseColor("#FFFFFF"))
                qualityFluency.setTextColor(Color.parseColor("#FFFFFF"))
                qualityStandard.setTextColor(Color.parseColor("#04D1B5"))
            } else {
                qualityHigh.setTextColor(Color.parseColor("#FFFFFF"))
                qualityFluency.setTextColor(Color.parseColor("#04D1B5"))
                qualityStandard.setTextColor(Color.parseColor("#FFFFFF"))
            }
            val popup = PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }
            // 使弹窗水平居中显示在清晰度按钮下方
            val popupWidth = popup.contentView.measuredWidth
            val xOff = (professionalDefinitionLayout.width - popupWidth) / 2
            popup.showAsDropDown(professionalDefinitionLayout, xOff, 30)

            qualityHigh.setOnClickListener(QualityOptionClickListener(this, qualityHigh, qualityFluency, qualityStandard, popup,0))

            qualityStandard.setOnClickListener(QualityOptionClickListener(this, qualityHigh, qualityFluency, qualityStandard, popup,1))

            qualityFluency.setOnClickListener(QualityOptionClickListener(this, qualityHigh, qualityFluency, qualityStandard, popup,2))
        }
    }

    /**
     * Rebuilds the layout for the new orientation in code. ConstraintSet edits move
     * professionalLayout and bottomView, the icons are rotated and resized, the control width is
     * reset, and the two professional button sets swap. Finally sdkView is resized from setting5.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 约束边：3=上 4=下 6=起始 7=结束，0 为父布局
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, width 0 lets professionalLayout stretch between the parent start and
            // bottomView's start.
            val layoutParams = professionalLayout.layoutParams
            layoutParams.width = 0
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            professionalLayout.layoutParams = layoutParams
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            // 清除结束边约束
            constraintSet.clear(professionalLayout.id, 7)
            constraintSet.connect(professionalLayout.id, 3, 0, 3)
            constraintSet.connect(professionalLayout.id, 6, 0, 6)
            // 结束边约束到bottomView的起始边
            constraintSet.connect(professionalLayout.id, 7, R.id.bottom_view, 6)
            constraintSet.connect(professionalLayout.id, 4, 0, 4)
            // 清除底部约束
            constraintSet.clear(professionalLayout.id, 4)
            constraintSet.applyTo(rootLayout)
            // In landscape the icons turn 90 degrees, except back and home, which turn 270. quit
            // stays visible even when the flip keys are hidden, and the professional check further
            // down may hide it again.
            bottomView.orientation = LinearLayout.VERTICAL
            if (flipKeyVisible) {
                setIconRotatedVertical(upButton, 90, View.VISIBLE)
                setIconRotatedVertical(downButton, 90, View.VISIBLE)
                setIconRotatedVertical(quitButton, 90, View.VISIBLE)
            }else{
                setIconRotatedVertical(upButton, 90, View.GONE)
                setIconRotatedVertical(downButton, 90, View.GONE)
                setIconRotatedVertical(quitButton, 90, View.VISIBLE)

            }
            setIconRotatedVertical(backButton, 270, View.VISIBLE)
            setIconRotatedVertical(homeButton, 270, View.VISIBLE)
            setIconRotatedVertical(menuButton, 90, View.VISIBLE)
            // bottomView becomes a 40 dp wide column pinned to the parent top, bottom and end. Its
            // start constraint is cleared so it sits against the end edge.
            val vertParams = bottomView.layoutParams
            vertParams.width = dpToPx(40)
            vertParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomView.layoutParams = vertParams

            val constraintSets = ConstraintSet()
            constraintSets.clone(rootLayout)
            constraintSets.connect(bottomView.id, 3, 0, 3)
            constraintSets.connect(bottomView.id, 4, 0, 4)
            constraintSets.connect(bottomView.id, 7, 0, 7)
            constraintSets.clear(bottomView.id, 6)
            constraintSets.applyTo(rootLayout)

            // Sets the control width to 0.4 of the real screen width in landscape.
            setControlWidth(true)

            //横屏显示右侧按钮组
            professionalScreenButton2.visibility=View.VISIBLE
            // In landscape the second button set (screen, nav, customer, reset, screenshot, exit)
            // shows and the top-bar set hides. Both clip buttons are hidden in either orientation.
            professionalNavButton2.visibility=View.VISIBLE
            professionalCustomerButton2.visibility=View.VISIBLE
            professionalResetButton2.visibility=View.VISIBLE
            professionalScreenButton.visibility=View.GONE

            professionalScreenshotButton2.visibility=View.VISIBLE
            professionalExitButton2.visibility=View.VISIBLE

            professionalScreenshotButton.visibility=View.GONE
            professionalClipButton2.visibility=View.GONE
            professionalClipButton.visibility=View.GONE
            professionalResetButton.visibility=View.GONE
            professionalExitButton.visibility=View.GONE
            professionalCustomerButton.visibility=View.GONE
            professionalNavLayout.visibility=View.GONE

            //专业模式下右侧区域
            if (professionalMode) {
                // In landscape the right panel is hidden even in professional mode, and portrait
                // restores it. Outside professional mode, the right panel's visibility is left as
                // it is.
                professionalRightLayout.visibility = View.GONE
            }
            if (professionalMode) {
                quitButton.visibility = View.GONE
            } else {
                // 显示 quitButton
                quitButton.visibility = View.VISIBLE
            }

        } else {
            // 竖屏：恢复到原来的布局配置 - 通过代码设置layout参数
            professionalLayout.layoutParams = professionalLayout.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = 0  // 0dp 表示 MATCH_CONSTRAINT
            }

            // In portrait, professionalLayout spans the width and its bottom is tied to
            // bottomView's top.
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            // 清除底部约束
            constraintSet.clear(professionalLayout.id, 4)
            constraintSet.connect(professionalLayout.id, 3, 0, 3)
            constraintSet.connect(professionalLayout.id, 6, 0, 6)
            constraintSet.connect(professionalLayout.id, 7, 0, 7)
            // 设置bottom约束到bottomView的top
            constraintSet.connect(professionalLayout.id, 4, R.id.bottom_view, 3)
            // 清除结束边约束
            constraintSet.clear(professionalLayout.id, 7)

            constraintSet.applyTo(rootLayout)
            // In portrait the icons lose their rotation and share the row. Unlike landscape, quit
            // is set VISIBLE here before the professional check below.
            bottomView.orientation = LinearLayout.HORIZONTAL
            if (flipKeyVisible) {
                setIconHorizontal(upButton, View.VISIBLE)
                setIconHorizontal(downButton, View.VISIBLE)
            }else{
                setIconHorizontal(upButton, View.GONE)
                setIconHorizontal(downButton, View.GONE)
            }
            setIconHorizontal(quitButton, View.VISIBLE)
            setIconHorizontal(backButton, View.VISIBLE)
            setIconHorizontal(homeButton, View.VISIBLE)
            setIconHorizontal(menuButton, View.VISIBLE)
            // bottomView becomes a 40 dp tall, full-width row at the parent bottom, with its top
            // constraint cleared.
            val horiParams = bottomView.layoutParams
            horiParams.height = dpToPx(40)
            horiParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            bottomView.layoutParams = horiParams

            //设置底部横栏
            val constraintSets = ConstraintSet()
            constraintSets.clone(rootLayout)
            constraintSets.clear(bottomView.id, 7)
            constraintSets.connect(bottomView.id, 6, 0, 6)
            constraintSets.connect(bottomView.id, 7, 0, 7)
            constraintSets.connect(bottomView.id, 4, 0, 4)
            // 清除顶部约束
            constraintSets.clear(bottomView.id, 3)
            constraintSets.applyTo(rootLayout)

            // Sets the control width to 0.75 of the real screen width in portrait.
            setControlWidth(false)

            //横竖屏切换代码
            professionalScreenButton2.visibility=View.GONE
            // Portrait reverses the button sets: the top-bar buttons and the nav layout show, and
            // the second set hides.
            professionalNavButton2.visibility=View.GONE
            professionalCustomerButton2.visibility=View.GONE
            professionalResetButton2.visibility=View.GONE
            professionalScreenButton.visibility=View.VISIBLE

            professionalScreenshotButton2.visibility=View.GONE
            professionalScreenshotButton.visibility=View.VISIBLE
            professionalClipButton2.visibility=View.GONE
            professionalClipButton.visibility=View.GONE
            professionalResetButton.visibility=View.VISIBLE
            professionalExitButton.visibility=View.VISIBLE
            professionalExitButton2.visibility=View.GONE
            professionalCustomerButton.visibility=View.VISIBLE
            professionalNavLayout.visibility=View.VISIBLE

            if (professionalMode) {
                professionalRightLayout.visibility = View.VISIBLE
            }
            if (professionalMode) {
                quitButton.visibility = View.GONE
            } else {
                // 显示 quitButton
                quitButton.visibility = View.VISIBLE
            }

        }
        // The video area is recomputed last because the constraints and bottomView have just
        // changed. setting5 is again read with !!.
        val sharedCache = NNApplication.sharedCache
        //根据设置调整视频区域
        if (sharedCache != null) {
            val orientationLock = sharedCache["setting5"] as Double?
            updateVideoSize(orientationLock!! == 1.0)
        }
    }

    /**
     * The floating view is shown again only outside professional mode. If a session exists, it is
     * resumed and VideoPlay2Runnable code 4 is posted to rootLayout after 1500 ms.
     */
    override fun onResume() {
        super.onResume()
        // 仅在非专业模式下显示悬浮窗，专业模式会在切换时显式隐藏
        if (!EasyFloat.isShow("my_custom_float") && !professionalMode) {
            EasyFloat.show("my_custom_float")
        }
        if(sdk != null){
            sdk?.resume()
            rootLayout.postDelayed(VideoPlay2Runnable(this,4),1500)
        }
    }

    /**
     * Returning to the foreground cancels the pending 5-minute exit, clears stopped so the idle
     * timer can be armed, and closes any dialog.
     */
    override fun onStart() {
        super.onStart()
        stopped = false
        if (exitScheduled) {
            exitHandler!!.removeCallbacks(exitRunnable!!)
            exitScheduled = false
        }
        scheduleIdleHide()
        dismissDialog()
    }

    /**
     * Pauses the session, stops the idle timer and arms exitRunnable for 300000 ms (5 minutes); if
     * onStart runs first, that post is removed. The removeCallbacks before postDelayed keeps at
     * most one exit post in the queue.
     */
    override fun onStop() {
        super.onStop()
        sdk?.pause()
        stopped = true
        if (idleScheduled) {
            idleHandler!!.removeCallbacks(idleRunnable!!)
            idleScheduled = false
        }
        if (!exitScheduled && stopped) {
            exitScheduled = true
            exitHandler!!.removeCallbacks(exitRunnable!!)
            exitHandler!!.postDelayed(exitRunnable!!, 300000)//5min
        }
        dismissDialog()
    }

    /**
     * Request code 5 opens the camera and code 6 opens the microphone on the session. In both
     * cases a visible permission hint gets VideoPlay2Runnable code 0 posted to it. Other codes do
     * nothing beyond super.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            5 -> {
                sdk?.openCamera()
                permissionLayout?.run {
                    if (this.visibility == View.VISIBLE) {
                        this.post(VideoPlay2Runnable(this@VideoPlay2Activity,0))
                    }
                }
            }
            6 -> {
                sdk?.openMic()
                permissionLayout?.run {
                    if (this.visibility == View.VISIBLE) {
                        this.post(VideoPlay2Runnable(this@VideoPlay2Activity,0))
                    }
                }
            }
        }
    }
    /**
     * Every touch while the activity is visible restarts the 10-minute idle timer. The pending
     * post is removed and its flag cleared first, because scheduleIdleHide does nothing while
     * idleScheduled is true.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        if (!stopped) {
            if (idleScheduled) {
                idleHandler!!.removeCallbacks(idleRunnable!!)
                idleScheduled = false
            }
            scheduleIdleHide()
            dismissDialog()
        }
    }

    /**
     * Sizes sdkView in pixels from the default display's getRectSize; the getRealMetrics figures
     * are only logged. Every caller passes setting5 == 1.0 as isLandscapeLocked. The method first
     * refreshes virtualKeysEnabled from setting15, which must be present in the cache.
     */
    fun updateVideoSize(isLandscapeLocked: Boolean) {
        //获取导航按钮是否显示
        virtualKeysEnabled = (NNApplication.sharedCache!!["setting15"] as Double) == 1.0
        val c = ApiEnvConfig.appContext()
        val mWindowManager = c.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var mDisplay:Display = mWindowManager.getDefaultDisplay()
        var mOutMetrics:DisplayMetrics = DisplayMetrics()
        mDisplay.getRealMetrics( mOutMetrics )
        Log.d("VideoPlay", "有导航栏的屏幕宽高：${mOutMetrics.widthPixels}-${mOutMetrics.heightPixels}")

        //Android中可以显示的区域
        val display: Display = mWindowManager.getDefaultDisplay()
        var screenRect: Rect = Rect()

        display.getRectSize(screenRect)
        val realWidth = screenRect.width()
        val realHeight = screenRect.height()
        Log.d("VideoPlay", "屏幕的实际宽高：${realWidth}-${realHeight}")

        val view = sdkView
        if (view != null) {
            val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
            // When locked, one axis fills through constraints (0 means match constraint) and the
            // other is the screen size minus the bars. For example, a 1080 by 2340 screen at
            // density 3 in professional mode with keys on gives a height of 2340 - 225 = 2115.
            if (isLandscapeLocked) {
                if(realWidth<realHeight){
                    layoutParams.width = 0
                    if(professionalMode){
                        if(virtualKeysEnabled){
                            layoutParams.height = realHeight - dpToPx(75)
                        }else{
                            layoutParams.height = realHeight - dpToPx(35)
                        }

                    }else{
                        if(virtualKeysEnabled){
                            layoutParams.height = realHeight-dpToPx(40)
                        }else{
                            layoutParams.height = realHeight
                        }
                    }
                }else{
                    // On a landscape-shaped screen while locked, professional and normal mode give
                    // the same width: realWidth, less 40 dp only when the keys are on.
                    if(professionalMode){
                        if(virtualKeysEnabled){
                            layoutParams.width = realWidth-dpToPx(40)
                        }else{
                            layoutParams.width = realWidth
                        }
                    }else{
                        if(virtualKeysEnabled){
                            layoutParams.width= realWidth-dpToPx(40)
                        }else{
                            layoutParams.width= realWidth
                        }
                    }

                    layoutParams.height = 0
                }
            } else {
                //在专业模式下调整宽度
                if(professionalMode){
                    // Unlocked sizes keep a 16:9 frame by dividing by 0.5625, which is 9/16. For
                    // example, in professional portrait a 720 px width at density 2 gives a width
                    // of 720 - 60 = 660 and a height of 1280 - 80 = 1200. The 40 dp is subtracted
                    // whether or not the keys are on.
                    if(realWidth<realHeight){
                        layoutParams.width =  realWidth - dpToPx(30)
                        layoutParams.height =  ((realWidth / 0.5625).toInt()) - dpToPx(40)
                    }else{
                        layoutParams.width =  ((realHeight / 0.5625).toInt()) - dpToPx(40)
                        layoutParams.height = realHeight - dpToPx(40)
                    }
                }else{
                    // Normal portrait uses the full width, and with keys on the height loses 40 dp
                    // for bottomView. For example, 1080 px wide at density 3 gives a height of
                    // 1920 - 120 = 1800.
                    if(realWidth<realHeight){
                        if(virtualKeysEnabled){
                            layoutParams.width =  realWidth
                            layoutParams.height =  ((realWidth / 0.5625).toInt()) - dpToPx(40)
                        }else{
                            layoutParams.width =  realWidth
                            layoutParams.height =  ((realWidth / 0.5625).toInt())
                        }

                    }else{
                        if(virtualKeysEnabled){
                            // In landscape the width comes from the height. For example, 1080 /
                            // 0.5625 gives 1920 px. Here the 40 dp is deducted only when the keys
                            // are on.
                            layoutParams.width =   (realHeight / 0.5625).toInt() - dpToPx(40)
                            layoutParams.height = realHeight - dpToPx(40)
                        }else{
                            layoutParams.width =   (realHeight / 0.5625).toInt()
                            layoutParams.height = realHeight
                        }

                    }
                }

            }
            // 应用 layout params
            sdkView?.layoutParams = layoutParams
        }
    }

    /**
     * 根据翻页键是否显示更新上下翻页按钮及控制栏文字
     */
    fun updatePageFlipButtons(visible: Boolean) {
        // Also swaps the page icon and label, and the label names what a tap will do, so visible
        // keys offer hiding. Only visibility is set here; size and rotation come from
        // onConfigurationChanged.
        if (visible) {
            upButton.visibility = View.VISIBLE
            downButton.visibility = View.VISIBLE
            pageButton.setImageResource(R.mipmap.iv_video_page)
            pageText.text = "隐藏翻页键"
            return
        }
        upButton.visibility = View.GONE
        downButton.visibility = View.GONE
        pageButton.setImageResource(R.mipmap.iv_video_page_on)
        pageText.text = "开启翻页键"
    }

    /**
     * 根据虚拟键是否启用显示或隐藏底部导航条，并重新计算视频区域
     */
    fun updateVirtualKeys(enabled: Boolean) {
        // onCreate calls this with the value updateVideoSize has just read. After bottomView is
        // shown or hidden, the video size is recomputed from setting5 and the refreshed flag.
        if (enabled) {
            bottomView.visibility = View.VISIBLE
            navText.text = "隐藏虚拟键"
        } else {
            bottomView.visibility = View.GONE
            navText.text = "显示虚拟键"
        }
        val sharedCache = NNApplication.sharedCache
        if (sharedCache != null) {
            val orientationLock = sharedCache["setting5"] as Double?
            updateVideoSize(orientationLock!! == 1.0)
        }
    }

    /**
     * 在进入专业模式后显示顶部与右侧信息面板
     */
    fun showProfessionalPanel() {
        // 显示专业模式顶部区域
        professionalTopLayout.visibility = View.VISIBLE
        // 显示专业模式右侧区域
        professionalRightLayout.visibility = View.VISIBLE

        // 如果虚拟导航栏处于开启状态，保证底部导航栏能够显示
        if (virtualKeysEnabled) {
            // Only ever makes bottomView visible, never hides it, so an earlier GONE from
            // updateVirtualKeys remains while the keys are off.
            bottomView.visibility = View.VISIBLE
        }
        //根据设置调整视频区域
        val sharedCache = NNApplication.sharedCache
        if (sharedCache != null) {
            val orientationLock = sharedCache["setting5"] as Double?
            updateVideoSize(orientationLock!! == 1.0)
        }

        // 隐藏浮动图标
        if (EasyFloat.isShow("my_custom_float")) {
            // The floating view is hidden rather than dismissed, so showControls can show it again
            // by tag.
            EasyFloat.hide("my_custom_float")
        }
        quitButton.visibility = View.GONE
    }

    /**
     * 安排空闲超时任务
     */
    fun scheduleIdleHide() {
        // 尚未安排且未停止时才安排
        if (!idleScheduled && !stopped) {
            // The flag is set before posting, and onUserInteraction, onStop and onDestroy rely on
            // it to know a post is pending. For example, a touch at minute 3 moves the idle
            // deadline to minute 13.
            idleScheduled = true
            // 移除已存在的回调
            idleHandler!!.removeCallbacks(idleRunnable!!)
            idleHandler!!.postDelayed(idleRunnable!!, 600000)//10分钟
        }
    }

    /**
     * true steps forward and false steps back through viewModel.devices, wrapping at the ends:
     * with 4 devices, index 3 forward goes to 0 and index 0 back goes to 3. An unknown
     * selectedDeviceId returns with nothing changed.
     */
    fun switchDevice(isLandscapeLocked: Boolean) {
        val devices = viewModel.devices
        val selectedIndex = devices.indexOfFirst { it.id == viewModel.selectedDeviceId }

        // 如果未找到当前设备，直接返回
        if (selectedIndex == -1) return
        val nextIndex = if (isLandscapeLocked) {
            (selectedIndex + 1).let { if (it >= devices.size) 0 else it }
        } else {
            (selectedIndex - 1).let { if (it < 0) devices.size - 1 else it }
        }
        val newDevice = devices[nextIndex]

        // The current session is stopped, and the new device's cloudAuth and cloudDev are stored
        // in serverToken and deviceData.
        deviceSwitched = true
        // 更新 serverToken 以匹配新设备
        serverToken = newDevice.cloudAuth
        deviceData["cloudDev"] = newDevice.cloudDev
        sdk?.stopPhone()
        controlLayer.visibility = View.GONE

        viewModel.selectedDeviceId = newDevice.id
        // 更新顶部信息和列表选中状态
        idText.text = "ID:" + newDevice.id
        nickText.text = newDevice.nick
        professionalDeviceIdText.text = "ID:" + newDevice.id
        professionalDeviceNameText.text = newDevice.nick
        // 同步更新控制设备列表的选中状态
        for (i in 0 until viewModel.devices.size) {
            // The normal list is marked by position nextIndex, and the professional list below is
            // marked by id match.
            viewModel.devices[i].isChecked = (i == nextIndex)
        }
        videoListAdapter.notifyDataSetChanged()
        // 在切换后，同时更新专业模式下的设备列表选中状态，使之始终显示当前选中项
        for (i in 0 until viewModel.items.size) {
            val d = viewModel.items[i]
            if (d.id == viewModel.selectedDeviceId) {
                d.isChecked = true
            } else {
                d.isChecked = false
            }
        }
        professionalDeviceAdapter?.notifyDataSetChanged()
    }

    /**
     * 在重新进入或停止播放后显示顶部与底部控制条
     */
    fun showControls() {
        // 隐藏专业模式顶部区域
        professionalTopLayout.visibility = View.GONE
        // 隐藏专业模式右侧区域
        professionalRightLayout.visibility = View.GONE

        // 若虚拟导航栏开启，则显示常规底部导航条
        if (virtualKeysEnabled) {
            // Undoes showProfessionalPanel: the panels are hidden, quit is shown and the floating
            // view comes back. The first call shows it through floatBuilder; later calls use
            // EasyFloat.show by tag, and only when floatShown is already true.
            bottomView.visibility = View.VISIBLE
        }
        //根据设置调整视频区域
        val sharedCache = NNApplication.sharedCache
        if (sharedCache != null) {
            val orientationLock = sharedCache["setting5"] as Double?
            updateVideoSize(orientationLock!! == 1.0)
        }

        // 显示浮动图标
        if (floatShown && !EasyFloat.isShow("my_custom_float")) {
            EasyFloat.show("my_custom_float")
        }

        floatBuilder?.run {
            if (!floatShown) {
                show()
                floatShown = true
            }
        }
        quitButton.visibility = View.VISIBLE

    }

    fun showPermissionHint(title:String,content:String) {
        // The views are looked up on the first call only. The text and visibility changes are
        // posted to the layout, so they run on the main thread whichever thread calls this. title
        // is placed between a fixed prefix and suffix.
        if (permissionLayout == null) {
            permissionLayout =
                findViewById(R.id.permission_linearlayout)
            permissionTitle = findViewById(R.id.permission_title_textview)
            permissionContent =
                findViewById(R.id.permission_content_textview)
        }

        permissionLayout!!.post {
            permissionLayout!!.visibility = View.VISIBLE
            permissionTitle!!.text = "获取" + title + "权限"
            permissionContent!!.text = content
        }
    }
    /**
     * Message 1 of workHandler: a new BgsSdk session in sdkView at the quality of setting13 (as
     * QualitySwitchAction sets it); PlaySdkCallback(0) starts serverToken on onInitSuccess.
     */
    fun initSdk() {
        // A missing cache or setting13 gives quality 0. Settings 3, 2 and 4 become true only when
        // stored as exactly 1.0, so a null cache turns all three off. floatHolder is created first
        // so the config can carry it.
        val cache = NNApplication.sharedCache
        floatHolder = PlaySdkCallback(0).also { it.activity = this }
        val quality = (cache?.get("setting13") as Double? ?: 0.0).toInt()
        sdk = BgsSdk(this).also {
            it.initPhone(PlaySdkCallback.sessionConfig(sdkView, uuid, quality, cache?.get("setting3") == 1.0,
                cache?.get("setting2") == 1.0, cache?.get("setting4") == 1.0, floatHolder))
        }
    }

    /**
     * Logs the code and message, then runs VideoPlay2Runnable code 3 on the UI thread, so it may
     * be called from any thread. onCreate calls it with code 0 outside debugMode.
     */
    fun showError(code: Int, msg: String?) {
        Log.d("VideoPlay","errorCode:" + code)
        Log.d("VideoPlay", "msg:" + msg)
        runOnUiThread(VideoPlay2Runnable(this@VideoPlay2Activity,3))
    }

    /**
     * Rounds dp times density. For example, 40 dp at density 2.75 is 110 px and 75 dp at density
     * 3.0 is 225 px.
     */
    fun dpToPx(dp: Int): Int {
        return Math.round(dp * resources.displayMetrics.density)
    }

    /**
     * Does nothing when dialog is null or not showing, so onStart, onStop, onUserInteraction and
     * onDestroy can call it at any time.
     */
    fun dismissDialog() {
        dialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Forwards to the ViewModel with VideoPlay2Action code 1.
     */
    fun loadGroupDevices(groupId: String) {
        viewModel.loadDevicesByGroup(groupId, VideoPlay2Action(this, 1))
    }

    /**
     * 根据屏幕方向设置控制栏（controlRoot）的宽度。
     * portrait: 0.75 * 屏幕宽度；landscape: 0.4 * 屏幕宽度
     */
    fun setControlWidth(isLandscapeLocked: Boolean) {
        // The width comes from the real display metrics, system bars included: a 1080 px portrait
        // width gives 810 px, and a 2400 px landscape width gives 960 px. Height always matches
        // the parent. The parameter picks the factor, whatever the real orientation.
        val debugMode = NNApplication.debugMode

        val wm = ApiEnvConfig.appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)

        val screenWidth = outMetrics.widthPixels
        val factor = if (isLandscapeLocked) 0.4 else 0.75
        val targetWidth = (screenWidth * factor).toFloat()
        controlRoot.apply {
            val lp = layoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = targetWidth.toInt()
            layoutParams = lp
        }
    }
}

/*
 * Streams a remote device through BgsSdk into sdkView in a full-screen activity and wraps it in
 * two control surfaces. One is a floating ball that opens an overlay panel; the other is a set of
 * professional top and right panels, chosen by setting12. onCreate parses the device JSON from the
 * intent, binds the views, builds the device popups and the floating ball, and starts
 * networkThread with message 1. It then applies the view model's config: setting5 for aspect mode,
 * setting13 for definition, setting14 for page keys and setting15 for the bottom bar. Clicks send
 * setting changes through viewModel.updateDeviceSetting, updateSdkLayout resizes sdkView whenever
 * orientation, bar or mode changes, and two main-thread timers follow the lifecycle: a 10-minute
 * idle timer and a 5-minute stop timer.
 */
package com.zenbero.app.video.view

import android.content.Context
import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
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
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.armvm.api.SdkView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.nortetec.commonplaysdk.BgsSdk
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import com.zenbero.app.NNApplication
import com.zenbero.app.R
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.utils.DeviceJsonUtils
import com.zenbero.app.video.BaseVideoActivity
import com.zenbero.app.video.PlaySdkCallback
import com.zenbero.app.video.RestartDeviceDialog
import com.zenbero.app.video.VideoDeviceAdapter
import com.zenbero.app.video.viewmodel.CustomerServiceCallback
import com.zenbero.app.video.viewmodel.VideoPlayNewViewModel
import timber.log.Timber

import org.json.JSONArray

/**
 * BaseVideoActivity receives 1 from here. Implementing View.OnClickListener lets the single
 * onClick below serve every button, panel and overlay registered in onCreate, each told apart by
 * its view id.
 */
class VideoPlayActivity : BaseVideoActivity(1), View.OnClickListener {

    /**
     * Parsed from the intent's deviceData JSON in onCreate; switchDevice replaces it with the
     * chosen list entry. Its cloudDev, as text, is the path screenshots are uploaded to.
     */
    @JvmField
    var device: DeviceEntity? = null
    /**
     * userId and cloudAuth are copied from device in onCreate, and the activity finishes before
     * building any UI if any of the three is null. Only cloudAuth changes again, in switchDevice;
     * userId feeds initSdk.
     */
    @JvmField
    var userId: String? = null
    @JvmField
    var cloudAuth: String? = null
    lateinit var viewModel: VideoPlayNewViewModel

    lateinit var rootLayout: ConstraintLayout
    /**
     * Looked up with findViewById rather than requireViewById, so it is null when the layout has
     * no sdk_view; updateSdkLayout then skips sizing.
     */
    @JvmField
    var sdkView: SdkView? = null
    /**
     * Set the first time restoreControls shows the float through floatBuilder; after that the
     * float is only re-shown by its tag instead of being built again.
     */
    @JvmField
    var floatShown = false  // 初始化为 false
    lateinit var bottomLayout: LinearLayout
    lateinit var professionalLayout: ConstraintLayout
    lateinit var professionalNav2Layout: LinearLayoutCompat
    lateinit var professionalTopLayout: ConstraintLayout
    lateinit var professionalRightLayout: ConstraintLayout
    lateinit var professionalSwitchText: TextView
    lateinit var fpsText: TextView
    lateinit var deviceNameText: TextView
    lateinit var deviceIdText: TextView
    lateinit var professionalDefinitionText: TextView
    lateinit var professionalExitLayout: LinearLayoutCompat
    lateinit var professionalClipLayout: LinearLayoutCompat
    lateinit var professionalCustomerLayout: LinearLayoutCompat
    lateinit var professionalScreenLayout: LinearLayoutCompat
    lateinit var professionalScreenshotLayout: LinearLayoutCompat
    lateinit var professionalResetLayout: LinearLayoutCompat
    lateinit var professionalClip2Layout: LinearLayoutCompat
    lateinit var professionalScreen2Layout: LinearLayoutCompat
    lateinit var professionalScreenshot2Layout: LinearLayoutCompat
    lateinit var professionalCustomer2Layout: LinearLayoutCompat
    lateinit var professionalReset2Layout: LinearLayoutCompat
    lateinit var professionalExit2Layout: LinearLayoutCompat
    lateinit var professionalDeviceLayout: ConstraintLayout
    lateinit var professionalDefinitionLayout: LinearLayoutCompat
    lateinit var professionalNavLayout: LinearLayoutCompat
    lateinit var upImage: ImageView
    lateinit var backImage: ImageView
    lateinit var homeImage: ImageView
    lateinit var menuImage: ImageView
    lateinit var quitImage: ImageView
    lateinit var downImage: ImageView

    lateinit var controlOverlay: FrameLayout
    lateinit var controlRoot: LinearLayout
    lateinit var deviceLayout: LinearLayout
    lateinit var definitionLayout: LinearLayout
    lateinit var rateText: TextView
    lateinit var definitionText: TextView
    lateinit var pageImage: ImageView
    lateinit var pageText: TextView
    lateinit var uploadImage: ImageView
    lateinit var exitImage: ImageView
    lateinit var resetImage: ImageView
    lateinit var navImage: ImageView
    lateinit var navText: TextView
    lateinit var groupTitleText: TextView
    lateinit var professionalImage: ImageView
    lateinit var fullscreenImage: ImageView
    lateinit var nickText: TextView
    lateinit var idText: TextView
    lateinit var groupText: TextView
    lateinit var groupList: RecyclerView

    /**
     * Adapter over viewModel.devices for the list inside the overlay; switchDevice and the
     * professional device button rewrite its entries' isChecked flags before notifyDataSetChanged.
     */
    @JvmField
    var groupAdapter: VideoDeviceAdapter? = null
    lateinit var deviceListView: RecyclerView
    @JvmField
    var deviceAdapter: VideoDeviceAdapter? = null
    /**
     * Adapter over viewModel.cachedDevices shown in professionalDevicePopup; an entry counts as
     * selected when its id equals viewModel.selectedDeviceId.
     */
    @JvmField
    var professionalDeviceAdapter: VideoDeviceAdapter? = null
    /**
     * Built once in onCreate and measured in advance so onClick can centre it under deviceLayout;
     * onDestroy drops the reference.
     */
    @JvmField
    var deviceListPopup: PopupWindow? = null
    @JvmField
    var professionalDevicePopup: PopupWindow? = null
    /**
     * These three views are bound lazily on the first showPermissionTip call and stay null until
     * then, which onRequestPermissionsResult checks before posting to the layout.
     */
    @JvmField
    var permissionLayout: LinearLayout? = null
    @JvmField
    var permissionTitleText: TextView? = null
    @JvmField
    var permissionContentText: TextView? = null
    /**
     * Created by initSdk and null until then, so every SDK call in this class goes through a null
     * check or a safe call.
     */
    @JvmField
    var bgsSdk: BgsSdk? = null
    @JvmField
    var playCallback: PlaySdkCallback? = null
    /**
     * Built once in onCreate under the tag my_custom_float; every EasyFloat show, hide, isShow and
     * dismiss call in this class looks up that same tag, so the strings must stay equal.
     */
    @JvmField
    var floatBuilder: EasyFloat.Builder? = null
    /**
     * Null until the first switchDevice, which sets it true; onDestroy sets it false.
     */
    @JvmField
    var isSwitchingDevice: Boolean? = null

    /**
     * Background thread whose looper drives networkHandler; quitSafely in onDestroy still lets
     * messages that are already due be handled before the looper stops.
     */
    @JvmField
    var networkThread: HandlerThread? = null
    /**
     * Constructed with networkThread's looper, so the messages it receives are handled off the
     * main thread.
     */
    @JvmField
    var networkHandler: androidx.appcompat.app.g_2? = null

    /**
     * True while idleRunnable is pending on idleHandler. scheduleIdleTimer posts nothing while it
     * is set, so every cancel must also clear it.
     */
    @JvmField
    var idleTimerScheduled = false
    /**
     * True while stopRunnable is pending; set in onStop and cleared in onStart and onDestroy.
     */
    @JvmField
    var stopTimerScheduled = false
    /**
     * Set in onStop and cleared in onStart; while true, user interaction does not restart the idle
     * timer and scheduleIdleTimer posts nothing.
     */
    @JvmField
    var isInBackground = false
    /**
     * Both handlers use the main looper, so VideoPlayTask(this, 2) after 10 minutes idle and
     * VideoPlayTask(this, 3) 5 minutes after stopping run on the UI thread.
     */
    @JvmField
    var idleHandler: Handler? = null
    @JvmField
    var idleRunnable: VideoPlayTask? = null
    @JvmField
    var stopHandler: Handler? = null
    @JvmField
    var stopRunnable: VideoPlayTask? = null
    /**
     * Closed by dismissDialog in onStart, onStop, onDestroy and on each user interaction while in
     * the foreground.
     */
    @JvmField
    var alertDialog: AlertDialog? = null
    /**
     * Mirrors setting12 == 1. It chooses between showProfessionalLayout and restoreControls,
     * changes the sizes updateSdkLayout picks, hides quit, and stops onResume from showing the
     * floating ball.
     */
    @JvmField
    var isProfessionalMode: Boolean = false
    /**
     * Holds 高清, 标清 or 流畅, taken from setting13 in onCreate as 0, 1 or any other value. The
     * definition popups colour the matching option #04D1B5 and the other two white.
     */
    @JvmField
    var definitionLevel: String = "高清"

    /**
     * Mirrors setting14 == 1 and decides whether upImage and downImage are shown, including after
     * rotation in onConfigurationChanged.
     */
    @JvmField
    var pageKeyVisible: Boolean = true
    /**
     * Mirrors setting15 == 1, the 40 dp bottom key bar; updateSdkLayout re-reads it from the
     * config and takes 40 dp off the stream size while it is true.
     */
    @JvmField
    var bottomNavVisible: Boolean = true

    companion object {
        /**
         * Single-permission arrays for camera and microphone requests.
         */
        @JvmField
        val CAMERA_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)
        @JvmField
        val AUDIO_PERMISSIONS: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

        /**
         * Lays a bottom-bar button out for the landscape column: MATCH_PARENT width, zero height
         * and weight 1, so the visible buttons split the column height equally. rotation turns the
         * icon, 90 or 270 here, and visibility takes View constants, 0 for VISIBLE and 8 for GONE;
         * a GONE slot gives up its share.
         */
        @JvmStatic
        fun setRotatedSlot(imageView: ImageView, rotation: Int, visibility: Int) {
            imageView.rotation = rotation.toFloat()
            imageView.visibility = visibility
            val params = LinearLayoutCompat.LayoutParams(-1, 0)
            params.weight = 1f
            imageView.layoutParams = params
        }

        /**
         * Portrait counterpart: zero width and MATCH_PARENT height with weight 1 share the
         * horizontal bar's width, and rotation goes back to 0 so icons turned in landscape stand
         * upright again.
         */
        @JvmStatic
        fun setUprightSlot(imageView: ImageView, visibility: Int) {
            imageView.rotation = 0f
            imageView.visibility = visibility
            val params = LinearLayoutCompat.LayoutParams(0, -1)
            params.weight = 1f
            imageView.layoutParams = params
        }

        /**
         * Reads the integer videoFps field from a JSON object string. Null, empty or blank input,
         * a missing field or a JSON null all give 0, and text that Gson rejects with
         * JsonSyntaxException is logged and also gives 0. For example {"videoFps":30} gives 30 and
         * {"fps":30} gives 0.
         */
        @JvmStatic
        fun parseVideoFps(str: String?): Int {
            if (str == null || str.trim().isEmpty()) {
                return 0
            }
            val gson: Gson = Gson()
            try {
                val jsonObject = gson.fromJson(str, JsonObject::class.java)
                return if (!jsonObject.has("videoFps") || jsonObject.get("videoFps").isJsonNull) 0 else jsonObject.get(
                    "videoFps"
                ).asInt
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                return 0
            }
        }
    }

    /**
     * Order matters here: the window feature is requested before setContentView, and the intent
     * data is checked before any view exists. viewModel and all lateinit views are assigned only
     * after the sdkReady check, so both early returns leave them unassigned.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The extra holds the device as JSON text. A parse error is only logged, which leaves
        // device null so the check below finishes the activity.
        val parcelableExtra: String? = getIntent().getStringExtra("deviceData")
        if (parcelableExtra != null) {
            try {
                // 使用 DeviceJsonUtils 解析设备数据
                device = DeviceJsonUtils.fromJson(parcelableExtra)
                userId = device!!.userId
                cloudAuth = device!!.cloudAuth
            } catch (e: Exception) {
                Timber.v("设备数据解析错误")
            }
        }
        // All three are required, userId and cloudAuth for the SDK session; if any is missing the
        // activity finishes and the return skips the whole layout setup.
        if (device == null || userId == null || cloudAuth == null) {
            com.bumptech.glide.d_2.a0("设备参数错误")
            finish()
            return
        } else {
            // 1 is Window.FEATURE_NO_TITLE, which Android accepts only before setContentView.
            requestWindowFeature(1)
            setContentView(R.layout.activity_video_play2)
            val window: Window = getWindow()
            val attributes = window.getAttributes()
            val sdkInt = Build.VERSION.SDK_INT
            // API 30 and later hide the status and navigation bars through WindowInsetsController,
            // and a swipe shows them briefly. Older versions fall back to the system UI visibility
            // flags in the else branch.
            if (sdkInt >= 30) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val controller: WindowInsetsController? = window.getInsetsController()
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                // immersive sticky fullscreen with hidden navigation
                @Suppress("DEPRECATION")
                window.getDecorView()
                    .setSystemUiVisibility(5894)
            }

            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; it is OR-ed in so that the
            // window's existing flags are kept.
            attributes.flags = 1024 or attributes.flags
            window.setAttributes(attributes)
            if (sdkInt >= 30) {
                window.getDecorView().setOnApplyWindowInsetsListener(WindowInsetsListener(window))
            }

            // Without a ready SDK the activity stops here: showError runs its UI task, and none of
            // the views, adapters, popups, thread or timers below are set up.
            if (!NNApplication.sdkReady) {
                showError(0, "")
                return
            }
            viewModel = ViewModelProvider(this)[VideoPlayNewViewModel::class.java]
            // requireViewById throws when an id is missing from activity_video_play2, unlike the
            // findViewById used for sdkView.
            rootLayout = requireViewById(R.id.main)
            sdkView = findViewById(R.id.sdk_view)
            bottomLayout = requireViewById(R.id.bottom_view)
            professionalLayout = requireViewById(R.id.cl_professional)
            professionalTopLayout = requireViewById(R.id.cl_professional_top)
            professionalRightLayout = requireViewById(R.id.cl_professional_right)
            professionalSwitchText = requireViewById(R.id.tv_professional_switch)
            fpsText = requireViewById(R.id.tv_professional_fps)
            deviceNameText = requireViewById(R.id.tv_professional_device_name)
            deviceIdText = requireViewById(R.id.tv_professional_device_id)
            professionalDefinitionText = requireViewById(R.id.tv_professional_definition)
            professionalExitLayout = requireViewById(R.id.ll_professional_exit)
            professionalClipLayout = requireViewById(R.id.ll_professional_clip)
            professionalCustomerLayout =
                requireViewById(R.id.ll_professional_customer)
            professionalScreenLayout =
                requireViewById(R.id.ll_professional_screen)
            professionalScreenshotLayout =
                requireViewById(R.id.ll_professional_screenshort)
            professionalResetLayout =
                requireViewById(R.id.ll_professional_reset)
            professionalClip2Layout =
                requireViewById(R.id.ll_professional_clip2)
            professionalScreen2Layout =
                requireViewById(R.id.ll_professional_screen2)
            professionalScreenshot2Layout =
                requireViewById(R.id.ll_professional_screenshort2)
            professionalCustomer2Layout =
                requireViewById(R.id.ll_professional_customer2)
            professionalReset2Layout =
                requireViewById(R.id.ll_professional_reset2)
            professionalNav2Layout = requireViewById(R.id.ll_professional_nav2)
            professionalExit2Layout =
                requireViewById(R.id.ll_professional_exit2)
            professionalDeviceLayout =
                requireViewById(R.id.cl_professional_device)
            professionalDefinitionLayout =
                requireViewById(R.id.ll_professional_definition)
            professionalNavLayout = requireViewById(R.id.ll_professional_nav)
            upImage = requireViewById(R.id.up_btn)
            backImage = requireViewById(R.id.back_btn)
            homeImage = requireViewById(R.id.home_btn)
            menuImage = requireViewById(R.id.menu_btn)
            quitImage = requireViewById(R.id.quit_btn)
            downImage = requireViewById(R.id.down_btn)
            menuImage.setOnClickListener(this)
            homeImage.setOnClickListener(this)
            backImage.setOnClickListener(this)
            quitImage.setOnClickListener(this)
            upImage.setOnClickListener(this)
            downImage.setOnClickListener(this)
            professionalSwitchText.setOnClickListener(this)
            professionalExitLayout.setOnClickListener(this)
            professionalResetLayout.setOnClickListener(this)
            professionalScreenLayout.setOnClickListener(this)
            professionalScreenshotLayout.setOnClickListener(this)
            professionalClipLayout.setOnClickListener(this)
            professionalCustomerLayout.setOnClickListener(this)
            professionalClip2Layout.setOnClickListener(this)
            professionalScreenshot2Layout.setOnClickListener(this)
            professionalScreen2Layout.setOnClickListener(this)
            professionalDeviceLayout.setOnClickListener(this)
            professionalDefinitionLayout.setOnClickListener(this)
            professionalNavLayout.setOnClickListener(this)
            professionalReset2Layout.setOnClickListener(this)
            professionalCustomer2Layout.setOnClickListener(this)
            professionalNav2Layout.setOnClickListener(this)
            professionalExit2Layout.setOnClickListener(this)
            controlOverlay = requireViewById(R.id.fl_video_control)
            controlOverlay.setOnClickListener(this)
            controlRoot = requireViewById(R.id.ll_control_root)
            deviceLayout = requireViewById(R.id.ll_video_device)
            definitionLayout = requireViewById(R.id.ll_video_definition)
            definitionLayout.setOnClickListener(this)
            deviceLayout.setOnClickListener(this)
            rateText = requireViewById(R.id.tv_video_rate)
            definitionText = requireViewById(R.id.tv_video_definition)
            pageImage = requireViewById(R.id.iv_video_page)
            pageText = requireViewById(R.id.tv_video_page)
            uploadImage = requireViewById(R.id.iv_video_upload)
            exitImage = requireViewById(R.id.iv_video_exit)
            resetImage = requireViewById(R.id.iv_video_reset)
            navImage = requireViewById(R.id.iv_video_nav)
            navText = requireViewById(R.id.tv_video_nav)
            groupTitleText = requireViewById(R.id.tv_video_group_title)
            professionalImage = requireViewById(R.id.iv_video_professional)
            fullscreenImage = requireViewById(R.id.iv_video_full)
            pageImage.setOnClickListener(this)
            uploadImage.setOnClickListener(this)
            exitImage.setOnClickListener(this)
            resetImage.setOnClickListener(this)
            navImage.setOnClickListener(this)
            professionalImage.setOnClickListener(this)
            fullscreenImage.setOnClickListener(this)
            nickText = requireViewById(R.id.tv_v_nick)
            idText = requireViewById(R.id.tv_v_id)
            groupText = requireViewById(R.id.tv_v_group)
            groupList = requireViewById(R.id.rv_video_list)
            // DeviceSelectFunction(this, 1) handles clicks in this list; the group popup and the
            // professional device list below get 2 and 0.
            groupAdapter = VideoDeviceAdapter(
                viewModel.devices,
                DeviceSelectFunction(
                    this,
                    1
                )
            )
            groupList.setLayoutManager(LinearLayoutManager(this))
            groupList.setAdapter(groupAdapter)
            // The device popup lists the groups; typed as ArrayList<Any> they take the group mode.
            @Suppress("UNCHECKED_CAST")
            deviceAdapter = VideoDeviceAdapter(
                viewModel.groupList as ArrayList<Any>,
                DeviceSelectFunction(
                    this,
                    2
                )
            )
            // The panel starts at 75% of the screen width; onConfigurationChanged switches it to
            // 40% in landscape and back.
            setControlWidth(false)
            var inflate: View =
                LayoutInflater.from(this).inflate(R.layout.popup_video_control_device, null)
            deviceListView = inflate.requireViewById(R.id.rv_control_device)
            deviceListView.setLayoutManager(LinearLayoutManager(this))
            deviceListView.setAdapter(deviceAdapter)
            // -2 is WRAP_CONTENT. focusable true together with a background drawable lets a touch
            // outside close the popup. measure(0, 0) uses UNSPECIFIED specs so that
            // getMeasuredWidth is valid before the first show, which onClick needs to centre it.
            deviceListPopup = PopupWindow(inflate, -2, -2, true)
            deviceListPopup!!.setBackgroundDrawable(ColorDrawable(0))
            deviceListPopup!!.getContentView().measure(0, 0)
            // The popup layout is inflated a second time because a view can have only one parent,
            // so each popup needs its own RecyclerView.
            inflate =
                LayoutInflater.from(this).inflate(R.layout.popup_video_control_device, null)
            val recyclerView: RecyclerView = inflate.requireViewById(R.id.rv_control_device)
            recyclerView.setLayoutManager(LinearLayoutManager(this))
            professionalDeviceAdapter = VideoDeviceAdapter(
                viewModel.cachedDevices,
                DeviceSelectFunction(
                    this,
                    0
                )
            )
            recyclerView.setAdapter(professionalDeviceAdapter)
            // Fixed at 200 × 300 dp through dpToPx, unlike the wrap-content group popup.
            professionalDevicePopup =
                PopupWindow(inflate, dpToPx(200), dpToPx(300), true)
            professionalDevicePopup!!.setBackgroundDrawable(ColorDrawable(0))
            professionalDevicePopup!!.getContentView().measure(0, 0)
            // Marks the launch device as selected so switchDevice and the checked flags start from
            // it, and fills both the overlay and professional labels. A null groupName makes the
            // group label INVISIBLE, so it keeps its space.
            if (device != null) {
                viewModel.selectedDeviceId = device!!.id
                nickText.setText(device!!.nick!!)
                idText.setText("ID:".plus(device!!.id!!))
                deviceNameText.setText(device!!.nick!!)
                deviceIdText.setText("ID:".plus(device!!.id!!))
                val groupName: String? = device!!.groupName
                if (groupName == null) {
                    groupText.setVisibility(View.INVISIBLE)
                } else {
                    groupText.setVisibility(View.VISIBLE)
                    groupText.setText("当前分组：" + groupName)
                }
            }
            // Groups load with VideoPlayActionFunction(this, 0) as callback; devices load through
            // the view model with no callback.
            val groupCallback = VideoPlayActionFunction(this, 0)
            viewModel.loadGroups(groupCallback)
            viewModel.loadDevices()
            // setting13 picks the definition: 0 gives 高清, 1 gives 标清 and any other value gives 流畅,
            // written to both labels and to definitionLevel. With no config the labels keep their
            // layout text and definitionLevel keeps 高清.
            if (viewModel.getDeviceConfig() != null) {
                val setting13: Int = viewModel.getDeviceConfig()!!.setting13
                if (setting13 == 0) {
                    definitionText.setText("高清")
                    definitionLevel = "高清"
                    professionalDefinitionText.setText("高清")
                } else if (setting13 == 1) {
                    definitionText.setText("标清")
                    definitionLevel = "标清"
                    professionalDefinitionText.setText("标清")
                } else {
                    definitionText.setText("流畅")
                    definitionLevel = "流畅"
                    professionalDefinitionText.setText("流畅")
                }
            }
            // Only configures the builder; nothing appears until restoreControls calls show(), and
            // the click handler set here makes the ball reopen the control overlay.
            if (floatBuilder == null) {
                floatBuilder = EasyFloat.with(this)
                    .setTag("my_custom_float")
                    .setLayout(R.layout.layout_floating, OnInvokeView { view ->
                        // The floating ball opens the control overlay.
                        view.setOnClickListener { controlOverlay.visibility = View.VISIBLE }
                    })
                    .setSidePattern(SidePattern.RESULT_SIDE)
                    .setLocation(10, 300)
            }
            // The thread is started before the handler is built because getLooper needs a running
            // thread. Message 1 is queued at once, so that work begins while the rest of onCreate
            // still runs.
            networkThread = HandlerThread("NetworkRequestThread")
            networkThread!!.start()
            networkHandler = androidx.appcompat.app.g_2(
                this,
                networkThread!!.getLooper(), 3
            )
            networkHandler!!.sendEmptyMessage(1)
            // Each runnable is created once and reused, because removeCallbacks cancels a pending
            // post only when given the same instance.
            idleHandler = Handler(Looper.getMainLooper())
            idleRunnable = VideoPlayTask(this, 2)
            stopHandler = Handler(Looper.getMainLooper())
            stopRunnable = VideoPlayTask(this, 3)
            // setting5, setting14 and setting15 are read before the button updates below, which
            // use pageKeyVisible and bottomNavVisible; with no config both flags stay true.
            if (viewModel.getDeviceConfig() != null) {
                updateSdkLayout(viewModel.getDeviceConfig()!!.setting5 == 1)
                pageKeyVisible =
                    (viewModel.getDeviceConfig()!!.setting14 == 1)
                bottomNavVisible =
                    (viewModel.getDeviceConfig()!!.setting15 == 1)
            }
            updatePageKeyButton(pageKeyVisible)
            updateNavButton(bottomNavVisible)
            if (viewModel.getDeviceConfig() != null) {
                // setting12 == 1 chooses the professional panels and anything else chooses the
                // overlay controls with the floating ball; with no config neither method runs, so
                // the float is not created here.
                isProfessionalMode = viewModel.getDeviceConfig()!!.setting12 == 1
                if (isProfessionalMode) {
                    showProfessionalLayout()
                } else {
                    restoreControls()
                }
            }
        }
    }

    /**
     * Tears down in this order: the float is dismissed by tag, the SDK session stopped, the worker
     * looper quit, pending timers removed while their handler and runnable are still non-null, the
     * dialog closed, and only then are references cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        isSwitchingDevice = false
        EasyFloat.dismiss("my_custom_float", true)
        floatBuilder = null
        deviceListPopup = null
        bgsSdk?.stopPhone()
        playCallback = null
        networkThread?.quitSafely()
        // removeCallbacks needs the same runnable instance, so these calls run before idleRunnable
        // and stopRunnable are set to null below.
        if (idleTimerScheduled) {
            idleHandler!!.removeCallbacks(idleRunnable!!)
            idleTimerScheduled = false
        }
        if (stopTimerScheduled) {
            stopHandler!!.removeCallbacks(stopRunnable!!)
            stopTimerScheduled = false
        }
        dismissDialog()
        idleHandler = null
        idleRunnable = null
        stopHandler = null
        stopRunnable = null
        alertDialog = null
    }

    /**
     * Request code 5 goes with the camera and 6 with the microphone. The SDK opens the device as
     * soon as any result arrives, since iArr is not read. If the permission tip is on screen
     * (visibility 0 is VISIBLE), VideoPlayTask(this, 0) is posted to it.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        iArr: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, iArr)
        if (requestCode == 5) {
            if (bgsSdk != null) {
                bgsSdk!!.openCamera()
            }

            val layout: View? = permissionLayout
            if (layout != null && layout.getVisibility() == 0) {
                permissionLayout!!.post(VideoPlayTask(this, 0))
                return
            }
            return
        }
        if (requestCode == 6) {
            if (bgsSdk != null) {
                bgsSdk!!.openMic()
            }

            val layout: View? = permissionLayout
            if (layout != null && layout.getVisibility() == 0) {
                permissionLayout!!.post(VideoPlayTask(this, 0))
            }
        }
    }

    /**
     * The floating ball is shown again unless professional mode is on. After the SDK resumes,
     * VideoPlayTask(this, 4) runs 1500 ms later on the UI thread through rootLayout.
     */
    override fun onResume() {
        super.onResume()
        if (!EasyFloat.isShow("my_custom_float") && !isProfessionalMode) {
            EasyFloat.show("my_custom_float")
        }
        if (bgsSdk != null) {
            bgsSdk!!.resume()
            rootLayout.postDelayed(VideoPlayTask(this, 4), 1500)
        }
    }

    /**
     * Returning to the foreground cancels the 5-minute stop timer and restarts the idle timer.
     * isInBackground must be cleared first, or scheduleIdleTimer would post nothing.
     */
    override fun onStart() {
        super.onStart()
        isInBackground = false
        if (stopTimerScheduled) {
            stopHandler!!.removeCallbacks(stopRunnable!!)
            stopTimerScheduled = false
        }
        scheduleIdleTimer()
        dismissDialog()
    }

    /**
     * Pauses the stream and swaps the idle timer for the stop timer: stopRunnable fires 300000 ms
     * (5 minutes) after the stop unless onStart cancels it. removeCallbacks before postDelayed
     * keeps a single pending copy.
     */
    override fun onStop() {
        super.onStop()
        bgsSdk?.pause()
        isInBackground = true
        if (idleTimerScheduled) {
            idleHandler!!.removeCallbacks(idleRunnable!!)
            idleTimerScheduled = false
        }
        if (!stopTimerScheduled && isInBackground) {
            stopTimerScheduled = true
            stopHandler!!.removeCallbacks(stopRunnable!!)
            stopHandler!!.postDelayed(stopRunnable!!, 300000L)
        }
        dismissDialog()
    }

    /**
     * Any touch or key in the foreground restarts the 10-minute idle countdown. The flag is
     * cleared first because scheduleIdleTimer posts only while it is false.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        if (!isInBackground) {
            if (idleTimerScheduled) {
                idleHandler!!.removeCallbacks(idleRunnable!!)
                idleTimerScheduled = false
            }
            scheduleIdleTimer()
            dismissDialog()
        }
    }

    /**
     * super is not called, so Back never closes the activity. It sends key 158 to the remote
     * device, the same code as back_btn.
     */
    override fun onBackPressed() {
        if (bgsSdk != null) {
            bgsSdk!!.sendKeyEvent(-1, 158)
        }
    }

    /**
     * 2 is Configuration.ORIENTATION_LANDSCAPE. In the ConstraintSet calls, 3 is TOP, 4 BOTTOM, 6
     * START, 7 END and 0 the parent; in layout params 0 means match constraints and -1
     * MATCH_PARENT. Landscape puts the professional panel at full height, ending at the start of
     * bottom_view, and turns the bar into a 40 dp column on the end edge. Portrait puts the panel
     * at full width above bottom_view and the bar in a 40 dp row along the bottom.
     */
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (configuration.orientation == 2) {
            val layoutParams: ViewGroup.LayoutParams =
                professionalLayout.getLayoutParams()
            layoutParams.width = 0
            layoutParams.height = -1
            professionalLayout.setLayoutParams(layoutParams)
            val constraints: ConstraintSet = ConstraintSet()
            constraints.clone(rootLayout)
            constraints.clear(professionalLayout.id, 7)
            constraints.connect(
                professionalLayout.id,
                3,
                0,
                3
            )
            constraints.connect(
                professionalLayout.id,
                6,
                0,
                6
            )
            constraints.connect(
                professionalLayout.id,
                7,
                R.id.bottom_view,
                6
            )
            constraints.connect(
                professionalLayout.id,
                4,
                0,
                4
            )
            constraints.clear(professionalLayout.id, 4)
            constraints.applyTo(rootLayout)
            // The bar turns vertical. up, down and quit rotate 90° and back and home 270°, so the
            // icons match the turned screen. Page keys switched off in settings stay GONE (8);
            // quit is made visible (0) here and decided again by isProfessionalMode below.
            bottomLayout.setOrientation(LinearLayout.VERTICAL)
            if (pageKeyVisible) {
                setRotatedSlot(upImage, 90, 0)
                setRotatedSlot(downImage, 90, 0)
                setRotatedSlot(quitImage, 90, 0)
            } else {
                setRotatedSlot(upImage, 90, 8)
                setRotatedSlot(downImage, 90, 8)
                setRotatedSlot(quitImage, 90, 0)
            }

            setRotatedSlot(backImage, 270, 0)
            setRotatedSlot(homeImage, 270, 0)
            setRotatedSlot(menuImage, 90, 0)
            val layoutParams2: ViewGroup.LayoutParams = bottomLayout.getLayoutParams()
            layoutParams2.width = dpToPx(40)
            layoutParams2.height = -1
            bottomLayout.setLayoutParams(layoutParams2)
            val constraints2: ConstraintSet = ConstraintSet()
            constraints2.clone(rootLayout)
            constraints2.connect(
                bottomLayout.id,
                3,
                0,
                3
            )
            constraints2.connect(
                bottomLayout.id,
                4,
                0,
                4
            )
            constraints2.connect(
                bottomLayout.id,
                7,
                0,
                7
            )
            constraints2.clear(bottomLayout.id, 6)
            constraints2.applyTo(rootLayout)
            // The overlay panel narrows to 40% of the real screen width in landscape.
            setControlWidth(true)
            // Landscape shows the 2 variants of the professional buttons and hides their portrait
            // twins; both clip buttons stay GONE in either orientation.
            professionalScreen2Layout.setVisibility(View.VISIBLE)
            professionalNav2Layout.setVisibility(View.VISIBLE)
            professionalCustomer2Layout.setVisibility(View.VISIBLE)
            professionalReset2Layout.setVisibility(View.VISIBLE)
            professionalScreenLayout.setVisibility(View.GONE)
            professionalScreenshot2Layout.setVisibility(View.VISIBLE)
            professionalExit2Layout.setVisibility(View.VISIBLE)
            professionalScreenshotLayout.setVisibility(View.GONE)
            professionalClip2Layout.setVisibility(View.GONE)
            professionalClipLayout.setVisibility(View.GONE)
            professionalExitLayout.setVisibility(View.GONE)
            professionalResetLayout.setVisibility(View.GONE)
            professionalCustomerLayout.setVisibility(View.GONE)
            professionalNavLayout.setVisibility(View.GONE)
            // In landscape the right panel is hidden even in professional mode; the portrait
            // branch shows it again.
            if (isProfessionalMode) {
                professionalRightLayout.setVisibility(View.GONE)
            }

            // quit stays hidden in professional mode in both orientations, as in
            // showProfessionalLayout.
            if (isProfessionalMode) {
                quitImage.setVisibility(View.GONE)
            } else {
                quitImage.setVisibility(View.VISIBLE)
            }
        } else {
            val layoutParams3: ViewGroup.LayoutParams =
                professionalLayout.getLayoutParams()
            layoutParams3.width = -1
            layoutParams3.height = 0
            professionalLayout.setLayoutParams(layoutParams3)
            val constraints3: ConstraintSet = ConstraintSet()
            constraints3.clone(rootLayout)
            constraints3.clear(professionalLayout.id, 4)
            constraints3.connect(
                professionalLayout.id,
                3,
                0,
                3
            )
            constraints3.connect(
                professionalLayout.id,
                6,
                0,
                6
            )
            constraints3.connect(
                professionalLayout.id,
                7,
                0,
                7
            )
            constraints3.connect(
                professionalLayout.id,
                4,
                R.id.bottom_view,
                3
            )
            constraints3.clear(professionalLayout.id, 7)
            constraints3.applyTo(rootLayout)
            // Portrait restores a horizontal bar of upright, equal-width buttons; page keys
            // switched off in settings stay GONE.
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL)
            if (pageKeyVisible) {
                setUprightSlot(upImage, 0)
                setUprightSlot(downImage, 0)
            } else {
                setUprightSlot(upImage, 8)
                setUprightSlot(downImage, 8)
            }

            setUprightSlot(quitImage, 0)
            setUprightSlot(backImage, 0)
            setUprightSlot(homeImage, 0)
            setUprightSlot(menuImage, 0)
            val layoutParams4: ViewGroup.LayoutParams = bottomLayout.getLayoutParams()
            layoutParams4.height = dpToPx(40)
            layoutParams4.width = -1
            bottomLayout.setLayoutParams(layoutParams4)
            val constraints4: ConstraintSet = ConstraintSet()
            constraints4.clone(rootLayout)
            constraints4.clear(bottomLayout.id, 7)
            constraints4.connect(
                bottomLayout.id,
                6,
                0,
                6
            )
            constraints4.connect(
                bottomLayout.id,
                7,
                0,
                7
            )
            constraints4.connect(
                bottomLayout.id,
                4,
                0,
                4
            )
            constraints4.clear(bottomLayout.id, 3)
            constraints4.applyTo(rootLayout)
            setControlWidth(false)
            professionalScreen2Layout.setVisibility(View.GONE)
            professionalNav2Layout.setVisibility(View.GONE)
            professionalCustomer2Layout.setVisibility(View.GONE)
            professionalReset2Layout.setVisibility(View.GONE)
            professionalScreenLayout.setVisibility(View.VISIBLE)
            professionalScreenshot2Layout.setVisibility(View.GONE)
            professionalScreenshotLayout.setVisibility(View.VISIBLE)
            professionalClip2Layout.setVisibility(View.GONE)
            professionalClipLayout.setVisibility(View.GONE)
            professionalResetLayout.setVisibility(View.VISIBLE)
            professionalExitLayout.setVisibility(View.VISIBLE)
            professionalExit2Layout.setVisibility(View.GONE)
            professionalCustomerLayout.setVisibility(View.VISIBLE)
            professionalNavLayout.setVisibility(View.VISIBLE)
            if (isProfessionalMode) {
                professionalRightLayout.setVisibility(View.VISIBLE)
            }

            if (isProfessionalMode) {
                quitImage.setVisibility(View.GONE)
            } else {
                quitImage.setVisibility(View.VISIBLE)
            }
        }
        // Screen width and height have swapped, so the stream is resized for the new orientation.
        if (viewModel.getDeviceConfig() != null) {
            updateSdkLayout(viewModel.getDeviceConfig()!!.setting5 == 1)
        }
    }

    /**
     * Dispatches on view id. Setting toggles send the opposite of the current local value, as "0"
     * or "1", to viewModel.updateDeviceSetting. This method itself does not change the flags for
     * setting12, 14 or 15; the result goes to the VideoPlayActionFunction passed along.
     */
    override fun onClick(view: View) {
        // The three system keys are forwarded as codes 139, 172 and 158, and only while an SDK
        // session exists.
        if (R.id.menu_btn == view.getId()) {
            if (bgsSdk != null) {
                bgsSdk!!.sendKeyEvent(-1, 139)
            }
        } else if (R.id.home_btn == view.getId()) {
            if (bgsSdk != null) {
                bgsSdk!!.sendKeyEvent(-1, 172)
            }
        } else if (R.id.back_btn == view.getId()) {
            if (bgsSdk != null) {
                bgsSdk!!.sendKeyEvent(-1, 158)
            }
        } else if (R.id.quit_btn == view.getId()) {
            finish()
        } else if (R.id.fl_video_control == view.getId()) {
            controlOverlay.setVisibility(View.GONE)
        } else if (R.id.iv_video_upload == view.getId()) {
            controlOverlay.setVisibility(View.GONE)
            if (device != null) {
                val uploadPath: String = device!!.cloudDev.toString()
                viewModel.takeScreenshot(this@VideoPlayActivity, uploadPath)
            }
        } else if (R.id.iv_video_nav == view.getId() || R.id.ll_professional_nav == view.getId()
            || R.id.ll_professional_nav2 == view.getId()
        ) {
            // Example: with the bar shown (true) the request sends "0" to hide it. The overlay
            // button and both professional nav buttons all end up here.
            val navValue: String = if (bottomNavVisible) "0" else "1"
            viewModel.updateDeviceSetting(
                "setting15",
                navValue,
                VideoPlayActionFunction(this, 2)
            )
        } else if (R.id.iv_video_reset == view.getId()) {
            RestartDeviceDialog(
                this,
                VideoPlayActionFunction(this, 3)
            ).show()
        } else if (R.id.iv_video_exit == view.getId()) {
            controlOverlay.setVisibility(View.GONE)
            finish()
        } else if (R.id.iv_video_page == view.getId()) {
            val value: String = if (pageKeyVisible) "0" else "1"
            viewModel.updateDeviceSetting(
                "setting14",
                value,
                VideoPlayActionFunction(this, 4)
            )
        } else if (R.id.ll_video_device == view.getId()) {
            // Centres the popup under deviceLayout and 10 px below it: a width of 300 and a
            // measured popup width of 200 give an x offset of (300 − 200) / 2 = 50.
            val measuredWidth: Int = deviceListPopup!!.getContentView().getMeasuredWidth()
            deviceListPopup!!.showAsDropDown(
                deviceLayout,
                (deviceLayout.getWidth() - measuredWidth) / 2,
                10
            )
        } else if (R.id.ll_video_definition == view.getId()) {
            // A fresh popup is inflated on each tap. Each SettingOptionClickListener gets the
            // options in the order high, fluency, standard, plus its own number: 5, 0, 1 here and
            // 2, 3, 4 in the professional popup.
            val inflate: View = LayoutInflater.from(this)
                .inflate(R.layout.popup_video_control_definition, null)
            val findViewById: TextView = inflate.requireViewById(R.id.tv_control_high)
            val findViewById2: TextView = inflate.requireViewById(R.id.tv_control_standard)
            val findViewById3: TextView = inflate.requireViewById(R.id.tv_control_fluency)
            val popupWindow: PopupWindow = PopupWindow(inflate, -2, -2, true)
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.getContentView().measure(0, 0)
            popupWindow.showAsDropDown(
                definitionLayout,
                (definitionLayout.getWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2,
                10
            )
            findViewById.setOnClickListener(
                SettingOptionClickListener(
                    this,
                    findViewById,
                    findViewById3,
                    findViewById2,
                    popupWindow,
                    5
                )
            )
            findViewById2.setOnClickListener(
                SettingOptionClickListener(
                    this,
                    findViewById,
                    findViewById3,
                    findViewById2,
                    popupWindow,
                    0
                )
            )
            findViewById3.setOnClickListener(
                SettingOptionClickListener(
                    this,
                    findViewById,
                    findViewById3,
                    findViewById2,
                    popupWindow,
                    1
                )
            )
            // Highlights the current definition in #04D1B5 and sets the other two options white.
            if (definitionLevel == "高清") {
                findViewById.setTextColor(Color.parseColor("#04D1B5"))
                findViewById3.setTextColor(Color.parseColor("#FFFFFF"))
                findViewById2.setTextColor(Color.parseColor("#FFFFFF"))
            } else if (definitionLevel == "标清") {
                findViewById2.setTextColor(Color.parseColor("#04D1B5"))
                findViewById3.setTextColor(Color.parseColor("#FFFFFF"))
                findViewById.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                findViewById3.setTextColor(Color.parseColor("#04D1B5"))
                findViewById2.setTextColor(Color.parseColor("#FFFFFF"))
                findViewById.setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else if (R.id.up_btn == view.getId()) {
            // Orientation 1 is ORIENTATION_PORTRAIT. In portrait, up steps back and down steps
            // forward through viewModel.devices; in landscape, where the bar is rotated, the
            // directions swap.
            switchDevice(getResources().configuration.orientation != 1)
        } else {
            if (R.id.down_btn == view.getId()) {
                switchDevice(getResources().configuration.orientation == 1)
                return
            }
            // Entering (1) and leaving (0) professional mode both go through setting12, with
            // callbacks 5 and 6; isProfessionalMode is not changed here.
            if (R.id.iv_video_professional == view.getId()) {
                viewModel.updateDeviceSetting(
                    "setting12",
                    "1",
                    VideoPlayActionFunction(this, 5)
                )
            } else if (R.id.tv_professional_switch == view.getId()) {
                viewModel.updateDeviceSetting(
                    "setting12",
                    "0",
                    VideoPlayActionFunction(this, 6)
                )
            } else if (R.id.ll_professional_exit == view.getId() || R.id.ll_professional_exit2 == view.getId()) {
                finish()
            } else if (R.id.ll_professional_reset == view.getId() || R.id.ll_professional_reset2 == view.getId()) {
                RestartDeviceDialog(
                    this,
                    VideoPlayActionFunction(this, 7)
                ).show()
            } else if (R.id.ll_professional_customer == view.getId()
                || R.id.ll_professional_customer2 == view.getId()
            ) {
                // Customer service needs a logged-in user; otherwise the view model navigates to
                // auth/login and nothing else happens.
                val model = viewModel
                val sessionState = model.appState
                val userFlow = sessionState.user
                if (!sessionState.loggedIn.value) {
                    model.navigateTo("auth/login")
                    return
                }
                val userInfo = YSFUserInfo()
                userInfo.userId = sessionState.userId.value
                val nick: String? = userFlow.value?.nick
                val phone: String? = userFlow.value?.phone
                val avatar: String? = userFlow.value?.avatar
                // The extra data is a JSON array string of five entries built by buildJsonParam.
                // nick is sent as both real_name and name, phone as both mobile_phone and mobile,
                // plus avatar. Fields the user value lacks are passed on as null.
                val array = JSONArray()
                array.put(VideoPlayNewViewModel.buildJsonParam(model, "real_name", nick))
                array.put(VideoPlayNewViewModel.buildJsonParam(model, "mobile_phone", phone))
                array.put(VideoPlayNewViewModel.buildJsonParam(model, "name", nick))
                array.put(VideoPlayNewViewModel.buildJsonParam(model, "mobile", phone))
                array.put(VideoPlayNewViewModel.buildJsonParam(model, "avatar", avatar))
                userInfo.data = array.toString()
                Unicorn.setUserInfo(userInfo, CustomerServiceCallback(0, model, this))
            } else {
                if (R.id.ll_professional_screenshort == view.getId()
                    || R.id.ll_professional_screenshort2 == view.getId()
                ) {
                    controlOverlay.setVisibility(View.GONE)
                    if (device != null) {
                        viewModel.takeScreenshot(
                            this,
                            device!!.cloudDev.toString()
                        )
                    }
                } else if (R.id.ll_professional_screen == view.getId()
                    || R.id.ll_professional_screen2 == view.getId()
                    || R.id.iv_video_full == view.getId()
                ) {
                    // Full-screen from the overlay also closes the overlay. The new setting5 value
                    // is the opposite of the stored one, and the lambda resizes sdkView with it
                    // when updateDeviceSetting invokes the callback. With no config nothing
                    // happens.
                    if (R.id.iv_video_full == view.getId()) {
                        controlOverlay.setVisibility(View.GONE)
                    }

                    if (viewModel.getDeviceConfig() != null) {
                        val nextStateValue: String =
                            if (viewModel.getDeviceConfig()!!.setting5 == 1) "0" else "1"
                        viewModel.updateDeviceSetting(
                            "setting5",
                            nextStateValue,
                            { updateSdkLayout(nextStateValue == "1") }
                        )
                    }
                } else {
                    // The checked flags are rebuilt from viewModel.selectedDeviceId before showing, so the
                    // popup reflects switches made with up/down.
                    if (R.id.cl_professional_device == view.getId()) {
                        var i: Int = 0
                        while (i < viewModel.cachedDevices.size) {
                            val entity = viewModel.cachedDevices.get(i)
                            entity.isChecked = entity.id == viewModel.selectedDeviceId
                            i++
                        }
                        professionalDeviceAdapter!!.notifyDataSetChanged()
                        var i2: Int = 0
                        while (i2 < viewModel.devices.size) {
                            val entity = viewModel.devices.get(i2)
                            entity.isChecked = entity.id == viewModel.selectedDeviceId
                            i2++
                        }
                        if (groupAdapter != null) {
                            groupAdapter!!.notifyDataSetChanged()
                        }
                        // Anchored to the professional top panel, offset 10 px right and 10 px
                        // down.
                        professionalDevicePopup!!.showAsDropDown(professionalTopLayout, 10, 10)
                    } else if (R.id.ll_professional_definition == view.getId()) {
                        // Works like the overlay definition popup, but the highlight is set before
                        // showing and the popup is anchored to professionalDefinitionLayout with a
                        // 30 px vertical offset.
                        val inflate2: View = LayoutInflater.from(this)
                            .inflate(R.layout.popup_video_control_definition, null)
                        val findViewById4: TextView =
                            inflate2.requireViewById(R.id.tv_control_high)
                        val findViewById5: TextView =
                            inflate2.requireViewById(R.id.tv_control_standard)
                        val findViewById6: TextView =
                            inflate2.requireViewById(R.id.tv_control_fluency)
                        if (definitionLevel == "高清") {
                            findViewById4.setTextColor(Color.parseColor("#04D1B5"))
                            findViewById6.setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById5.setTextColor(Color.parseColor("#FFFFFF"))
                        } else if (definitionLevel == "标清") {
                            findViewById4.setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById6.setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById5.setTextColor(Color.parseColor("#04D1B5"))
                        } else {
                            findViewById4.setTextColor(Color.parseColor("#FFFFFF"))
                            findViewById6.setTextColor(Color.parseColor("#04D1B5"))
                            findViewById5.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        val popupWindow2: PopupWindow = PopupWindow(inflate2, -2, -2, true)
                        popupWindow2.setBackgroundDrawable(ColorDrawable(0))
                        popupWindow2.getContentView().measure(0, 0)
                        popupWindow2.showAsDropDown(
                            professionalDefinitionLayout,
                            (professionalDefinitionLayout.getWidth() - popupWindow2.getContentView()
                                .getMeasuredWidth()) / 2,
                            30
                        )
                        findViewById4.setOnClickListener(
                            SettingOptionClickListener(
                                this,
                                findViewById4,
                                findViewById6,
                                findViewById5,
                                popupWindow2,
                                2
                            )
                        )
                        findViewById5.setOnClickListener(
                            SettingOptionClickListener(
                                this,
                                findViewById4,
                                findViewById6,
                                findViewById5,
                                popupWindow2,
                                3
                            )
                        )
                        findViewById6.setOnClickListener(
                            SettingOptionClickListener(
                                this,
                                findViewById4,
                                findViewById6,
                                findViewById5,
                                popupWindow2,
                                4
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sizes sdkView from the usable screen size, the mode flags and whether the 40 dp key bar is
     * shown. Precondition: the device config is non-null, because setting15 is read with !!; every
     * call in this class sits behind a null check on the config.
     */
    fun updateSdkLayout(isAspectRatioMode: Boolean) {
        bottomNavVisible =
            (viewModel.getDeviceConfig()!!.setting15 == 1)
        val decorView: View = getWindow().getDecorView()
        // Real metrics include the system bars; getRectSize gives the area left for the app.
        val defaultDisplay: Display = (ApiEnvConfig.appContext()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(displayMetrics)
        var widthPx: Int = displayMetrics.widthPixels
        var screenHeightPx: Int = displayMetrics.heightPixels
        val usableSize = Rect()
        defaultDisplay.getRectSize(usableSize)
        val usableWidth: Int = usableSize.width()
        val usableHeight: Int = usableSize.height()
        // On API 30 and later, the root insets tell whether the navigation bar is showing, and the
        // answer is false before the view is attached. Older versions treat a gap of more than 50
        // px between real and usable height as a shown bar: 2400 real and 2274 usable leave 126,
        // so the usable size is used.
        val isNavBarShown: Boolean =
            if (Build.VERSION.SDK_INT >= 30) {
                val insets: WindowInsets? = decorView.getRootWindowInsets()
                if (insets != null) insets.isVisible(WindowInsets.Type.navigationBars()) else false
            } else {
                if (displayMetrics.heightPixels - usableSize.height() > 50) true else false
            }
        if (isNavBarShown) {
            Log.d("VideoPlay", "导航栏显示，使用可用区域尺寸：" + usableWidth + "-" + usableHeight)

            screenHeightPx = usableHeight
            widthPx = usableWidth
        } else {
            Log.d("VideoPlay", "导航栏隐藏，使用实际屏幕尺寸：" + displayMetrics.widthPixels + "-" + screenHeightPx)
        }
        val currentSdkView: View? = sdkView
        if (currentSdkView != null) {
            val sdkLayoutParams: ViewGroup.MarginLayoutParams =
                currentSdkView.getLayoutParams() as ConstraintLayout.LayoutParams
            // Aspect-ratio mode (setting5 == 1) sets both sides to 0, match constraints, in every
            // branch, so the view's constraints size it; the other modes compute pixel sizes.
            if (isAspectRatioMode) {
                if (widthPx < screenHeightPx) {
                    sdkLayoutParams.width = 0
                    if (isProfessionalMode) {
                        if (bottomNavVisible) {
                            sdkLayoutParams.height = 0
                        } else {
                            sdkLayoutParams.height = 0
                        }
                    } else if (bottomNavVisible) {
                        sdkLayoutParams.height = 0
                    } else {
                        sdkLayoutParams.height = 0
                    }
                } else {
                    if (isProfessionalMode) {
                        if (bottomNavVisible) {
                            sdkLayoutParams.width = 0
                        } else {
                            sdkLayoutParams.width = 0
                        }
                    } else if (bottomNavVisible) {
                        sdkLayoutParams.width = 0
                    } else {
                        sdkLayoutParams.width = 0
                    }
                    sdkLayoutParams.height = 0
                }
            } else if (isProfessionalMode) {
                // 0.5625 is the 9:16 video ratio
                if (widthPx < screenHeightPx) {
                    // Example at density 3: a portrait width of 1080 gives 1080 − 90 = 990 wide by
                    // 1920 − 120 = 1800 tall; a landscape height of 1080 gives 1800 wide by 960
                    // tall.
                    sdkLayoutParams.width = widthPx - dpToPx(30)
                    sdkLayoutParams.height = (widthPx / 0.5625).toInt() - dpToPx(40)
                } else {
                    sdkLayoutParams.width = (screenHeightPx / 0.5625).toInt() - dpToPx(40)
                    sdkLayoutParams.height = screenHeightPx - dpToPx(40)
                }
            } else if (widthPx < screenHeightPx) {
                // Overlay mode fills the width in portrait and takes the shown bar's 40 dp off the
                // height: 1080 wide gives 1920 tall, or 1800 with the bar at density 3.
                if (bottomNavVisible) {
                    sdkLayoutParams.width = widthPx
                    sdkLayoutParams.height = (widthPx / 0.5625).toInt() - dpToPx(40)
                } else {
                    sdkLayoutParams.width = widthPx
                    sdkLayoutParams.height = (widthPx / 0.5625).toInt()
                }
            } else if (bottomNavVisible) {
                // Landscape fills the height and derives the width from it, taking the bar off
                // both: a height of 1080 gives 1920 × 1080, or 1800 × 960 with the bar at density
                // 3.
                sdkLayoutParams.width = (screenHeightPx / 0.5625).toInt() - dpToPx(40)
                sdkLayoutParams.height = screenHeightPx - dpToPx(40)
            } else {
                sdkLayoutParams.width = (screenHeightPx / 0.5625).toInt()
                sdkLayoutParams.height = screenHeightPx
            }

            if (sdkView != null) {
                sdkView!!.setLayoutParams(sdkLayoutParams)
            }
        }
    }

    /**
     * Posts idleRunnable once for 600000 ms (10 minutes); a call while the timer is pending or the
     * activity is in the background does nothing. A caller that wants a fresh countdown must
     * cancel and clear idleTimerScheduled first, as onUserInteraction does.
     */
    fun scheduleIdleTimer() {
        if (!idleTimerScheduled && !isInBackground) {
            idleTimerScheduled = true
            idleHandler!!.removeCallbacks(idleRunnable!!)
            idleHandler!!.postDelayed(idleRunnable!!, 600000L)
        }
    }

    /**
     * Moves the selection one step through viewModel.devices and wraps at both ends: with three
     * devices, forward from index 2 goes to 0 and back from 0 goes to 2. If selectedDeviceId is
     * not in the list, including when the list is empty, nothing changes.
     */
    fun switchDevice(forward: Boolean) {
        val model = viewModel
        val devices = model.devices
        val selectedDeviceId = model.selectedDeviceId
        var position: Int = -1
        var i: Int = 0
        while (true) {
            if (i >= devices.size) {
                break
            }
            if (devices.get(i).id == selectedDeviceId) {
                position = i
                break
            }
            i++
        }
        if (position != -1) {
            var newPosition: Int
            if (forward) {
                newPosition = position + 1
                if (newPosition >= devices.size) {
                    newPosition = 0
                }
            } else {
                newPosition = position - 1
                if (newPosition < 0) {
                    newPosition = devices.size - 1
                }
            }
            // The target's cloudAuth replaces the current one while userId is kept; the running
            // session is stopped before labels and selection change.
            val target = devices.get(newPosition)
            isSwitchingDevice = true
            cloudAuth = target.cloudAuth
            device = target
            bgsSdk?.stopPhone()
            controlOverlay.setVisibility(View.GONE)
            viewModel.selectedDeviceId = target.id
            idText.setText("ID:" + target.id)
            nickText.setText(target.nick)
            deviceIdText.setText("ID:" + target.id)
            deviceNameText.setText(target.nick)
            var i2: Int = 0
            while (i2 < viewModel.devices.size) {
                val entity = viewModel.devices.get(i2)
                // devices are marked by the new index, while cachedDevices below is matched by id.
                entity.isChecked = newPosition == i2
                i2++
            }
            // groupAdapter is built in onCreate, so this relies on onCreate having passed the
            // sdkReady check.
            groupAdapter!!.notifyDataSetChanged()
            var i3: Int = 0
            while (i3 < viewModel.cachedDevices.size) {
                val entity = viewModel.cachedDevices.get(i3)
                if (entity.id == viewModel.selectedDeviceId) {
                    entity.isChecked = true
                } else {
                    entity.isChecked = false
                }
                i3++
            }
            if (professionalDeviceAdapter != null) {
                professionalDeviceAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Scales by the display density and rounds to the nearest pixel: at density 2.75, 40 dp is 110
     * px and 200 dp is 550 px.
     */
    fun dpToPx(dp: Int): Int {
        return Math.round(dp.toFloat() * getResources().displayMetrics.density)
    }

    /**
     * Sets the control panel to full height and a share of the real screen width, system bars
     * included: 40% when true and 75% otherwise. A 2400 px wide landscape screen gives 960 px; a
     * 1080 px portrait screen gives 810 px. "window" is Context.WINDOW_SERVICE.
     */
    fun setControlWidth(isWideLandscape: Boolean) {
        val wm = ApiEnvConfig.appContext().getSystemService(
            "window"
        ) as WindowManager
        val defaultDisplay: Display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(displayMetrics)
        val controlWidth: Int
        if (isWideLandscape) {
            controlWidth = (displayMetrics.widthPixels * 0.4).toFloat().toInt()
        } else {
            controlWidth = (displayMetrics.widthPixels.toDouble() * 0.75).toFloat().toInt()
        }
        val layoutParams: ViewGroup.LayoutParams =
            controlRoot.getLayoutParams()
        layoutParams.height = -1
        layoutParams.width = controlWidth
        controlRoot.setLayoutParams(layoutParams)
    }

    /**
     * Closes alertDialog only when it exists and is showing, so it can be called on every start,
     * stop and touch.
     */
    fun dismissDialog() {
        val dialog: Dialog? = alertDialog
        if (dialog != null && dialog.isShowing()) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * Loads the devices of one group through the view model, with VideoPlayActionFunction(this, 1)
     * as callback.
     */
    fun loadDevicesByGroup(groupId: String) {
        val model = viewModel
        val callback = VideoPlayActionFunction(this, 1)
        model.loadDevicesByGroup(groupId, callback)
    }

    /**
     * The three views are looked up on first use and then reused. The update is posted to
     * permissionLayout, so it runs on the UI thread whatever thread calls; a title of 相机 shows
     * 获取相机权限.
     */
    fun showPermissionTip(title: String?, msg: String?) {
        if (this.permissionLayout == null) {
            this.permissionLayout = findViewById(R.id.permission_linearlayout)
            this.permissionTitleText = findViewById(R.id.permission_title_textview)
            this.permissionContentText = findViewById(R.id.permission_content_textview)
        }
        permissionLayout!!.post {
            permissionLayout!!.visibility = View.VISIBLE
            permissionTitleText!!.text = "获取" + title + "权限"
            permissionContentText!!.text = msg
        }
    }

    /**
     * Message 1 of networkHandler: a new BgsSdk session in sdkView at the quality of setting13 (as
     * QualityOptionFunction sets it); PlaySdkCallback(1) starts cloudAuth on onInitSuccess.
     */
    fun initSdk() {
        val config = viewModel.getDeviceConfig()
        // The callback gets this activity before initPhone receives it, and it is kept in
        // playCallback so onDestroy can drop it.
        playCallback = PlaySdkCallback(1).also { it.activity = this }
        bgsSdk = BgsSdk(this).also {
            // With no config, quality falls back to 0 and the setting3, setting2 and setting4
            // flags to false, since null == 1 is false.
            it.initPhone(PlaySdkCallback.sessionConfig(sdkView, userId, config?.setting13 ?: 0, config?.setting3 == 1,
                config?.setting2 == 1, config?.setting4 == 1, playCallback))
        }
    }

    /**
     * Logs the code and message, then runs VideoPlayTask(this, 1) on the UI thread, so it may be
     * called from a worker thread.
     */
    fun showError(errorCode: Int, msg: String?) {
        Log.d("VideoPlay", "errorCode:$errorCode")
        Log.d("VideoPlay", "msg:" + msg)
        runOnUiThread(VideoPlayTask(this, 1))
    }

    /**
     * Callers set isProfessionalMode first, because updateSdkLayout reads it to choose the
     * professional sizes. This method shows the bottom bar only when it is enabled and never hides
     * it; it hides the floating ball and the quit button.
     */
    fun showProfessionalLayout() {
        professionalTopLayout.setVisibility(View.VISIBLE)
        professionalRightLayout.setVisibility(View.VISIBLE)
        if (bottomNavVisible) {
            bottomLayout.setVisibility(View.VISIBLE)
        }

        if (viewModel.getDeviceConfig() != null) {
            updateSdkLayout(viewModel.getDeviceConfig()!!.setting5 == 1)
        }

        if (EasyFloat.isShow("my_custom_float")) {
            EasyFloat.hide("my_custom_float")
        }

        quitImage.setVisibility(View.GONE)
    }

    /**
     * Leaves professional mode: the panels are hidden, the stream is resized and quit is shown. On
     * the first call, floatBuilder.show() creates the float; later calls only show the existing
     * float again when it is hidden.
     */
    fun restoreControls() {
        professionalTopLayout.setVisibility(View.GONE)
        professionalRightLayout.setVisibility(View.GONE)
        if (bottomNavVisible) {
            bottomLayout.setVisibility(View.VISIBLE)
        }

        if (viewModel.getDeviceConfig() != null) {
            updateSdkLayout(viewModel.getDeviceConfig()!!.setting5 == 1)
        }

        if (floatShown && !EasyFloat.isShow("my_custom_float")) {
            EasyFloat.show("my_custom_float")
        }

        if (floatBuilder != null && !floatShown) {
            floatBuilder!!.show()
            floatShown = true
        }

        quitImage.setVisibility(View.VISIBLE)
    }

    /**
     * Shows or hides the page keys and switches the overlay icon and label to offer the opposite
     * action. Slot sizes are left alone; onConfigurationChanged applies the same flag on rotation.
     */
    fun updatePageKeyButton(visible: Boolean) {
        if (visible) {
            upImage.setVisibility(View.VISIBLE)
            downImage.setVisibility(View.VISIBLE)
            pageImage.setImageResource(R.mipmap.iv_video_page)
            pageText.setText("隐藏翻页键")
        } else {
            upImage.setVisibility(View.GONE)
            downImage.setVisibility(View.GONE)
            pageImage.setImageResource(R.mipmap.iv_video_page_on)
            pageText.setText("开启翻页键")
        }
    }

    /**
     * Shows or hides the 40 dp key bar and resizes sdkView, because updateSdkLayout takes the
     * bar's 40 dp off the stream only while setting15 is 1.
     */
    fun updateNavButton(visible: Boolean) {
        if (visible) {
            bottomLayout.setVisibility(View.VISIBLE)
            navText.setText("隐藏虚拟键")
        } else {
            bottomLayout.setVisibility(View.GONE)
            navText.setText("显示虚拟键")
        }
        if (viewModel.getDeviceConfig() != null) {
            updateSdkLayout(viewModel.getDeviceConfig()!!.setting5 == 1)
        }
    }
}

/*
 * Commits an order to the server and starts the payment that the server's reply describes. invoke
 * builds a JSON POST to "order/commit" on the IO dispatcher and unwraps the reply's "data" object
 * into a Result. On success it branches on the selected payment channel. Channel 0 goes to Alipay,
 * either by opening the Alipay app through a URI or by running AlipayPaymentRunnable on a new
 * thread. Any other channel builds a WeChat PayReq. The companion's pollPayStatus is started after
 * the Alipay SDK reports success; it navigates to "main" once the order is paid, and otherwise
 * toasts through ClipboardCopyAction.
 */
package com.zenbero.app.me.buy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zenbero.app.core.utils.ApiEnvConfig
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenbero.app.HttpMethod
import com.zenbero.app.ResourceUtils
import com.zenbero.app.core.utils.FlowEvents
import com.zenbero.app.currentAccount
import com.zenbero.app.mmkv
import com.zenbero.app.userKeyCacheKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import androidx.navigation.NavController
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import wxpay.WxPayHandler
import java.io.File
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * Holds what one payment attempt needs. activity is a Ref, so its element is read only when the
 * Alipay SDK branch runs, and it must be non-null by then. scope and navController are also handed
 * to the polling that runs after the payment.
 */
class PaymentCommitAction(
    private val viewModel: PaymentOrderModel,
    private val orderId: String,
    private val context: Context,
    private val activity: Ref.ObjectRef<Activity>,
    private val scope: CoroutineScope,
    private val navController: NavController
) {
    /**
     * The network part returns a Result, and every failure in it has already been toasted.
     * Failures after that point are not caught here: a bad payValues index or a missing WeChat
     * field throws to the caller.
     */
    suspend fun invoke() {
        val map = mutableMapOf<String, Any?>()
        // The channel is whatever payValues holds at the selected index. The same value later
        // decides between Alipay (0) and WeChat.
        map.put("paymentChannel", viewModel.payValues[viewModel.selectedIndex.intValue])
        map.put("orderId", orderId)
        val commitBaseUrl = ApiEnvConfig.getBaseUrl()
        val ioDispatcher = Dispatchers.IO
        val requestType = HttpMethod.POST
        val baseUrl = commitBaseUrl
        val url = "order/commit"
        val params: Any? = map
        val specHeaders: Map<String, String>? = null
        val file: Uri? = null
        val fileNameKey: String = "files"
        val isJsonParams: Boolean = true
        val responseDataCallback: ((Any?) -> Unit)? = null
        val path: String = "data"
        // Runs the request and the parsing on IO, so the blocking execute() never runs on the
        // caller's thread. Every branch inside returns a Result rather than throwing.
        val result: Result<Map<String, Any?>> = withContext(ioDispatcher) {
            try {
                // 自动附加token
                val token = currentAccount
                // Only the presence of the token is logged, never its value.
                Timber.v("老版请求中的token:" + (if (token != null) "***" else "null"))
                // 构建请求
                val request = when (requestType) {
                    HttpMethod.GET -> {
                        val fullUrl = baseUrl + url
                        val urlWithParams = ResourceUtils.buildUrl(fullUrl, params as Map<String, Any?>)
                        val requestBuilder = Request.Builder()
                            .url(urlWithParams)
                            .addHeader("authorization", token ?: "")
                        // 添加 header
                        specHeaders?.forEach { (key, value) ->
                            requestBuilder.addHeader(key, value)
                        }
                        requestBuilder.get().build()
                    }
                    HttpMethod.POST -> {
                        if (file != null) {
                            //加入文件，使用 MultipartBody
                            val fullUrl = baseUrl + url
                            val multipartBuilder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                            // 添加普通参数
                            params?.let {
                                (it as Map<String, Any?>).forEach { (key, value) ->
                                    multipartBuilder.addFormDataPart(key, value.toString())
                                }
                            }
                            // 添加文件
                            val need = ResourceUtils.buildUploadPart(ApiEnvConfig.appContext(), file)
                                ?: throw IllegalArgumentException("无法读取Uri: $file")
                            val fileBody = need.first
                            val fileName = need.second
                            multipartBuilder.addFormDataPart(fileNameKey, fileName, fileBody)
                            println("fileName2 = $fileName")
                            //如果是apk则处理
                            var iconUri: File? = null
                            if (fileName.endsWith(".apk")) {//apk
                                iconUri = ResourceUtils.extractApkIcon(ApiEnvConfig.appContext(), file)
                                println("iconUri = $iconUri")
                                if (iconUri != null) { //真实图标
                                    //上传一个真实图标
                                    val iconBody = iconUri.asRequestBody("image/png".toMediaType())
                                    multipartBuilder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                                }
                            }else{//非apk
                                if (!ResourceUtils.isImageFileName(fileName)){
                                    // 处理icon
                                    iconUri = ResourceUtils.copyIconAssetToCache(ApiEnvConfig.appContext())
                                    //上传一个默认图标
                                    val iconBody = iconUri.asRequestBody("image/png".toMediaType())
                                    multipartBuilder.addFormDataPart(fileNameKey, iconUri.name, iconBody)
                                }
                            }
                            val requestBuilder = Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                                .post(multipartBuilder.build())
                            requestBuilder.build()
                        } else {
                            // params is the channel/orderId map. Gson turns it into a JSON body,
                            // for example {"paymentChannel":…,"orderId":"…"}.
                            val requestBody = if (isJsonParams) {
                                val json = ResourceUtils.gson.toJson(params)
                                json.toRequestBody(ResourceUtils.jsonMediaType)
                            } else {
                                val formBodyBuilder = FormBody.Builder()
                                (params as Map<String, Any?>).forEach { (key, value) ->
                                    formBodyBuilder.add(key, value.toString())
                                }
                                formBodyBuilder.build()
                            }
                            val fullUrl = baseUrl + url
                            val requestBuilder = Request.Builder()
                                .url(fullUrl)
                                .addHeader("authorization", currentAccount ?: "")
                            // 添加 header
                            specHeaders?.forEach { (key, value) ->
                                requestBuilder.addHeader(key, value)
                            }
                            requestBuilder.post(requestBody).build()
                        }
                    }
                    HttpMethod.DELETE -> {
                        val requestBody = if (isJsonParams) {
                            val json = ResourceUtils.gson.toJson(params)
                            json.toRequestBody(ResourceUtils.jsonMediaType)
                        } else {
                            val formBodyBuilder = FormBody.Builder()
                            params?.let {
                                (it as Map<String, Any?>).forEach { (key, value) ->
                                    formBodyBuilder.add(key, value.toString())
                                }
                            }
                            formBodyBuilder.build()
                        }
                        val fullUrl = baseUrl + url
                        Request.Builder()
                            .url(fullUrl)
                            .addHeader("authorization", currentAccount ?: "")
                            .delete(requestBody).build()
                    }
                }
                // 执行请求
                val response = ResourceUtils.client!!.newCall(request).execute()
                // The body can be read only once, so it is kept as a String for parsing.
                val responseBody = response.body?.string()
                if (responseBody == null) {
                    return@withContext Result.failure(Exception("响应为空"))
                }
                // 解析响应
                val responseMap = ResourceUtils.gson.fromJson(responseBody, Map::class.java) as Map<String, Any?>
                var data: Any? = responseMap
                // A reply of {"code":200.0,…} gives 200. A code that is missing or not a number
                // gives -1, which falls to the generic error branch.
                val code: Int = (responseMap["code"] as? Double)?.toInt() ?: -1
                // 根据 code 判断逻辑
                when (code) {
                    200 -> {
                        // 执行回调
                        responseDataCallback?.invoke(data)
                        // 提取数据（如果 path 不为空则提取指定路径）
                        if (path.isNotEmpty()) {
                            // With path "data" this is one step, so the result is
                            // responseMap["data"]. A longer path such as "a/b" fails as soon as a
                            // step meets a value that is not an object.
                            val keys = path.split("/")
                            for (key in keys) {
                                if (data is Map<*, *>) {
                                    data = (data as Map<String, Any?>)[key]
                                } else {
                                    return@withContext Result.failure(Exception("路径 '$key' 不是对象"))
                                }
                            }
                        }
                        // 确保返回 Map<String, Any?>
                        val dataMap = ResourceUtils.gson.toJson(data)
                        return@withContext Result.success(ResourceUtils.gson.fromJson(dataMap, Map::class.java) as Map<String, Any?>)
                    }
                    401 -> {
                        // A non-string msg throws ClassCastException, and that is caught and toasted
                        // below as a failure.
                        val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
                        // The session is cleared on the main thread: the in-memory account is set
                        // to null, the cached user key is removed and FlowEvents is notified, in
                        // that order.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT)
                                .show()
                            //登录过期
                            currentAccount = null
                            mmkv.remove(userKeyCacheKey)
                            FlowEvents.emitEvent()
                        }
                        return@withContext Result.failure(Exception(msg))
                    }
                    else -> {
                        // Any code other than 200 or 401, including -1, only shows the server's
                        // message, or "未知错误" when the reply has none.
                        val msg = if (responseMap["msg"] == null) "未知错误" else responseMap["msg"] as String
                        withContext(Dispatchers.Main) {
                            Toast.makeText(ApiEnvConfig.appContext(), msg, Toast.LENGTH_SHORT)
                                .show()
                        }
                        return@withContext Result.failure(Exception(msg))
                    }
                }
            } catch (e: Exception) {
                // Catches network errors, JSON errors and cast errors. The toast runs on Main
                // because Toast needs a Looper thread.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(ApiEnvConfig.appContext(), e.message ?: "未知错误", Toast.LENGTH_SHORT).show()
                }
                return@withContext Result.failure(e)
            }
        }
        // On failure nothing more happens here. Server messages and exceptions were already
        // toasted.
        if (result.isSuccess) {
            val payData = result.getOrThrow()
            // The channel value is read as a Number, so 0 and 0.0 both select Alipay.
            if ((viewModel.payValues[viewModel.selectedIndex.intValue] as Number).toInt() == 0) {
                // 获取支付宝支付的有效载荷
                val orderInfo = payData["orderInfo"] as? String ?: return
                if (orderInfo.startsWith("https://")) {
                    val intentFullUrl = ("alipays://platformapi/startapp?saId=10000007&" +
                            "qrcode=") + URLEncoder.encode(orderInfo, "UTF-8")
                    try {
                        val intent = Intent(Intent.ACTION_VIEW,
                            "intentFullUrl".let { Uri.parse(intentFullUrl) }
                        )
                        // Because of setPackage, only the Alipay app can take this intent. When
                        // that app is absent, startActivity throws ActivityNotFoundException and
                        // the catch shows an install prompt.
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        // 若用户安装了支付宝钱包，则可直接进入钱包付款。
                        intent.setPackage("com.eg.android.AlipayGphone")
                        // 打开支付页面
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "请先安装支付宝APP", Toast.LENGTH_SHORT).show()
                    }
                    return
                } else {
                    // 在子线程中发起支付
                    Thread(
                        AlipayPaymentRunnable(
                            activity.element!!,
                            orderInfo,
                            {
                                // This first callback is the one that logs success. It clears
                                // payType, marks paySuccess and starts polling on scope.
                                println("sdk 支付成功")
                                viewModel.payType = null
                                viewModel.paySuccess.value = true
                                // 每 3 秒轮询一次订单状态，最长 60 秒
                                scope.launch { pollPayStatus(viewModel, orderId, scope, navController) }
                            },
                            { viewModel.payType?.let { id -> scope.launch { OrderDetailLoader.load(viewModel, id) } } }
                        )).also { it.start() }
                }
            } else {
                // The callback is assigned before sendReq, so it is already set before WeChat is
                // called.
                WxPayHandler.callback = { resultCode ->
                    // Only 0 counts as success; the loading indicator is hidden either way. A
                    // failure shows the code, for example "支付失败 3".
                    viewModel.loadingVisible.value = false
                    if (resultCode == 0) {
                        navController.navigate("main")
                        Toast.makeText(ApiEnvConfig.appContext(), "购买成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(ApiEnvConfig.appContext(), "支付失败 $resultCode", Toast.LENGTH_SHORT).show()
                    }
                }
                // 获取微信支付的有效载荷
                val appId = payData["appId"] as String
                // 调用微信 SDK
                val wxapi = WXAPIFactory.createWXAPI(ApiEnvConfig.appContext(), appId)

                if (!wxapi.isWXAppInstalled) {
                    Toast.makeText(ApiEnvConfig.appContext(), "请先安装微信", Toast.LENGTH_SHORT).show()
                    return
                }
                // Installs whose supported API level is below this constant get an upgrade prompt,
                // and no request is sent.
                if (wxapi.wxAppSupportAPI < 0x22000001) {
                    Toast.makeText(ApiEnvConfig.appContext(), "微信版本过低，请先升级微信", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                // The app is registered with appId before sendReq, and the same appId goes into
                // the request.
                wxapi.registerApp(appId)

                val req = PayReq()
                req.appId = appId
                req.partnerId = payData["partnerId"] as String
                req.prepayId = payData["prepayId"] as String
                // packageValue is a fixed literal. The other fields are copied from the server
                // reply.
                req.packageValue = "Sign=WXPay"
                req.nonceStr = payData["nonceStr"] as String
                req.timeStamp = payData["timeStamp"] as String
                req.sign = payData["sign"] as String
                wxapi.sendReq(req)
            }
        }
    }

    /**
     * Despite the name, this only shows message as a short toast. It must run on a thread that can
     * show toasts, as the Main launch below ensures.
     */
    class ClipboardCopyAction(
        private val message: String
    ) {
        suspend fun invoke() {
            Toast.makeText(ApiEnvConfig.appContext(), this.message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Asks the server for the order's status every 3 s for up to 60 s: paid (1) or credited (4)
         * hides the dialog, goes to "main" and says "购买成功"; the timeout hides the dialog and
         * shows its message.
         */
        suspend fun pollPayStatus(viewModel: PaymentOrderModel, orderId: String, scope: CoroutineScope, navController: NavController) {
            // Passes a 60000 ms limit and a 3000 ms interval. The first lambda handles a paid
            // order and the second receives the timeout message.
            PayStatusPoller.pollPayStatus(60000L, orderId, {
                viewModel.input.value = false
                navController.navigate("main")
                Toast.makeText(ApiEnvConfig.appContext(), "购买成功", Toast.LENGTH_SHORT).show()
            }, 3000L, { content ->
                viewModel.loadingVisible.value = false
                // Launched on Main so the toast works from whatever thread calls this lambda. A
                // null message becomes an empty toast.
                scope.launch(Dispatchers.Main) { ClipboardCopyAction(content ?: "").invoke() }
            })
        }
    }
}

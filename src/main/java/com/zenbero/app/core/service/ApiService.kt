/*
 * Declares the app's HTTP endpoints for Retrofit to implement, one suspend function per call, each
 * returning a NetworkResponse wrapper around its payload. The paths are relative, so Retrofit
 * appends them to the configured base URL. Each annotation decides where an argument goes: @Path
 * fills a URL segment, @Query and @QueryMap add to the query string, and @Body is serialized by
 * the configured converter. Many POST calls have no body and send all their data as query
 * parameters.
 */
package com.zenbero.app.core.service

import app.net.response.NetworkPageData
import app.net.response.NetworkResponse
import com.zenbero.app.core.model.entity.AppVersionEntity
import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.AuthorizeDeviceEntity
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.core.model.entity.DeviceMenuEntity
import com.zenbero.app.core.model.entity.DeviceRebootEntity
import com.zenbero.app.core.model.entity.DocVoucherEntity
import com.zenbero.app.core.model.entity.InsignificantEntity
import com.zenbero.app.core.model.entity.InvitationCodeEntity
import com.zenbero.app.core.model.entity.NoticeEntity
import com.zenbero.app.core.model.entity.OrderFrontEntity
import com.zenbero.app.core.model.entity.Screenshot
import com.zenbero.app.core.model.entity.SystemVersionEntity
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.core.model.entity.VeTempVouchersEntity
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.model.request.DeviceIdsParam
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.model.request.FileUploadCloudParam
import com.zenbero.app.core.model.request.FileUploadServerParam
import com.zenbero.app.core.model.request.InviteUseParam
import com.zenbero.app.core.model.request.OrderCombParam
import com.zenbero.app.core.model.request.OrderRenewParam
import com.zenbero.app.core.model.request.PageParam
import com.zenbero.app.core.model.request.PreviewParam
import com.zenbero.app.core.model.request.ReplaceParam
import com.zenbero.app.core.model.request.ScreenshotParam
import com.zenbero.app.core.model.request.ServerRebootParam
import com.zenbero.app.core.model.request.VePhonePodParam
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * The phone number becomes a path segment, which Retrofit URL-encodes before inserting it.
     */
    @GET("code/{phone}")
    suspend fun getVerifyCode(@Path("phone") phone: String): NetworkResponse<Boolean>

    /**
     * The map is serialized as the request body, so callers decide which fields are sent; the
     * returned Auth is the type AuthStoreRepository.saveAuth stores.
     */
    @POST("login")
    suspend fun onAppLogin(@Body params: Map<String, String>): NetworkResponse<Auth>

    @GET("login/user")
    suspend fun getUserInfo(): NetworkResponse<User>

    @GET("notice/query")
    suspend fun noticeQuery(): NetworkResponse<List<NoticeEntity>>

    /**
     * menuDevices and userDevices take the same spec id and return the same list type; only the
     * path prefix differs.
     */
    @GET("device/menu/renew/list/{deviceSpecId}")
    suspend fun menuDevices(@Path("deviceSpecId") deviceSpecId: String): NetworkResponse<List<DeviceEntity>>

    @GET("device/user/renew/list/{deviceSpecId}")
    suspend fun userDevices(@Path("deviceSpecId") deviceSpecId: String): NetworkResponse<List<DeviceEntity>>

    @POST("device/replace/commit/List")
    suspend fun replaceDevices(@Body param: ReplaceParam): NetworkResponse<Boolean>

    @POST("order/renew/create")
    suspend fun renewOrderCreate(@Body params: OrderRenewParam): NetworkResponse<OrderFrontEntity>

    @POST("order/create")
    suspend fun orderCreate(@Body params: Map<String, String>): NetworkResponse<OrderFrontEntity>

    @GET("device/spec/tree")
    suspend fun deviceMenu(): NetworkResponse<List<DeviceMenuEntity>>

    @POST("device/user/list")
    suspend fun deviceList(@Body param: DeviceParam): NetworkResponse<List<DeviceEntity>>

    /**
     * The map entries become query parameters, and the POST is sent without a body.
     */
    @POST("device/user/update/nick")
    suspend fun deviceUpdateNick(@QueryMap params: Map<String, String>): NetworkResponse<String>

    @POST("device/user/soon/expire/list")
    suspend fun dueDeviceList(@Body param: DeviceParam): NetworkResponse<List<DeviceEntity>>

    @POST("coupon/code/use")
    suspend fun invitationCodeUse(@Body params: InviteUseParam): NetworkResponse<InsignificantEntity>

    /**
     * Returns one page wrapped in NetworkPageData, with the page selected by PageParam.
     */
    @POST("coupon/code/log")
    suspend fun invitationCodeRecord(@Body params: PageParam): NetworkResponse<NetworkPageData<InvitationCodeEntity>>

    @POST("coupon/code/use/renewal")
    suspend fun invitationCodeUseRenewal(@Body params: InviteUseParam): NetworkResponse<InsignificantEntity>

    /**
     * The part name has a filename built into it, so the Content-Disposition header reads
     * name="file";filename="avatar.png" and the server receives a file named avatar.png whatever
     * the body holds.
     */
    @Multipart
    @POST("user/updateAvatar")
    suspend fun updateAvatar(@Part("file\";filename=\"avatar.png") avatarFile: RequestBody): NetworkResponse<Boolean>

    @POST("user/updateNick")
    suspend fun updateNick(@Query("nick") nick: String): NetworkResponse<Boolean>

    @GET("user/pwdCode/{phone}")
    suspend fun getPwdVerifyCode(@Path("phone") phone: String): NetworkResponse<Boolean>

    /**
     * Like forgetPassword, forgetPasswordByCode and updateSecureCode, this sends a plain string
     * map as the body, so callers must use the keys the server expects.
     */
    @POST("user/updatePwd")
    suspend fun originalUpdatePwd(@Body param: Map<String, String>): NetworkResponse<Boolean>

    @POST("order/create/upgrade")
    suspend fun orderComboUpgrade(@Body param: OrderCombParam): NetworkResponse<OrderFrontEntity>

    @GET("notice/markAsRead")
    suspend fun markAsRead(@Query("noticeId") noticeId: String): NetworkResponse<String>

    @GET("device/setting/get")
    suspend fun deviceConfig(): NetworkResponse<DeviceConfig>

    @POST("device/setting/update")
    suspend fun updateDeviceSetting(@Body param: Map<String, String>): NetworkResponse<Boolean>

    @GET("room/version/list")
    suspend fun systemVersion(): NetworkResponse<List<SystemVersionEntity>>

    @GET("room/version/queryBySpecId")
    suspend fun systemVersionBySpecId(@Query("specId") specId: String): NetworkResponse<List<SystemVersionEntity>>

    @GET("config/list")
    suspend fun appVersionConfig(): NetworkResponse<AppVersionEntity>

    @POST("user/forgetPwd")
    suspend fun forgetPassword(@Body param: Map<String, String>): NetworkResponse<Boolean>

    @POST("user/updatePwdByCode")
    suspend fun forgetPasswordByCode(@Body param: Map<String, String>): NetworkResponse<Boolean>

    /**
     * The pod state comes back as a bare Int, with no enum defined on this side.
     */
    @GET("device/user/pod/detail")
    suspend fun vePodState(@Query("podId") podId: String): NetworkResponse<Int>

    @GET("third/volcengine/sts/token")
    suspend fun veStsTempVouch(@Query("podId") podId: String): NetworkResponse<VeTempVouchersEntity>

    @GET("message/unreadCount")
    suspend fun unreadCount(): NetworkResponse<Int>

    /**
     * Both values are sent in the URL query string of a POST that has no body.
     */
    @POST("user/addRealNameAuth")
    suspend fun addRealNameAuth(
        @Query("name") name: String,
        @Query("idCard") idCard: String
    ): NetworkResponse<Boolean>

    /**
     * Sends a POST to access/log with no parameters and no body.
     */
    @POST("access/log")
    suspend fun logout(): NetworkResponse<String>

    @GET("device/group/list")
    suspend fun getDeviceGroupList(): NetworkResponse<List<DeviceGroup>>

    @GET("user/secureCode/{phone}")
    suspend fun secureCode(@Path("phone") phone: String): NetworkResponse<Boolean>

    @POST("user/updateSecureCode")
    suspend fun updateSecureCode(@Body param: Map<String, String>): NetworkResponse<Boolean>

    /**
     * Retrofit repeats ids once per element, as ids=1&ids=2; an empty list sends no ids parameter,
     * while groupId is always sent.
     */
    @POST("device/user/group/edit")
    suspend fun device2group(
        @Query("ids") ids: List<String>,
        @Query("groupId") groupId: String
    ): NetworkResponse<Boolean>

    /**
     * Uses the same repeated ids encoding as device2group, but without a target group.
     */
    @POST("device/user/group/remove")
    suspend fun removeFromGroup(
        @Query("ids") ids: List<String>
    ): NetworkResponse<Boolean>


    @POST("device/transfer/add")
    suspend fun transferAdd(@Body param: AuthorizeOvertimeParam): NetworkResponse<Boolean>

    /**
     * authorizationDetail and authorizationList take any query map and return the same entity
     * list; only the path differs.
     */
    @GET("device/authorization/detail")
    suspend fun authorizationDetail(@QueryMap params: Map<String, String>): NetworkResponse<List<AuthorizeDeviceEntity>>

    @GET("device/authorization/list")
    suspend fun authorizationList(@QueryMap params: Map<String, String>): NetworkResponse<List<AuthorizeDeviceEntity>>

    /**
     * transferAdd, authorizeOvertime and authorizeAdd all send AuthorizeOvertimeParam, so one
     * parameter type covers transfer, adding time and granting.
     */
    @POST("device/authorization/addTime")
    suspend fun authorizeOvertime(@Body param: AuthorizeOvertimeParam): NetworkResponse<Boolean>

    @POST("device/authorization/add")
    suspend fun authorizeAdd(@Body param: AuthorizeOvertimeParam): NetworkResponse<Boolean>

    @POST("upgrade/price/getPrice")
    suspend fun specPriceRange(@Body param: DeviceIdsParam): NetworkResponse<List<DeviceMenuEntity>>

    /**
     * The ids are repeated in the query string, as in device2group.
     */
    @POST("device/authorization/cancel")
    suspend fun authorizeCancel(@Query("ids") ids: List<String>): NetworkResponse<Boolean>

    /**
     * The payload type is nullable, so a successful response may still carry no device.
     */
    @GET("device/user/experience/device")
    suspend fun freeTrialDevice(): NetworkResponse<DeviceEntity?>

    /**
     * A nullable Boolean lets the payload be absent as well as true or false.
     */
    @GET("device/user/experience/device/exist")
    suspend fun freeTrialDeviceIsExist(): NetworkResponse<Boolean?>

    @POST("third/volcengine/new/machine")
    suspend fun volcengineNewMachine(@Body instanceCode: VePhonePodParam): NetworkResponse<String>

    /**
     * serverReset and serverReboot take the same parameter and return DeviceRebootEntity; only the
     * path differs.
     */
    @POST("third/server/reset")
    suspend fun serverReset(@Body param: ServerRebootParam): NetworkResponse<DeviceRebootEntity>

    /**
     * The file is identified by its md5 string, sent as a query parameter.
     */
    @GET("cloud/drive/whether")
    suspend fun fileIsExistInDrive(@Query("md5") md5: String): NetworkResponse<Boolean>

    /**
     * Retrofit uses this declared Content-Type in place of the media type the converter gives the
     * body.
     */
    @Headers("Content-Type: application/json")
    @POST("cloud/drive/upload")
    suspend fun fileUploadServer(@Body param: FileUploadServerParam): NetworkResponse<String>

    @POST("cloud/drive/before/upload")
    suspend fun fileUploadVoucher(@Body param: FileUploadCloudParam): NetworkResponse<DocVoucherEntity>

    @POST("device/setting/screenshots")
    suspend fun previewSubmit(@Body previewParam: PreviewParam): NetworkResponse<Boolean>

    @POST("third/server/reboot")
    suspend fun serverReboot(@Body param: ServerRebootParam): NetworkResponse<DeviceRebootEntity>

    @GET("user/deleteCode")
    suspend fun accountCancelCode(): NetworkResponse<String>

    /**
     * The code is sent as a path segment, not as a query parameter or body.
     */
    @GET("user/delete/{code}")
    suspend fun accountCancel(@Path("code") code: String): NetworkResponse<Boolean>

    @POST("third/server/screenshot")
    suspend fun screenshot(@Body param: ScreenshotParam): NetworkResponse<Screenshot>

    /**
     * Overloads deviceList by parameter type: a String selects this GET with androidGoodsId in the
     * path, and a DeviceParam selects the POST to device/user/list.
     */
    @GET("device/menu/list/{androidGoodsId}")
    suspend fun deviceList(@Path("androidGoodsId") androidGoodsId: String): NetworkResponse<List<DeviceEntity>>

    @POST("device/group/add")
    suspend fun deviceGroupAdd(@Query("nick") nick: String): NetworkResponse<String>

    /**
     * The group id goes in the path and the new nick in the query string.
     */
    @POST("device/group/edit/{id}")
    suspend fun deviceGroupEdit(
        @Path("id") id: String,
        @Query("nick") nick: String
    ): NetworkResponse<Boolean>

    /**
     * Deletion is requested with a GET that carries the id in the path, so no body is sent.
     */
    @GET("device/group/delete/{id}")
    suspend fun deviceGroupDelete(@Path("id") id: String): NetworkResponse<Boolean>
    /**
     * Sends the same VePhonePodParam body as volcengineNewMachine, but to a different path.
     */
    @POST("third/volcengine/new/machine/plate")
    suspend fun volcenginePadMode(@Body instanceCode: VePhonePodParam): NetworkResponse<String>
}

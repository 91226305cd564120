/*
 * Builds one cold flow per remote operation, and each flow forwards its arguments to the
 * same-shaped call on the data source's apiService and emits the call's return value once. Nothing
 * is sent until a collector subscribes, and every new collection sends the request again. Each
 * body casts the constructor's data source to AccountRemoteDataSourceImpl, so any other
 * PageNetworkDataSource fails with a ClassCastException, but only when the flow is collected.
 * flowOn moves only the upstream request onto Dispatchers.IO, while collection stays in the
 * caller's context. A call that throws completes the flow with that exception instead of emitting.
 */
package com.zenbero.app.core.repository

import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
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
import datasource.PageNetworkDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

// Wraps every ApiService call of the page network data source into a flow that runs on the IO
// dispatcher.
class PageRepository(private val pageNetworkDataSource: PageNetworkDataSource) {

    /**
     * The cast and the request run inside the flow builder, so calling this method does no I/O and
     * cannot fail by itself. Errors appear when the flow is collected.
     */
    fun deviceMenu() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceMenu())
    }.flowOn(Dispatchers.IO)

    /**
     * Overload of deviceList keyed by a spec id string. The DeviceParam overload further down is
     * picked whenever a DeviceParam is passed.
     */
    fun deviceList(deviceSpecId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceList(deviceSpecId))
    }.flowOn(Dispatchers.IO)

    fun deviceConfig() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceConfig())
    }.flowOn(Dispatchers.IO)

    /**
     * Sends only the nickname. Any group id for the new group can only come from the emitted
     * response.
     */
    fun deviceGroupAdd(nick: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceGroupAdd(nick))
    }.flowOn(Dispatchers.IO)

    /**
     * Argument order matters: id comes first and nick second, matching the apiService signature
     * they are forwarded to.
     */
    fun deviceGroupEdit(id: String, nick: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceGroupEdit(id, nick))
    }.flowOn(Dispatchers.IO)

    fun deviceGroupDelete(id: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceGroupDelete(id))
    }.flowOn(Dispatchers.IO)

    /**
     * Forwards to device2group with the id list and target group unchanged. An empty list is
     * passed through as is, with no local check.
     */
    fun deviceInGroup(ids: List<String>, groupId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.device2group(ids, groupId))
    }.flowOn(Dispatchers.IO)

    /**
     * Forwards to authorizationList. The map is passed unfiltered, so unlike authorizeDetail its
     * values cannot be null.
     */
    fun authorizeList(params: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.authorizationList(params))
    }.flowOn(Dispatchers.IO)

    /**
     * AuthorizeOvertimeParam is also the argument type of transferAdd and authorizeAdd, so one
     * built object can feed any of the three calls.
     */
    fun authorizeOvertime(param: AuthorizeOvertimeParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.authorizeOvertime(param))
    }.flowOn(Dispatchers.IO)

    fun deviceUpdateNick(param: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceUpdateNick(param))
    }.flowOn(Dispatchers.IO)

    fun dueDeviceList(param: DeviceParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.dueDeviceList(param))
    }.flowOn(Dispatchers.IO)

    /**
     * Takes a single string and forwards it unchanged. Building that string is left to the caller.
     */
    fun fileIsExistInDrive(param: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.fileIsExistInDrive(param))
    }.flowOn(Dispatchers.IO)

    fun fileUploadServer(param: FileUploadServerParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.fileUploadServer(param))
    }.flowOn(Dispatchers.IO)

    fun fileUploadVoucher(param: FileUploadCloudParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.fileUploadVoucher(param))
    }.flowOn(Dispatchers.IO)

    /**
     * Both forgetPassword variants pass their map through untouched, so the keys must already
     * match what the service expects.
     */
    fun forgetPassword(param: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.forgetPassword(param))
    }.flowOn(Dispatchers.IO)

    fun forgetPasswordByCode(param: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.forgetPasswordByCode(param))
    }.flowOn(Dispatchers.IO)

    fun freeTrialDevice() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.freeTrialDevice())
    }.flowOn(Dispatchers.IO)

    fun freeTrialDeviceIsExist() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.freeTrialDeviceIsExist())
    }.flowOn(Dispatchers.IO)

    /**
     * Only issues the request and emits its result. Any local session cleanup is left to the
     * collector.
     */
    fun logout() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.logout())
    }.flowOn(Dispatchers.IO)

    fun getUserinfo() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getUserInfo())
    }.flowOn(Dispatchers.IO)

    fun markAsRead(noticeId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.markAsRead(noticeId))
    }.flowOn(Dispatchers.IO)

    /**
     * Forwards to invitationCodeUse. invitationCodeUseRenewal below takes the same InviteUseParam
     * type, so only the chosen method decides which request is sent.
     */
    fun invitationCodeUser(params: InviteUseParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.invitationCodeUse(params))
    }.flowOn(Dispatchers.IO)

    fun invitationCodeUseRenewal(params: InviteUseParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.invitationCodeUseRenewal(params))
    }.flowOn(Dispatchers.IO)

    /**
     * The PageParam is forwarded as given. Paging through records means collecting a new flow per
     * page.
     */
    fun invitationCodeRecord(params: PageParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.invitationCodeRecord(params))
    }.flowOn(Dispatchers.IO)

    fun getDeviceGroupList() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getDeviceGroupList())
    }.flowOn(Dispatchers.IO)

    /**
     * getVerifyCode, getPwdVerifyCode and secureCode all take only a phone string. Each goes to
     * its own apiService method.
     */
    fun getVerifyCode(phone: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getVerifyCode(phone))
    }.flowOn(Dispatchers.IO)

    fun getPwdVerifyCode(phone: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getPwdVerifyCode(phone))
    }.flowOn(Dispatchers.IO)

    fun menuDevices(deviceSpecId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.menuDevices(deviceSpecId))
    }.flowOn(Dispatchers.IO)

    //公告查询
    fun noticeQuery() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.noticeQuery())
    }.flowOn(Dispatchers.IO)

    /**
     * Forwards the credential map to onAppLogin. Nothing from the response is stored here, so the
     * collector must keep whatever it needs.
     */
    fun onLogin(params: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.onAppLogin(params))
    }.flowOn(Dispatchers.IO)

    fun orderComboUpgrade(param: OrderCombParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.orderComboUpgrade(param))
    }.flowOn(Dispatchers.IO)



    //订单创建
    fun orderCreate(params: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.orderCreate(params))
    }.flowOn(Dispatchers.IO)




    //重置密码修改
    fun originalUpdatePwd(params: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.originalUpdatePwd(params))
    }.flowOn(Dispatchers.IO)

    fun previewSubmit(previewParam: PreviewParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.previewSubmit(previewParam))
    }.flowOn(Dispatchers.IO)





    /**
     * Takes only device ids and no group id, unlike deviceInGroup.
     */
    fun removeFromGroup(ids: List<String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.removeFromGroup(ids))
    }.flowOn(Dispatchers.IO)


    //续费
    fun renewOrderCreate(param: OrderRenewParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.renewOrderCreate(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 更换设备
     */
    fun replaceDevices(param: ReplaceParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.replaceDevices(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 服务器截图
     */
    fun screenshot(param: ScreenshotParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.screenshot(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 获取验证码
     */
    fun secureCode(phone: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.secureCode(phone))
    }.flowOn(Dispatchers.IO)

    /**
     * 重启服务器
     */
    fun serverReboot(param: ServerRebootParam) = flow {
        // serverReboot and serverReset share ServerRebootParam. The method called is the only
        // thing that tells the two operations apart.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.serverReboot(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 重置服务器
     */
    fun serverReset(param: ServerRebootParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.serverReset(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 获取规格价格区间
     */
    fun specPriceRange(param: DeviceIdsParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.specPriceRange(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 添加转移
     */
    fun transferAdd(param: AuthorizeOvertimeParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.transferAdd(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 获取未读消息数量
     */
    fun unreadCount() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.unreadCount())
    }.flowOn(Dispatchers.IO)

    /**
     * 修改头像
     */
    fun updateAvatar(avatarFile: RequestBody) = flow {
        // The RequestBody is forwarded as built, so the caller sets its media type and content.
        // Collecting the flow twice sends the same body object twice.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.updateAvatar(avatarFile) )
    }.flowOn(Dispatchers.IO)

   /**
     * 更新设备设置
     */
    fun updateDeviceSetting(param: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.updateDeviceSetting(param))
    }.flowOn(Dispatchers.IO)


    /**
     * 编辑昵称
     */
    fun updateNick(nick: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.updateNick(nick))
    }.flowOn(Dispatchers.IO)


    /**
     * 编辑安全码
     */
    fun updateSecureCode(params: Map<String,String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.updateSecureCode(params))
    }.flowOn(Dispatchers.IO)


    /**
     * 获取用户设备
     */
    fun userDevices(deviceSpecId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.userDevices(deviceSpecId))
    }.flowOn(Dispatchers.IO)


    /**
     * pod的实例信息
     */
    fun vePodState(podId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.vePodState(podId))
    }.flowOn(Dispatchers.IO)


    /**
     * 获取pod的sts临时凭证
     */
    fun veStsTempVouch(podId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.veStsTempVouch(podId))
    }.flowOn(Dispatchers.IO)


    /**
     * 火山引擎新机请求
     */
    fun volcengineNewMachine(instanceCode: VePhonePodParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.volcengineNewMachine(instanceCode))
    }.flowOn(Dispatchers.IO)


    /**
     * 平板模式切换
     */
    fun volcenginePadMode(instanceCode: VePhonePodParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.volcenginePadMode(instanceCode))
    }.flowOn(Dispatchers.IO)


    /**
     * 获取设备列表
     */
    fun deviceList(param: DeviceParam) = flow {
        // The DeviceParam overload, chosen over the String overload above by the argument's static
        // type.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceList(param))
    }.flowOn(Dispatchers.IO)

    /**
     * The id list is forwarded unchanged, with no check here for empty or duplicate ids.
     */
    fun authorizeCancel(ids: List<String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.authorizeCancel(ids))
    }.flowOn(Dispatchers.IO)

    fun authorizeAdd(param: AuthorizeOvertimeParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.authorizeAdd(param))
    }.flowOn(Dispatchers.IO)

    // Retrofit rejects null query values, so entries without a value are left out.
    fun authorizeDetail(params: Map<String, String?>) = flow {
        // filterValues drops null entries first, so the following !! cannot throw. For example,
        // {"id" to "7", "state" to null} becomes {"id" to "7"}, and a map of only nulls becomes
        // empty.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.authorizationDetail(params.filterValues { it != null }.mapValues { it.value!! }))
    }.flowOn(Dispatchers.IO)

    /**
     * Takes a spec id, whereas androidSystemVersion below sends no arguments.
     */
    fun androidSystemVersionBySpecId(specId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.systemVersionBySpecId(specId))
    }.flowOn(Dispatchers.IO)

    fun androidSystemVersion() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.systemVersion())
    }.flowOn(Dispatchers.IO)
    fun appVersionConfig() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.appVersionConfig())
    }.flowOn(Dispatchers.IO)

    /**
     * Name and id card go as two separate arguments in this order. Nothing is validated here.
     */
    fun addRealNameAuth(name: String, idCard: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.addRealNameAuth(name, idCard))
    }.flowOn(Dispatchers.IO)

    /**
     * No state links this method to accountCancel, so the repository does not enforce requesting a
     * code before cancelling.
     */
    fun accountCancelCode() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.accountCancelCode())
    }.flowOn(Dispatchers.IO)
    /**
     * The code string is forwarded exactly as the caller supplies it.
     */
    fun accountCancel(code: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.accountCancel(code))
    }.flowOn(Dispatchers.IO)
}

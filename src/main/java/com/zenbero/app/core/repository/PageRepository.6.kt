package com.zenbero.app.core.repository

import datasource.PageNetworkDataSource
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import com.zenbero.app.core.model.request.DeviceIdsParam
import com.zenbero.app.core.model.request.ReplaceParam
import com.zenbero.app.core.model.request.ScreenshotParam
import com.zenbero.app.core.model.request.ServerRebootParam
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody

/**
 * 页面数据仓库
 * 
 * 1. 向 ViewModel 提供数据流 (Flow)
 * 2. 网络请求切换到 IO 线程执行
 * 
 * @property pageNetworkDataSource 页面数据网络数据源
 * 
 * @see PageNetworkDataSource
 */
class PageRepository(
    private val pageNetworkDataSource: PageNetworkDataSource
) {

    /**
     * 更换设备
     */
    fun replaceDevices(param: ReplaceParam) = flow {
        // This cast requires pageNetworkDataSource to be an AccountRemoteDataSourceImpl, or it
        // throws ClassCastException. The flow is cold, so the error only appears when the flow is
        // collected, not when this method is called.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.replaceDevices(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 服务器截图
     */
    fun screenshot(param: ScreenshotParam) = flow {
        // flowOn runs this call on the IO dispatcher, while the collector keeps its own context.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.screenshot(param))
    }.flowOn(Dispatchers.IO)

    /**
     * 获取验证码
     */
    fun secureCode(phone: String) = flow {
        // Each new collection sends the request again and emits exactly one result.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.secureCode(phone))
    }.flowOn(Dispatchers.IO)

    /**
     * 重启服务器
     */
    fun serverReboot(param: ServerRebootParam) = flow {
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
        // The body passes through unchanged, so the caller must build it with the expected media
        // type.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.updateAvatar(avatarFile) )
    }.flowOn(Dispatchers.IO)

}

package com.zenbero.app.core.repository

import network.PageNetworkDataSource
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.model.request.VePhonePodParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Flow-returning calls that send device, pod and settings requests to the network.
class PageRepository(
        private val pageNetworkDataSource: PageNetworkDataSource)
{
   /**
     * 更新设备设置
     */
    fun updateDeviceSetting(param: Map<String, String>) = flow {
        // The data source passed in must be an AccountRemoteDataSourceImpl; any other
        // implementation makes this cast throw ClassCastException, and it is raised only when the
        // flow is collected, not when this method is called.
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
        // The flow is cold, so each collection sends the request again. flowOn runs the call on
        // the IO dispatcher, and the result still reaches the collector in its own context.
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
        // One value is emitted per collection. A failing call reaches the collector as an
        // exception instead of an emission.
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
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceList(param))
    }.flowOn(Dispatchers.IO)
}

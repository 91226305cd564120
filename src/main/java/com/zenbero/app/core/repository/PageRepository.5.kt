package com.zenbero.app.core.repository

import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.model.request.OrderCombParam
import com.zenbero.app.core.model.request.OrderRenewParam
import com.zenbero.app.core.model.request.PreviewParam
import datasource.PageNetworkDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Every method casts the injected data source to AccountRemoteDataSourceImpl, so any other
 * PageNetworkDataSource implementation throws ClassCastException when a flow is collected.
 */
class PageRepository(
    private val pageNetworkDataSource : PageNetworkDataSource
) {

    /**
     * The flow is cold, so the request runs again on every collection. flowOn moves only the call
     * to IO, and the collector keeps its own dispatcher.
     */
    fun menuDevices(deviceSpecId: String) = flow {
        // Errors thrown by apiService are not caught here and reach the collector.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.menuDevices(deviceSpecId))
    }.flowOn(Dispatchers.IO)

    //公告查询
    fun noticeQuery() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.noticeQuery())
    }.flowOn(Dispatchers.IO)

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





    fun removeFromGroup(ids: List<String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.removeFromGroup(ids))
    }.flowOn(Dispatchers.IO)


    //续费
    fun renewOrderCreate(param: OrderRenewParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.renewOrderCreate(param))
    }.flowOn(Dispatchers.IO)



}

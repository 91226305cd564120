package com.zenbero.app.core.repository

import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import datasource.PageNetworkDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Wraps the device, device group and authorization calls of the page network data source
// into flows that run on the IO dispatcher.
class PageRepository(private val pageNetworkDataSource: PageNetworkDataSource) {

    /**
     * Each flow is cold, so the request runs only when collected and again on every collection.
     * The cast is inside the block, so a data source of another type throws ClassCastException at
     * collection, not at construction.
     */
    fun deviceMenu() = flow {
        // Because of flowOn, this call runs on IO while values and errors still reach the
        // collector in its own context.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceMenu())
    }.flowOn(Dispatchers.IO)

    fun deviceList(deviceSpecId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceList(deviceSpecId))
    }.flowOn(Dispatchers.IO)

    fun deviceConfig() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceConfig())
    }.flowOn(Dispatchers.IO)

    fun deviceGroupAdd(nick: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceGroupAdd(nick))
    }.flowOn(Dispatchers.IO)

    fun deviceGroupEdit(id: String, nick: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceGroupEdit(id, nick))
    }.flowOn(Dispatchers.IO)

    fun deviceGroupDelete(id: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceGroupDelete(id))
    }.flowOn(Dispatchers.IO)

    fun deviceInGroup(ids: List<String>, groupId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.device2group(ids, groupId))
    }.flowOn(Dispatchers.IO)

    fun authorizeList(params: Map<String, String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.authorizationList(params))
    }.flowOn(Dispatchers.IO)

    fun authorizeOvertime(param: AuthorizeOvertimeParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.authorizeOvertime(param))
    }.flowOn(Dispatchers.IO)
}

package com.zenbero.app.core.repository

import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.model.request.AuthorizeOvertimeParam
import datasource.PageNetworkDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Forwards calls to the page network data source and emits the results as flows on the IO dispatcher.
class PageRepository(private val pageNetworkDataSource: PageNetworkDataSource) {

    /**
     * Each flow is cold: the request runs only when it is collected, and runs again on every
     * collection. The cast needs the injected source to be an AccountRemoteDataSourceImpl. Any
     * other implementation throws ClassCastException at collection, not when the repository is
     * built. flowOn moves only the request onto Dispatchers.IO, and the collector keeps its own
     * context.
     */
    fun authorizeCancel(ids: List<String>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.authorizeCancel(ids))
    }.flowOn(Dispatchers.IO)

    fun authorizeAdd(param: AuthorizeOvertimeParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.authorizeAdd(param))
    }.flowOn(Dispatchers.IO)

    fun authorizeDetail(params: Map<String, String?>) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.authorizationDetail(params))
    }.flowOn(Dispatchers.IO)

    fun androidSystemVersionBySpecId(specId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.systemVersionBySpecId(specId))
    }.flowOn(Dispatchers.IO)

    fun androidSystemVersion() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.systemVersion())
    }.flowOn(Dispatchers.IO)
    fun appVersionConfig() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.appVersionConfig())
    }.flowOn(Dispatchers.IO)

    fun addRealNameAuth(name: String, idCard: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.addRealNameAuth(name, idCard))
    }.flowOn(Dispatchers.IO)

    fun accountCancelCode() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.accountCancelCode())
    }.flowOn(Dispatchers.IO)
    fun accountCancel(code: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).api.accountCancel(code))
    }.flowOn(Dispatchers.IO)
}

package com.zenbero.app.core.repository

import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.model.request.InviteUseParam
import com.zenbero.app.core.model.request.PageParam
import datasource.PageNetworkDataSource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.q0_2

// Each method emits the result of one API call as a flow; the calls go straight
// to the API service held by the data source implementation.
class PageRepository(
    private val pageNetworkDataSource: PageNetworkDataSource
) {
    /**
     * Cold flow: nothing is sent until it is collected, every new collection sends the request
     * again, and an exception from the call reaches the collector.
     */
    fun logout() = flow {
        // The data source must be an AccountRemoteDataSourceImpl; any other implementation makes
        // this cast, and the same cast in every method below, throw ClassCastException at
        // collection.
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.logout())
    }.flowOn(q0_2.b)

    /**
     * flowOn moves only the upstream call onto q0_2.b; the collector keeps its own context.
     */
    fun getUserinfo() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getUserInfo())
    }.flowOn(q0_2.b)

    fun markAsRead(noticeId: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.markAsRead(noticeId))
    }.flowOn(q0_2.b)

    fun invitationCodeUser(params: InviteUseParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.invitationCodeUse(params))
    }.flowOn(q0_2.b)

    fun invitationCodeUseRenewal(params: InviteUseParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.invitationCodeUseRenewal(params))
    }.flowOn(q0_2.b)

    fun invitationCodeRecord(params: PageParam) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.invitationCodeRecord(params))
    }.flowOn(q0_2.b)

    fun getDeviceGroupList() = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getDeviceGroupList())
    }.flowOn(q0_2.b)

    fun getVerifyCode(phone: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getVerifyCode(phone))
    }.flowOn(q0_2.b)

    fun getPwdVerifyCode(phone: String) = flow {
        emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.getPwdVerifyCode(phone))
    }.flowOn(q0_2.b)

}

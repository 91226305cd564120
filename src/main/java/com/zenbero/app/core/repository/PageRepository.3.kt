package com.zenbero.app.core.repository

import datasource.PageNetworkDataSource
import com.zenbero.app.core.data.imp.AccountRemoteDataSourceImpl
import com.zenbero.app.core.model.request.DeviceParam
import com.zenbero.app.core.model.request.FileUploadCloudParam
import com.zenbero.app.core.model.request.FileUploadServerParam
import kotlinx.coroutines.q0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow. Nothing is requested until it is collected, each collection
 * calls the API again, and each flow emits exactly one value.
 */
class PageRepository (
    private val pageNetworkDataSource: PageNetworkDataSource
){

    fun deviceUpdateNick(param: Map<String, String>): Flow<Any> {
        return flow{
            // The data source must be an AccountRemoteDataSourceImpl. The cast runs inside the
            // flow, so a ClassCastException surfaces when the flow is collected, not when this
            // method is called.
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.deviceUpdateNick(param))
        }.flowOn(q0_2.b)
    }

    fun dueDeviceList(param: DeviceParam): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.dueDeviceList(param))
        }.flowOn(q0_2.b)
    }

    fun fileIsExistInDrive(param: String): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.fileIsExistInDrive(param))
        }.flowOn(q0_2.b)
    }

    fun fileUploadServer(param: FileUploadServerParam): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.fileUploadServer(param))
        }.flowOn(q0_2.b)
    }

    fun fileUploadVoucher(param: FileUploadCloudParam): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.fileUploadVoucher(param))
        }.flowOn(q0_2.b)
    }

    fun forgetPassword(param: Map<String, String>): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.forgetPassword(param))
        }.flowOn(q0_2.b)
    }

    fun forgetPasswordByCode(param: Map<String, String>): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.forgetPasswordByCode(param))
        }.flowOn(q0_2.b)
    }

    fun freeTrialDevice(): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.freeTrialDevice())
        }.flowOn(q0_2.b)
    }

    fun freeTrialDeviceIsExist(): Flow<Any> {
        return flow{
            emit((pageNetworkDataSource as AccountRemoteDataSourceImpl).apiService.freeTrialDeviceIsExist())
        }.flowOn(q0_2.b)
    }
}

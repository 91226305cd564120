package com.zenbero.app.core.data.imp

import com.zenbero.app.core.service.ApiService
import datasource.PageNetworkDataSource

/**
 * Hands PageRepository the Retrofit ApiService.
 */
class AccountRemoteDataSourceImpl(
        val apiService: ApiService
) : PageNetworkDataSource

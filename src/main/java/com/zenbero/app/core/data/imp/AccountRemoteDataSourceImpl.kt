package com.zenbero.app.core.data.imp

import com.zenbero.app.core.service.ApiService
import datasource.PageNetworkDataSource

/**
 * Declares no body, so every PageNetworkDataSource member it exposes has a default.
 */
class AccountRemoteDataSourceImpl(
        private val apiService: ApiService
) : PageNetworkDataSource

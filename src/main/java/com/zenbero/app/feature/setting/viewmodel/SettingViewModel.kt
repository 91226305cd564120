/*
 * Holds the settings screen state as pairs of a MutableStateFlow and a read-only StateFlow view.
 * The mutable halves are public, so helper classes such as SwitchIdSheetRef and
 * DownloadApkCoroutine write to them directly. On creation it reads the open-last-group flag from
 * MmkvStore and loads the saved accounts in a coroutine.
 */
package com.zenbero.app.feature.setting.viewmodel

import android.content.pm.PackageInfo

import androidx.lifecycle.viewModelScope

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.AccountEntity
import com.zenbero.app.core.model.entity.AppVersionEntity
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.core.utils.MmkvStore
import com.zenbero.app.navigation.NavigationEventHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SettingViewModel(appState: AuthSessionStore, val repository: PageRepository, navigator: NavigationEventHolder) : BaseViewModel(appState, navigator) {

    /**
     * This must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var packageInfo: PackageInfo

    val hasCacheFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasCache: StateFlow<Boolean> = hasCacheFlow.asStateFlow()

    val cacheSizeFlow = MutableStateFlow("0 MB")
    val cacheSize = cacheSizeFlow.asStateFlow()

    val autoUpdateFlow = MutableStateFlow(false)
    val autoUpdate = autoUpdateFlow.asStateFlow()

    val appVersionFlow = MutableStateFlow(AppVersionEntity())
    val appVersion = appVersionFlow.asStateFlow()

    val notificationFlow = MutableStateFlow(false)
    val notification = notificationFlow.asStateFlow()

    val openLastGroupFlow = MutableStateFlow(false)
    val openLastGroup = openLastGroupFlow.asStateFlow()

    /**
     * Starts at -2; DownloadApkCoroutine sets it to -200 when a download fails.
     */
    val statusCodeFlow = MutableStateFlow(-2)
    val statusCode = statusCodeFlow.asStateFlow()

    val transparencyFlow = MutableStateFlow("不透明")
    val transparency = transparencyFlow.asStateFlow()

    val hasSavedAccountsFlow = MutableStateFlow(false)
    val hasSavedAccounts = hasSavedAccountsFlow.asStateFlow()

    val switchIdSheetFlow = MutableStateFlow(false)
    val switchIdSheet = switchIdSheetFlow.asStateFlow()

    val loginFlow = MutableStateFlow(false)

    val login = loginFlow.asStateFlow()

    val accountsFlow: MutableStateFlow<List<AccountEntity>> = MutableStateFlow(emptyList())
    val accounts: StateFlow<List<AccountEntity>> = accountsFlow.asStateFlow()

    /**
     * The open-last-group flag is read at once, but accounts and hasSavedAccounts keep their empty
     * and false defaults until the coroutine below finishes.
     */
    init {
        openLastGroupFlow.value = MmkvStore.getBoolean("AppSettingModelIsEnableOpenLastGroupKey")

        viewModelScope.launch {
            // Only accounts with a stored password can be switched to
            val listTemp: List<AccountEntity> = appState.authStoreRepository.getAccountList().filter { it.password.isNotEmpty() }
            accountsFlow.value = listTemp
            // For example, three stored accounts with one empty password give a list of two and
            // true, while all-empty passwords give an empty list and false.
            hasSavedAccountsFlow.value = if (accountsFlow.value.isNotEmpty()) true else false
        }
    }
}

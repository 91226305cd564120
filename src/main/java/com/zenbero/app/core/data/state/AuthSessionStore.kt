/*
 * Keeps StateFlow copies of the stored auth, user and device config. Each save method first awaits
 * its repository write and only then updates the flow, so a failed write leaves the flow
 * unchanged. restoreSession reloads only the login flag, auth and bind token from storage.
 * clearSession resets auth and user state but leaves device config and the bind token as they are.
 */
package com.zenbero.app.core.data.state

import com.zenbero.app.core.model.entity.Auth
import com.zenbero.app.core.model.entity.DeviceConfig
import com.zenbero.app.core.model.entity.User
import com.zenbero.app.core.repository.AuthStoreRepository
import com.zenbero.app.core.repository.DeviceConfigRepository
import com.zenbero.app.core.repository.UserInfoStoreRepository
import com.zenbero.app.currentAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthSessionStore(
    val authStoreRepository: AuthStoreRepository,
    private val userInfoRepository: UserInfoStoreRepository,
    private val deviceConfigRepository: DeviceConfigRepository,
    private val applicationScope: CoroutineScope,
) {
    private val _loggedIn = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> = _loggedIn.asStateFlow()

    private val _userId = MutableStateFlow("")
    val userId: StateFlow<String> = _userId.asStateFlow()

    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = _user.asStateFlow()

    private val _auth = MutableStateFlow<Auth?>(null)

    private val _deviceConfig = MutableStateFlow<DeviceConfig?>(null)
    val deviceConfig: StateFlow<DeviceConfig?> = _deviceConfig.asStateFlow()

    val _bindToken = MutableStateFlow<String?>(null)

    suspend fun restoreSession() {
        val auth = authStoreRepository.getAuth()
        // The login flag is read from storage on its own rather than derived from whether auth is
        // null.
        val loggedIn = authStoreRepository.isLoggedIn()
        _loggedIn.value = loggedIn
        _auth.value = auth
        _bindToken.value = authStoreRepository.getThirdLoginBindToken()
    }

    suspend fun clearThirdLoginBindToken() {
        authStoreRepository.clearThirdLoginBindToken()
        _bindToken.value = null
    }

    suspend fun clearSession() {
        // The global account is cleared before any storage call, so it stays cleared even if a
        // later clear call throws.
        currentAccount = null
        authStoreRepository.clearAuth()
        userInfoRepository.clearUserInfo()

        _loggedIn.value = false
        _auth.value = null
        _user.value = null
        _userId.value = ""
    }

    suspend fun saveDeviceConfig(deviceConfig: DeviceConfig) {
        deviceConfigRepository.saveDeviceConfig(deviceConfig)
        _deviceConfig.value = deviceConfig
    }

    suspend fun saveAuth(auth: Auth) {
        authStoreRepository.saveAuth(auth)
        _auth.value = auth
        // Any saved auth marks the session as logged in, whatever its contents.
        _loggedIn.value = true
    }

    suspend fun saveUser(user: User) {
        userInfoRepository.saveUserInfo(user)
        _user.value = user
        // userId follows user.id here and goes back to the empty string in clearSession.
        _userId.value = user.id
    }
}

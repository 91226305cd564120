package com.zenbero.app

import androidx.lifecycle.compose.b_2
import com.tencent.mmkv.MMKV
import navigation.NavController
import navigation.NavigationHelper

/**
 * Held only in memory; null makes navigateToLoginIfNeeded redirect.
 */
var currentAccount: String? = null

var sessionData: Map<Any?, Any?>? = null

/**
 * Built on first use of getMmkv(); the value must be an MMKV or the cast there throws.
 */
val kvStore: Lazy<Any?> = lazy(b_2(3))

val USER_KEY_CACHE_KEY: String = "nnUserKeyCacheKey"

val USER_LOGIN_ACCOUNT_KEY: String = "nnUserLoginAccountKey"

fun getMmkv(): MMKV {
    return kvStore.value as MMKV
}

/**
 * Returns false after queuing the LoginPage navigation, so callers should stop their own action.
 */
fun navigateToLoginIfNeeded(navController: NavController): Boolean {
    if (currentAccount == null) {
        NavigationHelper.navigate(navController, "LoginPage", 6)
        return false
    }
    return true
}

fun isLoggedIn(): Boolean {
    // Reads the persisted key, not currentAccount; null and empty both count as logged out, so the
    // two checks can disagree.
    return !getMmkv().decodeString("nnUserKeyCacheKey").isNullOrEmpty()
}

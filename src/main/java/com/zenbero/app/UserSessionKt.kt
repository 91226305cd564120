@file:JvmName("UserSessionKt")

package com.zenbero.app

import androidx.navigation.NavController
import com.tencent.mmkv.MMKV

/**
 * Held only in memory; null makes navigateToLoginIfNeeded redirect.
 */
var currentAccount: String? = null

var sessionData: Map<Any?, Any?>? = null

/** The signed-in user as the older pages load it (`login/user` data; Gson types, numbers as Double). */
var userProperties: Map<String, Any?>? = null

/**
 * Built on first use of getMmkv(); the value must be an MMKV or the cast there throws.
 */
val kvStore: Lazy<Any?> = lazy { MMKV.defaultMMKV() }

const val USER_KEY_CACHE_KEY: String = "nnUserKeyCacheKey"

const val USER_LOGIN_ACCOUNT_KEY: String = "nnUserLoginAccountKey"

// The names the older screens import for the same keys and store.
const val userKeyCacheKey: String = USER_KEY_CACHE_KEY

const val loginAccountKey: String = USER_LOGIN_ACCOUNT_KEY

val mmkv: MMKV
    @JvmName("mmkv") get() = getMmkv()

fun getMmkv(): MMKV {
    return kvStore.value as MMKV
}

/**
 * Returns false after queuing the LoginPage navigation, so callers should stop their own action.
 */
fun navigateToLoginIfNeeded(navController: NavController): Boolean {
    if (currentAccount == null) {
        navController.navigate("LoginPage")
        return false
    }
    return true
}

fun isLoggedIn(): Boolean {
    // Reads the persisted key, not currentAccount; null and empty both count as logged out, so the
    // two checks can disagree.
    return !getMmkv().decodeString("nnUserKeyCacheKey").isNullOrEmpty()
}

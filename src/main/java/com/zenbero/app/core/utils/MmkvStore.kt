/*
 * Singleton wrapper over the default MMKV instance, opened on first access.
 */
package com.zenbero.app.core.utils

import com.tencent.mmkv.MMKV

object MmkvStore {
    val store: MMKV = MMKV.defaultMMKV()

    fun putString(key: String, value: String?) { store.encode(key, value) }
    fun getString(key: String, defaultValue: String) = store.decodeString(key, defaultValue) ?: defaultValue
    /**
     * A missing key reads as false.
     */
    fun getBoolean(key: String) = store.decodeBool(key, false)
}

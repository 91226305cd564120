/*
 * Holds the application context and resolves the API base URL that network code should use. The
 * chosen environment is kept under "current_env" in the default shared preferences. In RELEASE,
 * the URL comes from the domain entries in DomainConfigStore and falls back to a fixed release
 * address. init must run before prefs, baseUrl or getBaseUrl are first read.
 */
package com.zenbero.app.core.utils

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log

object ApiEnvConfig {

    /**
     * Stays unset until init runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Keeps the application context that appContext() returns; called once at start-up.
     */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun appContext(): Context = context

    private val ENV_BASE_URLS: Map<EnvironmentType, String> = mapOf(
        EnvironmentType.DEBUG to "http://203.0.113.17:8081/api/",
        EnvironmentType.RELEASE to "https://api.service.example/api/",
    )

    /**
     * Created on first access, so init must already have set the context.
     */
    val prefs by lazy { PreferenceManager.getDefaultSharedPreferences(appContext()) }

    @JvmStatic
    fun getBaseUrl(): String = baseUrl

    val baseUrl: String
        @JvmName("baseUrl") get() {
            // A missing preference counts as RELEASE.
            val current = prefs.getString("current_env", EnvironmentType.RELEASE.name)
            val type = EnvironmentType.valueOf(current ?: EnvironmentType.RELEASE.name)

            if (type == EnvironmentType.DEBUG)
                return ENV_BASE_URLS[EnvironmentType.DEBUG]!!

            val api_primaryUrl = DomainConfigStore.CONFIG_MAP["api_primary"] ?: ""

            Log.d("network", "api_primary:" + api_primaryUrl)

            val backupUrl = DomainConfigStore.CONFIG_MAP["api_backup"] ?: ""
            // The primary address is used when it is a valid http(s) URL, else the backup one.
            val url = listOf(api_primaryUrl, backupUrl).firstOrNull {
                it.startsWith("http://") || it.startsWith("https://")
            }

            return if (url != null) {
                if (url.endsWith("/")) url else "$url/"
            } else {
                ENV_BASE_URLS[EnvironmentType.RELEASE]!!
            }
        }

    /**
     * Persists the choice and empties the domain entries, so RELEASE uses the fixed address until
     * updateDomainConfigs fills them again.
     */
    fun setEnvType(type: EnvironmentType) {
        prefs.edit().putString("current_env", type.name).apply()

        // 2. 线程安全清空共享集合 + 加锁（和 updateDomainConfigs 一致）
        synchronized(DomainConfigStore.CONFIG_MAP) {
            DomainConfigStore.CONFIG_MAP.clear()
            DomainConfigStore.CONFIG_LIST.clear()
        }
    }
}

package com.zenbero.app

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import app.chat.ChatOptionsBuilder
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.nortetec.commonplaysdk.BgsSdk
import com.qiyukf.unicorn.api.Unicorn
import com.tencent.mmkv.MMKV
import com.volcengine.phone.VePhoneEngine
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.utils.ApiEnvConfig
import com.zenbero.app.core.utils.DomainConfigStore
import com.zenbero.app.core.utils.XmlDomainParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File

/**
 * The application: Hilt injects [appState] and [unicornConfig] in super.onCreate(); the domain list
 * is loaded after the user has accepted the privacy terms (initAppLambda).
 */
class NNApplication : Hilt_NNApplication(), coil.ImageLoaderFactory {
    lateinit var appState: AuthSessionStore
    lateinit var unicornConfig: ChatOptionsBuilder

    override fun onCreate() {
        // Storage and the HTTP clients first: injecting the session store reads them.
        context = this
        MMKV.initialize(this)
        ApiEnvConfig.init(this)
        ResourceUtils.initClient()
        super.onCreate()
    }

    /** The SDKs' start-up, run once the privacy terms are accepted (MainScreen). */
    fun initSdk() {
        Unicorn.config(this, "QIYU_APP_KEY_PLACEHOLDER", unicornConfig.buildOptions())
        VePhoneEngine.getInstance().addCloudCoreManagerListener(CloudCoreStatusListener())
        VePhoneEngine.getInstance().prepare(this)
        BgsSdk.preLoad(this, PreloadLogger())
    }

    /** Loads the remote domain list; when none can be had the bundled R.xml.domain_default is used. */
    suspend fun initDomainConfigAsync() {
        if (!DomainConfigLoadAction(this)()) {
            DomainConfigStore.updateDomainConfigs(XmlDomainParser.parseXml(resources.getXml(R.xml.domain_default)))
        }
    }

    /**
     * Downloads the domain list from the address in the setting "domain_config_url" (default
     * SharedPreferences) into the cache directory; null when no address is set or the download fails.
     */
    suspend fun downloadDomainConfig(): File? = withContext(Dispatchers.IO) {
        val url = PreferenceManager.getDefaultSharedPreferences(this@NNApplication)
            .getString("domain_config_url", null)
        if (url.isNullOrEmpty()) return@withContext null
        ResourceUtils.client!!.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return@withContext null
            File(cacheDir, "domain_config.xml").apply { writeBytes(response.body!!.bytes()) }
        }
    }

    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .memoryCache { ImageLoaderFactory(this, 0)() as MemoryCache }
        .diskCache { ImageLoaderFactory(this, 1)() as DiskCache }
        .build()

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context

        /** Set by PreloadLogger when the nortetec SDK preload succeeds. */
        @JvmField
        var debugMode: Boolean = false

        /** nortetec BgsSdk preloaded. */
        @JvmField
        var sdkReady: Boolean = false

        /** Volcengine engine initialised (CloudCoreStatusListener). */
        @JvmField
        var volcanoSdkInitialized: Boolean = false

        @JvmField
        var baiduSdkInitialized: Boolean = false

        /** The cloud phone's display settings setting1..setting17 (device/setting/get). */
        @JvmField
        var sharedCache: Map<String, Any?>? = null

        @JvmField
        var forceWebpConversion: Boolean = false
    }
}

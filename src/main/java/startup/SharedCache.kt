package startup

import com.zenbero.app.me.DeviceSettingLoader

/** Fills NNApplication.sharedCache with the cloud phone's display settings (device/setting/get). */
suspend fun initSharedCache(onLoaded: ((Map<String, Any?>?) -> Unit)?) = DeviceSettingLoader.load(onLoaded)

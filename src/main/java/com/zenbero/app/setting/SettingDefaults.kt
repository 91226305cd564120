package com.zenbero.app.setting

/**
 * The floating-ball transparency choices; MMKV "SphereAlphaModelCacheAlphaKey" stores the index of
 * the one picked on the SphereAlpha page, and index 0 ("不透明") is the default both setting
 * models start from.
 */
object SettingDefaults {
    val alphaOptions: List<String> = listOf("不透明", "半透明", "透明")
}

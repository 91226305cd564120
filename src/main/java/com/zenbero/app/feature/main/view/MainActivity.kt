/*
 * Hosts the app's Compose UI in an edge-to-edge window, requests the light status-bar appearance,
 * and renders MainContentLambda with ordinal 1, which wraps the navigation host in the app theme.
 */
package com.zenbero.app.feature.main.view

import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.zenbero.app.navigation.NavigationEventHolder

import javax.inject.Inject

class MainActivity : Hilt_MainActivity() {
    /**
     * Injected by Hilt through Hilt_MainActivity; MainContentLambda reads it when it builds
     * AppNavHost.
     */
    @Inject lateinit var appNavigator: NavigationEventHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enableEdgeToEdge sets the bar appearance itself, so the explicit appearance below has to
        // come after it to take effect.
        enableEdgeToEdge()
        val decorView = window.decorView
        // WindowInsetsController exists from API 30; older releases use the decor view's
        // systemUiVisibility flags instead.
        if (Build.VERSION.SDK_INT >= 30) {
            decorView.windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // 旧版本系统：浅色状态栏图标
            decorView.systemUiVisibility = decorView.systemUiVisibility or 0x2000
        }
        setContent {
            MainContentLambda(1, this@MainActivity)()
        }
    }
}

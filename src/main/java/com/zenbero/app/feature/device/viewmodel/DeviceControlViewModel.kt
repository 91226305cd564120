/*
 * Turns the device JSON and the URL-encoded screenshot from the saved navigation state into flows
 * the page observes. selectedDevice decodes the deviceData string into a DeviceEntity and starts
 * at null. The init block subscribes to both flows: each non-null device goes to emitDeviceEntity
 * and then triggers a refresh without the dialog, and each decoded screenshot string goes to
 * emitString. refresh can raise captureDialogVisible before it launches the screenshot request in
 * viewModelScope. Most other members pair a mutable flow with a read-only view of it.
 */
package com.zenbero.app.feature.device.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.repository.PageRepository
import com.zenbero.app.navigation.NavigationEventHolder
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import menu.DeviceMenuItem

class DeviceControlViewModel(
    savedStateHandle: SavedStateHandle,
    appState: AuthSessionStore,
    val pageRepository: PageRepository,
    navigator: NavigationEventHolder,
) : BaseViewModel(appState, navigator) {

    /**
     * Backed by the "deviceData" key of the SavedStateHandle, so the value survives process
     * recreation; it is an empty string until that key is set.
     */
    val deviceData: StateFlow<String> = savedStateHandle.getStateFlow("deviceData", "")

    val currentScreenshot = MutableStateFlow("")
    val currentScreenshotState = currentScreenshot.asStateFlow()

    /**
     * Starts at the construction time in epoch milliseconds; lastActionResult is its read-only
     * view.
     */
    val captureTimestamp = MutableStateFlow(System.currentTimeMillis())
    val lastActionResult = captureTimestamp.asStateFlow()

    /**
     * Upstream exceptions go to ParseFailureHandler instead of reaching collectors, and
     * WhileSubscribed(5_000) keeps decoding alive for 5 s after the last subscriber leaves, so
     * brief gaps do not restart it.
     */
    val selectedDevice: StateFlow<DeviceEntity?> = deviceData
        .transform<String, DeviceEntity?> { json -> DecodingFlowCollector(this).emit(json) }
        .catch { ParseFailureHandler(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val tabStates = MutableStateFlow<List<DeviceMenuItem>?>(null)
    val tabStatesState = tabStates.asStateFlow()

    /** The device shown; a rename updates its nick here. */
    val device = MutableStateFlow<DeviceEntity?>(null)

    /** The remark (rename) dialog. */
    val batchMode = MutableStateFlow(false)
    val batchModeState = batchMode.asStateFlow()

    val captureDialogVisible = MutableStateFlow(false)
    val captureDialogVisibleState = captureDialogVisible.asStateFlow()

    /** The reboot confirmation. */
    val rebootDialogVisible = MutableStateFlow(false)
    val rebootDialogVisibleState = rebootDialogVisible.asStateFlow()

    /** The factory-reset confirmation. */
    val fullScreen = MutableStateFlow(false)
    val fullScreenState = fullScreen.asStateFlow()

    /**
     * A no-op until a caller assigns its own handler.
     */
    var onCaptureResult: (String) -> Unit = {}

    /** The saved-screenshot bitmap, or why it could not be loaded. */
    val eventChannel = MutableSharedFlow<Result<Bitmap>>()
    val events = eventChannel.asSharedFlow()

    init {
        // Screenshot passed as a navigation argument; a value that cannot be decoded falls back to empty.
        val screenshot = savedStateHandle.getStateFlow("screenshot", "")
            .map { shot -> URLDecoder.decode(shot, "UTF-8") }
            .catch { DecodeFailureHandler(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), "")
        // This launchIn collection is itself a subscriber, so selectedDevice's upstream stays
        // active for as long as viewModelScope lives.
        selectedDevice
            .onEach { device ->
                if (device != null) {
                    emitDeviceEntity(device)
                    // The initial null is skipped, so only a decoded device triggers this refresh,
                    // and the false argument leaves the capture dialog hidden.
                    refresh(false)
                }
            }
            .launchIn(viewModelScope)
        screenshot
            .onEach { emitString(it) }
            .launchIn(viewModelScope)
    }

    /**
     * With withAnimation true, the dialog flag is set synchronously before the request coroutine
     * starts, so the UI can show it before any result arrives.
     */
    fun refresh(withAnimation: Boolean) {
        if (withAnimation) {
            captureDialogVisible.value   = true
        }
        viewModelScope.launch {
            // Asks third/server/screenshot for a new picture of the shown phone: its URL (and a
            // new timestamp) for the page, or, with the dialog, its bitmap for eventChannel.
            RequestScreenshotAction(withAnimation)
        }
    }
}

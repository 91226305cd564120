package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.base.BaseViewModel
import com.zenbero.app.core.data.state.AuthSessionStore
import com.zenbero.app.navigation.NavigationEventHolder

/**
 * The model of the `file/root` page: only the session store and the navigator its pages are reached through.
 */
class FileUploadMainViewModel(appState: AuthSessionStore, navigator: NavigationEventHolder) : BaseViewModel(appState, navigator)

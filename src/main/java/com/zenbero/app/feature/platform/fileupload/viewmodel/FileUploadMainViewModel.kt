package com.zenbero.app.feature.platform.fileupload.viewmodel

import com.zenbero.app.core.base.BaseViewModel

/**
 * Passes no session store or navigator to the base class.
 */
class FileUploadMainViewModel protected constructor() : BaseViewModel(null, null)

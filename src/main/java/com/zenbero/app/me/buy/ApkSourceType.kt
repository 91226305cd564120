package com.zenbero.app.me.buy

/** What a queued file of the older upload pipeline is, as its callers name it. */
enum class ApkSourceType { APK, IMG, DOC }

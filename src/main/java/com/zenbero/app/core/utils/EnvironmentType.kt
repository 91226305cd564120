package com.zenbero.app.core.utils

/**
 * Backend environment stored under "current_env" in the default SharedPreferences.
 */
enum class EnvironmentType {
    DEBUG,
    RELEASE,
}

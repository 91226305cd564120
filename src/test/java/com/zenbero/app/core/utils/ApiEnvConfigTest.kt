/*
 * Checks that ApiEnvConfig.getBaseUrl falls back to the api_backup entry when api_primary carries
 * an empty URL.
 */
package com.zenbero.app.core.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zenbero.app.core.model.entity.DomainConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ApiEnvConfigTest {
    @Test
    fun backupAddressIsUsedWhenPrimaryIsNoUrl() {
        // init runs before the domain list is replaced, as in the other tests.
        ApiEnvConfig.init(ApplicationProvider.getApplicationContext<Context>())
        DomainConfigStore.updateDomainConfigs(listOf(
            DomainConfig("api_primary", "", ""),
            DomainConfig("api_backup", "https://backup.service.example/api", ""),
        ))
        assertEquals("https://backup.service.example/api/", ApiEnvConfig.getBaseUrl())
    }
}

/*
 * Parses the bundled domain_default XML resource with XmlDomainParser under Robolectric and checks
 * three things: an api_primary entry is present, every URL starts with http, and no key repeats.
 */
package com.zenbero.app.core.utils

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import com.zenbero.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class XmlDomainParserTest {
    @Test
    fun parsesBundledDomainList() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val list = XmlDomainParser.parseXml(context.resources.getXml(R.xml.domain_default))
        val keys = list.map { it.key }
        // Passing keys.toString() as the message prints every parsed key when api_primary is
        // missing.
        assertTrue(keys.toString(), "api_primary" in keys)
        assertTrue(list.all { it.url.startsWith("http") })
        // If a key were parsed twice, the set would be smaller than the list.
        assertEquals(keys.size, keys.toSet().size)
    }
}

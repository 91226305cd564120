/*
 * Downloads the domain configuration through the application, parses the file as XML and stores
 * the entries in DomainConfigStore when at least one comes back. It returns true only in that
 * case.
 */
package com.zenbero.app

import com.zenbero.app.core.utils.DomainConfigStore
import com.zenbero.app.core.utils.XmlDomainParser
import java.io.FileInputStream
import java.io.IOException

class DomainConfigLoadAction(
    private val application: NNApplication,
) {

    suspend operator fun invoke(): Boolean {
        var secondary = false
        try {
            // A null file leaves the result false.
            val file = application.downloadDomainConfig()
            if (file != null) {
                // A parse IOException gives an empty list, so it is handled like an empty
                // configuration.
                val config = try {
                    XmlDomainParser.parseXmlStream(FileInputStream(file))
                } catch (ioe: IOException) {
                    ioe.printStackTrace()
                    emptyList()
                }

                if (config.isEmpty()) {
                    println("解析域名配置为空")
                } else {
                    DomainConfigStore.updateDomainConfigs(config)
                    secondary = true
                }
            }
        } catch (ioe2: Exception) {
            // Other exceptions, including those from the download, are printed and the result
            // stays false.
            ioe2.printStackTrace()
        }

        return secondary
    }
}

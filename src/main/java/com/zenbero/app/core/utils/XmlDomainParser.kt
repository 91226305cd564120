/*
 * Reads XML into DomainConfig objects, one per <domain> element whose key and url are both
 * non-empty. Both methods run the same pull-parser loop: <domain> opens an empty config, and a
 * <key>, <url> or <desc> start tag marks which field the next text fills. </domain> then keeps or
 * drops the config. Parse and I/O errors are only printed, so callers get the entries finished
 * before the error, and the input is closed in every case.
 */
package com.zenbero.app.core.utils

import android.content.res.XmlResourceParser
import com.zenbero.app.core.model.entity.DomainConfig
import java.io.FileInputStream
import java.io.IOException
import kotlin.text.trim
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object XmlDomainParser {
    // Android 平台：解析 XmlResourceParser
    fun parseXml(parser: XmlResourceParser): ArrayList<DomainConfig> {
        val configList = ArrayList<DomainConfig>()
        try {
            var eventType = parser.eventType
            var currentTag: String? = null
            var currentConfig: DomainConfig? = null

            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        // Other tags, including the root, are ignored. A <key> outside any
                        // <domain> sets currentTag, but its text is dropped because currentConfig
                        // is null.
                        when (parser.name) {
                            "domain" -> currentConfig = DomainConfig("", "","")
                            "key", "url" , "desc"-> currentTag = parser.name
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "domain" && currentConfig != null) {
                            // 添加有效配置（key和url都不为空）
                            if (currentConfig.key.isNotEmpty() && currentConfig.url.isNotEmpty()) {
                                configList.add(currentConfig)
                            }
                            currentConfig = null
                        }
                        // Clearing on every end tag keeps whitespace that follows </key> from
                        // overwriting the key.
                        currentTag = null
                    }
                    XmlPullParser.TEXT -> {
                        if (currentTag != null && currentConfig != null) {
                            // Trimming removes indentation around a value, and null text becomes
                            // an empty string.
                            val text = parser.text?.trim().orEmpty()
                            // Each field is set through copy, so a repeated tag inside one domain
                            // overwrites the earlier value.
                            when (currentTag) {
                                "key" -> currentConfig = currentConfig.copy(key = text)
                                "url" -> currentConfig = currentConfig.copy(url = text)
                                "desc" -> currentConfig = currentConfig.copy(desc = text)
                            }
                        }
                    }
                }
                // An exception while advancing ends the loop, and the list built so far is
                // returned.
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            parser.close()
        }
        return configList
    }

    // 解析 FileInputStream
    fun parseXmlStream(stream: FileInputStream): ArrayList<DomainConfig> {
        val configList = ArrayList<DomainConfig>()
        try {
            val factory = org.xmlpull.v1.XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(stream, "UTF-8")

            var eventType = parser.eventType
            var currentTag: String? = null
            var currentConfig: DomainConfig? = null

            // Same state rules as parseXml: currentConfig is non-null only inside a domain, and
            // currentTag only between a field's start tag and the next end tag.
            while (eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    org.xmlpull.v1.XmlPullParser.START_TAG -> {
                        when (parser.name) {
                            "domain" -> currentConfig = DomainConfig("", "","")
                            "key", "url","desc" -> currentTag = parser.name
                        }
                    }
                    org.xmlpull.v1.XmlPullParser.END_TAG -> {
                        if (parser.name == "domain" && currentConfig != null) {
                            if (currentConfig.key.isNotEmpty() && currentConfig.url.isNotEmpty()) {
                                configList.add(currentConfig)
                            }
                            currentConfig = null
                        }
                        currentTag = null
                    }
                    org.xmlpull.v1.XmlPullParser.TEXT -> {
                        if (currentTag != null && currentConfig != null) {
                            val text = parser.text.trim()
                            when (currentTag) {
                                "key" -> currentConfig = currentConfig.copy(key = text)
                                "url" -> currentConfig = currentConfig.copy(url = text)
                                "desc" -> currentConfig = currentConfig.copy(desc = text)
                            }
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The caller's stream is closed here and cannot be reused afterwards.
            stream.close()
        }
        return configList
    }
}

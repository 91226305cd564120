/*
 * Wraps an XmlPullParser for reading vector attributes. Each float read falls back to its default
 * when the attribute is missing, and every read, whether the attribute is found or not, ORs the
 * TypedArray's changing configurations into config.
 */
package app.vector

import android.content.res.TypedArray
import app.bridge.MultiHolder
import org.xmlpull.v1.XmlPullParser
import xml.ParserAttributes

internal data class AndroidVectorParser(
    val xmlParser: XmlPullParser,
    var config: Int = 0,
) {
    val pathData: MultiHolder = MultiHolder(23, false).apply {
        value = FloatArray(64)
    }

    fun readFloatAttribute(typedArray: TypedArray, attrName: String, index: Int, defaultValue: Float): Float =
        if (ParserAttributes.hasAttribute(xmlParser, attrName)) {
            typedArray.getFloat(index, defaultValue)
        } else {
            defaultValue
        }.also {
            addConfigChanges(typedArray.changingConfigurations)
        }

    fun addConfigChanges(configChange: Int) {
        config = config or configChange
    }
}

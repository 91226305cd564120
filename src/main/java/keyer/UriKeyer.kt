/*
 * Builds cache keys from URIs; resource URIs also carry the night-mode bits, so day and night
 * variants get separate keys.
 */
package keyer

import android.content.res.Configuration
import android.net.Uri

import request.Options

class UriKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: Options): String = if (data.scheme == "android.resource") {
        "$data-${
            options.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
        }"
    } else data.toString()
}

package com.zenbero.app

/**
 * Request method of the older request helpers (httpRequestCall and its copies).
 */
enum class HttpMethod {
    GET,
    POST,
    DELETE,
}

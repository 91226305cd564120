/*
 * Pairs a payload of any type with the hasMore flag; as a data class it compares and copies by
 * both fields.
 */
package com.zenbero.app

data class NetPageLoadModel(@JvmField val data: Any?, @JvmField val hasMore: Boolean)

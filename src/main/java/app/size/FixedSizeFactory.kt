/*
 * Hands back the same Size2 for every request and ignores the options, with equality and hashing
 * following that size alone.
 */
package app.size

import coil.i_2

/**
 * Returns a fixed [Size2].
 */
class FixedSizeFactory(val size: Size2) : SizeFactory {
    override fun size(options: i_2) = size
    override fun equals(other: Any?) = other is FixedSizeFactory && size == other.size
    override fun hashCode() = size.hashCode()
}

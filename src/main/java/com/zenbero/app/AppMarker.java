/*
 * Declares an empty interface with no members in the app package.
 */
package com.zenbero.app;

public interface AppMarker {
}

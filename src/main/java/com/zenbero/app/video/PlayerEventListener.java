/*
 * Declares an empty interface with no methods of its own.
 */
package com.zenbero.app.video;

public interface PlayerEventListener {}

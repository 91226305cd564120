package com.zenbero.app.video.view;

/**
 * Declares no members, so implementing it requires no methods.
 */
public interface VePhoneCallbacks {
}

package com.zenbero.app.video.view;

/**
 * The activity component as Hilt_VePhoneActivity sees it when it injects VePhoneActivity.
 */
public interface VePhoneCallbacks {
    void injectVePhoneActivity(VePhoneActivity activity);
}

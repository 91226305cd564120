/*
 * Click handler for the phone screen: action 0 forwards to the activity's control handler, and any
 * other value reveals the control view.
 */
package com.zenbero.app.video.view;

import android.view.View;

public final class VePhoneClickListener implements View.OnClickListener {
    public final int action;
    public final VePhoneActivity activity;

    public VePhoneClickListener(VePhoneActivity vePhoneActivity, int i) {
        this.action = i;
        this.activity = vePhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        VePhoneActivity vePhoneActivity = this.activity;
        switch (i) {
            case 0:
                vePhoneActivity.onControlClicked();
                return;
            default:
                View controlView = vePhoneActivity.controlView;
                if (controlView != null) {
                    // 0 is View.VISIBLE; nothing happens while controlView is still null.
                    controlView.setVisibility(0);
                    return;
                }
                return;
        }
    }
}

/*
 * Handles taps on the three video quality options in a popup by storing a value under the
 * setting13 key through the activity's view model. It passes along a QualitySwitchAction that
 * recolors the labels, updates the shown quality and reconfigures the stream. The six type values
 * come in pairs, and each pair stores the same value and builds an action for the same quality.
 */
package com.zenbero.app.video;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class QualityOptionClickListener implements View.OnClickListener {
    public final int type;
    public final VideoPlay2Activity activity;
    /**
     * The three labels and the popup are handed unchanged to the QualitySwitchAction, which
     * recolors the labels and dismisses the popup.
     */
    public final TextView highText;
    public final TextView smoothText;
    public final TextView standardText;
    public final PopupWindow popupWindow;

    public QualityOptionClickListener(VideoPlay2Activity videoPlay2Activity, TextView highText, TextView smoothText, TextView standardText, PopupWindow popupWindow, int type) {
        this.type = type;
        this.activity = videoPlay2Activity;
        this.highText = highText;
        this.smoothText = smoothText;
        this.standardText = standardText;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        VideoPlay2Activity videoPlay2Activity = this.activity;
        // Saves the chosen quality setting, then applies it
        switch (type) {
            // The stored value maps to a quality: 0 goes with 高清 (action types 1 and 3), 1 with 标清
            // (types 5 and 0), and 2 with 流畅 (types 2 and 4). For example, type 4 stores 1 and
            // builds action type 0, which selects 标清.
            case 0:
                videoPlay2Activity.viewModel.updateSetting("setting13", "0", new QualitySwitchAction(videoPlay2Activity, this.highText, this.smoothText, this.standardText, this.popupWindow, 1));
                return;
            case 1:
                videoPlay2Activity.viewModel.updateSetting("setting13", "1", new QualitySwitchAction(videoPlay2Activity, this.highText, this.smoothText, this.standardText, this.popupWindow, 5));
                return;
            case 2:
                videoPlay2Activity.viewModel.updateSetting("setting13", "2", new QualitySwitchAction(videoPlay2Activity, this.highText, this.smoothText, this.standardText, this.popupWindow, 2));
                return;
            case 3:
                videoPlay2Activity.viewModel.updateSetting("setting13", "0", new QualitySwitchAction(videoPlay2Activity, this.highText, this.smoothText, this.standardText, this.popupWindow, 3));
                return;
            case 4:
                videoPlay2Activity.viewModel.updateSetting("setting13", "1", new QualitySwitchAction(videoPlay2Activity, this.highText, this.smoothText, this.standardText, this.popupWindow, 0));
                return;
            default:
                videoPlay2Activity.viewModel.updateSetting("setting13", "2", new QualitySwitchAction(videoPlay2Activity, this.highText, this.smoothText, this.standardText, this.popupWindow, 4));
                return;
        }
    }
}

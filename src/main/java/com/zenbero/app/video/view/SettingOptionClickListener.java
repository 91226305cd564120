/*
 * Click handler for the quality options in the video screen's popup. Each option sends a setting13
 * value to the view model along with a QualityOptionFunction. That function applies the matching
 * quality on screen when the view model invokes it. No label, stream or popup change happens here
 * directly, so if updateDeviceSetting never calls back, the popup stays open.
 */
package com.zenbero.app.video.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class SettingOptionClickListener implements android.view.View.OnClickListener {
    /**
     * Option values pair up: 2 and any other value send "0" (first label, 720 config), 0 and 3
     * send "1" (third label, 480 config), and 1 and 4 send "2" (second label, 360 config).
     */
    public final int option;
    public final VideoPlayActivity activity;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final PopupWindow popup;

    public SettingOptionClickListener(VideoPlayActivity videoPlayActivity, TextView textView, TextView textView2, TextView textView3, PopupWindow popupWindow, int i) {
        this.option = i;
        this.activity = videoPlayActivity;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            case 0:
                VideoPlayActivity videoPlayActivity = this.activity;
                // Value "1" is paired with QualityOptionFunction option 4, which highlights the
                // third label; the setting value and the quality option must change together so
                // the screen matches what was sent.
                videoPlayActivity.viewModel.updateDeviceSetting("setting13", "1", new QualityOptionFunction(videoPlayActivity, this.firstLabel, this.secondLabel, this.thirdLabel, this.popup, 4));
                return;
            case 1:
                VideoPlayActivity videoPlayActivity2 = this.activity;
                videoPlayActivity2.viewModel.updateDeviceSetting("setting13", "2", new QualityOptionFunction(videoPlayActivity2, this.firstLabel, this.secondLabel, this.thirdLabel, this.popup, 2));
                return;
            case 2:
                VideoPlayActivity videoPlayActivity3 = this.activity;
                videoPlayActivity3.viewModel.updateDeviceSetting("setting13", "0", new QualityOptionFunction(videoPlayActivity3, this.firstLabel, this.secondLabel, this.thirdLabel, this.popup, 0));
                return;
            case 3:
                VideoPlayActivity videoPlayActivity4 = this.activity;
                videoPlayActivity4.viewModel.updateDeviceSetting("setting13", "1", new QualityOptionFunction(videoPlayActivity4, this.firstLabel, this.secondLabel, this.thirdLabel, this.popup, 1));
                return;
            case 4:
                VideoPlayActivity videoPlayActivity5 = this.activity;
                videoPlayActivity5.viewModel.updateDeviceSetting("setting13", "2", new QualityOptionFunction(videoPlayActivity5, this.firstLabel, this.secondLabel, this.thirdLabel, this.popup, 3));
                return;
            default:
                VideoPlayActivity videoPlayActivity6 = this.activity;
                videoPlayActivity6.viewModel.updateDeviceSetting("setting13", "0", new QualityOptionFunction(videoPlayActivity6, this.firstLabel, this.secondLabel, this.thirdLabel, this.popup, 5));
                return;
        }
    }
}

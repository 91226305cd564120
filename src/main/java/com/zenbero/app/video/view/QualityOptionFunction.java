/*
 * Applies one of three video quality choices once a device setting update calls it back. It
 * highlights the chosen label among three and writes the quality text to the normal display, the
 * professional display and the activity's definitionLevel field. It then pushes a stream
 * configuration to the SDK, reconnects and closes the popup. The six option values collapse to
 * three results (0 and 5, 1 and 4, 2 and 3), so each pair must be edited together. Instances are
 * built by SettingOptionClickListener and run as its update callback.
 */
package com.zenbero.app.video.view;

import android.graphics.Color;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetec.commonplaysdk.BgsSdk;

import kotlin.jvm.functions.Function0;

public final class QualityOptionFunction implements Function0 {
    /**
     * 0 and other values pick the first label and 720, 1280, 4096, 30; 1 and 4 pick the third
     * label and 480, 854, 3000, 25; 2 and 3 pick the second label and 360, 640, 1000, 25.
     */
    public final int option;
    public final VideoPlayActivity activity;
    /**
     * All three labels are recoloured on every run, so exactly one ends up #04D1B5 and the other
     * two white.
     */
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    /**
     * Dismissed at the end of every option, whether or not an SDK is present.
     */
    public final PopupWindow popup;

    public QualityOptionFunction(VideoPlayActivity videoPlayActivity, TextView textView, TextView textView2, TextView textView3, PopupWindow popupWindow, int i) {
        this.option = i;
        this.activity = videoPlayActivity;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.popup = popupWindow;
    }

    @Override
    public final Object invoke() {
        switch (this.option) {
            case 0:
                String[] strArr = VideoPlayActivity.CAMERA_PERMISSIONS;
                // Recolouring all three labels clears any earlier highlight before the new one is
                // shown.
                this.firstLabel.setTextColor(Color.parseColor("#04D1B5"));
                this.secondLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.thirdLabel.setTextColor(Color.parseColor("#FFFFFF"));
                // The same text goes to definitionText, definitionLevel and
                // professionalDefinitionText so both layouts agree.
                this.activity.definitionText.setText("高清");
                this.activity.definitionLevel = "高清";
                this.activity.professionalDefinitionText.setText("高清");
                BgsSdk bgsSdk = this.activity.bgsSdk;
                if (bgsSdk != null) {
                    // The configuration is set before reConnect so the reconnected stream starts
                    // with it; with no SDK both calls are skipped and only the labels and text
                    // change.
                    bgsSdk.setStreamConfig(720, 1280, 4096, 30);
                    this.activity.bgsSdk.reConnect();
                }
                this.popup.dismiss();
                return null;
            case 1:
                String[] strArr2 = VideoPlayActivity.CAMERA_PERMISSIONS;
                this.firstLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.secondLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.thirdLabel.setTextColor(Color.parseColor("#04D1B5"));
                this.activity.definitionText.setText("标清");
                this.activity.definitionLevel = "标清";
                this.activity.professionalDefinitionText.setText("标清");
                BgsSdk bgsSdk2 = this.activity.bgsSdk;
                if (bgsSdk2 != null) {
                    bgsSdk2.setStreamConfig(480, 854, 3000, 25);
                    this.activity.bgsSdk.reConnect();
                }
                this.popup.dismiss();
                return null;
            case 2:
                String[] strArr3 = VideoPlayActivity.CAMERA_PERMISSIONS;
                this.firstLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.secondLabel.setTextColor(Color.parseColor("#04D1B5"));
                this.thirdLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.activity.definitionText.setText("流畅");
                this.activity.definitionLevel = "流畅";
                this.activity.professionalDefinitionText.setText("流畅");
                BgsSdk bgsSdk3 = this.activity.bgsSdk;
                if (bgsSdk3 != null) {
                    bgsSdk3.setStreamConfig(360, 640, 1000, 25);
                    this.activity.bgsSdk.reConnect();
                }
                this.popup.dismiss();
                return null;
            // Repeats case 2 exactly.
            case 3:
                String[] strArr4 = VideoPlayActivity.CAMERA_PERMISSIONS;
                this.firstLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.secondLabel.setTextColor(Color.parseColor("#04D1B5"));
                this.thirdLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.activity.definitionText.setText("流畅");
                this.activity.definitionLevel = "流畅";
                this.activity.professionalDefinitionText.setText("流畅");
                BgsSdk bgsSdk4 = this.activity.bgsSdk;
                if (bgsSdk4 != null) {
                    bgsSdk4.setStreamConfig(360, 640, 1000, 25);
                    this.activity.bgsSdk.reConnect();
                }
                this.popup.dismiss();
                return null;
            // Repeats case 1 exactly.
            case 4:
                String[] strArr5 = VideoPlayActivity.CAMERA_PERMISSIONS;
                this.firstLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.secondLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.thirdLabel.setTextColor(Color.parseColor("#04D1B5"));
                this.activity.definitionText.setText("标清");
                this.activity.definitionLevel = "标清";
                this.activity.professionalDefinitionText.setText("标清");
                BgsSdk bgsSdk5 = this.activity.bgsSdk;
                if (bgsSdk5 != null) {
                    bgsSdk5.setStreamConfig(480, 854, 3000, 25);
                    this.activity.bgsSdk.reConnect();
                }
                this.popup.dismiss();
                return null;
            // Covers 5 and any other value, and repeats case 0 exactly.
            default:
                String[] strArr6 = VideoPlayActivity.CAMERA_PERMISSIONS;
                this.firstLabel.setTextColor(Color.parseColor("#04D1B5"));
                this.secondLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.thirdLabel.setTextColor(Color.parseColor("#FFFFFF"));
                this.activity.definitionText.setText("高清");
                this.activity.definitionLevel = "高清";
                this.activity.professionalDefinitionText.setText("高清");
                BgsSdk bgsSdk6 = this.activity.bgsSdk;
                if (bgsSdk6 != null) {
                    bgsSdk6.setStreamConfig(720, 1280, 4096, 30);
                    this.activity.bgsSdk.reConnect();
                }
                this.popup.dismiss();
                return null;
        }
    }
}

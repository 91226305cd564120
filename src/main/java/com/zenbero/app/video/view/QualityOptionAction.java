/*
 * Callback run after a stream quality choice. It closes the quality popup, hides the video
 * controls, reloads device config, recolors the three option views and writes the quality label
 * into both label views. It then pushes the new settings to whichever streaming backends the
 * activity holds. Each branch runs the same steps in the same order and differs only in the
 * highlighted option view, the label, the four values given to BgsSdk and the profile id given to
 * StreamProfileManager. Every nullable activity field is checked, so a missing popup, label or
 * backend is skipped, and invoke always returns Unit.INSTANCE.
 */
package com.zenbero.app.video.view;

import android.graphics.Color;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetec.commonplaysdk.BgsSdk;
import com.volcengine.cloudphone.apiservice.StreamProfileManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Applies a stream quality: 0 = smooth, 1 = standard, anything else = high definition.
public final class QualityOptionAction implements Function0 {
    /**
     * Branch selector read on every invoke; any value other than 0 or 1, negatives included, takes
     * the default branch.
     */
    public final int variant;
    public final VePhoneActivity activity;
    /**
     * Constructor arguments map in order: the first view to optionOne, the second to optionTwo,
     * the third to optionThree, even though the fields are declared in a different order.
     */
    public final TextView optionOne;
    public final TextView optionThree;
    public final TextView optionTwo;

    public QualityOptionAction(VePhoneActivity vePhoneActivity, TextView textView, TextView textView2, TextView textView3, int i) {
        this.variant = i;
        this.activity = vePhoneActivity;
        this.optionOne = textView;
        this.optionTwo = textView2;
        this.optionThree = textView3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                TextView textView = this.optionOne;
                TextView textView2 = this.optionTwo;
                TextView textView3 = this.optionThree;
                VePhoneActivity vePhoneActivity = this.activity;
                // A null popup is skipped, and the remaining steps run regardless.
                PopupWindow popupWindow = vePhoneActivity.definitionPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                vePhoneActivity.hideVideoControl();
                vePhoneActivity.loadDeviceConfig();
                // Smooth shows the second option view in #04D1B5; standard does this for the third
                // and high definition for the first, with the other two set to #FFFFFF.
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView2.setTextColor(Color.parseColor("#04D1B5"));
                textView3.setTextColor(Color.parseColor("#FFFFFF"));
                TextView definitionView = vePhoneActivity.definitionText;
                if (definitionView != null) {
                    // Both label views get the same text, and either may be null independently.
                    definitionView.setText("流畅");
                }
                TextView proDefinitionView = vePhoneActivity.proDefinitionText;
                if (proDefinitionView != null) {
                    proDefinitionView.setText("流畅");
                }
                // The field is read again before reConnect, so each call has its own null check;
                // reConnect is issued only after setStreamConfig has been handed the new values.
                BgsSdk bgsSdk = vePhoneActivity.bgsSdk;
                if (bgsSdk != null) {
                    bgsSdk.setStreamConfig(360, 640, 1000, 25);
                }
                BgsSdk bgsSdk2 = vePhoneActivity.bgsSdk;
                if (bgsSdk2 != null) {
                    bgsSdk2.reConnect();
                }
                StreamProfileManager streamProfileManager = vePhoneActivity.streamProfileManager;
                if (streamProfileManager != null) {
                    // StreamProfileManager is updated independently of BgsSdk; if both are
                    // present, both receive the change.
                    streamProfileManager.switchVideoStreamProfileId(10203);
                }
                return Unit.INSTANCE;
            case 1:
                VePhoneActivity vePhoneActivity2 = this.activity;
                PopupWindow popupWindow2 = vePhoneActivity2.definitionPopup;
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                vePhoneActivity2.hideVideoControl();
                vePhoneActivity2.loadDeviceConfig();
                this.optionOne.setTextColor(Color.parseColor("#FFFFFF"));
                this.optionTwo.setTextColor(Color.parseColor("#FFFFFF"));
                this.optionThree.setTextColor(Color.parseColor("#04D1B5"));
                TextView definitionView2 = vePhoneActivity2.definitionText;
                if (definitionView2 != null) {
                    definitionView2.setText("标清");
                }
                TextView proDefinitionView2 = vePhoneActivity2.proDefinitionText;
                if (proDefinitionView2 != null) {
                    proDefinitionView2.setText("标清");
                }
                BgsSdk bgsSdk3 = vePhoneActivity2.bgsSdk;
                if (bgsSdk3 != null) {
                    bgsSdk3.setStreamConfig(480, 854, 3000, 25);
                }
                BgsSdk bgsSdk4 = vePhoneActivity2.bgsSdk;
                if (bgsSdk4 != null) {
                    bgsSdk4.reConnect();
                }
                StreamProfileManager streamProfileManager2 = vePhoneActivity2.streamProfileManager;
                if (streamProfileManager2 != null) {
                    streamProfileManager2.switchVideoStreamProfileId(11305);
                }
                return Unit.INSTANCE;
            // Reached for every variant other than 0 and 1; RefreshCompleteCallback selects it by
            // passing 2.
            default:
                VePhoneActivity vePhoneActivity3 = this.activity;
                PopupWindow popupWindow3 = vePhoneActivity3.definitionPopup;
                if (popupWindow3 != null) {
                    popupWindow3.dismiss();
                }
                vePhoneActivity3.hideVideoControl();
                vePhoneActivity3.loadDeviceConfig();
                this.optionOne.setTextColor(Color.parseColor("#04D1B5"));
                this.optionTwo.setTextColor(Color.parseColor("#FFFFFF"));
                this.optionThree.setTextColor(Color.parseColor("#FFFFFF"));
                TextView definitionView3 = vePhoneActivity3.definitionText;
                if (definitionView3 != null) {
                    definitionView3.setText("高清");
                }
                TextView proDefinitionView3 = vePhoneActivity3.proDefinitionText;
                if (proDefinitionView3 != null) {
                    proDefinitionView3.setText("高清");
                }
                BgsSdk bgsSdk5 = vePhoneActivity3.bgsSdk;
                if (bgsSdk5 != null) {
                    bgsSdk5.setStreamConfig(720, 1280, 4096, 30);
                }
                BgsSdk bgsSdk6 = vePhoneActivity3.bgsSdk;
                if (bgsSdk6 != null) {
                    bgsSdk6.reConnect();
                }
                StreamProfileManager streamProfileManager3 = vePhoneActivity3.streamProfileManager;
                if (streamProfileManager3 != null) {
                    streamProfileManager3.switchVideoStreamProfileId(15307);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Applies a chosen video quality when invoked. It highlights the chosen label among three, records
 * the quality's name on the activity, pushes a fixed stream configuration to the SDK and
 * reconnects, then closes the quality popup. Six type values map onto three qualities: 0 and the
 * default give 标清, 1 and 3 give 高清, and 2 and 4 give 流畅. It reads and writes the activity's label
 * views, definition and sdk fields directly, so it has to run on the thread that owns those views.
 */
package com.zenbero.app.video;

import android.graphics.Color;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortetec.commonplaysdk.BgsSdk;

import kotlin.jvm.functions.Function0;

public final class QualitySwitchAction implements Function0 {
    /**
     * Picks the quality branch; any value other than 0 to 4 falls to the default, which is 标清.
     */
    public final int type;
    public final VideoPlay2Activity activity;
    public final TextView highText;
    public final TextView smoothText;
    public final TextView standardText;
    public final PopupWindow popupWindow;

    public QualitySwitchAction(VideoPlay2Activity videoPlay2Activity, TextView highText, TextView smoothText, TextView standardText, PopupWindow popupWindow, int type) {
        this.type = type;
        this.activity = videoPlay2Activity;
        this.highText = highText;
        this.smoothText = smoothText;
        this.standardText = standardText;
        this.popupWindow = popupWindow;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int type = this.type;
        PopupWindow popupWindow = this.popupWindow;
        TextView standardText = this.standardText;
        TextView smoothText = this.smoothText;
        TextView highText = this.highText;
        VideoPlay2Activity videoPlay2Activity = this.activity;
        switch (type) {
            case 0: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                // Teal #04D1B5 marks the selected label and white #FFFFFF marks the others; every
                // branch sets all three labels, so an earlier highlight is cleared.
                highText.setTextColor(Color.parseColor("#FFFFFF"));
                smoothText.setTextColor(Color.parseColor("#FFFFFF"));
                standardText.setTextColor(Color.parseColor("#04D1B5"));
                // The same name goes to definitionText, the definition field and
                // professionalDefinitionText, which keeps all three in step.
                videoPlay2Activity.definitionText.setText("标清");
                videoPlay2Activity.definition = "标清";
                videoPlay2Activity.professionalDefinitionText.setText("标清");
                // When the SDK is null, only the labels and fields change and the popup still
                // closes; otherwise each branch sets the config before calling reConnect.
                BgsSdk sdk = videoPlay2Activity.sdk;
                if (sdk != null) {
                    // Each quality has one fixed argument tuple: 标清 uses 480, 854, 3000, 25; 高清
                    // uses 720, 1280, 4096, 30; 流畅 uses 360, 640, 1000, 25.
                    sdk.setStreamConfig(480, 854, 3000, 25);
                    videoPlay2Activity.sdk.reConnect();
                }
                // The popup closes last, after the SDK calls, in every branch.
                popupWindow.dismiss();
                break;
            }
            // Types 1 and 3 are identical 高清 branches, built for stored value 0.
            case 1: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                highText.setTextColor(Color.parseColor("#04D1B5"));
                smoothText.setTextColor(Color.parseColor("#FFFFFF"));
                standardText.setTextColor(Color.parseColor("#FFFFFF"));
                videoPlay2Activity.definitionText.setText("高清");
                videoPlay2Activity.definition = "高清";
                videoPlay2Activity.professionalDefinitionText.setText("高清");
                BgsSdk sdk = videoPlay2Activity.sdk;
                if (sdk != null) {
                    sdk.setStreamConfig(720, 1280, 4096, 30);
                    videoPlay2Activity.sdk.reConnect();
                }
                popupWindow.dismiss();
                break;
            }
            // Types 2 and 4 are identical 流畅 branches, built for stored value 2.
            case 2: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                highText.setTextColor(Color.parseColor("#FFFFFF"));
                smoothText.setTextColor(Color.parseColor("#04D1B5"));
                standardText.setTextColor(Color.parseColor("#FFFFFF"));
                videoPlay2Activity.definitionText.setText("流畅");
                videoPlay2Activity.definition = "流畅";
                videoPlay2Activity.professionalDefinitionText.setText("流畅");
                BgsSdk sdk = videoPlay2Activity.sdk;
                if (sdk != null) {
                    sdk.setStreamConfig(360, 640, 1000, 25);
                    videoPlay2Activity.sdk.reConnect();
                }
                popupWindow.dismiss();
                break;
            }
            case 3: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                highText.setTextColor(Color.parseColor("#04D1B5"));
                smoothText.setTextColor(Color.parseColor("#FFFFFF"));
                standardText.setTextColor(Color.parseColor("#FFFFFF"));
                videoPlay2Activity.definitionText.setText("高清");
                videoPlay2Activity.definition = "高清";
                videoPlay2Activity.professionalDefinitionText.setText("高清");
                BgsSdk sdk = videoPlay2Activity.sdk;
                if (sdk != null) {
                    sdk.setStreamConfig(720, 1280, 4096, 30);
                    videoPlay2Activity.sdk.reConnect();
                }
                popupWindow.dismiss();
                break;
            }
            case 4: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                highText.setTextColor(Color.parseColor("#FFFFFF"));
                smoothText.setTextColor(Color.parseColor("#04D1B5"));
                standardText.setTextColor(Color.parseColor("#FFFFFF"));
                videoPlay2Activity.definitionText.setText("流畅");
                videoPlay2Activity.definition = "流畅";
                videoPlay2Activity.professionalDefinitionText.setText("流畅");
                BgsSdk sdk = videoPlay2Activity.sdk;
                if (sdk != null) {
                    sdk.setStreamConfig(360, 640, 1000, 25);
                    videoPlay2Activity.sdk.reConnect();
                }
                popupWindow.dismiss();
                break;
            }
            // Covers type 5 from QualityOptionClickListener along with any other unmatched value,
            // and does the same as case 0.
            default: {
                String[] permissions = VideoPlay2Activity.CAMERA_PERMISSIONS;
                highText.setTextColor(Color.parseColor("#FFFFFF"));
                smoothText.setTextColor(Color.parseColor("#FFFFFF"));
                standardText.setTextColor(Color.parseColor("#04D1B5"));
                videoPlay2Activity.definitionText.setText("标清");
                videoPlay2Activity.definition = "标清";
                videoPlay2Activity.professionalDefinitionText.setText("标清");
                BgsSdk sdk = videoPlay2Activity.sdk;
                if (sdk != null) {
                    sdk.setStreamConfig(480, 854, 3000, 25);
                    videoPlay2Activity.sdk.reConnect();
                }
                popupWindow.dismiss();
                break;
            }
        }
        // Returns null for every type; the action runs only for its side effects.
        return null;
    }
}

/*
 * Runs one of several activity updates chosen by the type value. It can show the first checked
 * device group and load its devices, refresh the video list, or ask the view model to collect
 * cloud devices with a callback that finishes on true. It can also switch between the professional
 * panel and the controls by setting professionalMode.
 */
package com.zenbero.app.video;

import android.view.View;
import kotlin.jvm.functions.Function0;

import model.GroupItem;

public final class VideoPlay2Action implements Function0 {
    public final int type;
    public final VideoPlay2Activity activity;

    public VideoPlay2Action(VideoPlay2Activity videoPlay2Activity, int type) {
        this.type = type;
        this.activity = videoPlay2Activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int type = this.type;
        VideoPlay2Activity videoPlay2Activity = this.activity;
        switch (type) {
            case 0:
                // Shows the first selected group and loads its devices
                for (int groupIndex = 0; groupIndex < videoPlay2Activity.viewModel.getDeviceGroups().size(); groupIndex++) {
                    GroupItem groupItem = (GroupItem) videoPlay2Activity.viewModel.getDeviceGroups().get(groupIndex);
                    if (groupItem.checked) {
                        String name = groupItem.name;
                        videoPlay2Activity.groupTitleText.setText(name + "(" + groupItem.deviceCount + ")");
                        videoPlay2Activity.groupText.setText("当前分组：" + name);
                        videoPlay2Activity.groupText.setVisibility(View.VISIBLE);
                        videoPlay2Activity.loadGroupDevices(groupItem.id);
                        break;
                    }
                }
                // Runs whether or not a checked group was found; with none checked, the texts stay
                // as they were but the adapter still refreshes.
                videoPlay2Activity.controlDeviceAdapter.notifyDataSetChanged();
                break;
            case 1:
                videoPlay2Activity.videoListAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Type 2 and the default differ only in the callback's type value, and either
                // callback finishes the activity on a true result.
                videoPlay2Activity.viewModel.collectCloudDevices(new ActivityFinishCallback(videoPlay2Activity, 1));
                break;
            case 3:
                videoPlay2Activity.controlLayer.setVisibility(View.GONE);
                // professionalMode is a boxed Boolean, set to TRUE here and back to FALSE in type
                // 4.
                videoPlay2Activity.professionalMode = Boolean.TRUE;
                videoPlay2Activity.showProfessionalPanel();
                break;
            case 4:
                videoPlay2Activity.professionalMode = Boolean.FALSE;
                videoPlay2Activity.showControls();
                break;
            default:
                videoPlay2Activity.viewModel.collectCloudDevices(new ActivityFinishCallback(videoPlay2Activity, 0));
                break;
        }
        return null;
    }
}

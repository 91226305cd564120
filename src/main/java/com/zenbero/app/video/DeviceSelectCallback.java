/*
 * Two-argument Kotlin callback that runs when the user picks an entry in a player list; the first
 * argument is the clicked position as an Integer and the second is the clicked item. Variants 0
 * and 1 switch the session to another device: they store the new token and cloud device, stop the
 * running phone session, and sync the checked state of both device lists. PlaySdkCallback later
 * reads deviceSwitched in onStopped and clears it in onInitSuccess. Any other variant selects a
 * device group and loads its devices.
 */
package com.zenbero.app.video;

import android.view.View;
import android.widget.PopupWindow;


import com.nortetec.commonplaysdk.BgsSdk;
import com.zenbero.app.core.model.entity.DeviceEntity;

import model.GroupItem;

import kotlin.jvm.functions.Function2;

public final class DeviceSelectCallback implements Function2 {
    public final int variant;
    public final VideoPlay2Activity activity;

    public DeviceSelectCallback(VideoPlay2Activity videoPlay2Activity, int i) {
        this.variant = i;
        this.activity = videoPlay2Activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        int i2 = this.variant;
        Integer num = (Integer) obj;
        switch (i2) {
            // Variant 0 handles a pick from the professional device popup, so that popup is
            // dismissed and the professional list (viewModel items) is checked by position.
            case 0:
                DeviceEntity deviceEntity = (DeviceEntity) obj2;
                VideoPlay2Activity videoPlay2Activity = this.activity;
                videoPlay2Activity.professionalDevicePopup.dismiss();
                // The flag and token are set before stopPhone so that the stop callback already
                // sees a switch in progress, and the next init starts a session with this device's
                // token.
                videoPlay2Activity.deviceSwitched = Boolean.TRUE;
                videoPlay2Activity.serverToken = deviceEntity.getCloudAuth();
                videoPlay2Activity.deviceData.put("cloudDev", deviceEntity.getCloudDev());
                BgsSdk bgsSdk = videoPlay2Activity.sdk;
                if (bgsSdk != null) {
                    bgsSdk.stopPhone();
                }
                // The control layer is hidden while the device changes.
                videoPlay2Activity.controlLayer.setVisibility(View.GONE);
                videoPlay2Activity.viewModel.selectedDeviceId = deviceEntity.getId();
                videoPlay2Activity.idText.setText("ID:" + deviceEntity.getId());
                videoPlay2Activity.nickText.setText(deviceEntity.getNick());
                videoPlay2Activity.professionalDeviceIdText.setText("ID:" + deviceEntity.getId());
                videoPlay2Activity.professionalDeviceNameText.setText(deviceEntity.getNick());
                // Only the row at the clicked position is checked; for example, position 2 in a
                // list of four leaves rows 0, 1 and 3 unchecked.
                for (i = 0; i < videoPlay2Activity.viewModel.getItems().size(); i++) {
                    ((DeviceEntity) videoPlay2Activity.viewModel.getItems().get(i)).setChecked(num.intValue() == i);
                }
                videoPlay2Activity.professionalDeviceAdapter.notifyDataSetChanged();
                // The other list holds separate entity objects, so it is matched by id rather than
                // by position. Its adapter may not exist yet, hence the null check.
                for (i = 0; i < videoPlay2Activity.viewModel.devices.size(); i++) {
                    DeviceEntity deviceEntity2 = (DeviceEntity) videoPlay2Activity.viewModel.devices.get(i);
                    if (deviceEntity2.getId().equals(videoPlay2Activity.viewModel.selectedDeviceId)) {
                        deviceEntity2.setChecked(true);
                    } else {
                        deviceEntity2.setChecked(false);
                    }
                }
                VideoDeviceAdapter videoAdapter = videoPlay2Activity.videoListAdapter;
                if (videoAdapter != null) {
                    videoAdapter.notifyDataSetChanged();
                }
                return null;
            // Variant 1 mirrors variant 0 with the lists swapped: the video list is checked by
            // position, the professional list is synced by id, and no popup is dismissed.
            case 1:
                DeviceEntity deviceEntity3 = (DeviceEntity) obj2;
                Boolean bool = Boolean.TRUE;
                VideoPlay2Activity videoPlay2Activity2 = this.activity;
                videoPlay2Activity2.deviceSwitched = bool;
                videoPlay2Activity2.serverToken = deviceEntity3.getCloudAuth();
                videoPlay2Activity2.deviceData.put("cloudDev", deviceEntity3.getCloudDev());
                BgsSdk bgsSdk2 = videoPlay2Activity2.sdk;
                if (bgsSdk2 != null) {
                    bgsSdk2.stopPhone();
                }
                videoPlay2Activity2.controlLayer.setVisibility(View.GONE);
                videoPlay2Activity2.viewModel.selectedDeviceId = deviceEntity3.getId();
                videoPlay2Activity2.idText.setText("ID:" + deviceEntity3.getId());
                videoPlay2Activity2.nickText.setText(deviceEntity3.getNick());
                videoPlay2Activity2.professionalDeviceIdText.setText("ID:" + deviceEntity3.getId());
                videoPlay2Activity2.professionalDeviceNameText.setText(deviceEntity3.getNick());
                for (i = 0; i < videoPlay2Activity2.viewModel.devices.size(); i++) {
                    ((DeviceEntity) videoPlay2Activity2.viewModel.devices.get(i)).setChecked(num.intValue() == i);
                }
                videoPlay2Activity2.videoListAdapter.notifyDataSetChanged();
                for (i = 0; i < videoPlay2Activity2.viewModel.getItems().size(); i++) {
                    DeviceEntity deviceEntity4 = (DeviceEntity) videoPlay2Activity2.viewModel.getItems().get(i);
                    if (deviceEntity4.getId().equals(videoPlay2Activity2.viewModel.selectedDeviceId)) {
                        deviceEntity4.setChecked(true);
                    } else {
                        deviceEntity4.setChecked(false);
                    }
                }
                VideoDeviceAdapter professionalAdapter = videoPlay2Activity2.professionalDeviceAdapter;
                if (professionalAdapter != null) {
                    professionalAdapter.notifyDataSetChanged();
                }
                return null;
            // Group selection: check the clicked group, show the title as name(count), reveal the
            // group label, close the popup and load that group's devices.
            default:
                GroupItem groupItem = (GroupItem) obj2;
                VideoPlay2Activity videoPlay2Activity3 = this.activity;
                for (int i3 = 0; i3 < videoPlay2Activity3.viewModel.getDeviceGroups().size(); i3++) {
                    ((GroupItem) videoPlay2Activity3.viewModel.getDeviceGroups().get(i3)).checked = num.intValue() == i3;
                }
                videoPlay2Activity3.controlDeviceAdapter.notifyDataSetChanged();
                // For example, a group named A with 3 devices gives the title A(3).
                videoPlay2Activity3.groupTitleText.setText(groupItem.name + "(" + groupItem.deviceCount + ")");
                videoPlay2Activity3.groupText.setText("当前分组：" + groupItem.name);
                // The group label appears once a group is chosen.
                videoPlay2Activity3.groupText.setVisibility(View.VISIBLE);
                PopupWindow popupWindow = videoPlay2Activity3.devicePopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The group's devices are loaded only after the checks, texts and popup already
                // reflect the new group.
                videoPlay2Activity3.loadGroupDevices(groupItem.id);
                return null;
        }
    }
}

/*
 * Handles a selection callback from the video screen's lists. The action fixed at construction
 * picks one of three flows. Action 0 switches device from the professional-mode list and closes
 * its popup. Action 1 switches device from the group's device list. Any other value switches the
 * device group and reloads its devices. Both device flows write the same switching state into the
 * activity, stop the running stream and keep two device lists in step: the tapped list is marked
 * by position and the other by id. All state lives on the shared VideoPlayActivity and its view
 * model.
 */
package com.zenbero.app.video.view;

import android.view.View;
import android.widget.PopupWindow;

import com.nortetec.commonplaysdk.BgsSdk;
import com.zenbero.app.core.model.entity.DeviceEntity;
import com.zenbero.app.video.VideoDeviceAdapter;

import kotlin.jvm.functions.Function2;

import model.GroupItem;

public final class DeviceSelectFunction implements Function2 {
    /**
     * Chooses the flow in invoke: 0, 1 or any other value, set once by the caller.
     */
    public final int action;
    public final VideoPlayActivity activity;

    public DeviceSelectFunction(VideoPlayActivity videoPlayActivity, int i) {
        this.action = i;
        this.activity = videoPlayActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean checked;
        boolean checked2;
        int mode = this.action;
        VideoPlayActivity videoPlayActivity = this.activity;
        switch (mode) {
            case 0:
                // obj is the tapped position in the cached device list and obj2 the device at it;
                // other types make the casts throw.
                int professionalIndex = ((Integer) obj).intValue();
                DeviceEntity deviceEntity = (DeviceEntity) obj2;
                videoPlayActivity.professionalDevicePopup.dismiss();
                // The switching state is written before stopPhone is called, so anything the stop
                // triggers on the activity already sees the new device.
                videoPlayActivity.isSwitchingDevice = Boolean.TRUE;
                videoPlayActivity.cloudAuth = deviceEntity.getCloudAuth();
                videoPlayActivity.device = deviceEntity;
                BgsSdk bgsSdk = videoPlayActivity.bgsSdk;
                if (bgsSdk != null) {
                    bgsSdk.stopPhone();
                }
                videoPlayActivity.controlOverlay.setVisibility(View.GONE);
                // Must be set before the second loop below, which checks entries by comparing
                // their id to this value.
                videoPlayActivity.viewModel.selectedDeviceId = deviceEntity.getId();
                videoPlayActivity.idText.setText("ID:" + deviceEntity.getId());
                videoPlayActivity.nickText.setText(deviceEntity.getNick());
                videoPlayActivity.deviceIdText.setText("ID:" + deviceEntity.getId());
                videoPlayActivity.deviceNameText.setText(deviceEntity.getNick());
                // Marks by position: only the entry at professionalIndex ends up checked, and an
                // index outside the list leaves every entry unchecked.
                for (int index = 0; index < videoPlayActivity.viewModel.getCachedDevices().size(); index++) {
                    DeviceEntity deviceEntity2 = (DeviceEntity) videoPlayActivity.viewModel.getCachedDevices().get(index);
                    if (professionalIndex == index) {
                        checked = true;
                    } else {
                        checked = false;
                    }
                    deviceEntity2.setChecked(checked);
                }
                videoPlayActivity.professionalDeviceAdapter.notifyDataSetChanged();
                // The other list is synced by id rather than position, and every entry whose id
                // equals the selected id is checked. For example, tapping position 2 with id A in
                // the cached list checks whichever devices entry has id A.
                for (int index = 0; index < videoPlayActivity.viewModel.devices.size(); index++) {
                    DeviceEntity deviceEntity3 = (DeviceEntity) videoPlayActivity.viewModel.devices.get(index);
                    if (deviceEntity3.getId().equals(videoPlayActivity.viewModel.selectedDeviceId)) {
                        deviceEntity3.setChecked(true);
                    } else {
                        deviceEntity3.setChecked(false);
                    }
                }
                // Refreshed only if the adapter exists; the selection state above is kept either
                // way.
                VideoDeviceAdapter adapter = videoPlayActivity.groupAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return null;
            case 1:
                int deviceIndex = ((Integer) obj).intValue();
                DeviceEntity deviceEntity4 = (DeviceEntity) obj2;
                // Same switch as action 0 but without the popup dismissal; here the group's device
                // list is marked by position and the cached list by id.
                videoPlayActivity.isSwitchingDevice = Boolean.TRUE;
                videoPlayActivity.cloudAuth = deviceEntity4.getCloudAuth();
                videoPlayActivity.device = deviceEntity4;
                BgsSdk bgsSdk2 = videoPlayActivity.bgsSdk;
                if (bgsSdk2 != null) {
                    bgsSdk2.stopPhone();
                }
                videoPlayActivity.controlOverlay.setVisibility(View.GONE);
                videoPlayActivity.viewModel.selectedDeviceId = deviceEntity4.getId();
                videoPlayActivity.idText.setText("ID:" + deviceEntity4.getId());
                videoPlayActivity.nickText.setText(deviceEntity4.getNick());
                videoPlayActivity.deviceIdText.setText("ID:" + deviceEntity4.getId());
                videoPlayActivity.deviceNameText.setText(deviceEntity4.getNick());
                for (int index = 0; index < videoPlayActivity.viewModel.devices.size(); index++) {
                    DeviceEntity deviceEntity5 = (DeviceEntity) videoPlayActivity.viewModel.devices.get(index);
                    if (deviceIndex == index) {
                        checked2 = true;
                    } else {
                        checked2 = false;
                    }
                    deviceEntity5.setChecked(checked2);
                }
                videoPlayActivity.groupAdapter.notifyDataSetChanged();
                for (int index = 0; index < videoPlayActivity.viewModel.getCachedDevices().size(); index++) {
                    DeviceEntity deviceEntity6 = (DeviceEntity) videoPlayActivity.viewModel.getCachedDevices().get(index);
                    if (deviceEntity6.getId().equals(videoPlayActivity.viewModel.selectedDeviceId)) {
                        deviceEntity6.setChecked(true);
                    } else {
                        deviceEntity6.setChecked(false);
                    }
                }
                VideoDeviceAdapter professionalAdapter = videoPlayActivity.professionalDeviceAdapter;
                if (professionalAdapter != null) {
                    professionalAdapter.notifyDataSetChanged();
                }
                return null;
            default:
                // obj is the tapped group's position and obj2 that GroupItem; only the group at
                // that position is checked.
                int groupIndex = ((Integer) obj).intValue();
                GroupItem groupItem = (GroupItem) obj2;
                for (int index = 0; index < videoPlayActivity.viewModel.groupList.size(); index++) {
                    ((GroupItem) videoPlayActivity.viewModel.groupList.get(index)).checked = groupIndex == index;
                }
                videoPlayActivity.deviceAdapter.notifyDataSetChanged();
                // The title shows name and device count, e.g. a group named Floor with 3 devices
                // reads Floor(3).
                videoPlayActivity.groupTitleText.setText(groupItem.name + "(" + groupItem.deviceCount + ")");
                videoPlayActivity.groupText.setText("当前分组：" + groupItem.name);
                videoPlayActivity.groupText.setVisibility(View.VISIBLE);
                // The popup is dismissed only if it was created; loading the group's devices
                // happens either way.
                PopupWindow popupWindow = videoPlayActivity.deviceListPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                videoPlayActivity.loadDevicesByGroup(groupItem.id);
                return null;
        }
    }
}

/*
 * Runs one of several video-screen actions chosen by the action value fixed at construction. The
 * actions restore the selected group, refresh the device list, toggle the navigation or page keys,
 * reboot the server, and enter or leave professional mode. Every branch returns null.
 */
package com.zenbero.app.video.view;

import android.view.View;
import kotlin.jvm.functions.Function0;

import model.GroupItem;

public final class VideoPlayActionFunction implements Function0 {
    public final int action;
    public final VideoPlayActivity activity;

    public VideoPlayActionFunction(VideoPlayActivity videoPlayActivity, int i) {
        this.action = i;
        this.activity = videoPlayActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Show the first checked group and load its devices
                for (int i = 0; i < this.activity.viewModel.groupList.size(); i++) {
                    GroupItem groupItem = (GroupItem) this.activity.viewModel.groupList.get(i);
                    if (groupItem.checked) {
                        this.activity.groupTitleText.setText(groupItem.name + "(" + groupItem.deviceCount + ")");
                        this.activity.groupText.setText("当前分组：" + groupItem.name);
                        this.activity.groupText.setVisibility(View.VISIBLE);
                        this.activity.loadDevicesByGroup(groupItem.id);
                        // Leaves only the loop, so at most one group is loaded and the refresh
                        // below still runs.
                        break;
                    }
                }
                // Runs even when no group is checked, in which case no title is set and no devices
                // are loaded.
                this.activity.deviceAdapter.notifyDataSetChanged();
                break;
            case 1:
                this.activity.groupAdapter.notifyDataSetChanged();
                break;
            case 2:
                VideoPlayActivity videoPlayActivity = this.activity;
                videoPlayActivity.controlOverlay.setVisibility(View.GONE);
                // The flag is flipped first and its new value passed on, e.g. true becomes false
                // and updateNavButton(false) is called; the control overlay is hidden each time.
                videoPlayActivity.bottomNavVisible = !videoPlayActivity.bottomNavVisible;
                videoPlayActivity.updateNavButton(videoPlayActivity.bottomNavVisible);
                break;
            case 3:
                VideoPlayActivity videoPlayActivity2 = this.activity;
                // Asks the view model to reboot; the callback closes the activity only when it
                // receives true. Any action value above 6 or below 0 reaches the same call through
                // the default branch.
                videoPlayActivity2.viewModel.serverReboot(new FinishOnResultFunction(videoPlayActivity2, 0));
                break;
            case 4:
                VideoPlayActivity videoPlayActivity3 = this.activity;
                videoPlayActivity3.controlOverlay.setVisibility(View.GONE);
                videoPlayActivity3.pageKeyVisible = !videoPlayActivity3.pageKeyVisible;
                videoPlayActivity3.updatePageKeyButton(videoPlayActivity3.pageKeyVisible);
                break;
            case 5:
                VideoPlayActivity videoPlayActivity4 = this.activity;
                videoPlayActivity4.controlOverlay.setVisibility(View.GONE);
                // Set before showProfessionalLayout so the flag already reads true while the
                // layout is built; case 6 sets it back to false before restoreControls.
                videoPlayActivity4.isProfessionalMode = Boolean.TRUE;
                videoPlayActivity4.showProfessionalLayout();
                break;
            case 6:
                this.activity.isProfessionalMode = Boolean.FALSE;
                this.activity.restoreControls();
                break;
            default:
                VideoPlayActivity videoPlayActivity5 = this.activity;
                videoPlayActivity5.viewModel.serverReboot(new FinishOnResultFunction(videoPlayActivity5, 1));
                break;
        }
        return null;
    }
}

/*
 * Row click handler that captures a row's position and item when it is built and forwards both to
 * the owning VideoDeviceAdapter's onItemClick. The position is boxed as an Integer, the form
 * DeviceSelectCallback unboxes. The variant only decides how the item is cast: 0 to a device, 1 to
 * a group item, and any other value to a device group.
 */
package com.zenbero.app.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbero.app.core.model.entity.DeviceEntity;
import com.zenbero.app.core.model.entity.DeviceGroup;

import model.GroupItem;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final int variant;
    public final Object item;
    public final int position;
    public final RecyclerView.Adapter owner;

    /**
     * The argument order differs from the field order: adapter, position, item, then variant.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int i2, Object obj, int i3) {
        this.variant = i3;
        this.owner = adapter;
        // The position is fixed when the listener is created, so a row that moves without being
        // rebound reports its old index.
        this.position = i2;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                VideoDeviceAdapter videoDeviceAdapter = (VideoDeviceAdapter) this.owner;
                DeviceEntity deviceEntity = (DeviceEntity) this.item;
                for (DeviceEntity entity : (List<DeviceEntity>) (List<?>) videoDeviceAdapter.items) {
                }
                videoDeviceAdapter.onItemClick.invoke(Integer.valueOf(this.position), deviceEntity);
                break;
            case 1:
                VideoDeviceAdapter videoDeviceAdapter2 = (VideoDeviceAdapter) this.owner;
                GroupItem groupItem = (GroupItem) this.item;
                videoDeviceAdapter2.onItemClick.invoke(Integer.valueOf(this.position), groupItem);
                break;
            default:
                VideoDeviceAdapter videoDeviceAdapter3 = (VideoDeviceAdapter) this.owner;
                DeviceGroup deviceGroup = (DeviceGroup) this.item;
                videoDeviceAdapter3.onItemClick.invoke(Integer.valueOf(this.position), deviceGroup);
                break;
        }
    }
}

/*
 * Binds one of three list kinds into rows, picked by the mode fixed at construction: DeviceEntity
 * items (mode 0) into device rows, and GroupItem (mode 1) or DeviceGroup (mode 2) items into group
 * rows. Each bind sets the label and the selected look from the item's checked flag, then attaches
 * an ItemClickListener carrying the adapter, position, item and mode. Items are cast to the type
 * their mode expects, so a list holding another type throws ClassCastException on bind, not at
 * construction.
 */
package com.zenbero.app.video

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenbero.app.R
import com.zenbero.app.core.model.entity.DeviceEntity
import com.zenbero.app.core.model.entity.DeviceGroup
import com.zenbero.app.video.view.DeviceSelectAction
import model.GroupItem

class VideoDeviceAdapter private constructor(private val mode: Int, @JvmField val items: List<Any>, @JvmField val onItemClick: (Any?, Any?) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A List argument selects mode 0, so every item must be a DeviceEntity.
     */
    constructor(items: List<Any>, onItemClick: (Any?, Any?) -> Any?) : this(0, items, onItemClick)

    /**
     * An ArrayList argument selects mode 1 (GroupItem rows), because Kotlin picks the most
     * specific overload; a list whose static type is List goes to mode 0 even if it is an
     * ArrayList at runtime.
     */
    constructor(items: ArrayList<Any>, onItemClick: (Any?, Any?) -> Any?) : this(1, items, onItemClick)

    /**
     * The player's lists: mode 2 for its DeviceGroup list (the group action, 0), mode 0 for its
     * DeviceEntity lists.
     */
    constructor(items: List<Any>, onItemClick: DeviceSelectAction) :
        this(if (onItemClick.actionId == 0) 2 else 0, items, { position, item -> onItemClick(position as Int, item) })


    /**
     * Every mode shows the whole list, so the count is always items.size.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    /**
     * The holder kind follows the mode, not viewType, since each adapter shows a single row kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_video_device_item, parent, false)
                DeviceViewHolder(view)
            }
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_video_group_item, parent, false)
                GroupViewHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.adapter_video_group_item, parent, false)
                // Mode 2 reuses the group item layout and its holder.
                GroupViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val device = items[position] as DeviceEntity
                val holder = holder as DeviceViewHolder
                val itemView = holder.itemView

                holder.nicknameText.text = device.nick
                // 设置设备ID
                holder.idText.text = "ID:${device.id}"

                // Recycled rows may still show another item's highlight, so the background is
                // always set, with resource 0 clearing it.
                if (device.isChecked) {
                    itemView.setBackgroundResource(R.drawable.shape_device_item_selected_bg)
                } else{
                    itemView.setBackgroundResource(0)
                }

                // A new listener is set on each bind so its captured position and item match the
                // row now shown.
                itemView.setOnClickListener(ItemClickListener(this, position, device, 0))
            }
            1 -> {
                val item = items[position] as GroupItem
                val holder = holder as GroupViewHolder

                val itemView = holder.itemView
                // Label is name plus count, e.g. a group named Office with 3 devices reads
                // Office(3).
                val text ="${item.name}(${item.deviceCount})"
                holder.nameText.text = text
                // Checked groups get the accent colour and others the grey one; both branches set
                // a colour so recycled rows never keep a stale one.
                if (item.checked){
                    holder.nameText.setTextColor(Color.parseColor("#04D1B5"))
                }else{
                    holder.nameText.setTextColor(Color.parseColor("#D5D7DD"))
                }
                itemView.setOnClickListener(ItemClickListener(this, position, item, 1))
            }
            else -> {
                val device = items[position] as DeviceGroup
                val holder = holder as GroupViewHolder
                val itemView = holder.itemView

                // Mode 2 labels a DeviceGroup by its nick and count, the same way as mode 1.
                val text ="${device.nick}(${device.deviceCount})"

                holder.nameText.text = text

                if (device.isChecked){
                    holder.nameText.setTextColor(Color.parseColor("#04D1B5"))
                }else{
                    holder.nameText.setTextColor(Color.parseColor("#D5D7DD"))
                }

                // Mode 2 is passed so the listener can tell DeviceGroup clicks from GroupItem
                // clicks.
                itemView.setOnClickListener(ItemClickListener(this, position, device, 2))
            }
        }

    }
}

/*
 * Holds the nickname, ID and logo views of one device row, looked up once when the holder is
 * built, so a missing view fails at once through the !! checks.
 */
package com.zenbero.app.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbero.app.R

class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nicknameText: TextView = itemView.findViewById<TextView>(R.id.tv_item_nickname)!!
    val idText: TextView = itemView.findViewById<TextView>(R.id.tv_item_id)!!
    val logoView: ImageView = itemView.findViewById<ImageView>(R.id.iv_item_logo)!!
}

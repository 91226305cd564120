/*
 * Holds the name view of one group row, looked up once when the holder is built.
 */
package com.zenbero.app.video

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbero.app.R

class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameText: TextView = itemView.findViewById<TextView>(R.id.tv_group_name)!!
}

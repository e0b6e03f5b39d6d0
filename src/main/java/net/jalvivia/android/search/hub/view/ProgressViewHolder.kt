/*
 * Inflates the progress row for the hub list; it binds no data and the adapter sets no click
 * listener on it.
 */
package net.jalvivia.android.search.hub.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.hub.HubLayouts

internal class ProgressViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(HubLayouts.PROGRESS, parent, false)
)

/*
 * Inflates the error row for the hub list; it binds no data, and the adapter sets a click that
 * calls the error listener.
 */
package net.jalvivia.android.search.hub.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.hub.HubLayouts

internal class ErrorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(HubLayouts.ERROR, parent, false)
)

/*
 * Inflates the create saved search row for the hub list; it binds no data, and the adapter
 * attaches its click handler.
 */
package net.jalvivia.android.search.hub.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.hub.HubLayouts

internal class CreateSavedSearchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(HubLayouts.CREATE_SAVED_SEARCH, parent, false)
)

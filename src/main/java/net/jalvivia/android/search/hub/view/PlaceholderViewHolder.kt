/*
 * Inflates the placeholder item layout into a RecyclerView holder that has no binding logic of its
 * own.
 */
package net.jalvivia.android.search.hub.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.hub.HubLayouts

class PlaceholderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(HubLayouts.placeholderItem, parent, false)
)

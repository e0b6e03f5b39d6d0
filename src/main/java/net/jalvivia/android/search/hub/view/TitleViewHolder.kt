package net.jalvivia.android.search.hub.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.hub.HubLayouts

internal class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(HubLayouts.titleItem, parent, false)
) {

    /**
     * Binding assumes the inflated title layout's root view is itself a TextView; any other root
     * type would fail this cast.
     */
    fun bindTitle(title: String) {
        (itemView as TextView).text = title
    }
}

/*
 * Provides a list row that shows plain text. It inflates listLayoutText without attaching it to
 * the parent.
 */
package net.jalvivia.android.search.list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.list.ListLayouts

class TextViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(ListLayouts.listLayoutText, parent, false)
) {


    fun bindText(text: String) {
        (itemView as TextView).text = text
    }

}

/*
 * Holds the title row and writes the given text into its title TextView, looking the view up again
 * on each bind.
 */
package net.jalvivia.android.members.list.common.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.members.list.R

class TitleViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    fun bindTitle(title: String) {
        itemView
            .findViewById<TextView>(R.id.title)
            .text = title
    }
}

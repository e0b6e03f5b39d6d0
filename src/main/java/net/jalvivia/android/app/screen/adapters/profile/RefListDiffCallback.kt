/*
 * DiffUtil matches profile options by key and rebinds a matched card only when the option objects
 * are unequal.
 */
package net.jalvivia.android.app.screen.adapters.profile

import androidx.recyclerview.widget.DiffUtil
import net.jalvivia.android.app.format.Option

class RefListDiffCallback : DiffUtil.ItemCallback<Option>() {

    override fun areItemsTheSame(oldItem: Option, newItem: Option): Boolean {
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(oldItem: Option, newItem: Option): Boolean {
        return oldItem == newItem
    }

}

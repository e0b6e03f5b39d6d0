/*
 * Wraps one inflated layout as a RecyclerView row; inflating with attachToRoot false leaves it to
 * the RecyclerView to attach the view.
 */
package net.jalvivia.android.search.monetization.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.search.monetization.MonetizationIds

class MonetizationViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(MonetizationIds.resId, parent, false)
)

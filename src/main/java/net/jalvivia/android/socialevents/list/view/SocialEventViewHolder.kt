/*
 * Sealed common parent of the holders that UpcomingEventAdapter creates and binds.
 */
package net.jalvivia.android.socialevents.list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class SocialEventViewHolder(view: View) : RecyclerView.ViewHolder(view)

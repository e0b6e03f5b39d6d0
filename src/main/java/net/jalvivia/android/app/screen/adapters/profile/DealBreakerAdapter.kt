/*
 * Lists deal-breaker options in two forms: an option whose defined flag is set is shown as a chip,
 * and any other option as a chip pair. The layout id doubles as the view type, so creation and
 * binding both pick the holder class from it. Both holder kinds share one optional listener.
 */
package net.jalvivia.android.app.screen.adapters.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.user.edit.profile.EditProfileLayouts

class DealBreakerAdapter : ListAdapter<Option, RecyclerView.ViewHolder>(DealBreakerDiffCallback()) {

    /**
     * Read only when a holder is created, so setListener must run before the list is first shown;
     * holders built earlier keep the old value, which may be null.
     */
    private var listener: DealBreakerListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == EditProfileLayouts.edit_profile_chip) {
            DealBreakerChipHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                listener
            )
        } else {
            DealBreakerItemHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                listener
            )
        }
    }

    fun setListener(dealBreakerInterface: DealBreakerListener) {
        listener = dealBreakerInterface
    }

    override fun getItemViewType(position: Int) =
        if (getItem(position).defined) {
            EditProfileLayouts.edit_profile_chip
        } else {
            EditProfileLayouts.edit_profile_chip_pair
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A view type other than the two layouts binds nothing.
        when (holder.itemViewType) {
            EditProfileLayouts.edit_profile_chip -> (holder as DealBreakerChipHolder).bind(getItem(position))
            EditProfileLayouts.edit_profile_chip_pair -> (holder as DealBreakerItemHolder).bind(getItem(position))
        }
    }
}

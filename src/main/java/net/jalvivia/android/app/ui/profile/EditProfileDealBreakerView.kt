/*
 * Shows a title and a flex-wrapped RecyclerView of Option items. `init` creates the single adapter
 * and keeps a reference to it. `bindData` sets the title, installs a listener that routes item
 * clicks and close clicks to the two caller lambdas, and then submits the list. Calling `bindData`
 * again replaces both the listener and the list.
 */
package net.jalvivia.android.app.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayoutManager
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.app.format.ProfileDealBreakerViewData
import net.jalvivia.android.app.screen.adapters.profile.DealBreakerAdapter
import net.jalvivia.android.app.screen.adapters.profile.DealBreakerListener
import net.jalvivia.android.user.edit.profile.databinding.EditProfileListBinding

class EditProfileDealBreakerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: EditProfileListBinding = EditProfileListBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: DealBreakerAdapter? = null

    init {
        binding.recyclerView.apply {
            val manager = FlexboxLayoutManager(context).apply {
                justifyContent = 0
            }
            layoutManager = manager
            val adapterFix = DealBreakerAdapter()
            // Inside `apply`, `this.adapter` is the RecyclerView's adapter.
            this.adapter = adapterFix
            // The labelled `this` stores the same instance in the view's own field, which
            // `bindData` uses.
            this@EditProfileDealBreakerView.adapter = adapterFix
            // Turns off the overscroll edge effect for this list.
            overScrollMode = View.OVER_SCROLL_NEVER
        }
    }

    fun bindData(
        profileDealBreakerViewData: ProfileDealBreakerViewData,
        onProfileRefListClick: (Option) -> Unit,
        onProfileRefListActionClick: (Option) -> Unit
    ) {
        binding.emptyText.text = profileDealBreakerViewData.dealBreakerTitle
        // The listener is installed before the list is submitted. Each call replaces the previous
        // listener, so clicks always reach the lambdas from the most recent bind.
        adapter?.setListener(object : DealBreakerListener {
            override fun onItemClicked(refList: Option) {
                onProfileRefListClick(refList)
            }

            override fun onCloseClicked(refList: Option) {
                onProfileRefListActionClick(refList)
            }
        })

        adapter?.submitList(profileDealBreakerViewData.dealBreakerListViewData)
    }
}

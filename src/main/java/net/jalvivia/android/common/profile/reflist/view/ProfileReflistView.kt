/*
 * Shows a member's profile and search referential items in one RecyclerView behind two tabs, with
 * a container that acts as a view-more button. setViewState must run first: it stores the state,
 * builds one adapter per list capped at seven items, wires both tab holders to their click
 * handlers and then calls selectTab(1). selectTab swaps the adapter and shows the button only when
 * the active list has more than seven items. Tab switches and submit clicks are reported to the
 * optional ProfileRefListInteractions.
 */
package net.jalvivia.android.common.profile.reflist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvivia.android.common.profile.ref.list.R
import net.jalvivia.android.common.profile.ref.list.databinding.ProfileRefListFullBinding
import net.jalvivia.android.common.profile.reflist.ProfileRefListInteractions
import net.jalvivia.android.common.profile.reflist.format.ProfileRefListViewState
import net.jalvivia.android.common.profile.reflist.format.ProfileReferentialItemViewData

class ProfileReflistView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ProfileRefListFullBinding =
        ProfileRefListFullBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While null, tab switches and submits still update the view, but nothing is reported.
     */
    private var profileRefListInteractions: ProfileRefListInteractions? = null

    /**
     * Kept so selectTab can check the full, uncapped list sizes when deciding on the view-more
     * button.
     */
    private var viewState: ProfileRefListViewState? = null

    /**
     * Set only in setViewState; reading these before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profileAdapter: SingleListAdapter
    private lateinit var searchAdapter: SingleListAdapter

    private lateinit var profileTab: TabItemHolder
    private lateinit var searchTab: TabItemHolder

    fun setProfileRefListInteractions(profileRefListInteractions: ProfileRefListInteractions) {
        this.profileRefListInteractions = profileRefListInteractions
    }

    fun setViewState(profileRefListViewState: ProfileRefListViewState) {
        viewState = profileRefListViewState

        // Only the first 7 items are listed; the rest is reached through the view more button
        with(profileRefListViewState.profile) {
            // subList(0, 7) keeps indices 0 to 6, so a list of 10 shows 7 rows, while a list of
            // exactly 7 takes the else branch and shows all 7.
            profileAdapter = if (this.size > 7)
                SingleListAdapter(this.subList(0, 7), ContextCompat.getColor(context, R.color.refListMarginEnd))
            else SingleListAdapter(this, ContextCompat.getColor(context, R.color.refListMarginEnd))
        }

        with(profileRefListViewState.search) {
            searchAdapter = if (this.size > 7)
                SingleListAdapter(this.subList(0, 7), ContextCompat.getColor(context, R.color.refListMarginEnd))
            else SingleListAdapter(this, ContextCompat.getColor(context, R.color.refListMarginEnd))
        }

        // Both holders end their setup with select(), so both start out selected; selectTab(1)
        // below deselects the search tab so that only one stays selected.
        profileTab = TabItemHolder(binding.headerInclude.root, ContextCompat.getColor(context, R.color.refListMarginEnd), ContextCompat.getColor(context, R.color.refListMarginStart))
            .setText(R.string.refListTitle)
            .setIndicatorColor(ContextCompat.getColor(context, R.color.refListMarginEnd))
            .setClickListener(::onProfileTabClick)
            .select()

        searchTab = TabItemHolder(binding.footerInclude.root, ContextCompat.getColor(context, R.color.refListMarginEnd), ContextCompat.getColor(context, R.color.refListMarginStart))
            .setText(R.string.refListSubtitle)
            .setIndicatorColor(ContextCompat.getColor(context, R.color.refListMarginEnd))
            .setClickListener(::onSearchTabClick)
            .select()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The profile tab is the starting tab every time a state is set, even if search was active
        // before.
        selectTab(1)
        // Submit sends the state given here, not any later one, along with whether the profile tab
        // is active.
        binding.emptyContainer.setOnClickListener { onSubmitClick(profileRefListViewState, it) }
    }

    private fun selectTab(tabSelected: Int) {
        // Null or seven-or-fewer items hide the button: 8 items show it and 7 hide it, matching
        // the cap used for the adapters.
        fun displayViewMoreButton(referentialItems: List<ProfileReferentialItemViewData>?) {
            binding.emptyContainer.visibility =
                when (referentialItems != null && referentialItems.size > 7) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
        }

        // Only 1 (profile) and 2 (search) are handled; any other value just hides the button and
        // leaves the adapter and tab styling unchanged.
        when (tabSelected) {
            1 -> {
                profileTab.select()
                searchTab.deselect()
                binding.recyclerView.adapter = profileAdapter
                displayViewMoreButton(viewState?.profile)
            }
            2 -> {
                searchTab.select()
                profileTab.deselect()
                binding.recyclerView.adapter = searchAdapter
                displayViewMoreButton(viewState?.search)
            }
            else -> displayViewMoreButton(null)
        }
    }

    private fun onSearchTabClick(view: View) {
        // Clicks on the tab that is already selected are ignored, so onSearchTabSelected fires
        // only on an actual switch.
        if (!searchTab.isSelected()) {
            profileRefListInteractions?.onSearchTabSelected()
            selectTab(2)
        }
    }

    private fun onProfileTabClick(view: View) {
        // Same guard as the search tab: the callback runs only when switching to profile.
        if (!profileTab.isSelected()) {
            profileRefListInteractions?.onProfileTabSelected()
            selectTab(1)
        }
    }

    private fun onSubmitClick(profileRefListViewState: ProfileRefListViewState, view: View) {
        // profileTab.isSelected() is true while profile is shown and false for search, telling the
        // receiver which list the submit applies to.
        profileRefListInteractions?.onSubmit(profileRefListViewState, profileTab.isSelected())
    }

    /**
     * Wraps one tab's included layout. The setters return the same holder so setup can be chained,
     * and selected mirrors the last select or deselect call.
     */
    internal data class TabItemHolder(
        internal val itemView: View,
        val textViewColorSelected: Int,
        val textViewColorUnselected: Int
    ) {
        /**
         * The !! fails fast with a NullPointerException if the included layout lacks the tab text
         * or indicator view.
         */
        private val textView: TextView = itemView.findViewById(R.id.tabItemTextView)!!
        private val indicatorView: View = itemView.findViewById(R.id.tabItemIndicatorView)!!
        private var selected = false
        fun isSelected(): Boolean = selected

        fun setText(@StringRes resId: Int): TabItemHolder {
            textView.setText(resId)
            return this
        }

        /**
         * Only the text view takes clicks, not the whole tab root.
         */
        fun setClickListener(onClickListener: View.OnClickListener): TabItemHolder {
            textView.setOnClickListener(onClickListener)
            return this
        }

        fun setIndicatorColor(color: Int): TabItemHolder {
            indicatorView.setBackgroundColor(color)
            return this
        }

        /**
         * Selected look is full opacity, the selected colour and a visible indicator; deselect
         * reverses all three with half opacity and a GONE indicator.
         */
        fun select(): TabItemHolder {
            textView.alpha = 1F
            textView.setTextColor(textViewColorSelected)
            indicatorView.visibility = View.VISIBLE
            selected = true
            return this
        }

        fun deselect(): TabItemHolder {
            textView.alpha = 0.5F
            textView.setTextColor(textViewColorUnselected)
            indicatorView.visibility = View.GONE
            selected = false
            return this
        }
    }
}

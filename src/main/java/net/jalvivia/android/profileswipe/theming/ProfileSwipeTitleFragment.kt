/*
 * Shows a title header whose text follows a subclass-supplied LiveData of TitleState, and whose
 * tint colour and icon come from setters. Those setters only store values, which are read once in
 * onViewCreated, so they must be called before the view is created to take effect. When a Success
 * state arrives, its title is shown; an Initial state shows the default string. Tapping the
 * navigation icon first notifies the optional listener, then attaches the host activity to the
 * AppRouter from DependencyRegistry.
 */
package net.jalvivia.android.profileswipe.theming

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.profileswipe.R
import net.jalvivia.android.profileswipe.databinding.FragmentProfileSwipeTitleBinding
import net.jalvivia.android.routing.AppRouter

abstract class ProfileSwipeTitleFragment :
    ViewBindingFragment<FragmentProfileSwipeTitleBinding>(FragmentProfileSwipeTitleBinding::inflate) {

    private var listener: TitleInteractionListener? = null
    /**
     * Holds a colour resource id, not a resolved colour; onViewCreated resolves it with
     * ContextCompat for the icon, text and image tints.
     */
    private var tintColor: Int = R.color.profile_swipe_title_tint

    abstract fun getTitleState(): LiveData<TitleState>

    fun showTitle(title: String) {
        getBinding().titleText.text = title
    }

    fun showDefaultTitle() {
        getBinding().titleText.text = resources.getString(R.string.profile_swipe_default_title)
    }

    fun setTitleInteractionListener(profileSwipeTitleInteractionListener: TitleInteractionListener) {
        this.listener = profileSwipeTitleInteractionListener
    }

    /**
     * Expects a colour resource id; changes made after onViewCreated do not reach the views
     * already tinted.
     */
    fun setTintColor(tintColor: Int) {
        this.tintColor = tintColor
    }

    /** The title icon's drawable; the swipe screen sets it before the view is created. */
    private var iconId: Int = R.drawable.one_profile_view_swipe_title

    fun setIconId(iconId: Int) {
        this.iconId = iconId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is notified before the router call, and a null listener is skipped, so the
        // router call runs on every tap.
        getBinding().toolbar.setNavigationOnClickListener {
            listener?.onTitleTapped()
            DependencyRegistry.get(AppRouter::class.java).attachActivity(requireActivity())
        }
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and not doubled on recreation.
        getTitleState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is TitleState.Success -> { showTitle(state.title) }
                is TitleState.Initial -> { showDefaultTitle() }
            }
        }
        // navigationIcon can be null, in which case only the text and title icon receive the tint.
        getBinding().toolbar.navigationIcon?.setTint(ContextCompat.getColor(requireContext(), tintColor))
        getBinding().titleText.setTextColor(ContextCompat.getColor(requireContext(), tintColor))
        getBinding().titleIcon.setImageResource(iconId)
        getBinding().titleIcon.imageTintList = ContextCompat.getColorStateList(requireContext(), tintColor)
    }
}

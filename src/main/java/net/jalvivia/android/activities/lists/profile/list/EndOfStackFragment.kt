/*
 * Shown when the user pages past the last profile. Its button passes the hosting activity to the
 * router through attachActivity.
 */
package net.jalvivia.android.activities.lists.profile.list

import android.os.Bundle
import android.view.View
import net.jalvivia.android.activities.lists.profile.list.databinding.ProfileListEndOfStackFragmentBinding
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.routing.AppRouter

/**
 * The router arrives through the constructor, so the default FragmentFactory cannot create this
 * class; the fragment manager needs a factory that supplies it.
 */
class EndOfStackFragment(
    private val router: AppRouter
) : ViewBindingFragment<ProfileListEndOfStackFragmentBinding>(ProfileListEndOfStackFragmentBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().button.setOnClickListener {
            router.attachActivity(requireActivity())
        }
    }
}

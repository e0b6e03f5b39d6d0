/*
 * Base class for the criteria step screens. It binds the shared header found inside the subclass's
 * layout and titles it from the "profile" argument. It loads criteria for that profile's kvk and
 * shows the results through the subclass's adapter. Both view models come from the same factory
 * lambda: CriteriaViewModel supplies the items and CriteriaEditPresenter saves selections. A
 * member store observer reloads the criteria whenever it fires, and it is detached when the view
 * is destroyed.
 */
package net.jalvivia.android.profilecapture.criteria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.criteria.presentation.CriteriaState
import net.jalvivia.android.criteria.presentation.CriteriaViewModel
import net.jalvivia.android.member.store.MemberObservable
import net.jalvivia.android.profile.criteria.edit.presenter.CriteriaEditPresenter
import net.jalvivia.android.profilecapture.ProfileCaptureStrings
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureHeaderBinding
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.profilecapture.screen.centerVerticallyInWindow

abstract class BaseCriteriaFragment<B : ViewBinding>(
    viewModelFactory: () -> ViewModelProvider.Factory,
    viewBindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> B
) : ViewBindingFragment<B>(viewBindingProvider), NavigableScreen, NavigationListenerHolder {

    /**
     * Non-null only between onViewCreated and onDestroyView. The accessor at the bottom of the
     * class reads it through that window.
     */
    private var _profileCaptureCommonBinding: ProfileCaptureHeaderBinding? = null
    private val criteriaViewModel: CriteriaViewModel by viewModels<CriteriaViewModel>(
        factoryProducer = viewModelFactory
    )
    private val editViewModel: CriteriaEditPresenter by viewModels<CriteriaEditPresenter>(
        factoryProducer = viewModelFactory
    )
    /**
     * Must be assigned by the holder before either header button is clicked. Otherwise, reading it
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var navigationListener: NavigationListener
    /**
     * Read on first use from the "profile" parcelable argument. If that argument is missing,
     * requireNotNull throws IllegalArgumentException; the first use is in onViewCreated.
     */
    private val profileArgs by lazy {
        requireNotNull<ProfileState.LoadedProfile>(arguments?.getParcelable("profile")) {
            "Required value was null."
        }
    }

    abstract fun getTitleRes(isMan: Boolean, isLookingForWoman: Boolean): Int

    @DrawableRes
    abstract fun getIconRes(): Int

    abstract fun getCriteriaAdapter(): CriteriaView

    abstract fun getMemberStore(): MemberObservable

    open fun onNextClick() {
        navigationListener.onClose()
    }

    /**
     * Calls saveCriteria with an empty list, so the filter yields no items and editViewModel.save
     * receives an empty id list. The screen then closes.
     */
    private fun onContinueClick(v: View) {
        saveCriteria(emptyList())
        navigationListener.onClose()
    }

    /**
     * Routes through onNextClick so that subclasses overriding it change what the action button
     * does.
     */
    private fun onSkipClick(v: View) {
        onNextClick()
    }

    override fun onDestroyView() {
        // Detaches the reload observer registered in onViewCreated, before the header binding is
        // cleared.
        getMemberStore().removeObserver(::loadCriteria)
        _profileCaptureCommonBinding = null
        super<ViewBindingFragment>.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header views live inside the fragment's own layout, so they are bound from
        // getBinding().root rather than inflated.
        _profileCaptureCommonBinding = ProfileCaptureHeaderBinding.bind(getBinding().root)
        // From here on, each store notification calls loadCriteria, which reloads the items for
        // the same kvk.
        getMemberStore().addObserver(::loadCriteria)

        updateHeader()

        profileCaptureCommonBinding.headerButton.setOnClickListener(::onContinueClick)
        profileCaptureCommonBinding.actionButton.setOnClickListener(::onSkipClick)

        // The view models are scoped to the fragment, so they outlive a recreated view. A value
        // already present is redelivered to this new observer instead of being fetched again.
        criteriaViewModel.liveData.observe(viewLifecycleOwner) {
            onCriteriaStateChanged(it)
        }
        // Loads only when no state exists yet, so a recreated view reuses the last result.
        if (criteriaViewModel.liveData.value == null) {
            loadCriteria()
        }

        profileCaptureCommonBinding.criteriaHeader.centerVerticallyInWindow()
    }

    private fun loadCriteria() {
        criteriaViewModel.load(profileArgs.kvk)
    }

    private fun updateHeader() {
        with(profileCaptureCommonBinding) {
            criteriaHeader.setTitle(getTitleRes(profileArgs.isMan, profileArgs.isLookingForWoman))
            criteriaHeader.setIcon(getIconRes())
        }
    }

    /**
     * Only Success updates the UI, and every other state is ignored. When defaultItemName is null,
     * the header button falls back to the default string resource.
     */
    private fun onCriteriaStateChanged(state: CriteriaState) =
        when (state) {
            is CriteriaState.Success -> {
                showItems(state.criteriaItems)
                profileCaptureCommonBinding.headerButton.text =
                    state.defaultItemName ?: getString(ProfileCaptureStrings.criteriaDefaultButtonText)
            }
            else -> Unit
        }


    /**
     * Open so that subclasses can add behaviour when the items change; by default it only replaces
     * the adapter's items.
     */
    open fun showItems(criteriaItems: List<CriteriaItemViewData>) {
        getCriteriaAdapter().items = criteriaItems
    }

    /**
     * Sends the ids of selected items only. For example, items A (selected), B (not selected) and
     * C (selected) are saved as [A.id, C.id].
     */
    protected fun saveCriteria(items: List<CriteriaItemViewData>) {
        editViewModel.save(
            items
                .filter { it.isSelected }
                .map { it.id }
        )
    }

    /**
     * The !! throws NullPointerException if this is used before onViewCreated or after
     * onDestroyView.
     */
    private val profileCaptureCommonBinding: ProfileCaptureHeaderBinding
        get() = _profileCaptureCommonBinding!!
}

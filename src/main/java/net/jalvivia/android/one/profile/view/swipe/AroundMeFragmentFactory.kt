/*
 * Supplies the FragmentManager with around-me swipe fragments that need constructor arguments.
 * instantiate loads the requested class name and chooses a builder by class. Member fragments are
 * delegated to MemberFragmentFactory. End-of-stack, previous-profile and pass-promo fragments are
 * built here from the tracker, router, pass-promo rule and view-model factory held as fields. Any
 * other class falls back to FragmentFactory's default creation.
 */
package net.jalvivia.android.one.profile.view.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.member.view.AroundMeMemberFragment
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.view.EndOfStackFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

/**
 * Creates the profile swipe fragments for the around me category.
 */
class AroundMeFragmentFactory(
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val oneProfileViewSwipeFactory: ViewModelProvider.Factory,
    private val passPromoRule: PassPromoRule,
    private val appTracker: AppTracker,
    private val router: AppRouter
) : FragmentFactory() {

    /**
     * Branches compare the loaded Kotlin class with exact class literals, so a subclass of a
     * listed fragment does not match and falls through to the else branch.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (loadFragmentClass(classLoader, className).kotlin) {
            // A request for either the generic member fragment or the around-me one yields an
            // AroundMeMemberFragment.
            OneProfileViewMemberFragment::class,
            AroundMeMemberFragment::class -> oneProfileViewMemberFactory.createMemberFragment(::AroundMeMemberFragment)
            // The same swipe member class is built in the behavior factory too; here it is themed
            // with AROUNDME.
            ProfileSwipeMemberFragment::class -> oneProfileViewMemberFactory.createMemberThemeFragment(::ProfileSwipeMemberFragment, ThemingCategory.AROUNDME)
            EndOfStackFragment::class -> createSwipeFragment()
            PreviousProfilePaymentFragment::class -> createPreviousProfileFragment()
            PassPromoFragment::class -> createPassPromoFragment()
            else -> super.instantiate(classLoader, className)
        }

    fun createSwipeFragment(): EndOfStackFragment = EndOfStackFragment(appTracker)

    fun createPassPromoFragment(): PassPromoFragment = PassPromoFragment(appTracker, router, passPromoRule)

    /**
     * The view-model factory is passed as a lambda that returns the same field instance on every
     * call.
     */
    fun createPreviousProfileFragment(): PreviousProfilePaymentFragment =
        PreviousProfilePaymentFragment(appTracker) { oneProfileViewSwipeFactory }

}

/*
 * Supplies the Online profile swipe screen's fragments to a FragmentManager, which passes a class
 * name to instantiate when it creates or recreates a fragment. Each recognised class is
 * constructed with dependencies injected through the constructor, member fragments go through the
 * member factory with the ONLINE theming category, and any other class is left to
 * FragmentFactory's reflective no-argument construction.
 */
package net.jalvivia.android.one.profile.view.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.OnlineProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.view.EndOfStackFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class OnlineProfileSwipeFactory(
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val oneProfileViewSwipeFactory: ViewModelProvider.Factory,
    private val passPromoRule: PassPromoRule,
    private val appTracker: AppTracker,
    private val router: AppRouter
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // loadFragmentClass throws if the name cannot be resolved to a Fragment subclass, so no
        // branch runs for a bad name.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            // Either member class name produces an OnlineProfileViewMemberFragment, so fragments
            // saved under the generic name restore as the Online variant.
            OneProfileViewMemberFragment::class, OnlineProfileViewMemberFragment::class -> {
                oneProfileViewMemberFactory.createMemberFragment(::OnlineProfileViewMemberFragment)
            }
            ProfileSwipeMemberFragment::class -> oneProfileViewMemberFactory.createMemberThemeFragment(
                ::ProfileSwipeMemberFragment,
                ThemingCategory.ONLINE
            )
            EndOfStackFragment::class -> createSwipeFragment()
            PreviousProfilePaymentFragment::class -> createPaymentFragment()
            PassPromoFragment::class -> createPassPromoFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    /**
     * These three builders are public, so callers can create the same fragments outside
     * instantiate with identical dependencies.
     */
    fun createSwipeFragment() = EndOfStackFragment(appTracker)

    fun createPassPromoFragment() = PassPromoFragment(appTracker, router, passPromoRule)

    fun createPaymentFragment() = PreviousProfilePaymentFragment(appTracker) { oneProfileViewSwipeFactory }
}

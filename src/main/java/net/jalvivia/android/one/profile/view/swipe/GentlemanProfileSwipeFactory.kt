/*
 * Creates the fragments of the Gentleman profile swipe screen when a FragmentManager asks
 * instantiate for a class name, both at first display and on state restore. The resolved class
 * picks a branch that builds the fragment with the tracker, router, promo rule or factories passed
 * to the constructor, and unmatched classes go to FragmentFactory's default no-argument path.
 */
package net.jalvivia.android.one.profile.view.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.member.view.GentlemanProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.view.EndOfStackFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class GentlemanProfileSwipeFactory(
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val oneProfileViewSwipeFactory: ViewModelProvider.Factory,
    private val passPromoRule: PassPromoRule,
    private val appTracker: AppTracker,
    private val router: AppRouter
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (loadFragmentClass(classLoader, className).kotlin) {
            // The generic member class and the Gentleman one both come back as
            // GentlemanProfileViewMemberFragment, built through the member factory from this
            // constructor reference.
            OneProfileViewMemberFragment::class, GentlemanProfileViewMemberFragment::class -> {
                oneProfileViewMemberFactory.createMemberFragment(::GentlemanProfileViewMemberFragment)
            }
            // The swipe member is built with ThemingCategory.GENTLEMAN, tying it to this screen's
            // theming.
            ProfileSwipeMemberFragment::class -> oneProfileViewMemberFactory.createMemberThemeFragment(
                ::ProfileSwipeMemberFragment,
                ThemingCategory.GENTLEMAN
            )
            EndOfStackFragment::class -> createSwipeFragment()
            PreviousProfilePaymentFragment::class -> createPaymentFragment()
            PassPromoFragment::class -> createPassPromoFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    fun createSwipeFragment() = EndOfStackFragment(appTracker)

    fun createPassPromoFragment() = PassPromoFragment(appTracker, router, passPromoRule)

    /**
     * The payment fragment gets the ViewModelProvider.Factory through a lambda that returns the
     * same held instance on every call.
     */
    fun createPaymentFragment() = PreviousProfilePaymentFragment(appTracker) { oneProfileViewSwipeFactory }
}

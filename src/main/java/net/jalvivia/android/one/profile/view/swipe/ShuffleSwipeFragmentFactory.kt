/*
 * Creates the fragments of the shuffle swipe flow with constructor-passed dependencies, so
 * fragments the framework recreates from a class name are still built with them. Its mapping
 * matches ReverseSearchSwipeFragmentFactory case for case, and only the member fragment type and
 * the theme category differ. instantiate loads the named class, sends each known class to the
 * member factory or a private builder, and lets the base factory handle any other class.
 */
package net.jalvivia.android.one.profile.view.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ShuffleMemberFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.view.EndOfStackFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class ShuffleSwipeFragmentFactory constructor(
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val oneProfileViewSwipeFactory: ViewModelProvider.Factory,
    private val passPromoRule: PassPromoRule,
    private val appTracker: AppTracker,
    private val router: AppRouter
) : FragmentFactory() {

    /**
     * Only exact class matches are routed here, because KClass equality does not cover subclasses.
     * A request for OneProfileViewMemberFragment is answered with a ShuffleMemberFragment, so the
     * result can have a different class from the requested name.
     */
    override fun instantiate(
        classLoader: ClassLoader,
        className: String
    ): Fragment {
        // Fails with the fragment instantiation exception when the class cannot be found or is not
        // a Fragment.
        val fragmentClass = loadFragmentClass(classLoader, className)
        return when (fragmentClass.kotlin) {
            OneProfileViewMemberFragment::class,
            ShuffleMemberFragment::class ->
                oneProfileViewMemberFactory.createMemberFragment(::ShuffleMemberFragment)
            // SHUFFLE selects the theming this swipe card receives.
            ProfileSwipeMemberFragment::class ->
                oneProfileViewMemberFactory.createMemberThemeFragment(
                    ::ProfileSwipeMemberFragment,
                    ThemingCategory.SHUFFLE
                )
            EndOfStackFragment::class ->
                createSwipeFragment()
            PreviousProfilePaymentFragment::class ->
                createPreviousProfilePaymentFragment()
            PassPromoFragment::class ->
                createPassPromoFragment()
            else ->
                super.instantiate(classLoader, className)
        }
    }

    private fun createSwipeFragment() = EndOfStackFragment(appTracker)

    private fun createPassPromoFragment() = PassPromoFragment(appTracker, router, passPromoRule)

    /**
     * The lambda gives the fragment the held view model factory each time it is invoked.
     */
    private fun createPreviousProfilePaymentFragment() =
        PreviousProfilePaymentFragment(appTracker) { oneProfileViewSwipeFactory }
}

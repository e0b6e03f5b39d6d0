/*
 * Creates the fragments of the reverse-search swipe flow and passes their dependencies in through
 * constructors, so fragments the framework rebuilds from a class name still get them. The
 * framework hands instantiate a class name, which is loaded and compared exactly against the known
 * classes. Each known class goes to a member factory call or a private builder, and any other
 * class falls back to the default reflective creation.
 */
package net.jalvivia.android.one.profile.view.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ReverseSearchMemberFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.view.EndOfStackFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class ReverseSearchSwipeFragmentFactory(
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val oneProfileViewSwipeFactory: ViewModelProvider.Factory,
    private val passPromoRule: PassPromoRule,
    private val appTracker: AppTracker,
    private val router: AppRouter
) : FragmentFactory() {

    /**
     * Matching uses KClass equality, so a subclass of a listed fragment is not caught here and
     * takes the default path. A request for the generic OneProfileViewMemberFragment returns a
     * ReverseSearchMemberFragment, so the instance can have a different class from the name that
     * was asked for.
     */
    override fun instantiate(
        classLoader: ClassLoader,
        className: String
    ): Fragment {
        // Throws the fragment instantiation exception when the name cannot be loaded or does not
        // name a Fragment subclass.
        val fragmentClass = loadFragmentClass(classLoader, className)
        return when (fragmentClass.kotlin) {
            OneProfileViewMemberFragment::class,
            ReverseSearchMemberFragment::class ->
                oneProfileViewMemberFactory.createMemberFragment(::ReverseSearchMemberFragment)
            // The category ties this swipe card to reverse-search theming.
            ProfileSwipeMemberFragment::class ->
                oneProfileViewMemberFactory.createMemberThemeFragment(
                    ::ProfileSwipeMemberFragment,
                    ThemingCategory.REVERSESEARCH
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
     * The view model factory is passed as a lambda, and every call returns the same factory
     * instance this object holds.
     */
    private fun createPreviousProfilePaymentFragment() =
        PreviousProfilePaymentFragment(appTracker) { oneProfileViewSwipeFactory }
}

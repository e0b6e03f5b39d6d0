/*
 * Builds the Favs profile swipe fragments for a FragmentManager, which calls instantiate with a
 * class name whenever it creates or restores one. The name is resolved to a class and matched
 * against the known fragments, each built from the dependencies held by the constructor; any other
 * class falls back to FragmentFactory's default no-argument construction.
 */
package net.jalvivia.android.one.profile.view.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.categories.theming.ThemingCategory
import net.jalvivia.android.one.profile.view.member.MemberFragmentFactory
import net.jalvivia.android.one.profile.view.member.view.FavsProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.OneProfileViewMemberFragment
import net.jalvivia.android.one.profile.view.member.view.ProfileSwipeMemberFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoFragment
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoRule
import net.jalvivia.android.one.profile.view.previous.profile.payment.PreviousProfilePaymentFragment
import net.jalvivia.android.one.profile.view.swipe.view.EndOfStackFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker

class FavsProfileSwipeFactory(
    private val oneProfileViewMemberFactory: MemberFragmentFactory,
    private val oneProfileViewSwipeFactory: ViewModelProvider.Factory,
    private val passPromoRule: PassPromoRule,
    private val appTracker: AppTracker,
    private val router: AppRouter
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching on the loaded KClass means a name that cannot be loaded fails in
        // loadFragmentClass before any branch is tried.
        return when (loadFragmentClass(classLoader, className).kotlin) {
            // Requests for the generic member class also yield the Favs variant, so both names
            // restore to the same type.
            OneProfileViewMemberFragment::class, FavsProfileViewMemberFragment::class -> {
                oneProfileViewMemberFactory.createMemberFragment(::FavsProfileViewMemberFragment)
            }
            ProfileSwipeMemberFragment::class -> oneProfileViewMemberFactory.createMemberThemeFragment(
                ::ProfileSwipeMemberFragment,
                ThemingCategory.FAVS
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
     * The lambda hands the fragment this factory's ViewModelProvider.Factory whenever it is
     * invoked.
     */
    fun createPaymentFragment() = PreviousProfilePaymentFragment(appTracker) { oneProfileViewSwipeFactory }
}

/*
 * Supplies the fixed fragment as the owner lambda that ViewModelStoreProducer expects.
 */
package net.jalvivia.android.me.settings.subscription

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}

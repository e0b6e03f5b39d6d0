/*
 * Builds fragments for the fragment manager: it constructs ConnectionStatusFragment with the
 * account manager and executor factory it needs, and hands every other class name to the default
 * FragmentFactory path, which can only use a no-argument constructor.
 */
package net.jalvivia.android.inbox.conversation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.android.app.managers.AccountManager
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.utils.ui.views.connectivity.ConnectionStatusFragment

class ConversationFragmentFactory(
    private val memberAccountManager: AccountManager,
    private val executorFactory: ExecutorFactory
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Loading throws before any branch is chosen if the name can't be loaded or isn't a
        // Fragment.
        val fragmentClass = loadFragmentClass(classLoader, className)

        return when (fragmentClass.kotlin) {
            ConnectionStatusFragment::class -> createConnectionStatusFragment()
            else -> super.instantiate(classLoader, className)
        }
    }

    private fun createConnectionStatusFragment(): Fragment =
        ConnectionStatusFragment(memberAccountManager, executorFactory)

}

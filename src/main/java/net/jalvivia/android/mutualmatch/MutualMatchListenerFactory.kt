/*
 * Builds the posted-interactions listener for one activity. The pending map is the state shared
 * between the background fetch and the dialog code. A fetch stores the member and origin under its
 * aboId, and showMatch removes that entry before showing, so each stored entry is shown at most
 * once.
 */
@file:JvmName("MutualMatchListenerFactory")

package net.jalvivia.android.mutualmatch

import androidx.fragment.app.FragmentActivity
import java.util.concurrent.ConcurrentHashMap
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.models.apixl.interactions.InteractionsPostedEvent
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.mutualmatch.list.MutualMatchListener.Presenter
import net.jalvivia.android.profile.mutualmatch.presentation.PotentialMutualMatchMember

private const val DIALOG_TAG = "MUTUAL_MATCH_DIALOG"

/**
 * For each favourite posted, reads the member on the background executor; when the member is a
 * mutual match, the dialog is shown on the main thread through MutualMatchAsyncPresenter.
 */
fun createMutualMatchListener(registry: DependencyRegistry, activity: FragmentActivity): MutualMatchListener {
    val executors = registry.get(ExecutorFactory::class.java)
    val membersService = registry.get(ServiceFactory::class.java).get(MembersService::class.java)
    val pending = ConcurrentHashMap<String, Pair<PotentialMutualMatchMember, String>>()
    val presenter = MutualMatchAsyncPresenter(executors.createUiExecutor()).apply {
        set(object : Presenter {
            override fun showMatch(fragment: FragmentActivity, memberId: String) {
                // A missing entry, such as an id already shown, ends here; the entry is removed
                // even when the dialog is then skipped.
                val (member, origin) = pending.remove(memberId) ?: return
                // Showing the dialog while the activity is finishing or after its state is saved
                // would fail, so the match is dropped instead.
                if (!fragment.isFinishing && !fragment.supportFragmentManager.isStateSaved) {
                    MutualMatchMembersDialogFragment.newInstance(member, origin)
                        .show(fragment.supportFragmentManager, DIALOG_TAG)
                }
            }
        })
    }
    return object : MutualMatchListener {
        override fun invoke(event: InteractionsPostedEvent) {
            val origin = event.interactions.meta?.origin.orEmpty()
            // Only favourites whose answer isn't no and that carry an aboId link start a fetch,
            // and each such id gets its own task.
            event.interactions.interactions
                .filter { it.type == "favorites" && it.answer != "no" }
                .mapNotNull { it.links?.aboId }
                .forEach { aboId ->
                    executors.executorService.execute {
                        // Any exception counts as no member, so a failed request shows nothing and
                        // is not retried.
                        val member = try {
                            membersService.getMember(aboId, listOf("profile", "mutual_match")).body?.member
                        } catch (e: Exception) {
                            null
                        }
                        if (member != null && member.isMutual) {
                            // The entry is stored before showMatch so that the presenter can find
                            // it; a second favourite for the same id before display overwrites it.
                            pending[aboId] = PotentialMutualMatchMember.from(member) to origin
                            presenter.showMatch(activity, aboId)
                        }
                    }
                }
        }
    }
}

/*
 * Picks the first eligible rule on the calling thread, then shows it through the executor.
 */
package net.jalvivia.android.popup

import androidx.fragment.app.FragmentManager
import java.util.concurrent.Executor

class PopupRuleScheduler(
        private val executor: Executor,
        private val rules: List<PopupRule>,
        private val fragmentManager: FragmentManager
) {
    fun dispatch() {
        val rule = rules.firstOrNull{ it.isEligible() }
        executor.execute {
            run(rule)
        }
    }

    private fun run(rule: PopupRule?) {
        // Once state is saved, committing a transaction would throw, so nothing is shown.
        if (!fragmentManager.isStateSaved && rule != null) {
            rule.show(fragmentManager)
        }
    }
}

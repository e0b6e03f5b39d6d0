/*
 * Wraps an auto-promo trigger so that run only hands the work to an executor and then returns.
 */
package net.jalvivia.android.common.user.add.on.auto.promo

import java.util.concurrent.Executor
import net.jalvivia.android.common.user.add.on.auto.promo.core.AutoPromoTrigger

/**
 * Runs the wrapped trigger on the executor.
 */
class ExecutorAutoPromoTrigger(
    private val executor: Executor,
    private val trigger: AutoPromoTrigger
) : AutoPromoTrigger {
    override fun run() {
        // The executor decides on which thread the wrapped trigger runs, and when.
        executor.execute { trigger.run() }
    }
}

/*
 * A single run action; ExecutorAutoPromoTrigger can wrap one to run it on an executor.
 */
package net.jalvivia.android.common.user.add.on.auto.promo.core

interface AutoPromoTrigger {
    fun run()
}

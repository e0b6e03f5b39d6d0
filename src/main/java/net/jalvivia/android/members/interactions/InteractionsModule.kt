/*
 * Provides the single-interaction factory, built from the ExecutorFactory, Clock and
 * InteractionsStore that the provider resolves.
 */
package net.jalvivia.android.members.interactions

import java.time.Clock
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.injection.api.Provider

fun Provider.provideInteractionSingleFactory(): SingleInteractionFactory = ExecutorInteractionSingleFactory(
        get(ExecutorFactory::class.java),
        get(Clock::class.java),
        get(InteractionsStore::class.java)
)

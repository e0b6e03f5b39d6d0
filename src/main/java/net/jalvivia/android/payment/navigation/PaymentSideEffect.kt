/*
 * Invoking this launches a detached coroutine on the given context that clears the cache and then
 * starts the connection task with success and error listeners that do nothing, so the caller never
 * learns the outcome.
 */
package net.jalvivia.android.payment.navigation

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.connection.ConnectionTask

class PaymentSideEffect(
		private val ioContext: CoroutineContext,
		private val cacheProvider: CacheProvider,
		private val connectTaskContract: ConnectionTask
) : () -> Unit {

	override fun invoke() {
		GlobalScope.launch(ioContext) {
			// This runs before the task is launched because both steps run in order in the same
			// coroutine.
			cacheProvider.clear()

			connectTaskContract.launchWithoutLifecycle(
					object : ConnectionTask.OnSuccessListener { override fun onSuccess() {} },
					object : ConnectionTask.ErrorListener { override fun onError() {} }
			)
		}
	}
}

/*
 * Sends one interaction through the repository and passes success and the two known failure types
 * to the matching presenter callback.
 */
package net.jalvivia.android.members.interactions.single.core

internal class SingleInteractionUseCase(
        private val presenter: SingleInteractionPresenter,
        private val repository: InteractionRepository
) : SingleInteractionAction {

    override fun interact(aboId: String, origin: String) {
        try {
            repository.sendInteraction(aboId, origin)
            // Runs only if sendInteraction returned without throwing.
            presenter.onSuccess()
        } catch (e: SingleInteractionException) {
            presenter.onSingleError(e)
        } catch (e: PaymentInteractionException) {
            presenter.onPaymentError(e)
        }
    }

}

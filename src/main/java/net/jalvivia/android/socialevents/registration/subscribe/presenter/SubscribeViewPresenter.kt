/*
 * Turns subscription outcomes into EventSubscribeState values sent to the view callback.
 * SubscribeInteractor passes willPayInSite, so paying on site yields Redirect, paying otherwise
 * yields Command, and an error yields Done.
 */
package net.jalvivia.android.socialevents.registration.subscribe.presenter

import net.jalvivia.android.socialevents.registration.subscribe.core.SubscribePresenter

class SubscribeViewPresenter(
    private val view: (EventSubscribeState) -> Unit
) : SubscribePresenter {

    override fun onSubscribed(redirection: Boolean) {
        if (redirection) {
            view(EventSubscribeState.EventSubscribeStateRedirect)
        } else {
            view(EventSubscribeState.EventSubscribeStateCommand)
        }
    }

    override fun showError() {
        view(EventSubscribeState.EventSubscribeStateDone)
    }
}

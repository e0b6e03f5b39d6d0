/*
 * Three stateless subscribe outcomes, each a singleton: done, redirect and command.
 */
package net.jalvivia.android.socialevents.registration.subscribe.presenter

sealed class EventSubscribeState {
    object EventSubscribeStateDone : EventSubscribeState()
    object EventSubscribeStateRedirect : EventSubscribeState()
    object EventSubscribeStateCommand : EventSubscribeState()
}

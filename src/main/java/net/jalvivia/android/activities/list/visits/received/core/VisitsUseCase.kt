/*
 * Single entry point that triggers loading and displaying received visits.
 */
package net.jalvivia.android.activities.list.visits.received.core

interface VisitsUseCase {

    fun get()

}

/*
 * Declares a single refresh callback for implementers of received-list actions.
 */
package net.jalvivia.android.activities.list.favorites.received

interface ReceivedListActions {
  fun onRefresh()
}

/*
 * Picks the fragment container for a route: pages drawn over the app decoration use the primary
 * id, the others the secondary.
 */
package net.jalvivia.android.app.home

import net.jalvivia.android.common.fragments.handler.FragmentHandlerIds

internal fun getContainerId(page: RouteConfiguration): Int {
  return when (page.display) {
    DecorationMode.OVER_APP_DECORATION -> FragmentHandlerIds.primaryId
    DecorationMode.INSIDE_APP_DECORATION -> FragmentHandlerIds.secondaryId
  }
}

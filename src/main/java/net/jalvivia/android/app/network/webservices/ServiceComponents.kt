package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder
import net.jalvivia.android.api.xl.interfaces.TokenProvider
import net.jalvivia.android.cache.CacheProvider

/**
 * Shared network state that the logout listener registered on AccessTokenHolder clears together.
 */
interface ServiceComponents {
  val cache: CacheProvider
  val xlInterfaces: AccessTokenHolder
  val webSocketStates: TokenProvider
  val xlApi: ServiceFactory
}

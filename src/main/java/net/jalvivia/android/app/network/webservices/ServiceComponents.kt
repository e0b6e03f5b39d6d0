package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.interfaces.WebSocketStates
import net.jalvivia.android.api.xl.interfaces.XlInterfaces
import net.jalvivia.android.cache.CacheProvider

/**
 * Shared network state that the reset listener registered on XlInterfaces clears together.
 */
interface ServiceComponents {
  val cache: CacheProvider
  val xlInterfaces: XlInterfaces
  val webSocketStates: WebSocketStates
  val xlApi: ServiceFactory
}

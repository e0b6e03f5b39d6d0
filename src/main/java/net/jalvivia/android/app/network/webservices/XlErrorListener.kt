package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.XlException

/**
 * Receives XlException failures; AsyncServiceCall passes other exception types to no listener.
 */
interface XlErrorListener {
  /**
   * A generic callback method from XLException to be invoqued
   * @param error a XlException
   */
  fun onError(error: XlException)
}

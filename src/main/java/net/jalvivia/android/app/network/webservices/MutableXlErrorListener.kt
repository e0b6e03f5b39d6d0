/*
 * Forwards each error to a swappable delegate; while it is null, errors are dropped.
 */
package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.XlException

class MutableXlErrorListener(
  private var delegate: XlErrorListener? = null
) : XlErrorListener {
  override fun onError(error: XlException) {
    delegate?.onError(error)
  }

  fun setDelegate(delegate: XlErrorListener?) {
    this.delegate = delegate
  }
}

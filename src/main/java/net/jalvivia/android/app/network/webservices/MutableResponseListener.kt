/*
 * Forwards each response to a swappable delegate; while the delegate is null, responses are
 * dropped without notice.
 */
package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.ApiResponse

class MutableResponseListener<T>(
  private var delegate: ResponseListener<T>? = null
) : ResponseListener<T> {
  override fun onResponse(response: ApiResponse<out T>) {
    delegate?.onResponse(response)
  }

  fun setDelegate(delegate: ResponseListener<T>?) {
    this.delegate = delegate
  }
}

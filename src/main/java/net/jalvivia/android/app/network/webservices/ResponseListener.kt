package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.ApiResponse

/**
 * The generic listener definition for Xl Api responses.
 *
 */
interface ResponseListener<T> {
  /**
   * A generic callback method to be invoked as soons as call ends. If you need to distinguish result from an error
   * response or a successful result, then use `apiResponse.isSuccessful()`
   * @param apiResponse the ApiResponse container including all information relative to the response.
   */
  fun onResponse(apiResponse: ApiResponse<out T>)
}

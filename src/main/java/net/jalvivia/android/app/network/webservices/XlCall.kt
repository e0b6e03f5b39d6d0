/*
 * Synchronous call yielding an ApiResponse, or throwing XlException on failure.
 */
package net.jalvivia.android.app.network.webservices

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException

interface XlCall<T> {

	@Throws(XlException::class)
	fun execute(): ApiResponse<T>

}

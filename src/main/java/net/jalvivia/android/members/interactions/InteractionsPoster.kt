/*
 * Posting contract for interaction batches, where implementations may throw XlException instead of
 * returning a failed response.
 */
package net.jalvivia.android.members.interactions

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.interactions.Interactions

interface InteractionsPoster {
    @Throws(XlException::class)
    fun post(interactions: Interactions): ApiResponse<Void>
}

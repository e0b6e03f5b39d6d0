/*
 * setAboId writes the "aboid" key and returns the builder for chaining; build returns a copy that
 * later sets leave unchanged.
 */
package net.jalvivia.android.api.xl.volley.requests.inbox.messages

/**
 * Query parameters of GET /inbox/messages.
 */
class MessagesParamsBuilder {
    private val params = mutableMapOf<String, String>()

    fun setAboId(aboId: String) = apply { params["aboid"] = aboId }

    fun build(): Map<String, String> = params.toMap()
}

/*
 * Reports an asynchronous operation's outcome: completion, or failure as an HceError.
 */
package io.hce.rtcengine

interface CompletionCallback {
    fun onComplete()
    fun onError(error: HceError)
}

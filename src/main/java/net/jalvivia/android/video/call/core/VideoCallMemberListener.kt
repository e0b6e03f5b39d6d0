/*
 * Callback pair that receives either the fetched SimpleMember or the failure.
 */
package net.jalvivia.android.video.call.core

interface VideoCallMemberListener {
    fun onMember(simpleMember: SimpleMember)

    fun onError(ex: Throwable)
}

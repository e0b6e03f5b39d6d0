/*
 * Notification named login; its details hold a single success flag, decoded as LoginResultDetails.
 */
package net.jalvivia.android.websocket.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("login")
data class LoginResult(
    @SerialName("details") override val details: LoginResultDetails
) : Notification

@Serializable
data class LoginResultDetails(val success: Boolean)

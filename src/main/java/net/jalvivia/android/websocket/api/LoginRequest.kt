package net.jalvivia.android.websocket.api

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Signs the websocket in with the member's access token.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class LoginRequest(
    val clientId: String,
    val token: String,
    @EncodeDefault val notificationType: String = "login"
)

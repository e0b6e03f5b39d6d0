/*
 * Holds the mutable base URL that RoomClient reads when it builds its default API.
 */
package app.api

internal object ApiConfig {
    internal var baseUrl: String = "https://api.example/client/v1/"
}

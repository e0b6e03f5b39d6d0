/*
 * Runtime exception carrying a numeric code, an error code string and a message.
 */
package app.call.control

class EngineException(
    val code: Int,
    val errorCode: String,
    val error: String
) : RuntimeException(error)

/*
 * Generic data class bundling a payload of type T with a code and optional message and info
 * strings.
 */
package io.hce.rtcengine.net.data

data class ResData<out T : Any?>(
    val data: T,
    val message: String?,
    /** ERROR, SUCCESS, INVALID_ACCESS, NO_RESOURCE */
    val code: String,
    val info: String?,
) {
    /**
     * These are the four string values that the code property is documented to take.
     */
    companion object {
        const val CODE_ERROR = "ERROR"
        const val CODE_SUCCESS = "SUCCESS"
        const val CODE_INVALID_ACCESS = "INVALID_ACCESS"
        const val CODE_NO_RESOURCE = "NO_RESOURCE"
    }
}

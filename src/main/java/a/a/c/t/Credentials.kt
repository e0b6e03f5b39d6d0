package a.a.c.t

import okio.ByteString.Companion.encode
import java.nio.charset.Charset

internal object Credentials {

    /** Builds a "Basic" authorization header value from the given credentials. */
    @JvmStatic
    fun basic(
        username: String,
        password: String,
        charset: Charset,
    ): String {
        // Username and password are joined with a colon, so a username that contains a colon
        // cannot be split back apart unambiguously.
        val usernameAndPassword = "$username:$password"
        val encoded = usernameAndPassword.encode(charset).base64()
        return "Basic $encoded"
    }
}

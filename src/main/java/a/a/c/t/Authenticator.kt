package a.a.c.t

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal interface Authenticator {
    @Throws(IOException::class)
    fun authenticate(route: Route?, response: Response): Request?

    companion object {
        /**
         * An instance that always returns null.
         */
        @JvmField
        val NONE: Authenticator = object : Authenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                return null
            }
        }

        // This runs once, when the companion object is first initialized.
        init {
            // The instance is discarded; only its construction runs.
            okhttp3.internal.platform.Platform.get()
        }
    }
}

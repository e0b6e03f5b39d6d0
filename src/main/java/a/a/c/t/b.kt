package a.a.c.t

import java.io.IOException
import okhttp3.Request as g
import okhttp3.Response as j
import okhttp3.Route as n

internal interface b {
    @Throws(IOException::class)
    fun a(route: n?, response: j): g?

    companion object {
        /**
         * An instance that always returns null.
         */
        @JvmField
        val a_6: b = object : b {
            override fun a(route: n?, response: j): g? {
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

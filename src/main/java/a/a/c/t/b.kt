package a.a.c.t

import java.io.IOException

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
            a.a.c.t.l0.e.b()
        }
    }
}

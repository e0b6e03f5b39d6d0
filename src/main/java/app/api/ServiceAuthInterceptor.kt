package app.api

import a.a.c.t.i0
import a.a.c.t.j
import java.io.IOException

internal class ServiceAuthInterceptor : i0 {
    /**
     * This is read on every request. Until it is set, the header is "Basic " with nothing after
     * it.
     */
    var credential = ""

    @Throws(IOException::class)
    override fun a(chain: i0.a_2): j {
        return chain.c(
            chain.d().i()
                .e("Authorization", "Basic $credential")
                .e("x.hpcnt.service.code", "EPIC")
                .f(),
        )
    }

    companion object
}

package app.api

import a.a.c.t.i0
import a.a.c.t.j
import java.io.IOException

/**
 * Adds the bearer token, a JSON accept header and a fixed SDK version header to every request this
 * interceptor sees.
 */
internal class JwtAuthInterceptor(private val jwt: String) : i0 {
    @Throws(IOException::class)
    override fun a(chain: i0.a_2): j {
        return chain.c(
            chain.d().i()
                .e("Authorization", "Bearer $jwt")
                .e("accept", "application/json")
                .e("X-HCE-SDK-VERSION", "1.1.0-4")
                .f(),
        )
    }
}

package app.api

import a.a.c.n.a.a.g
import a.a.c.n.a.a.q
import a.a.c.t.m0.a_2
import core.logging.Logger

internal class ApiLogger : a_2.b {

    override fun a(message: String) {
        // Only text that starts like a JSON object or array takes this branch. Anything else is
        // logged unchanged.
        if (message.startsWith("{") || message.startsWith("[")) {
            Logger.info(
                g().f().a().n(q().c(message)),
            )
        } else {
            Logger.info(message)
        }
    }
}

package net.jalvivia.android.app.network.webservices

/** A web service call prepared with its listeners, started by execute. */
interface ServiceCall {
    fun execute()
}

/*
 * Contract that returns an instance of the requested service class through indexing syntax.
 */
package net.jalvivia.android.api.xl

interface ServiceFactory {

    operator fun <S> get(serviceClass: Class<S>): S
}

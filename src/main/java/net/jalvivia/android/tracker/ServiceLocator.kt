/*
 * Looks up a service instance by its class; the result is typed to that class and non-null.
 */
package net.jalvivia.android.tracker

interface ServiceLocator {

    operator fun <T : Any> get(serviceClass: Class<T>): T

}

/*
 * Returns an instance for the requested class type.
 */
package net.jalvivia.injection.api

interface Provider {

    operator fun <D : Any> get(classType: Class<D>): D

}

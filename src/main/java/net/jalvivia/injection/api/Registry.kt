/*
 * A Provider that also accepts a factory for each class type.
 */
package net.jalvivia.injection.api

interface Registry: Provider {

    fun <D : Any> register(classType: Class<D>, provider: () -> D)

}

/*
 * A process-wide service locator keyed by Kotlin class. A factory registered through register is
 * invoked on the first get, and its result is cached in instances from then on. registerInstance
 * stores a ready object, which get prefers over any factory.
 */
package net.jalvivia.android.core.dependency

import net.jalvivia.injection.api.Registry
import kotlin.reflect.KClass

  object DependencyRegistry : Registry {

  private val instances = mutableMapOf<KClass<*>, Any>()
  private val factories = mutableMapOf<KClass<*>, () -> Any>()

  override fun <D : Any> register(clazz: Class<D>, dependency: () -> D) {
    // Re-registering replaces the factory, but an instance already cached for the class is still
    // returned.
    factories[clazz.kotlin] = dependency
  }

  fun <D : Any> registerInstance(clazz: Class<D>, dependency: D) {
    instances[clazz.kotlin] = dependency
  }

  override fun <D : Any> get(clazz: Class<D>): D {
    val kClass = clazz.kotlin
    val result = when {
      instances.containsKey(kClass) -> instances[kClass]
      else -> {
        // Lazily create the instance from its factory and keep it for later lookups
        factories[kClass]?.invoke()?.also { instance ->
          instances[kClass] = instance
        }
      }
    }
    // clazz.cast(null) returns null, so an unregistered class reaches
    // DependencyNotInjectedException. A stored value of the wrong type makes cast throw
    // ClassCastException.
    return clazz.cast(result) ?: throw DependencyNotInjectedException(clazz.simpleName)
  }

  inline fun <reified D : Any> get(): D = get(D::class.java)
}

package net.jalvivia.android.app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import net.jalvivia.injection.api.Registry

/**
 * The screen's registry of builders, keyed by class: the fragment manager asks it for each
 * registered fragment; a class with no builder is built by its no-argument constructor.
 */
open class HomeRouter : FragmentFactory(), Registry {

    private val builders = HashMap<String, () -> Any>()

    override fun <D : Any> register(classType: Class<D>, provider: () -> D) {
        builders[classType.name] = provider
    }

    override fun <D : Any> get(classType: Class<D>): D =
        classType.cast(builders[classType.name]?.invoke() ?: throw IllegalArgumentException("not registered: $classType"))!!

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        builders[className]?.invoke() as Fragment? ?: super.instantiate(classLoader, className)
}

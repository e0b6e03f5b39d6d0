package net.jalvivia.android.core.dependency

/**
 * Thrown by DependencyRegistry.get when nothing was registered for the named class.
 */
class DependencyNotInjectedException(className: String) :
    IllegalStateException("No dependency registered for $className")

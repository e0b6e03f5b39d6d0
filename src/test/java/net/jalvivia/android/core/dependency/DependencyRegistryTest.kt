/*
 * Checks that DependencyRegistry calls a registered factory once and shares its result. It also
 * checks that an instance registered after a factory for the same class is the one returned, and
 * that asking for a class never registered throws DependencyNotInjectedException.
 */
package net.jalvivia.android.core.dependency

import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Test

class DependencyRegistryTest {

    /**
     * Each test keys the registry with its own class, since DependencyRegistry is a single object
     * and entries made by one test remain for the others.
     */
    class Service
    class Clock
    class NeverRegistered

    @Test
    fun factoryRunsOnceAndItsInstanceIsShared() {
        var calls = 0
        DependencyRegistry.register(Service::class.java) { calls++; Service() }
        val first = DependencyRegistry.get(Service::class.java)
        assertSame(first, DependencyRegistry.get(Service::class.java))
        assertEquals(1, calls)
    }

    @Test
    fun registeredInstanceWinsOverFactory() {
        val instance = Clock()
        DependencyRegistry.register(Clock::class.java) { Clock() }
        DependencyRegistry.registerInstance(Clock::class.java, instance)
        assertSame(instance, DependencyRegistry.get(Clock::class.java))
    }

    @Test(expected = DependencyNotInjectedException::class)
    fun missingDependencyThrows() {
        DependencyRegistry.get(NeverRegistered::class.java)
    }
}

/*
 * Collects one route's settings through setters, starting from
 * DefaultRouteConfiguration.defaultConfiguration. build() then packs the current values into a
 * DefaultRouteConfiguration inside a RoutingResponse, together with the fragment class provider
 * and the two factories. Later setter calls overwrite earlier ones, so the order of calls decides
 * the result.
 */
package net.jalvivia.android.app.home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * A null clazz leaves fragmentClassProvider null until setFragmentPicker is called.
 */
public abstract class RouteBuilder<P, F : Fragment>(clazz: Class<F>?) {

    internal var fragmentClassProvider: (() -> Class<out F>)? = null

    internal var transition: DetachMode = DefaultRouteConfiguration.defaultConfiguration.detach

    internal var tag: String = DefaultRouteConfiguration.defaultConfiguration.tag

    internal var scope: DecorationMode = DefaultRouteConfiguration.defaultConfiguration.display

    internal var source: MainTab? = DefaultRouteConfiguration.defaultConfiguration.menu

    internal var behavior: CustomAnimations = DefaultRouteConfiguration.defaultConfiguration.animations

    internal var argumentsFactory: ((Intent) -> Bundle)? = null

    internal var fragmentFactory: ((Intent) -> F)? = null

    /**
     * Holds the status bar background color, which is copied to and from statusBarBackgroundColor.
     */
    internal var flags: Int = DefaultRouteConfiguration.defaultConfiguration.statusBarBackgroundColor

    internal var layout: ThemeStyle = DefaultRouteConfiguration.defaultConfiguration.statusBarIconStyle

    init {
        fragmentClassProvider = clazz?.let { ClassSupplier(it) }
    }


    public fun setTransition(transition: DetachMode) {
        this.transition = transition
    }

    public fun setTag(tag: String) {
        this.tag = tag
    }

    public fun setScope(scope: DecorationMode) {
        this.scope = scope
    }

    public fun setSource(menu: MainTab?) {
        this.source = menu
    }

    public fun setBehavior(behavior: CustomAnimations) {
        this.behavior = behavior
    }

    public fun setArgumentsFactory(factory: ((Intent) -> Bundle)?) {
        argumentsFactory = factory
    }

    /**
     * Replaces any class supplier set by the constructor; the picker runs again each time the
     * resulting supplier is invoked.
     */
    public fun setFragmentPicker(picker: () -> KClass<out F>) {
        this.fragmentClassProvider = PickerClassSupplier(picker)
    }

    /**
     * Overwrites all seven display settings at once but leaves the class provider and both
     * factories untouched, so setters called before this are lost and those called after it take
     * effect.
     */
    public fun applyConfiguration(configuration: RouteConfiguration) {
        this.transition = configuration.detach
        this.tag = configuration.tag
        this.scope = configuration.display
        this.source = configuration.menu
        this.behavior = configuration.animations
        this.flags = configuration.statusBarBackgroundColor
        this.layout = configuration.statusBarIconStyle
    }

    /**
     * Each call copies the current field values into a new configuration, so changes made to the
     * builder after build() do not reach a response already returned.
     */
    public fun build(): RoutingResponse {
        return RoutingResponse(
            DefaultRouteConfiguration(
                detach = transition,
                tag = tag,
                display = scope,
                menu = source,
                animations = behavior,
                statusBarBackgroundColor = flags,
                statusBarIconStyle = layout,
            ),
            fragmentClassProvider,
            argumentsFactory,
            fragmentFactory
        )
    }
}

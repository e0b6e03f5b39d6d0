package net.jalvivia.android.app.home

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * A matched route: its page configuration and how to build its fragment and the fragment's
 * arguments from the intent.
 */
class RoutingResponse(
    val page: RouteConfiguration,
    private val fragmentClassProvider: (() -> Class<out Fragment>)?,
    val argumentsFactory: ((Intent) -> Bundle)?,
    val fragmentFactory: ((Intent) -> Fragment)?
) {
    /** Read again on every call, so a route's picker can choose another class each time. */
    val fragmentClass: KClass<out Fragment>?
        get() = fragmentClassProvider?.invoke()?.kotlin
}

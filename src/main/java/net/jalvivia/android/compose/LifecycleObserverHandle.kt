package net.jalvivia.android.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Dispose result returned by [LifecycleEffect] when an observer is added.
 *
 * @param owner The lifecycle owner the [observer] is registered on.
 * @param observer The lifecycle observer registered on the [owner].
 */
class LifecycleObserverHandle(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * This removes only this observer, so other observers on the same lifecycle stay registered.
     */
    override fun dispose() = owner.lifecycle.removeObserver(observer)
}

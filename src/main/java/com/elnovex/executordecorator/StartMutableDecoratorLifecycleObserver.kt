/*
 * A lifecycle observer that keeps the held value in the decorator only between start and stop,
 * setting null on stop.
 */
package com.elnovex.executordecorator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class StartMutableDecoratorLifecycleObserver<T : Any>(
    private val decorated: T?,
    private val decorator: MutableDecorator<T>
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        decorator.set(decorated)
    }

    override fun onStop(owner: LifecycleOwner) {
        decorator.set(null)
    }
}

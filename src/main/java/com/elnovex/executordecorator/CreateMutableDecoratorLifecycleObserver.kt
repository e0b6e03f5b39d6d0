/*
 * A lifecycle observer that puts the held value into the decorator on create and sets it back to
 * null on destroy.
 */
package com.elnovex.executordecorator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CreateMutableDecoratorLifecycleObserver<T : Any>(
    private val decorated: T?,
    private val decorator: MutableDecorator<T>
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        decorator.set(decorated)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        decorator.set(null)
    }
}

/*
 * A lifecycle observer that sets the decorator to the held value on resume and back to null on
 * each pause.
 */
package com.elnovex.executordecorator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResumeMutableDecoratorLifecycleObserver<T : Any>(
    private val decorated: T?,
    private val decorator: MutableDecorator<T>
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        decorator.set(decorated)
    }

    override fun onPause(owner: LifecycleOwner) {
        decorator.set(null)
    }
}

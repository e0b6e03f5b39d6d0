package com.elnovex.executordecorator

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun <T : Any> observeOnStart(): (T?, MutableDecorator<T>) -> LifecycleObserver =
    ::StartMutableDecoratorLifecycleObserver

// Each value set on the returned decorator registers a lifecycle observer that forwards it to the receiver.
fun <T : Any> (MutableDecorator<T>).decorateWithObserver(
    owner: LifecycleOwner,
    factory: () -> (T?, MutableDecorator<T>) -> LifecycleObserver
): MutableDecorator<T> =
    object : MutableDecorator<T> {
        private var observer: LifecycleObserver? = null

        override fun set(value: T?) {
            // Each call replaces the previous observer with a fresh one. If the owner is already past
            // the bound event, addObserver replays it at once, so the value arrives immediately.
            observer?.let { owner.lifecycle.removeObserver(it) }
            val next = factory()(value, this@decorateWithObserver)
            observer = next
            owner.lifecycle.addObserver(next)
        }

        // Reads go to the receiver, so this is null until the observer has run.
        override fun get(): T? = this@decorateWithObserver.get()
    }

fun <T : Any> MutableDecorator<T>.bindToStart(owner: LifecycleOwner): MutableDecorator<T> =
    decorateWithObserver(owner, ::observeOnStart)

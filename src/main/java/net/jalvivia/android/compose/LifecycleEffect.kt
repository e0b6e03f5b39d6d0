/*
 * Compose helpers that run callbacks on lifecycle events of a LifecycleOwner while they stay in
 * composition. rememberUpdatedState keeps the latest lambdas without registering the observer
 * again. The effect is keyed on the owner, so a new owner removes the old observer and adds a
 * fresh one.
 */
package net.jalvivia.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun LifecycleEffect(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onStart: () -> Unit = {},
    onStop: () -> Unit = {}
) {
    val currentOnStart by rememberUpdatedState(onStart)
    val currentOnStop by rememberUpdatedState(onStop)

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                currentOnStart()
            } else if (event == Lifecycle.Event.ON_STOP) {
                currentOnStop()
            }
        }
        // An owner that is already started delivers catch-up events on registration, so onStart
        // can fire right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Returning the handle removes the observer when the effect leaves composition or the
        // owner changes.
        LifecycleObserverHandle(lifecycleOwner, observer)
    }
}

/**
 * Runs onResume each time the lifecycle resumes, with the latest lambda.
 */
@Composable
fun lifecycleEffect(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onResume: () -> Unit
) {
    val currentOnResume by rememberUpdatedState(onResume)

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentOnResume()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverHandle(lifecycleOwner, observer)
    }
}

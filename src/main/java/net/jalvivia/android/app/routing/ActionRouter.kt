/*
 * Builds action intents tied to packageName. The package is set after intentBuilder runs, so a
 * builder cannot change it, and callers that omit the builder get NoOpIntentBuilder, which adds
 * nothing.
 */
package net.jalvivia.android.app.routing

import android.content.Intent

interface ActionRouter {

    val packageName: String

    fun buildAction(
        name: String,
        intentBuilder: (Intent) -> Unit = NoOpIntentBuilder
    ) =
        Intent(name).apply(intentBuilder).apply { setPackage(packageName) }

}

internal object NoOpIntentBuilder : (Intent) -> Unit {

    override fun invoke(receiver: Intent) {
        // do nothing
    }

}

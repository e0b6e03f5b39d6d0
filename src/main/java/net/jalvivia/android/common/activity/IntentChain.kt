@file:JvmName("IntentChainKt")

package net.jalvivia.android.common.activity

import android.content.Context
import android.content.Intent

/**
 * Returns the intents to start: [base] followed by [intent].
 * Only [base] is returned when [intent] is null, and only [intent]
 * when both resolve to the same activity.
 */
public fun Context.buildIntentStack(base: Intent, intent: Intent?): Array<Intent> =
    if (intent == null) {
        arrayOf(base)
    } else {
        // both resolve to the same activity: only [intent] is started
        if (base.resolveActivity(packageManager) == intent.resolveActivity(packageManager)) {
            arrayOf(intent)
        } else {
            arrayOf(base, intent)
        }
    }

@file:JvmName("SessionOriginKt")

package net.jalvivia.android.common.activity

import android.content.Intent
import net.jalvivia.android.common.session.SessionStore
import net.jalvivia.injection.api.Provider

/** Applies the session origin (if present) from the intent's data. */
public fun Intent?.applySessionOrigin(state: SessionStore) {
    val sourceToken = this?.data?.getQueryParameter("session_origin")
    sourceToken?.let {
        state.setToken(it)
    }
}

/** Applies the session origin (if present) from the intent's data. */
public fun Intent?.applySessionOriginFromInjection(injection: Provider) {
    applySessionOrigin(injection.get(SessionStore::class.java))
}

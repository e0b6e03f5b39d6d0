/*
 * Joins lifecycle observing with the logout and access-token callbacks of AccessTokenHolder into
 * one type.
 */
package net.jalvivia.android.app.network.services

import androidx.lifecycle.LifecycleObserver
import net.jalvivia.android.api.xl.interfaces.AccessTokenHolder

interface WebSocketStatesManager :
    LifecycleObserver,
    AccessTokenHolder.LogoutListener,
    AccessTokenHolder.AccessTokenListener

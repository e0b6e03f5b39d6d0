/*
 * Starts loading access for an aboId; it returns nothing, so results go elsewhere.
 */
package net.jalvivia.android.video.call.menu.toolbar.core

internal interface VideoCallAccessUseCase {
    fun loadAccess(aboId: String)
}

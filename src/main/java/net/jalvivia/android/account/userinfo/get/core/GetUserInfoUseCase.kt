/*
 * Starts loading user info; nothing is returned, so results must come back through callbacks.
 */
package net.jalvivia.android.account.userinfo.get.core

interface GetUserInfoUseCase {
    fun loadUserInfo()
}

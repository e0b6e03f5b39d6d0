/*
 * Checks one nickname; nothing is returned, so outcomes travel through other objects.
 */
package net.jalvivia.android.reg.form.name.core

interface NicknameChecker {

  fun check(nickname: String)
}

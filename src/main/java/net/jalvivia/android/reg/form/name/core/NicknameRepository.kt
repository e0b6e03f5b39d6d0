/*
 * Validates a nickname; with no return value, rejection can only be signalled by throwing.
 */
package net.jalvivia.android.reg.form.name.core

interface NicknameRepository {

  fun validate(nickname: String)
}

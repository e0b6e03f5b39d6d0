/*
 * Output side of the block flow: an error, or the blocked username with an enabled flag.
 */
package net.jalvivia.android.members.block.core

interface BlockPresenter {

    fun showError(throwable: Throwable)

    fun showBlockedMember(username: String, isEnabled: Boolean)

}

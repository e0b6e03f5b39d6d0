/*
 * Entry point that starts blocking the member identified by aboId.
 */
package net.jalvivia.android.members.block.core

interface BlockUseCase {
    fun block(aboId: String)
}

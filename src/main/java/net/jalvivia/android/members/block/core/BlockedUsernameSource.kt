package net.jalvivia.android.members.block.core

interface BlockedUsernameSource {

    /**
     * The nickname of the member, null when it has none.
     */
    @Throws(BlockException::class)
    fun fetchUsername(aboId: String): String?
}

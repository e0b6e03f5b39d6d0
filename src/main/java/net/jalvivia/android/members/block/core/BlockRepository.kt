/*
 * Storage side of blocking one member by aboId, which fails with BlockException.
 */
package net.jalvivia.android.members.block.core

interface BlockRepository {

    /**
     * Blocks [aboId]
     *
     * @throws BlockException
     */
    @Throws(BlockException::class)
    fun blockMember(aboId: String)

}

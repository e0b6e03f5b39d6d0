package net.jalvivia.android.common.reflist.repository

/**
 * The values (id to text) of one referential key for a kvk; failures come as ReferentialItemException.
 */
interface ReferentialItemRepository {
    @Throws(ReferentialItemException::class)
    fun fetchItems(kvk: String): Map<Int, String>
}

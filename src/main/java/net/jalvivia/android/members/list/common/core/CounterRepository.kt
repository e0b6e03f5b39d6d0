package net.jalvivia.android.members.list.common.core

/**
 * The count shown above a member list, or null when there is none.
 */
interface CounterRepository {
    fun count(): Int?
}

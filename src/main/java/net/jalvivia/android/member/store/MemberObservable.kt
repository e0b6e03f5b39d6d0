/*
 * Registers and unregisters no-argument callbacks, with removal matching the same function
 * instance.
 */
package net.jalvivia.android.member.store

interface MemberObservable {

    fun addObserver(observer: () -> Unit)
    fun removeObserver(observer: () -> Unit)

}

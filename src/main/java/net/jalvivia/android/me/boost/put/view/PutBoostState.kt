/*
 * The two outcomes a boost activation can report: Success or Failure.
 */
package net.jalvivia.android.me.boost.put.view

sealed class PutBoostState {
    object Success : PutBoostState()
    object Failure : PutBoostState()
}

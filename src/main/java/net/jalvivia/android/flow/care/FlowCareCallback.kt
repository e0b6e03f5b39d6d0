/*
 * Single-method callback with no arguments that can be written as a lambda.
 */
package net.jalvivia.android.flow.care

fun interface FlowCareCallback {

    fun onConfirmed()

}

/*
 * Single-method callback that receives the dismissed dialog and can be written as a lambda.
 */
package net.jalvivia.android.flow.care

import android.content.DialogInterface

fun interface DismissListener {

    fun onDismiss(dialog: DialogInterface)

}

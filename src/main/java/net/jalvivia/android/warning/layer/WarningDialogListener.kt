/*
 * Callback the picture delete warning dialog calls when the user confirms.
 */
package net.jalvivia.android.warning.layer

interface WarningDialogListener {
    fun onWarningConfirmed()
}

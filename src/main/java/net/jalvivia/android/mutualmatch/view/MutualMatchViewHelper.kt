package net.jalvivia.android.mutualmatch.view

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object MutualMatchViewHelper {
    /** Hides the keyboard the message input may have opened before the dialog goes. */
    fun onClose(context: Context) {
        val token = (context as? Activity)?.currentFocus?.windowToken ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }
}

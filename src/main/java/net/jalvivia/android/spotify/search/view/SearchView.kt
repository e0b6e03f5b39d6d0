/*
 * Text field that hands every edit to a listener as a non-null string, reading and setting its
 * text with empty standing for no text.
 */
package net.jalvivia.android.spotify.search.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The search field of the Spotify search screen: tells its listener each new value. */
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Each call adds another watcher, so listeners added earlier keep firing.
     */
    fun setOnSearchValueChanged(listener: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs after every change, including those made through setSearchValue, so
            // programmatic sets reach the listener too.
            override fun afterTextChanged(s: Editable?) = listener(s?.toString().orEmpty())
        })
    }

    fun setSearchValue(value: String?) = setText(value)

    fun getSearchValue(): String = text?.toString().orEmpty()
}

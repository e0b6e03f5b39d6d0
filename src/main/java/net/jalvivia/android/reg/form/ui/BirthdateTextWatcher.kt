package net.jalvivia.android.reg.form.ui

import android.text.Editable
import android.text.TextWatcher
import net.jalvivia.android.reg.form.birthdate.core.BirthdateInteractor
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Puts the slashes of dd/MM/yyyy into the typed digits and remembers the last complete, past date.
 */
class BirthdateTextWatcher(private val clock: Clock) : TextWatcher {

    private var birthdate: String? = null
    private var formatting = false

    /**
     * The typed date as dd/MM/yyyy, or null while it is not a whole day that has passed.
     */
    fun currentBirthdate(): String? = birthdate

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val digits = s.filter(Char::isDigit).take(8)
        val formatted = buildString {
            digits.forEachIndexed { index, digit ->
                if (index == 2 || index == 4) append('/')
                append(digit)
            }
        }
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
        birthdate = formatted.takeIf { it.length == 10 && isPastDay(it) }
    }

    private fun isPastDay(text: String) = try {
        !LocalDate.parse(text, BirthdateInteractor.TYPED_FORMAT).isAfter(LocalDate.now(clock))
    } catch (e: DateTimeParseException) {
        false
    }
}

/*
 * Declares birthdate validation from raw text and the one date format shared by BirthdateCore and
 * the text watcher.
 */
package net.jalvivia.android.reg.form.birthdate.core

import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle

interface BirthdateInteractor {

    /**
     * birthdate as typed, dd/MM/yyyy.
     */
    fun validate(birthdate: String)

    companion object {
        // With STRICT, uuuu is needed; yyyy would require an era field.
        val TYPED_FORMAT: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT)
    }
}

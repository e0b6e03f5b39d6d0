/*
 * Validates a typed birthdate through three gates in order: strict parsing, a not-in-the-future
 * check against the injected clock, then the server check. Each outcome goes to the presenter; the
 * method returns nothing.
 */
package net.jalvivia.android.reg.form.birthdate.core

import net.jalvivia.android.reg.form.birthdate.presenter.BirthdatePresenter
import net.jalvivia.android.reg.form.birthdate.repository.BirthdateRepository
import java.time.Clock
import java.time.LocalDate
import java.time.format.DateTimeParseException

/**
 * Reads the typed date, refuses one that is not a day or lies ahead, then has the server check it.
 */
class BirthdateCore(
    private val presenter: BirthdatePresenter,
    private val repository: BirthdateRepository,
    private val clock: Clock
) : BirthdateInteractor {

    override fun validate(birthdate: String) {
        val date = try {
            // STRICT resolving rejects days that do not exist, so 31/02/2000 throws here and ends
            // as showInvalidDate.
            LocalDate.parse(birthdate, BirthdateInteractor.TYPED_FORMAT)
        } catch (e: DateTimeParseException) {
            presenter.showInvalidDate()
            return
        }
        // Today itself passes; only a later day is refused, with "today" taken from the injected
        // clock.
        if (date.isAfter(LocalDate.now(clock))) {
            presenter.showInvalidDate()
            return
        }
        try {
            // A synchronous call, so showBirthdate is reached only when validate returns without
            // throwing.
            repository.validate(date)
            presenter.showBirthdate(date)
        } catch (e: BirthdateException) {
            presenter.showError(e)
        }
    }
}

/*
 * Maps birthdate outcomes to BirthdateState values sent through the view callback. It computes age
 * in whole years against the injected clock and checks it against the brand's range.
 */
package net.jalvivia.android.reg.form.birthdate.presenter

import android.content.res.Resources
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.reg.form.FormStrings
import timber.log.Timber
import java.time.Clock
import java.time.LocalDate
import java.time.Period

/**
 * Turns a checked birthdate into the age message, or into an error when the age is outside the
 * brand's range.
 */
class BirthdatePresenter(
    private val view: (BirthdateState) -> Unit,
    private val resources: Resources,
    private val clock: Clock,
    private val brandResources: BrandResources
) {

    fun showBirthdate(birthdate: LocalDate) {
        // Period counts completed years only, so someone whose birthday is tomorrow still gets the
        // lower age.
        val age = Period.between(birthdate, LocalDate.now(clock)).years
        view(
            when {
                // Both bounds are inclusive: an age equal to minAge or to maxAge reaches the
                // success branch.
                age < brandResources.minAge ->
                    BirthdateState.ErrorState(resources.getString(FormStrings.birthdate_too_young, brandResources.minAge))
                age > brandResources.maxAge ->
                    BirthdateState.ErrorState(resources.getString(FormStrings.birthdate_too_old))
                else ->
                    BirthdateState.SuccessState(birthdate.toString(), resources.getString(FormStrings.birthdate_success, age))
            }
        )
    }

    fun showInvalidDate() {
        view(BirthdateState.ErrorState(resources.getString(FormStrings.birthdate_invalid)))
    }

    fun showError(e: Throwable) {
        // Logs the cause but shows only the generic text, so the server's message never reaches
        // the user.
        Timber.e(e)
        view(BirthdateState.ErrorState(resources.getString(FormStrings.generic_error)))
    }
}

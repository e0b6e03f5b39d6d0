package net.jalvivia.android.reg.form.birthdate.presenter

sealed class BirthdateState {
    /**
     * formattedBirthdate is the form the sign-up sends (yyyy-MM-dd).
     */
    data class SuccessState(val formattedBirthdate: String, val successMessage: String) : BirthdateState()
    data class ErrorState(val errorMessage: String) : BirthdateState()
}

package net.jalvivia.android.login.ui

/**
 * View states for the login screen
 */
enum class LoginViewState {
    /**
     * Only STATE_LOADING shows the spinner; only STATE_VALIDATE_ENABLED enables submit.
     */
    STATE_LOADING,
    STATE_VALIDATE_DISABLED,
    STATE_VALIDATE_ENABLED,
    STATE_ERROR,
}

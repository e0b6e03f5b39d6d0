package net.jalvivia.android.payment

/** The app's deep-link scheme and host, which the checkout's success and cancel links use. */
object PaymentConfig {
    val scheme: Int = R.string.deepLinking_scheme
    val authority: Int = R.string.deepLinking_host
}

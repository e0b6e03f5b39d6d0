package net.jalvivia.android.app

import java.util.function.Supplier

/**
 * Reads the device and session identifiers that go with each auth request.
 */
class ServicesSuppliers(
    val advertisingIdSupplier: Supplier<String?>,
    val installationIdSupplier: Supplier<String?>,
    val deviceFingerprintSupplier: Supplier<String?>,
    val pushTokenSupplier: Supplier<String?>,
    val campaignKeywordsSupplier: Supplier<String?>,
    val sessionIdSupplier: Supplier<String?>
)

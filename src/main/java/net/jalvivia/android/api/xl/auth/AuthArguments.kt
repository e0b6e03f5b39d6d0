package net.jalvivia.android.api.xl.auth

import net.jalvivia.android.app.ServicesSuppliers

/**
 * What the auth host is told about the app: its id and version for Basic authorization, and the
 * device's identifiers as extra form fields, read again for every request.
 */
class AuthArguments(
    private val appId: String,
    private val version: String,
    private val suppliers: ServicesSuppliers
) {

    /** The same arguments in the shape that AuthArgumentsJsonAdapter reads and writes. */
    constructor(identifier: String, secret: String, extraParameters: ExtraParameters) :
        this(identifier, secret, extraParameters.suppliers)

    val identifier: String get() = appId

    val secret: String get() = version

    val extraParameters: ExtraParameters get() = formFields()

    fun clientId(): String = appId

    fun clientSecret(): String = version

    fun formFields(): ExtraParameters = ExtraParameters(suppliers)
}

/** The extra form fields of the auth host's requests. */
class ExtraParameters(val suppliers: ServicesSuppliers) {

    /**
     * The fields with a value; a missing one is left out.
     */
    fun build(): Map<String, String> = listOf(
        "advertising_id" to suppliers.advertisingIdSupplier.get(),
        "installation_id" to suppliers.installationIdSupplier.get(),
        "device_fingerprint" to suppliers.deviceFingerprintSupplier.get(),
        "push_token" to suppliers.pushTokenSupplier.get(),
        "cmk" to suppliers.campaignKeywordsSupplier.get(),
        "session_id" to suppliers.sessionIdSupplier.get()
    ).mapNotNull { (key, value) -> value?.takeIf { it.isNotEmpty() }?.let { key to it } }.toMap()
}

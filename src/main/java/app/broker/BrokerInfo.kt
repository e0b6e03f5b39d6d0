/*
 * Connection settings for a broker; version defaults to "v1" when omitted.
 */
package app.broker

data class BrokerInfo(
    val uri: String,
    val login: String,
    val passcode: String,
    val version: String = "v1"
)

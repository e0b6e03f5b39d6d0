/*
 * Runtime exception that holds an error string, which is not passed on as its message.
 */
package app.call.control

internal class MessageException(val error: String) : RuntimeException()

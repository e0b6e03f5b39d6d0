/*
 * Lists the three modes a call can be set up in.
 */
package app.call.peer

enum class CallMode {
    CALL,
    GROUP_PUB,
    GROUP_SUB,
}

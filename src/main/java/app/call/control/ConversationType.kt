/*
 * Defines two enum constants, CALL and GROUP, that distinguish conversation kinds.
 */
package app.call.control

enum class ConversationType {
    CALL,
    GROUP
}

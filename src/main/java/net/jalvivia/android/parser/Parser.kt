/*
 * Pairs a value with a key naming it, so every failure can report both.
 */
package net.jalvivia.android.parser

data class Parser<T>(
    val key: String,
    val value: T,
) {

    inline val rawValue: T
        get() = value

    inline fun <R> derive(name: String, newValue: R): Parser<R> = createParser("$name($key)", newValue)

    inline fun throwError(message: String? = null, cause: Throwable? = null): Nothing {
        // For example, key "age", message "bad" and value 3 give "age: bad [3]".
        throw ParsingException("$key: $message [$value]", cause)
    }

    inline infix fun <R> map(mapper: (T) -> R): R {
        return mapper(value)
    }

}

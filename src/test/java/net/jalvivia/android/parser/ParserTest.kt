/*
 * Checks the parser helpers: requireNonNull keeps the value and derives a new key, and a failed
 * requirement throws ParsingException with a message naming the key.
 */
package net.jalvivia.android.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class ParserTest {

    @Test
    fun requireNonNullKeepsTheValueAndDerivesTheKey() {
        val parser = createParser<String?>("nickname", "Ann").requireNonNull()
        // The derived key puts the requirement and then the original key, each in parentheses.
        assertEquals("(not null)(nickname)", parser.key)
        assertEquals("Ann", parser.value)
    }

    @Test
    fun missingAndBlankValuesThrowParsingExceptionNamingTheKey() {
        // The two messages differ in form: the null case says key is null, the blank case repeats
        // the key name. Both end with the value in brackets.
        assertParsingError("age: key is null [null]") { createParser<Int?>("age", null).requireNonNull() }
        assertParsingError("city: city is blank [  ]") { createParser("city", "  ").requireNotBlank() }
    }

    /**
     * Fails if the block returns normally. fail throws AssertionError, which the ParsingException
     * catch does not intercept.
     */
    private fun assertParsingError(message: String, block: () -> Unit) {
        try {
            block()
            fail("ParsingException expected")
        } catch (e: ParsingException) {
            assertEquals(message, e.message)
        }
    }
}

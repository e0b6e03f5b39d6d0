/*
 * Reads values by key and converts them to typed results. Only get and all need an implementation;
 * the typed getters build on get and return null when the key is missing or the value cannot be
 * converted.
 */
package net.jalvivia.remoteconfig

interface ConfigReader {

    operator fun get( key : String) : Any?

    val all : Map< String, Any?>

    /**
     * Any value other than a String is turned into text with toString, so 5 becomes "5".
     */
    fun getString( key : String) : String? {
        return when ( val value = get( key)) {
            is String -> value
            null -> null
            else -> value.toString()
        }
    }

    /**
     * A String counts as true only if it equals "true" in any case; "yes" gives false, not null.
     */
    fun getBoolean( key : String) : Boolean? {
        return when ( val value = get( key)) {
            is Boolean -> value
            is String -> value.toBoolean()
            else -> null
        }
    }

    /**
     * A Number is converted directly, so 3.9 gives 3, while the String "3.9" fails to parse and
     * gives null.
     */
    fun getLong( key : String) : Long? {
        return when ( val value = get( key)) {
            is Number -> value.toLong()
            is String -> try {
                value.toLong()
            }
            catch ( e : NumberFormatException) {
                null
            }
            else -> null
        }
    }

    fun getInt( key : String) : Int? {
        return when ( val value = get( key)) {
            is Number -> value.toInt()
            is String -> try {
                value.toInt()
            }
            catch ( e : NumberFormatException) {
                null
            }
            else -> null
        }
    }

    fun getFloat( key : String) : Float? {
        return when ( val value = get( key)) {
            is Number -> value.toFloat()
            is String -> try {
                value.toFloat()
            }
            catch ( e : NumberFormatException) {
                null
            }
            else -> null
        }
    }

}

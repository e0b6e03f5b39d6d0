package net.jalvivia.android.api.xl.utils

/**
 * Joins the names of fields asked from the API, e.g. "a,b" in "pictures(a,b)".
 */
object StringArrays {

    @JvmStatic
    fun join(vararg values: String): String = values.joinToString(",")
}

fun Array<String>.joinFields(): String = StringArrays.join(*this)

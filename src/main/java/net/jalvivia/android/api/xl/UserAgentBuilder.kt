/*
 * Contract that builds a User-Agent string from a product name and version.
 */
package net.jalvivia.android.api.xl

interface UserAgentBuilder {

    fun build(product: String, version: String): String

}

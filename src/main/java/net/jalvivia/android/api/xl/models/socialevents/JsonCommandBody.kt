/*
 * A body listing JsonCommandProduct entries under the products key.
 */
package net.jalvivia.android.api.xl.models.socialevents

data class JsonCommandBody(val products: List<JsonCommandProduct>)

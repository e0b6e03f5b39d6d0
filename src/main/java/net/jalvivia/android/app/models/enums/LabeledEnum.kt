/*
 * Contract for any type that can report a text label.
 */
package net.jalvivia.android.app.models.enums

interface LabeledEnum {
    fun label(): String
}

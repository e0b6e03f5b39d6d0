/*
 * An age as its number; TWENTY, the only entry, holds 20.
 */
package net.jalvivia.android.api.xl.models.enums

enum class Age(val value: Int) {
    TWENTY(20)
}

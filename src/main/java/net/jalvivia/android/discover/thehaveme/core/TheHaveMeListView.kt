/*
 * Shows the list title chosen for the given Gender2 value.
 */
package net.jalvivia.android.discover.thehaveme.core

import net.jalvivia.android.api.xl.models.enums.Gender2

interface TheHaveMeListView {
    fun showTitle(kvk: Gender2)
}

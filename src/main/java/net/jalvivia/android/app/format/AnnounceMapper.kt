/*
 * Declares the single-method conversion from an announce entity to the thematic announce list used
 * for display.
 */
package net.jalvivia.android.app.format

import net.jalvivia.android.app.parse.AnnounceEntity

fun interface AnnounceMapper {

    fun map(entity: AnnounceEntity): ThematicAnnounceList

}

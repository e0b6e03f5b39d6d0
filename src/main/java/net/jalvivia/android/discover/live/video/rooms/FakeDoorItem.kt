/*
 * List rows: a single Header object, or a Mock that pairs a drawable resource with a first name.
 */
package net.jalvivia.android.discover.live.video.rooms

import androidx.annotation.DrawableRes

sealed class FakeDoorItem {
    object Header : FakeDoorItem()
    data class Mock(@DrawableRes val resId: Int, val firstName: String) :
        FakeDoorItem()
}

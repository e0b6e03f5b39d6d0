/*
 * Callbacks the picture grid adapter invokes for add clicks and picture clicks.
 */
package net.jalvivia.android.choosephoto.list

interface PictureItemListener {

    fun onAddClick()

    fun onItemClick(pictureId: String, isMainPicture: Boolean)
}

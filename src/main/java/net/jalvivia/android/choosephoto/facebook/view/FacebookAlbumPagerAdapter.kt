/*
 * Supplies one pager page per album, each a fragment built from that album's arguments and titled
 * with its title. The list starts with a single "me" entry whose title comes from a string
 * resource, and addAlbums appends further albums and tells the pager its data changed.
 */
package net.jalvivia.android.choosephoto.facebook.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import net.jalvivia.android.choosephoto.facebook.FacebookAlbumFragment
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumArgs
import net.jalvivia.android.photo.PhotoStrings

class FacebookAlbumPagerAdapter(context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    private val albums = ArrayList<AlbumArgs>().apply {
        val title = context.resources.getString(PhotoStrings.facebookImportMe)
        add(AlbumArgs("me", title))
    }

    override fun getCount() = albums.size
    override fun getPageTitle(position: Int) = albums[position].title

    override fun getItem(position: Int): Fragment {
        val albumArgs = albums[position]
        return FacebookAlbumFragment.FACTORY.newInstance(albumArgs)
    }

    /**
     * New albums go after existing entries, so "me" stays at position 0; duplicates are not
     * filtered out.
     */
    fun addAlbums(additionalAlbums: List<AlbumArgs>) {
        albums.addAll(additionalAlbums)
        notifyDataSetChanged()
    }
}

/*
 * Fetches the member's photos synchronously as one MembersPhotos value.
 */
package net.jalvivia.android.deletephoto.core

interface MemberPhotosRepository {

    fun fetchMemberPhotos(): MembersPhotos
}

/*
 * Turns a member's pictures into a main photo URL and an ordered list of the other photo URLs. The
 * private getters throw IllegalArgumentException when a picture lacks a creation date, a known
 * type or a URL. parsePictures catches this, logs it, and falls back to an empty list or a null
 * main photo, so one bad picture empties the whole list.
 */
package net.jalvivia.android.app.parse

import java.time.OffsetDateTime
import net.jalvivia.android.api.xl.models.apixl.members.Member
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture
import net.jalvivia.android.api.xl.models.enums.PictureType
import timber.log.Timber

class DefaultProfilePicturesParser() : ProfilePicturesParser {

    private fun Picture.getCreationDate(): OffsetDateTime =
        requireNotNull(this.creationDate) { "creationDate is required" }

    private fun Picture.getPictureType(): PictureType {
        val t = this.type
        return requireNotNull(PictureType.fromValue(t)) { "no type ${t} for picture ${this.id}" }
    }

    private fun Picture.getPictureUrl(): String =
        requireNotNull(this.squareMediumLink?.url) { "no url for picture ${this.id}" }

    /**
     * Approved means isValid is true and hidden means isMain is false. A picture whose isValid or
     * isMain is null matches neither side and is left out of every list.
     */
    fun List<Picture>.getApprovedHiddenPortraitUrls(): List<String> =
        filter {
            // The type is checked first, so any picture with an unknown type throws, whatever its
            // other fields hold.
            it.getPictureType() == PictureType.PORTRAIT &&
                    it.isValid == true &&
                    it.isMain == false
        }
            .map { it -> it.getPictureUrl() }

    fun List<Picture>.getApprovedAlbumUrls(): List<String> =
        filter { it.getPictureType() == PictureType.ALBUM && it.isValid == true }
            .map { it -> it.getPictureUrl() }

    fun List<Picture>?.getApprovedVisiblePortraitUrl(): String? =
        this?.firstOrNull {
            it.getPictureType() == PictureType.PORTRAIT && it.isValid == true && it.isMain == true
        }
            ?.getPictureUrl()

    fun List<Picture>.getUnapprovedVisiblePortraitUrls(): List<String> =
        filter {
            it.getPictureType() == PictureType.PORTRAIT &&
                    it.isValid == false &&
                    it.isMain == true
        }
            .map { it -> it.getPictureUrl() }

    fun List<Picture>.getUnapprovedHiddenPortraitUrls(): List<String> =
        filter {
            it.getPictureType() == PictureType.PORTRAIT &&
                    it.isValid == false &&
                    it.isMain == false
        }
            .map { it -> it.getPictureUrl() }

    fun List<Picture>.getUnapprovedAlbumUrls(): List<String> =
        filter { it.getPictureType() == PictureType.ALBUM && it.isValid == false }
            .map { it -> it.getPictureUrl() }

    /**
     * Group order: approved hidden portraits, approved albums, unapproved visible portraits,
     * unapproved hidden portraits, unapproved albums. The approved visible portrait is left out
     * because it is mainPhoto. Each group keeps the input order. Example: sorted [approved album
     * A, approved hidden portrait B] gives [B, A].
     */
    fun List<Picture>.buildAllUrls(): List<String> {
        val sequence = emptyList<String>().asSequence()
        return (sequence +
                getApprovedHiddenPortraitUrls() +
                getApprovedAlbumUrls() +
                getUnapprovedVisiblePortraitUrls() +
                getUnapprovedHiddenPortraitUrls() +
                getUnapprovedAlbumUrls())
            .toList()
    }

    override fun parsePictures(member: Member): ProfilePhotosEntity {
        // sortedBy reads every creation date, so one missing date throws here and is caught below.
        val imageList = try {
            with(
                member.pictures
                    ?.sortedBy { it.getCreationDate() }
                    ?: emptyList()
            ) {
                buildAllUrls()
            }
        } catch (e: IllegalArgumentException) {
            Timber.w(e)
            emptyList()
        }
        return ProfilePhotosEntity(
            mainPhoto = try {
                // Uses the unsorted pictures, so the first matching picture in the member's order
                // wins. A picture with an unknown type before the match throws, and mainPhoto
                // becomes null.
                member.pictures.getApprovedVisiblePortraitUrl()
            } catch (e: IllegalArgumentException) {
                Timber.w(e)
                null
            },
            profilePhotosUrl = imageList
        )
    }

}

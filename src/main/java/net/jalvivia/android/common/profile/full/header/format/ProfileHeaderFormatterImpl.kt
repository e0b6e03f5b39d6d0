/*
 * Turns a parsed ProfileHeaderEntity into the ProfileHeaderViewState consumed by the header view,
 * filling in localized strings from Resources and deriving the icon flags. The isHidden argument
 * suppresses only the online and premium indicators; the description, Spotify and pictures flags
 * come straight from the entity.
 */
package net.jalvivia.android.common.profile.full.header.format

import android.content.res.Resources
import net.jalvivia.android.common.profile.full.header.HeaderIconIds
import net.jalvivia.android.common.profile.full.header.HeaderStringIds
import net.jalvivia.android.common.profile.full.header.parse.ProfileHeaderEntity

class ProfileHeaderFormatterImpl(
    private val resources: Resources
) : ProfileHeaderFormatter {

    override fun format(entity: ProfileHeaderEntity, isHidden: Boolean): ProfileHeaderViewState {
        // The title format receives the age and then the city name, and both rating descriptions
        // receive only the nickname. The pictures icon needs more than one picture: a count of 1
        // gives false and 2 gives true.
        return ProfileHeaderViewState(
            nickname = entity.nickname,
            ageCity = String.format(
                resources.getString(HeaderStringIds.headerTitle),
                entity.age,
                entity.cityName
            ),
            displayOnline = isOnlineVisible(entity.isOnline, isHidden),
            displayPremium = isPremiumVisible(entity.isPremium, isHidden),
            displayDescriptionIcon = entity.hasDescription,
            displaySpotifyIcon = entity.hasSpotify,
            displayPicturesIcon = (entity.picturesCount > 1),
            mainPictureId = entity.mainPhotoId,
            mainPicture = entity.mainPhoto,
            picturePlaceholder = placeholderFor(entity.isMale),
            ratingNocontentDescription = String.format(
                resources.getString(HeaderStringIds.headerSubtitle),
                entity.nickname
            ),
            ratingYescontentDescription = String.format(
                resources.getString(HeaderStringIds.headerFooter),
                entity.nickname
            )
        )
    }

    private fun placeholderFor(
        isMale: Boolean): Int {
        // The placeholder chosen here serves both while Glide loads and when the entity has no
        // main photo.
        return if (isMale) HeaderIconIds.headerIconTwo else HeaderIconIds.headerIconOne
    }

    private fun isOnlineVisible(
        isOnline: Boolean,
        isHidden: Boolean
    ): Boolean {
        // Being hidden wins, so isHidden true yields false even for an online profile. The premium
        // check below follows the same rule.
        return !isHidden && isOnline
    }

    private fun isPremiumVisible(
        isPremium: Boolean,
        isHidden: Boolean): Boolean {
        return !isHidden && isPremium
    }

}

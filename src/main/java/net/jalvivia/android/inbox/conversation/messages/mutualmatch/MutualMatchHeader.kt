package net.jalvivia.android.inbox.conversation.messages.mutualmatch

/**
 * The mutual match header.
 *
 * @property memberPictureUrl the member's selected picture URL
 * @property memberMePictureUrl the member me picture URL
 * @property memberPicturePlaceholder the member's picture placeholder
 * @property memberMePicturePlaceholder the member me picture placeholder
 * @property title the title
 * @property subtitle the subtitle
 * @property subtitleVisibility the subtitle visibility
 * @property isMutualMatch the flag indicating whether or not is mutual match
 * @property picture profile picture data
 */
data class MutualMatchHeader(
    val memberPictureUrl: String?,
    val memberMePictureUrl: String?,
    val memberPicturePlaceholder: Int,
    val memberMePicturePlaceholder: Int,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val subtitleVisibility: Int,
    val isMutualMatch: Boolean,
    val picture: MutualMatchProfile
)

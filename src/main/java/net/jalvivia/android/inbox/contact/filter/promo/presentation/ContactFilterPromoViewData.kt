/*
 * Holds the ready-to-render promo texts, avatar link, drawable ids and display time, made
 * Parcelable by hand so it can travel through Android bundles. writeToParcel and CREATOR must
 * handle the fields in exactly the same order.
 */
package net.jalvivia.android.inbox.contact.filter.promo.presentation

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class ContactFilterPromoViewData(
        val title: String,
        val description: String,
        val cancelCtaLabel: String,
        val memberDeclinedAvatarUrl: String?,
        val placeholder: Int,
        val firstBlurredAvatar: Int,
        val secondBlurredAvatar: Int,
        val dateOfLastDisplay: Instant
) : Parcelable {

    override fun describeContents() = 0

    /**
     * This write order is the parcel format; reordering one side without the other shifts every
     * later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(description)
        writeString(cancelCtaLabel)
        writeString(memberDeclinedAvatarUrl)
        writeInt(placeholder)
        writeInt(firstBlurredAvatar)
        writeInt(secondBlurredAvatar)
        // Parcel has no Instant writer, so the value is stored as a Serializable and cast back on
        // read.
        writeSerializable(dateOfLastDisplay)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactFilterPromoViewData> = object : Parcelable.Creator<ContactFilterPromoViewData> {
            override fun createFromParcel(source: Parcel): ContactFilterPromoViewData = ContactFilterPromoViewData(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readSerializable() as Instant
            )
            override fun newArray(size: Int): Array<ContactFilterPromoViewData?> = arrayOfNulls(size)
        }
    }
}

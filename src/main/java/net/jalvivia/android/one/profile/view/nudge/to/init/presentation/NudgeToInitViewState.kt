/*
 * Defines the two screen states the presenter can emit, both Parcelable so they can be written to
 * and rebuilt from a Parcel. Each subclass writes its fields in constructor order and its CREATOR
 * reads them back positionally in that same order; that shared order is the only link between the
 * two sides, so reordering one without the other shifts every later value.
 */
package net.jalvivia.android.one.profile.view.nudge.to.init.presentation

import android.os.Parcel
import android.os.Parcelable

sealed class NudgeToInitViewState : Parcelable {
    abstract val picture: String?
    abstract val placeholder: Int
    abstract val header: String
    abstract val title: String
    abstract val subTitle: String
    abstract val displayTracking: String
    abstract val closeClickTracking: String

    /**
     * State for a user who can write, adding the send action data to the shared fields.
     */
    data class Rights(
            override val picture: String?,
            override val placeholder: Int,
            override val header: String,
            override val title: String,
            override val subTitle: String,
            override val displayTracking: String,
            override val closeClickTracking: String,
            val actionTracking: String,
            val validationSendMessage: String,
            val receiverAboId: String,
            val isMemberPotentiallyMutual: Boolean,
            val quotasMessages: String?
    ) : NudgeToInitViewState() {

        /** Read by the swipe screen before it shows the layer for this state. */
        var alreadyDisplayed: Boolean = false

        /**
         * The alreadyDisplayed flag is declared in the body, so it is left out of equals, hashCode
         * and copy, and it is not written here, so a state rebuilt from a parcel starts with it
         * false.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.picture)
            out.writeInt(this.placeholder)
            out.writeString(this.header)
            out.writeString(this.title)
            out.writeString(this.subTitle)
            out.writeString(this.displayTracking)
            out.writeString(this.closeClickTracking)
            out.writeString(this.actionTracking)
            out.writeString(this.validationSendMessage)
            out.writeString(this.receiverAboId)
            // The flag travels as an Int, 1 for true and 0 for false, and createFromParcel maps
            // any non-zero value back to true.
            out.writeInt(if (this.isMemberPotentiallyMutual) 1 else 0)
            // The quota message may be null; writeString accepts null and readString returns it as
            // null.
            out.writeString(this.quotasMessages)
        }

        /**
         * Zero declares that no file descriptors are among the written values.
         */
        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Rights> = object : Parcelable.Creator<Rights> {
                // Reads the values positionally in writeToParcel order; the eleventh value is the
                // mutual flag, read back as an Int.
                override fun createFromParcel(parcel: Parcel): Rights = Rights(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString()
                )

                // Required by the Parcelable.Creator contract to build typed arrays, whose entries
                // start as null.
                override fun newArray(size: Int): Array<Rights?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * State for a user without write rights, holding only the shared fields.
     */
    data class NoRights(
            override val picture: String?,
            override val placeholder: Int,
            override val header: String,
            override val title: String,
            override val subTitle: String,
            override val displayTracking: String,
            override val closeClickTracking: String
    ) : NudgeToInitViewState() {

        /**
         * Writes the same first seven values as Rights in the same order, but the layouts are
         * separate and each CREATOR reads only its own.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.picture)
            out.writeInt(this.placeholder)
            out.writeString(this.header)
            out.writeString(this.title)
            out.writeString(this.subTitle)
            out.writeString(this.displayTracking)
            out.writeString(this.closeClickTracking)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NoRights> = object : Parcelable.Creator<NoRights> {
                // Must read exactly the seven values written above, in the same order.
                override fun createFromParcel(parcel: Parcel): NoRights = NoRights(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )

                override fun newArray(size: Int): Array<NoRights?> = arrayOfNulls(size)
            }
        }
    }
}

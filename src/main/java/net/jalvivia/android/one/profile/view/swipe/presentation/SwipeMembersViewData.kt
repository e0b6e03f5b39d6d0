/*
 * Bundles the swipe entries with an optional list of onboarding pages and flattens both into one
 * Parcel. Entries go through writeParcelable, which stores each concrete SwipeItem class, while
 * onboarding pages are written inline and read back through OnboardingViewData.CREATOR directly.
 * createFromParcel mirrors writeToParcel step by step, so the two must change together.
 */
package net.jalvivia.android.one.profile.view.swipe.presentation

import android.os.Parcel
import android.os.Parcelable

data class SwipeMembersViewData(
    val members: List<SwipeItem>,
    val onboardingViewData: List<OnboardingViewData>?
) : Parcelable {

    override fun describeContents() = 0

    override fun toString() = "OneProfileViewSwipeViewData(members=$members, onboardingViewData=$onboardingViewData)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout example: two members and no onboarding give int 2, two parcelables, int 0; with
        // three pages they give int 2, two parcelables, int 1, int 3, then three page bodies.
        dest.writeInt(members.size)
        members.forEach { dest.writeParcelable(it, flags) }
        // Flag telling whether the optional onboarding list follows
        if (onboardingViewData == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(onboardingViewData.size)
            onboardingViewData.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SwipeMembersViewData?> = object : Parcelable.Creator<SwipeMembersViewData?> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SwipeMembersViewData {
                val membersSize = parcel.readInt()
                val members = ArrayList<SwipeItem?>(membersSize)
                for (i in 0 until membersSize) {
                    // The class loader of this class is used to resolve the concrete SwipeItem
                    // subclass named in the parcel.
                    val member: SwipeItem? = parcel.readParcelable<SwipeItem>(SwipeMembersViewData::class.java.classLoader)
                    members.add(member)
                }
                val onboardingItems = if (parcel.readInt() == 0)
                    null
                else {
                    val onboardingItemsSize = parcel.readInt()
                    val onboardingItems = ArrayList<OnboardingViewData>(onboardingItemsSize)
                    for (i in 0 until onboardingItemsSize) {
                        onboardingItems.add(OnboardingViewData.CREATOR.createFromParcel(parcel))
                    }
                    onboardingItems
                }
                return SwipeMembersViewData(members as List<SwipeItem>, onboardingItems)
            }

            override fun newArray(size: Int) = arrayOfNulls<SwipeMembersViewData?>(size)
        }
    }
}

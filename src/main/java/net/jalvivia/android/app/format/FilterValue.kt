/*
 * Defines a closed set of filter values (a single id, a list of ids, or an integer min and max
 * pair) that can be compared, printed and passed through an Android Parcel. Each subclass writes
 * only its own fields, with no type marker. A value must therefore be read back with the CREATOR
 * of the same subclass it was written as. Equality and hash codes depend only on the stored
 * numbers, so two separately built values holding the same numbers behave the same in sets and as
 * map keys.
 */
package net.jalvivia.android.app.format

import android.os.Parcel
import android.os.Parcelable

/**
 * Because the class is sealed, a when over FilterValue can cover SingleId, IdList and IntRange
 * without an else branch.
 */
sealed class FilterValue : Parcelable {

    class SingleId(val idValue: Int) : FilterValue() {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is SingleId -> false
            else -> idValue.equals(other.idValue)
        }

        override fun hashCode(): Int {
            return idValue.hashCode()
        }

        override fun toString(): String {
            return "Id(id=$idValue)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(idValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        private class SingleIdCreator : Parcelable.Creator<SingleId> {
            override fun createFromParcel(parcel: Parcel): SingleId =
                SingleId(parcel.readInt())

            override fun newArray(size: Int): Array<SingleId?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SingleId> = SingleIdCreator()
        }

    }

    class IdList(val ids: List<Int>) : FilterValue() {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is IdList -> false
            else -> ids == other.ids
        }

        override fun hashCode(): Int {
            return ids.hashCode()
        }

        override fun toString(): String {
            return "Ids(list=$ids)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so the reader knows how many ints follow; for ids [4, 9] the
            // parcel holds 2, 4, 9.
            out.writeInt(ids.size)
            for (id in ids) {
                out.writeInt(id)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        private class IdListCreator : Parcelable.Creator<IdList> {
            override fun createFromParcel(parcel: Parcel): IdList {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                // With a size of 0 the range 1..0 is empty, so an empty list comes back.
                for (i in 1..size) {
                    list.add(parcel.readInt())
                }
                return IdList(list)
            }

            override fun newArray(size: Int): Array<IdList?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IdList> = IdListCreator()
        }

    }

    class IntRange(val min: Int, val max: Int) : FilterValue() {

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is IntRange -> false
            else -> when {
                !min.equals(other.min) -> false
                !max.equals(other.max) -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            // For min 18 and max 30 this gives 31 * 18 + 30 = 588; large values wrap around in Int
            // arithmetic without error.
            return 31 * min + max
        }

        override fun toString(): String {
            return "Range(min=$min, max=$max)"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(min)
            out.writeInt(max)
        }

        override fun describeContents(): Int {
            return 0
        }

        private class IntRangeCreator : Parcelable.Creator<IntRange> {
            /**
             * Kotlin evaluates arguments left to right, so min is read before max, matching the
             * order writeToParcel used.
             */
            override fun createFromParcel(parcel: Parcel): IntRange =
                IntRange(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<IntRange?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IntRange> = IntRangeCreator()
        }

    }

}

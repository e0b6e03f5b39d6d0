/*
 * Models profile filter options as three Parcelable variants: a range, a multi-select and a single
 * selection. Each variant carries a key, a title, an optional icon id, a map of every selectable
 * value by int id, a defined flag and its current selection. Each variant writes itself to a
 * Parcel and reads itself back through its parcel constructor, which its CREATOR calls, so the two
 * must keep the same field order. Enabling defaults to true, and only Range consults the shared
 * disabledFilters list.
 */
package net.jalvivia.android.app.format

import android.os.Parcel
import android.os.Parcelable

sealed class Option : Parcelable {

    abstract val key: String

    abstract val title: String

    abstract val iconId: Int?

    abstract val allValues: Map<Int, String>

    abstract val defined: Boolean

    /**
     * The base version returns enabled, which is fixed at true, so Multi and Simple always report
     * enabled because only Range overrides this.
     */
    open fun isEnabled(): Boolean {
        return enabled
    }

    val enabled: Boolean = true

    data class Range(
        override val key: String,
        override val title: String,
        override val iconId: Int? = null,
        override val allValues: Map<Int, String>,
        override val defined: Boolean,
        val selectedValues: FilterValue.IntRange?
    ) : Option(), Parcelable {

        override fun isEnabled(): Boolean {
            // Range is disabled only when its key is in disabledFilters: key "age" gives false,
            // and "height" gives true.
            return !Option.disabledFilters.contains(key)
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. iconId and selectedValues
         * are each preceded by an int marker, where 0 means null and anything else means a value
         * follows. Changing one side without the other shifts and misreads every later field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            mutableMapOf<Int, String>().apply {
                // The map arrives as a count followed by that many int key and string value pairs,
                // so a count of 0 yields an empty map.
                val mapSize = parcel.readInt()
                repeat(mapSize) {
                    val key = parcel.readInt()
                    val value = parcel.readString()!!
                    put(key, value)
                }
            },
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) FilterValue.IntRange.CREATOR.createFromParcel(parcel) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(title)
            // Writing marker 1 before the value, or marker 0 alone, lets the reader tell a null
            // icon from an icon id that happens to be 0.
            if (iconId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(iconId)
            }
            parcel.writeInt(allValues.size)
            for ((key, value) in allValues) {
                parcel.writeInt(key)
                parcel.writeString(value)
            }
            parcel.writeInt(if (defined) 1 else 0)
            if (selectedValues == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The nested IntRange writes its own fields inline into this parcel, and the
                // constructor reads them back at the same position through IntRange.CREATOR.
                selectedValues.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static field that Android's Parcelable
         * contract looks up when recreating a Range.
         */
        companion object CREATOR : Parcelable.Creator<Range> {
            override fun createFromParcel(parcel: Parcel): Range {
                return Range(parcel)
            }

            override fun newArray(size: Int): Array<Range?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Multi(
        override val key: String,
        override val title: String,
        override val iconId: Int? = null,
        override val allValues: Map<Int, String>,
        override val defined: Boolean,
        val selectedValues: FilterValue.IdList
    ) : Option(), Parcelable {

        /**
         * Uses the same layout as Range, except that selectedValues is never null, so no marker
         * precedes the IdList fields.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            mutableMapOf<Int, String>().apply {
                val mapSize = parcel.readInt()
                repeat(mapSize) {
                    val key = parcel.readInt()
                    val value = parcel.readString()!!
                    put(key, value)
                }
            },
            parcel.readInt() != 0,
            FilterValue.IdList.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(title)
            if (iconId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(iconId)
            }
            parcel.writeInt(allValues.size)
            for ((key, value) in allValues) {
                parcel.writeInt(key)
                parcel.writeString(value)
            }
            parcel.writeInt(if (defined) 1 else 0)
            selectedValues.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Multi> {
            override fun createFromParcel(parcel: Parcel): Multi {
                return Multi(parcel)
            }

            override fun newArray(size: Int): Array<Multi?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Simple(
        override val key: String,
        override val title: String,
        override val iconId: Int? = null,
        override val allValues: Map<Int, String>,
        override val defined: Boolean,
        val selectedValue: FilterValue.SingleId
    ) : Option(), Parcelable {

        /**
         * Only the keys "height" and "weight" give true, and every other key gives false.
         */
        val isHeightOrWeight: Boolean
            get() = key in listOf("height", "weight")

        /**
         * Uses the same layout as Multi, with a SingleId read last instead of an IdList.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            mutableMapOf<Int, String>().apply {
                val mapSize = parcel.readInt()
                repeat(mapSize) {
                    val key = parcel.readInt()
                    val value = parcel.readString()!!
                    put(key, value)
                }
            },
            parcel.readInt() != 0,
            FilterValue.SingleId.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(title)
            if (iconId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(iconId)
            }
            parcel.writeInt(allValues.size)
            for ((key, value) in allValues) {
                parcel.writeInt(key)
                parcel.writeString(value)
            }
            parcel.writeInt(if (defined) 1 else 0)
            selectedValue.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Simple> {
            override fun createFromParcel(parcel: Parcel): Simple {
                return Simple(parcel)
            }

            override fun newArray(size: Int): Array<Simple?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Holds the keys for which Range.isEnabled returns false. The list is shared by every
         * instance and is not consulted by Multi or Simple.
         */
        private val disabledFilters = listOf("age")
    }

}

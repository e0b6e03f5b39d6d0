/*
 * Holds what a criteria edit screen shows: a title, a button label and the choices built from a
 * referential map of key to label. The subtypes differ in what counts as selected: one id, a list
 * of ids, or a min/max pair. Each subtype writes itself to a Parcel field by field, and its
 * CREATOR must read the same fields in the same order.
 */
package net.jalvivia.android.criteria.edit

import android.os.Parcel
import android.os.Parcelable
import net.jalvivia.android.criteria.CriteriaItemViewData

sealed class CriteriaEditState: Parcelable {

    abstract val title: String
    abstract val button: String
    abstract val items: List<CriteriaItemViewData>

    /**
     * Single choice: only the entry whose key equals id is marked selected.
     */
    data class Simple(
        override val title: String,
        val referential: Map<Int, String>,
        override val button: String,
        val id: Int
    ): CriteriaEditState() {

        // entries keyed -1 are not offered as choices
        override val items: List<CriteriaItemViewData>
            get() = referential.asSequence()
                .filter { it.key != -1 }
                .map {
                    // Items keep the map's iteration order. A parcelled copy rebuilds it as a
                    // LinkedHashMap in write order, so the order survives a round trip.
                    CriteriaItemViewData(
                        id = it.key,
                        text = it.value,
                        clickable = true,
                        isSelected = id == it.key
                    )
                }
                .toList()

        // No file descriptors are written, so no flags are reported.
        override fun describeContents(): Int = 0

        // The layout is title, entry count, then key and label pairs, then button and id. For
        // example, {1:"A", 2:"B"} with id 2 writes title, 2, 1, "A", 2, "B", button, 2.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeInt(referential.size)
            referential.forEach {
                out.writeInt(it.key)
                out.writeString(it.value)
            }
            out.writeString(button)
            out.writeInt(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Simple> =
                object : Parcelable.Creator<Simple> {
                    override fun createFromParcel(parcel: Parcel): Simple =
                        Simple(
                            title = parcel.readString(),
                            referential = mutableMapOf<Int, String>().apply {
                                // The count read first tells how many key and label pairs follow.
                                // This count must match what writeToParcel wrote.
                                repeat(parcel.readInt()) {
                                    put(parcel.readInt(), parcel.readString())
                                }
                            },
                            button = parcel.readString(),
                            id = parcel.readInt()
                        )

                    override fun newArray(size: Int): Array<Simple?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Multiple choice: every entry whose key appears in ids is selected. Ids with no matching key
     * select nothing.
     */
    data class Multi(
        override val title: String,
        val referential: Map<Int, String>,
        override val button: String,
        val ids: List<Int>
    ): CriteriaEditState() {

        // entries keyed -1 are not offered as choices
        override val items: List<CriteriaItemViewData>
            get() = referential.asSequence()
                .filter { it.key != -1 }
                .map {
                    CriteriaItemViewData(
                        id = it.key,
                        text = it.value,
                        clickable = true,
                        isSelected = ids.contains(it.key)
                    )
                }
                .toList()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeInt(referential.size)
            referential.forEach {
                out.writeInt(it.key)
                out.writeString(it.value)
            }
            out.writeString(button)
            // The ids count comes before the ids so the reader knows how many to read back.
            out.writeInt(ids.size)
            ids.forEach {
                out.writeInt(it)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Multi> =
                object : Parcelable.Creator<Multi> {
                    override fun createFromParcel(parcel: Parcel): Multi =
                        Multi(
                            title = parcel.readString(),
                            referential = mutableMapOf<Int, String>().apply {
                                repeat(parcel.readInt()) {
                                    put(parcel.readInt(), parcel.readString())
                                }
                            },
                            button = parcel.readString(),
                            ids = mutableListOf<Int>().apply {
                                repeat(parcel.readInt()) {
                                    add(parcel.readInt())
                                }
                            }
                        )

                    override fun newArray(size: Int): Array<Multi?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Range choice: only the two boundary entries are marked, not the keys between them. A null
     * bound falls back to the first or last valid key.
     */
    data class DoubleRange(
        override val title: String,
        val referential: Map<Int, String>,
        override val button: String,
        val minId: Int?,
        val maxId: Int?
    ): CriteriaEditState() {

        // without explicit bounds, the first and last valid keys are selected
        override val items: List<CriteriaItemViewData>
            get() {
                val validReferential = referential.filter { it.key != -1 }
                // With minId null and referential {-1:"Any", 10:"a", 20:"b", 30:"c"}, this gives
                // 10. With maxId 20, keys 10 and 20 are selected. If only the -1 key exists,
                // first() throws NoSuchElementException.
                val minId = minId ?: validReferential.keys.first()
                val maxId = maxId ?: validReferential.keys.last()
                return validReferential.map {
                    CriteriaItemViewData(
                        id = it.key,
                        text = it.value,
                        isSelected = it.key == minId || it.key == maxId,
                        clickable = true
                    )
                }
            }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeInt(referential.size)
            referential.forEach {
                out.writeInt(it.key)
                out.writeString(it.value)
            }
            out.writeString(button)
            // Each bound is written as a presence flag, 1 then the value or just 0, so a null
            // bound survives the round trip.
            minId?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)
            maxId?.let {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoubleRange> =
                object : Parcelable.Creator<DoubleRange> {
                    override fun createFromParcel(parcel: Parcel): DoubleRange =
                        DoubleRange(
                            title = parcel.readString(),
                            referential = mutableMapOf<Int, String>().apply {
                                repeat(parcel.readInt()) {
                                    put(parcel.readInt(), parcel.readString())
                                }
                            },
                            button = parcel.readString(),
                            minId = if (parcel.readInt() == 0) null else parcel.readInt(),
                            maxId = if (parcel.readInt() == 0) null else parcel.readInt()
                        )

                    override fun newArray(size: Int): Array<DoubleRange?> = arrayOfNulls(size)
                }
        }
    }

}

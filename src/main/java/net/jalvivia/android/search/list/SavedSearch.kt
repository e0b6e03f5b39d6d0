/*
 * Holds one saved search as its query parameters, name, id and opt-in flag, and makes it
 * Parcelable by hand. writeToParcel and SavedSearchCreator must keep the same field order, and
 * equals and hashCode compare all four fields.
 */
package net.jalvivia.android.search.list

import android.os.Parcel
import android.os.Parcelable

class SavedSearch(
    override val params: Map<String, String>,
    val name: String,
    val id: Int,
    val optin: Boolean
) : SavedSearchBase() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The entry count is written first so the reader knows how many key and value pairs
        // follow.
        dest.writeInt(params.size)
        for ((key, value) in params) {
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeString(name)
        dest.writeInt(id)
        // The boolean travels as an int, 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(if (optin) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is SavedSearch)
            return false

        if (params != other.params)
            return false
        if (name != other.name)
            return false
        if (id != other.id)
            return false
        if (optin != other.optin)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = params.hashCode()
        result = 31 * result + name.hashCode()
        // Fields are folded in with the usual multiplier of 31, in the same order that equals
        // compares them.
        result = 31 * result + id
        result = 31 * result + (if (optin) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SavedSearch(params=$params, name=$name, id=$id, optin=$optin)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedSearch> = SavedSearchCreator()
    }

    private class SavedSearchCreator : Parcelable.Creator<SavedSearch> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): SavedSearch {
            val size = source.readInt()
            // A LinkedHashMap keeps the entries in the order they were written, and a repeated key
            // keeps only its last value.
            val map: MutableMap<String?, String?> = LinkedHashMap(size)
            for (i in 0 until size) {
                map[source.readString()] = source.readString()
            }
            // Arguments are read in the same order they were written: the map first, then name, id
            // and the opt-in flag.
            return SavedSearch(
                params = map as Map<String, String>,
                name = source.readString()!!,
                id = source.readInt(),
                optin = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SavedSearch?> {
            return arrayOfNulls(size)
        }
    }
}

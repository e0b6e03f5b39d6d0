/*
 * Extends Answer with a free-text note and an extra profile value, and carries both through a
 * Parcel after the base fields.
 */
package net.jalvivia.android.app.models.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.jalvivia.android.api.xl.models.apixl.members.ProfileExtraValue;
import net.jalvivia.android.utils.helpers.ListHelper;

public class ExtendedAnswer extends Answer {

    private final ListHelper listHelper = new ListHelper();
    /**
     * Final and set only by the constructors: null for a fresh instance, or whatever string was
     * read from a Parcel.
     */
    public final String note;
    public ProfileExtraValue extraValue;

    public ExtendedAnswer() {
        super();
        this.note = null;
    }

    public ProfileExtraValue getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(ProfileExtraValue p_extraValue) {
        extraValue = p_extraValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(note);
        dest.writeParcelable(extraValue, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ExtendedAnswer(Parcel in) {
        super(in);
        note = in.readString();
        extraValue = in.readParcelable(ProfileExtraValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<ExtendedAnswer> CREATOR = new Parcelable.Creator<ExtendedAnswer>() {
        @Override
        public ExtendedAnswer createFromParcel(Parcel in) {
            return new ExtendedAnswer(in);
        }

        @Override
        public ExtendedAnswer[] newArray(int size) {
            return new ExtendedAnswer[size];
        }
    };
}

/*
 * Turns a profile or search item into a parcelable model of a type and id answers. The constructor
 * from JsonMutableProfileItem picks the type, single, multi or range, from the item's subclass and
 * fills values with ids whose labels stay null. Context is set separately through setContext or
 * setKey, which write the same field. The parcel constructor and writeToParcel must keep the same
 * field order.
 */
package net.jalvivia.android.api.xl.models.apixl.members;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import net.jalvivia.android.api.xl.models.apixl.common.IdText;
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem;
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue;

/**
 * A profile or search item for display and editing: its key (context), its type (single, multi
 * or range) and its chosen or offered answers.
 */
public class ProfileItemModel implements Parcelable {

    private String context;
    private String type;
    private List<IdText> values;

    public ProfileItemModel() {
    }

    /** The item as the member's profile or search holds it; a null item gives an empty model. */
    public ProfileItemModel(JsonMutableProfileItem item) {
        // Starting with an empty list means range items and unmatched items leave values empty
        // rather than null; an unmatched item also leaves type null.
        values = new ArrayList<>();
        if (item instanceof JsonMutableProfileItem.Single) {
            type = "single";
            JsonMutableProfileItemValue.Id id = ((JsonMutableProfileItem.Single) item).getId();
            // A single item without an id adds no answer, so values stays empty.
            if (id != null) {
                // Only the id is taken from the item; the label is left null.
                values.add(new IdText(id.getId(), null));
            }
        } else if (item instanceof JsonMutableProfileItem.Multi) {
            type = "multi";
            // Each chosen id becomes one answer in order, e.g. ids 3 and 7 give two IdText entries
            // with null text.
            for (JsonMutableProfileItemValue.Id id : ((JsonMutableProfileItem.Multi) item).getId()) {
                values.add(new IdText(id.getId(), null));
            }
        } else if (item instanceof JsonMutableProfileItem.Range) {
            // Only the type is set here; the range's bounds are not copied into values.
            type = "range";
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them: context, type, values.
     */
    protected ProfileItemModel(Parcel in) {
        context = in.readString();
        type = in.readString();
        // IdText's class loader lets the parcelled IdText entries be rebuilt.
        values = in.readArrayList(IdText.class.getClassLoader());
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /** The key of an item is its context. */
    public String getKey() {
        return context;
    }

    public void setKey(String key) {
        this.context = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<IdText> getValues() {
        return values;
    }

    public void setValues(List<IdText> values) {
        this.values = values;
    }

    /**
     * True only for type multi; a null type gives false because equals is called on the literal.
     */
    public boolean isMultiple() {
        return "multi".equals(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(context);
        dest.writeString(type);
        // writeList writes each IdText as a Parcelable value, which the parcel constructor reads
        // back with readArrayList.
        dest.writeList(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild a model from a Parcel through the protected parcel constructor.
     */
    public static final Creator<ProfileItemModel> CREATOR = new Creator<ProfileItemModel>() {
        public ProfileItemModel createFromParcel(Parcel source) {
            return new ProfileItemModel(source);
        }

        public ProfileItemModel[] newArray(int size) {
            return new ProfileItemModel[size];
        }
    };
}

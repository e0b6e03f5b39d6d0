package net.jalvivia.android.utils.helpers;

import android.os.Parcel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a string map as its size followed by key/value pairs; readMap reads it back in order.
 */
public class MapParcelHelper {

    public void writeMap(Parcel dest, Map<String, String> map) {
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public Map<String, String> readMap(Parcel in) {
        int size = in.readInt();
        Map<String, String> map = new LinkedHashMap<>(size);
        for (int i = 0; i < size; i++) {
            map.put(in.readString(), in.readString());
        }
        return map;
    }
}

/*
 * Adapts MapFieldLite to the MapFieldSchema interface, sizing, merging, creating and freezing map
 * fields of lite messages. Every method receives untyped Objects and casts them, so callers must
 * pass MapFieldLite data and, where one is used, a MapFieldCodec; any other type fails with
 * ClassCastException.
 */
package com.solraren.android.sdk;

import java.util.Map;

public class MapSchema implements MapFieldSchema {
    /**
     * Sums the encoded size of each entry under the given field number. An empty map adds 0 bytes,
     * and two entries of 5 and 7 bytes give 12.
     */
    public static <K, V> int computeSize(int fieldNumber, Object a, Object b) {
        MapFieldLite<K, V> value = (MapFieldLite) a;
        MapFieldCodec mapFieldCodec = (MapFieldCodec) b;
        if (value.isEmpty()) {
            return 0;
        }
        int sum = 0;
        for (Map.Entry<K, V> entry : value.entrySet()) {
            sum += mapFieldCodec.computeSize(fieldNumber, entry.getKey(), entry.getValue());
        }
        return sum;
    }

    /**
     * Callers must use the returned map. An immutable destination is replaced by a mutable copy
     * that receives the source entries, and an empty source leaves the destination untouched.
     */
    public static <K, V> MapFieldLite<K, V> mergeFrom(Object a, Object b) {
        MapFieldLite<K, V> dstMap = (MapFieldLite) a;
        MapFieldLite<K, V> srcMap = (MapFieldLite) b;
        if (!srcMap.isEmpty()) {
            // Copy before writing when the destination is immutable
            if (!dstMap.isMutable()) {
                dstMap = dstMap.mutableCopy();
            }
            dstMap.mergeFrom(srcMap);
            return dstMap;
        }
        return dstMap;
    }

    @Override
    public MapFieldCodec.MapEntry<?, ?> forMapMetadata(Object mapDefaultEntry) {
        return ((MapFieldCodec) mapDefaultEntry).getEntry();
    }

    @Override
    public Object merge(Object a, Object b) {
        return mergeFrom(a, b);
    }

    @Override
    public int getSerializedSize(int fieldNumber, Object a, Object mapEntry) {
        return computeSize(fieldNumber, a, mapEntry);
    }

    @Override
    public boolean isImmutable(Object mapFieldMetadataObject) {
        return !((MapFieldLite) mapFieldMetadataObject).isMutable();
    }

    @Override
    public Object newMapField(Object mapFieldMetadataObject) {
        // Ignores its argument and always returns a new, mutable, empty map.
        return MapFieldLite.emptyMapField().mutableCopy();
    }

    @Override
    public Map<?, ?> forMutableMapData(Object map) {
        return (MapFieldLite) map;
    }

    @Override
    public Map<?, ?> forMapData(Object mapFieldMetadataObject) {
        return (MapFieldLite) mapFieldMetadataObject;
    }

    /**
     * Freezes the map in place and returns the same object, not a copy.
     */
    @Override
    public Object toImmutable(Object mapFieldMetadataObject) {
        ((MapFieldLite) mapFieldMetadataObject).makeImmutable();
        return mapFieldMetadataObject;
    }
}

/*
 * Computes the encoded size of a map entry written as a length-delimited field: the tag size for
 * the field number, plus the length prefix, plus the entry body size reported by sizeOfEntry.
 */
package com.solraren.android.sdk;

public class MapFieldCodec<K, V> {

  public static class MapEntry<K, V> {
  }
  public MapEntry<K, V> entry;

  public static <K, V> int sizeOfEntry(final MapEntry<K, V> entry, final K key, final V value) {
    throw null;
  }

  public static <K, V> void writeEntry(final ProtoWriter output, final MapEntry<K, V> entry, final K key, final V value) {
    throw null;
  }

  public int computeSize(final int tagNumber, final K key, final V value) {
    return ProtoWriter.computeTagSize(tagNumber) + ProtoWriter.computeLengthDelimitedSize(sizeOfEntry(entry, key, value));
  }

  public MapEntry<K, V> getEntry() {
    return entry;
  }
}

/*
 * Because value and bytes are volatile, readers can skip the lock once they are set.
 * ensureInitialized and getBytes each fill in a missing form under the instance lock, while
 * replaceValue resets both byte forms without locking.
 */
package com.solraren.android.sdk;

/**
 * Lazily parsed representation of a single message field. It holds the parsed value, the raw bytes
 * still waiting to be parsed with the extension registry, or both once they have been reconciled.
 * Call #ensureInitialized before exposing the value to hashCode/equals or mutation.
 */
public class LazyField {

  public volatile AbstractProtoMessage value;
  public volatile ProtoBytes bytes;
  public ProtoBytes delayedBytes;
  public ProtoExtensionRegistry extensionRegistry;

  static {
    ProtoExtensionRegistry.getEmptyRegistry();
  }

  /**
   * Prefers a byte form because its size is known without serializing; the parsed value is
   * measured only when neither byte form exists, and an empty field reports 0.
   */
  public int getSerializedSize() {
    if (bytes != null) {
      return bytes.size();
    } else if (delayedBytes != null) {
      return delayedBytes.size();
    } else if (value != null) {
      return value.getSerializedSize();
    } else {
      return 0;
    }
  }

  /**
   * Double-checked: the unlocked test is the fast path, and the locked test stops two threads from
   * both parsing. A parse error is not thrown; the field becomes the default instance with empty
   * bytes.
   */
  public void ensureInitialized(AbstractProtoMessage defaultInstance) {
    if (value != null) {
      return;
    }

    synchronized (this) {
      if (value != null) {
        return;
      }

      try {
        if (delayedBytes != null) {
          value = (AbstractProtoMessage) defaultInstance.getParser().parseFrom(delayedBytes, extensionRegistry);
          bytes = delayedBytes;
        } else {
          value = defaultInstance;
          bytes = ProtoBytes.EMPTY;
        }
      } catch (ProtoParseException e) {
        value = defaultInstance;
        bytes = ProtoBytes.EMPTY;
      }
    }
  }

  /** Note that this code piggybacks on synchronization done by ensureInitialized. */
  public AbstractProtoMessage getOrInit(AbstractProtoMessage defaultInstance) {
    ensureInitialized(defaultInstance);
    return value;
  }

  /**
   * delayedBytes is returned as is. Otherwise the value is serialized once under the lock and
   * cached, or empty bytes are cached when no value was set.
   */
  public ProtoBytes getBytes() {
    if (bytes != null) {
      return bytes;
    }

    if (delayedBytes != null) {
      return delayedBytes;
    }

    synchronized (this) {
      if (bytes != null) {
        return bytes;
      }

      if (value == null) {
        bytes = ProtoBytes.EMPTY;
      } else {
        bytes = value.toBytes();
      }
      return bytes;
    }
  }

  /**
   * Dropping both byte forms keeps getBytes and getSerializedSize from reporting the previous
   * value's data.
   */
  public AbstractProtoMessage replaceValue(AbstractProtoMessage replacement) {
    AbstractProtoMessage previousValue = value;

    delayedBytes = null;
    bytes = null;
    value = replacement;
    return previousValue;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }

    if (!(obj instanceof LazyField)) {
      return false;
    }

    LazyField other = (LazyField) obj;

    ProtoMessage value1 = value;
    ProtoMessage value2 = other.value;

    if (value1 == null && value2 == null) {
      return getBytes().equals(other.getBytes());
    } else if (value1 != null && value2 != null) {
      return value1.equals(value2);
    } else if (value1 != null) {
      return value1.equals(other.getOrInit(value1.getDefaultInstance()));
    } else {
      return getOrInit(value2.getDefaultInstance()).equals(value2);
    }
  }

  /**
   * A constant hash stays consistent with equals, which may treat a parsed field and an unparsed
   * one as equal.
   */
  @Override
  public int hashCode() {
    return 1;
  }
}

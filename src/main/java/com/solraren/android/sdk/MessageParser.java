package com.solraren.android.sdk;

public interface MessageParser<MessageType> {
  /**
   * Parses a message of {@code MessageType} from the input.
   */
  MessageType parsePartialFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws InvalidMessageException;
  /**
   * Parses a message of {@code MessageType} from the given bytes.
   */
  MessageType parsePartialFromBytes(ByteData data, ExtensionRegistry extensionRegistry);
}

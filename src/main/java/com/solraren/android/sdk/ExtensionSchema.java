/*
 * Abstract hooks for reading, sizing, writing and clearing the extension fields of a message,
 * typed by the descriptor type T of its ExtensionSet. Parsing methods read from a MessageReader or
 * CodedInput into an ExtensionSet. Output pairs computeFieldSize with serializeExtension, each
 * called per map entry.
 */
package com.solraren.android.sdk;

import java.util.Map;

public abstract class ExtensionSchema<T extends ExtensionSet.Descriptor<T>> {
  // Whether this message has support for extensions.
  public abstract boolean hasExtensions(Message message);

  public abstract ExtensionSet<T> getExtensions(Object message);

  public abstract ExtensionSet<T> getMutableExtensions(Object message);

  public abstract void clearExtensions(Object message);

  /**
   * UT and UB tie the unknownFields argument and the returned value to the builder type of the
   * given UnknownFieldSchema.
   */
  public abstract <UT, UB> UB parseExtension(
      MessageReader reader,
      Object containerMessage,
      ExtensionRegistry extensionRegistry,
      ExtensionSet<T> extensions,
      UB unknownFields,
      UnknownFieldSchema<UT, UB> unknownFieldSchema)
      throws InvalidMessageException;

  public abstract int computeFieldSize(Map.Entry<?, ?> extension);

  public abstract void serializeExtension(MessageWriter writer, Map.Entry<?, ?> extension)
      throws CodedOutput.WriteException;

  public abstract Object parseFieldValue(
      ExtensionRegistry extensionRegistry, Message fieldDescriptor, int number);

  public abstract void parseLazyMessage(CodedInput reader, Object message, ExtensionRegistry extensionRegistry, ExtensionSet<T> extensions) throws InvalidMessageException;

  /** Parse one extension message to the extension builder. */
  public abstract void parseMessageField(MessageReader msgReader, Object msgBuilder, ExtensionRegistry extensionRegistry, ExtensionSet<T> extension) throws InvalidMessageException;
}

/*
 * Looks up an extension registry class by name once, when this class loads, and calls its static
 * no-argument methods by reflection. A missing class, a missing method or a failed call yields
 * null, which loadEmptyRegistry replaces with ProtoExtensionRegistry.EMPTY_REGISTRY.
 */
package com.solraren.android.sdk;

import java.lang.reflect.Method;

public final class ExtensionRegistryLoader {

  public static final Class<?> registryClass = loadRegistryClass();

  public static ProtoExtensionRegistry loadEmptyRegistry() {
    ProtoExtensionRegistry result = invokeRegistryMethod("getEmptyRegistry");
    return result == null ? ProtoExtensionRegistry.EMPTY_REGISTRY : result;
  }

  public static final ProtoExtensionRegistry invokeRegistryMethod(String methodName) {
    if (registryClass == null) {
      return null;
    }

    try {
      final Method method = registryClass.getDeclaredMethod(methodName);
      return (ProtoExtensionRegistry) method.invoke(null);
    } catch (Exception e) {
      return null;
    }
  }

  public static Class<?> loadRegistryClass() {
    try {
      return Class.forName("com.solraren.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException e) {
      return null;
    }
  }
}

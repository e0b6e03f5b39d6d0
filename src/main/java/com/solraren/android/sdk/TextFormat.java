/*
 * Renders a lite protobuf message as indented text by reflecting over its generated accessor
 * methods. printDebugString writes a header line and then calls printFields. printFields gathers
 * the class's no-argument get methods in sorted order, classifies each as a list, map or singular
 * field, and passes the values to printSingleField. printSingleField turns lists and maps into one
 * line per element and recurses into nested messages and map entries with two more spaces of
 * indent. Extensions and unknown fields follow the regular fields.
 */
package com.solraren.android.sdk;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormat {
    /**
     * Puts an underscore before each uppercase character and lowercases it, so "fooBarId" becomes
     * "foo_bar_id". A leading capital would give "_foo", which is why callers lowercase the first
     * character before calling.
     */
    public static final String toSnakeCase(String text) {
        StringBuilder out = new StringBuilder();
        for (int ix = 0; ix < text.length(); ix++) {
            char curr = text.charAt(ix);
            if (Character.isUpperCase(curr)) {
                out.append("_");
            }
            out.append(Character.toLowerCase(curr));
        }
        return out.toString();
    }

    /**
     * The header has no trailing newline, because printSingleField starts every field with a
     * newline.
     */
    public static String printDebugString(MessageLite message, String filePath) {
        StringBuilder buf = new StringBuilder();
        buf.append("# ");
        buf.append(filePath);
        printFields(message, buf, 0);
        return buf.toString();
    }

    public static void printFields(MessageLite message, StringBuilder buf, int indent) {
        boolean result;
        // Overloaded methods share a name, so later ones overwrite earlier ones in these maps. The
        // TreeSet makes fields print in alphabetical getter order, whatever order
        // getDeclaredMethods returns.
        Map<String, Method> nameToNoArgMethods = new HashMap<>();
        Map<String, Method> nameToMethods = new HashMap<>();
        Set<String> getters = new TreeSet<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            nameToMethods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                nameToNoArgMethods.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getters.add(method.getName());
                }
            }
        }
        for (String getter : getters) {
            String suffix = getter;
            if (getter.startsWith("get")) {
                suffix = getter.substring(3);
            }
            result = true;
            // Treats getXxxList as a repeated field. "getTagsList" gives the suffix "TagsList",
            // which is cut to "Tags" and lowercased to "tags". OrBuilder lists and a bare "List"
            // suffix are excluded.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                String snakeCase = toSnakeCase(suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 4));
                Method listGetter = nameToNoArgMethods.get(getter);
                // Only a declared return type of exactly List counts; anything else falls through
                // to the map and singular checks.
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    Object value = GeneratedMessageLite.invokeOrDie(listGetter, message);
                    printSingleField(buf, indent, snakeCase, value);
                    continue;
                }
            }
            // Same handling for maps: "getLabelsMap" prints as "labels", and only a public,
            // non-deprecated getter returning Map qualifies.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                String singularUnderbar = toSnakeCase(suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 3));
                Method mapGetter = nameToNoArgMethods.get(getter);
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    Object value = GeneratedMessageLite.invokeOrDie(mapGetter, message);
                    printSingleField(buf, indent, singularUnderbar, value);
                    continue;
                }
            }
            // The setter is looked up among all methods, because setters take an argument and
            // never appear among the no-argument getters.
            Method setter = nameToMethods.get("set" + suffix);
            // Only settable fields are printed; a "...Bytes" accessor of a string field is skipped
            if (setter == null || suffix.endsWith("Bytes") && nameToNoArgMethods.containsKey("get" + suffix.substring(0, suffix.length() - 5))) {
                continue;
            }
            // A suffix such as "UserName" prints as "user_name".
            String singularUnderbar = toSnakeCase(suffix.substring(0, 1).toLowerCase() + suffix.substring(1));
            Method fieldGetter = nameToNoArgMethods.get("get" + suffix);
            Method haster = nameToNoArgMethods.get("has" + suffix);
            // A has-method decides presence when one exists. Otherwise the value is skipped if
            // isDefaultValue says so, so an int field holding 0 without hasX does not print.
            if (fieldGetter != null) {
                Object value = GeneratedMessageLite.invokeOrDie(fieldGetter, message);
                if (haster == null) {
                    result = !isDefaultValue(value);
                } else {
                    result = ((Boolean) GeneratedMessageLite.invokeOrDie(haster, message)).booleanValue();
                }
                if (result) {
                    printSingleField(buf, indent, singularUnderbar, value);
                }
            }
        }
        // Extensions print with their field number in brackets, for example "[100]".
        if (message instanceof GeneratedMessageLite.ExtendableMessage) {
            Iterator iter = ((GeneratedMessageLite.ExtendableMessage) message).extensions.iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                printSingleField(buf, indent, "[" + ((GeneratedMessageLite.ExtensionDescriptor) entry.getKey()).getNumber() + "]", entry.getValue());
            }
        }
        // Casts to GeneratedMessageLite, so any MessageLite passed in must be a
        // GeneratedMessageLite.
        UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) message).unknownFields;
        if (unknownFields != null) {
            unknownFields.printWithIndent(buf, indent);
        }
    }

    public static final void printSingleField(StringBuilder buf, int indent, String name, Object value) {
        // Each list element prints under the same field name, so an empty list prints nothing.
        if (value instanceof List) {
            List<?> list = (List) value;
            for (Object entry : list) {
                printSingleField(buf, indent, name, entry);
            }
            return;
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map) value;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                printSingleField(buf, indent, name, entry);
            }
            return;
        } else {
            // Every field starts on a new line indented by indent spaces.
            buf.append('\n');
            for (int n = 0; n < indent; n++) {
                buf.append(' ');
            }
            buf.append(name);
            // Strings and ByteStrings are escaped by TextFormatEscaper and wrapped in double
            // quotes.
            if (value instanceof String) {
                buf.append(": \"");
                buf.append(TextFormatEscaper.escapeText((String) value));
                buf.append('\"');
            } else if (value instanceof ByteString) {
                buf.append(": \"");
                buf.append(TextFormatEscaper.escapeBytes((ByteString) value));
                buf.append('\"');
            } else if (value instanceof GeneratedMessageLite) {
                buf.append(" {");
                printFields((GeneratedMessageLite) value, buf, indent + 2);
                buf.append("\n");
                for (int n = 0; n < indent; n++) {
                    buf.append(' ');
                }
                buf.append("}");
            } else if (value instanceof Map.Entry) {
                buf.append(" {");
                Map.Entry<?, ?> mapEntry = (Map.Entry) value;
                printSingleField(buf, indent + 2, "key", mapEntry.getKey());
                printSingleField(buf, indent + 2, "value", mapEntry.getValue());
                buf.append("\n");
                for (int n = 0; n < indent; n++) {
                    buf.append(' ');
                }
                buf.append("}");
            } else {
                // Any other value, such as a number or enum, prints through toString after a
                // colon.
                buf.append(": ");
                buf.append(value.toString());
            }
        }
    }

    /**
     * Returns true when a value equals its type's default: false, zero, the empty string, empty
     * bytes, the message's default instance, or the enum constant with ordinal 0. Any other type
     * returns false, so the value is printed.
     */
    public static boolean isDefaultValue(Object value) {
        if (value instanceof Boolean) {
            return !((Boolean) value).booleanValue();
        }
        if (value instanceof Integer) {
            return ((Integer) value).intValue() == 0;
        } else if (value instanceof Long) {
            return ((Long) value).longValue() == 0L;
        } else if (value instanceof Float) {
            return ((Float) value).floatValue() == 0.0f;
        } else if (value instanceof Double) {
            return ((Double) value).doubleValue() == 0.0d;
        } else if (value instanceof String) {
            return value.equals("");
        } else if (value instanceof ByteString) {
            return value.equals(ByteString.EMPTY);
        } else if (value instanceof MessageLite) {
            // Compares by identity, so a message equal to the default but held in a separate
            // instance counts as non-default.
            return value == ((MessageLite) value).getDefaultInstanceForType();
        } else if (value instanceof Enum) {
            return ((Enum) value).ordinal() == 0;
        } else {
            return false;
        }
    }
}

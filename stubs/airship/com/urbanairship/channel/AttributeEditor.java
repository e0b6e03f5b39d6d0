// Stand-in for Airship's attribute editor: collects changes and applies them to the channel.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.Map;

public class AttributeEditor {
    private final Map<String, Object> target;
    private final Map<String, Object> pending = new HashMap<>();

    AttributeEditor(Map<String, Object> target) {
        this.target = target;
    }

    public AttributeEditor setAttribute(String key, int value) {
        pending.put(key, value);
        return this;
    }

    public void apply() {
        target.putAll(pending);
    }
}

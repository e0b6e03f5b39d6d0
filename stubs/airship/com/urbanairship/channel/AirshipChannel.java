// Stand-in for Airship's channel: keeps the applied attributes in memory.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.Map;

public class AirshipChannel {
    public final Map<String, Object> attributes = new HashMap<>();

    public AttributeEditor editAttributes() {
        return new AttributeEditor(attributes);
    }
}

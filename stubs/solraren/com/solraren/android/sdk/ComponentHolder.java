// Stand-in for the session-replay SDK's holder of its process-wide component.
package com.solraren.android.sdk;

public final class ComponentHolder {
    private static CoreComponent component;

    private ComponentHolder() {
    }

    public static void setComponent(CoreComponent value) {
        component = value;
    }

    public static CoreComponent getComponent() {
        return component;
    }
}

// Stand-in for the session-replay SDK's named setting holding a value.
package com.solraren.android.sdk;

public abstract class Setting<T> {
    private final String name;
    private final Holder<T> holder;

    protected Setting(String name, Holder<T> holder) {
        this.name = name;
        this.holder = holder;
    }

    public String getName() {
        return name;
    }

    public Holder<T> getHolder() {
        return holder;
    }

    public abstract boolean matchesName(String name);

    public static class Holder<T> {
        public final T value;

        public Holder(T value) {
            this.value = value;
        }
    }
}

// Stand-in for the session-replay SDK's base of typed messages, built through a builder.
package com.solraren.android.sdk;

public abstract class BaseMessage {
    public final int type;

    protected BaseMessage(Builder<?> builder) {
        this.type = builder.type;
    }

    public abstract static class Builder<T extends BaseMessage> {
        int type;

        protected void setType(int type) {
            this.type = type;
        }

        public abstract T build();
    }
}

/*
 * Message with no fields of its own beyond BaseMessage; its builder sets type 2 before build
 * creates the instance.
 */
package com.solraren.android.sdk;

public class EmptyMessage extends BaseMessage {

    public EmptyMessage(final EmptyMessage.EmptyMessageBuilder builder) {
        super(builder);
    }

    public static class EmptyMessageBuilder extends BaseMessage.Builder<EmptyMessage> {

        public EmptyMessageBuilder() {
            setType(2);
        }

        @Override
        public EmptyMessage build() {
            return new EmptyMessage(this);
        }
    }
}

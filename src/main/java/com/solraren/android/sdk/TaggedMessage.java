/*
 * Message carrying a priority and a name on top of BaseMessage. Its builder sets type 4, and build
 * copies the builder's current values into final fields, so later builder changes do not affect a
 * built message.
 */
package com.solraren.android.sdk;

public class TaggedMessage extends BaseMessage {

    public final int priority;
    public final String name;

    public TaggedMessage(TaggedMessageBuilder builder) {
        super(builder);

        this.priority = builder.getPriority();
        this.name = builder.getName();
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public static class TaggedMessageBuilder extends BaseMessage.Builder<TaggedMessage> {

        /**
         * Unset fields keep Java defaults, so a message built without setters has priority 0 and a
         * null name.
         */
        public int priority;
        public String name;


        public TaggedMessageBuilder() {
            this.setType(4);
        }

        public TaggedMessageBuilder setName(final String name) {
            this.name = name;
            return this;
        }

        public TaggedMessageBuilder setPriority(final int priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public TaggedMessage build() {
            return new TaggedMessage(this);
        }

        public int getPriority() {
            return priority;
        }

        public String getName() {
            return name;
        }
    }
}

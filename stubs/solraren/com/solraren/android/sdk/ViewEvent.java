// Stand-in for the session-replay SDK's view event, of one type, with what it was built from.
package com.solraren.android.sdk;

public class ViewEvent {
    public final EventInfo info;
    public final Type type;
    public final ViewHelper helper;
    public final EventDispatcher dispatcher;

    public ViewEvent(EventInfo info, Type type, ViewHelper helper, EventDispatcher dispatcher) {
        this.info = info;
        this.type = type;
        this.helper = helper;
        this.dispatcher = dispatcher;
    }

    public enum Type {
        APPEAR,
        DISAPPEAR
    }
}

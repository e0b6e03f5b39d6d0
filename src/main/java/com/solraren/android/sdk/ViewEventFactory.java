/*
 * Creates view events that share this factory's dispatcher and the single ViewHelper built with
 * the factory.
 */
package com.solraren.android.sdk;

public class ViewEventFactory {

    public final EventDispatcher dispatcher;
    public final ViewHelper helper = new ViewHelper();

    public ViewEventFactory(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public ViewEvent createEvent(EventInfo eventInfo, ViewEvent.Type viewEventType) {
        return new ViewEvent(eventInfo, viewEventType, helper, dispatcher);
    }
}

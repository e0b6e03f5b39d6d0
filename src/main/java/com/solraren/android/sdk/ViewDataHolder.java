/*
 * Mutable holder behind ViewData. Its public fields are assigned directly and read back through
 * the getters, and ids and items are returned as the same arrays, not copies.
 */
package com.solraren.android.sdk;

public final class ViewDataHolder implements ViewData {
    public boolean enabled;
    public Layout layout;
    public int[] ids;
    public ViewItem[] items;
    public Message payload;

    @Override
    public Message getPayload() {
        return payload;
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public int[] getIds() {
        return ids;
    }

    public ViewItem[] getItems() {
        return items;
    }
}

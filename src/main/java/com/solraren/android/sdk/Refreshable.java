/*
 * Declares a single refresh method that takes no arguments and returns nothing.
 */
package com.solraren.android.sdk;

public interface Refreshable {
    void refresh();
}

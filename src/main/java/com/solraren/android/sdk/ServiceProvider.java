/*
 * Returns the Schema registered for a given class.
 */
package com.solraren.android.sdk;

public interface ServiceProvider {
    <T> Schema<T> getProvider(Class<T> cls);
}

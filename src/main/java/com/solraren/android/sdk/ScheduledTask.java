/*
 * A Runnable that also requires implementers to provide a separate runTask method.
 */
package com.solraren.android.sdk;

public interface ScheduledTask extends Runnable {
    void runTask();
}

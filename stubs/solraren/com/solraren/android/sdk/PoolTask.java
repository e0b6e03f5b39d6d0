// Stand-in for the session-replay SDK's background task.
package com.solraren.android.sdk;

public interface PoolTask extends Runnable {
}

// Stand-in for the session-replay SDK's change of the recorded view tree, at a time.
package com.solraren.android.sdk;

public abstract class Mutation {
    public final long time;

    protected Mutation(long time) {
        this.time = time;
    }
}

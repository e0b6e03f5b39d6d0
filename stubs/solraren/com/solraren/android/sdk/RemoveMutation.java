// Stand-in for the session-replay SDK's removal of a node.
package com.solraren.android.sdk;

public class RemoveMutation extends Mutation {
    public final long id;

    public RemoveMutation(long time, long id) {
        super(time);
        this.id = id;
    }
}

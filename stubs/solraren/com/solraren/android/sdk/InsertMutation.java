// Stand-in for the session-replay SDK's insertion of a node under a parent.
package com.solraren.android.sdk;

public class InsertMutation extends Mutation {
    public final long parentId;
    public final int index;
    public final ViewNode node;
    public final boolean enableDiff;

    public InsertMutation(long time, long parentId, int index, ViewNode node, boolean enableDiff) {
        super(time);
        this.parentId = parentId;
        this.index = index;
        this.node = node;
        this.enableDiff = enableDiff;
    }
}

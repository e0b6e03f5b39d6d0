// Stand-in for the session-replay SDK's change of a node's shown state.
package com.solraren.android.sdk;

public class UpdateMutation extends Mutation {
    public final long id;
    public final ViewNode node;
    public final boolean enableDiff;

    public UpdateMutation(long time, long id, ViewNode node, boolean enableDiff) {
        super(time);
        this.id = id;
        this.node = node;
        this.enableDiff = enableDiff;
    }
}

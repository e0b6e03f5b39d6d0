// Stand-in for the session-replay SDK's batch of tree changes.
package com.solraren.android.sdk;

import java.util.ArrayList;
import java.util.List;

public class MutationBatch {
    public final List<Mutation> mutations = new ArrayList<>();

    public void add(Mutation mutation) {
        mutations.add(mutation);
    }

    public boolean hasMutations() {
        return !mutations.isEmpty();
    }
}

// Stand-in for the session-replay SDK's recorded view tree node: id, place under its parent, kind and shown state.
package com.solraren.android.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewNode {
    private final long id;
    private final long parentId;
    private final int index;
    private final String type;
    private final String state;
    private final List<ViewNode> children = new ArrayList<>();

    public ViewNode(long id, long parentId, int index, String type, String state) {
        this.id = id;
        this.parentId = parentId;
        this.index = index;
        this.type = type;
        this.state = state;
    }

    public static void recycle(ViewNode node) {
        for (ViewNode child : node.children) {
            recycle(child);
        }
        node.children.clear();
    }

    public static boolean requiresReplacement(ViewNode a, ViewNode b) {
        return a.id != b.id || a.parentId != b.parentId || a.index != b.index || !a.type.equals(b.type);
    }

    public static boolean hasChanged(ViewNode a, ViewNode b) {
        return !Objects.equals(a.state, b.state);
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public int getIndex() {
        return index;
    }

    public List<ViewNode> getChildren() {
        return children;
    }
}

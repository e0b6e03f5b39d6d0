// Stand-in for the session-replay SDK's description of a view: its path and its parent's.
package com.solraren.android.sdk;

public interface ViewDescriptor {
    String getViewPath();

    String getParentPath();
}

// Stand-in for the session-replay SDK's name of a recorded element.
package com.solraren.android.sdk;

public interface NameInfo {
    String getQualifiedName();

    String getName();
}

// Stand-in for the session-replay SDK's layout of recorded view data.
package com.solraren.android.sdk;

public class Layout {
}

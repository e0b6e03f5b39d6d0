// Stand-in for the session-replay SDK's view item of recorded view data.
package com.solraren.android.sdk;

public class ViewItem {
}

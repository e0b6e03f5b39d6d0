// Stand-in for the session-replay SDK's view tree parser.
package com.solraren.android.sdk;

public class ViewTreeParser {
}

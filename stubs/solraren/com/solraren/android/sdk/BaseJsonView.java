// Stand-in for the session-replay SDK's base of views written as JSON.
package com.solraren.android.sdk;

public class BaseJsonView {
}

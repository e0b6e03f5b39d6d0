// Stand-in for the session-replay SDK's message of recorded view data.
package com.solraren.android.sdk;

public class Message {
}

// Stand-in for the session-replay SDK's uploader of recorded events; nothing leaves this machine.
package com.solraren.android.sdk;

public interface EventUploader {
}

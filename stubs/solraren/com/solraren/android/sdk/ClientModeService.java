// Stand-in for the session-replay SDK's client-mode service.
package com.solraren.android.sdk;

public interface ClientModeService {
}

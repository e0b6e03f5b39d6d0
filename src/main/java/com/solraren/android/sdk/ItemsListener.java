/*
 * Callback that receives the list of Fingerprint items once they are ready.
 */
package com.solraren.android.sdk;

import java.util.List;

public interface ItemsListener {
    void onItemsReady(List<Fingerprint> fingerprint);
}

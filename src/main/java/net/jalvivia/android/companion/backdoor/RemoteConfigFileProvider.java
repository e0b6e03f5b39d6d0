/*
 * Exposes remote config values through a content provider, with the namespace taken from the last
 * URI path segment. query returns every key/value pair of that namespace as a two-column cursor.
 * insert merges the given values over the stored ones, saves the result and notifies observers of
 * the URI, while update and delete are refused. onCreate also registers the lifecycle observer
 * that shows the environment toast, which shares the same lazily built store.
 */
package net.jalvivia.android.companion.backdoor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.HashMap;
import java.util.Map;

import net.jalvivia.remoteconfig.InMemoryRemoteConfig;
import net.jalvivia.remoteconfig.NamespacedRemoteConfig;
import net.jalvivia.remoteconfig.RemoteConfigStore;

import timber.log.Timber;

public class RemoteConfigFileProvider extends ContentProvider {

    public RemoteConfigStore remoteConfig;

    /**
     * Synchronized so that concurrent callers, such as provider calls and the lifecycle observer's
     * supplier, build only one store.
     */
    public final synchronized RemoteConfigStore getRemoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = new NamespacedRemoteConfig(new InMemoryRemoteConfig(), getContext());
        }
        return remoteConfig;
    }

    @Override
    public boolean onCreate() {
        // The supplier defers building the store until the observer first needs it at a start
        // event.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationLifecycle(getContext(), () -> getRemoteConfig()));
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        String namespace = uri.getLastPathSegment();
        // A URI with no path segments makes the query return null.
        if (namespace == null) return null;

        Map<String, ?> remoteConfigItems = getRemoteConfig()
                .forNamespace(namespace).getAll();

        // The cursor's capacity is preset to the map's size, and rows follow the map's key-set
        // iteration order.
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"}, remoteConfigItems.size());
        for (String key : remoteConfigItems.keySet()) {
            cursor.addRow(new Object[]{key, remoteConfigItems.get(key)});
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "application/remote-config";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (contentValues == null) return null;
        String namespace = uri.getLastPathSegment();
        if (namespace == null) return null;

        // Copies the current values so that keys absent from contentValues are kept. For example,
        // stored {a=1, b=2} plus inserted {b=3} saves {a=1, b=3}.
        HashMap<String, Object> remoteConfigItems = new HashMap<>(
                getRemoteConfig().forNamespace(namespace).getAll()
        );
        for (String key : contentValues.keySet()) {
            remoteConfigItems.put(key, contentValues.get(key));
        }
        Timber.tag("backdoor").d(namespace + ": " + remoteConfigItems.toString());

        getRemoteConfig().save(namespace, remoteConfigItems);
        Context context = getContext();
        // getContext can return null; in that case the change notification is skipped but the save
        // has already happened.
        if (context != null)
            context.getContentResolver().notifyChange(uri, null);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        throw new UnsupportedOperationException("No external deletes");
    }
}

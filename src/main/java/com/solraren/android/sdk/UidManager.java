/*
 * Supplies a user id, loading it lazily from a UidStore and creating a random UUID when the store
 * has none. It also watches the uid_config repository. When an update reports the setting enabled,
 * the cached id is cleared so the next getUid reloads it, and the listener is notified on the
 * executor.
 */
package com.solraren.android.sdk;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class UidManager {

    public final UidStore uidStore;
    public final ExecutorService executor;

    /**
     * Cached id. Null means getUid must load it again. It is set by getUid and cleared by the
     * repository callback.
     */
    public String uid;

    public final UidChangeListener listener;

    public final com.google.android.agera.Repository<List<ConfigItem>> uidConfigResult;

    public UidManager(UidStore uidStore, ExecutorService executor, UidChangeListener listener, RepositoryRegistry repositories) {
        this.uidStore = uidStore;
        this.executor = executor;
        this.listener = listener;
        this.uidConfigResult = repositories.getRepository("uid_config");
        // Registering here means every later update to the repository runs the callback for the
        // life of this object.
        observeConfig(uidConfigResult);
    }

    public final String loadOrCreateUid() {
        String uidFromStore = uidStore.getUid();
        // A null or empty stored id counts as missing. The new UUID is saved before returning, so
        // later loads read the same value.
        if (Strings.isNullOrEmpty(uidFromStore)) {
            uidFromStore = UUID.randomUUID().toString();
            uidStore.setUid(uidFromStore);
        }
        return uidFromStore;
    }

    public final void observeConfig(final com.google.android.agera.Repository<List<ConfigItem>> repository) {
        repository.addUpdatable(new com.google.android.agera.Updatable() {
            @Override
            public void update() {
                boolean isEnabled = isEnabled(repository);
                if (isEnabled) {
                    // Clearing the cache leaves the store untouched, so getUid then rereads
                    // whatever the store holds.
                    uid = null;
                    // The listener runs on the executor, not on the thread delivering the update.
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUidChanged();
                        }
                    });
                }
            }
        });
    }

    public String getUid() {
        if (uid == null) {
            uid = loadOrCreateUid();
        }
        return uid;
    }

    /**
     * Only the first config item is read. An empty list, a null first item or missing uid settings
     * all give false. Example: status 1 gives true, while status 0 gives false.
     */
    public final boolean isEnabled(com.google.android.agera.Repository<List<ConfigItem>> repository) {
        boolean isEnabled = false;
        List<ConfigItem> uidConfigList = repository.get();
        if (!uidConfigList.isEmpty() && uidConfigList.get(0) != null) {
            ConfigItem.UidSettings uidConfig = uidConfigList.get(0).getUidSettings();
            if (uidConfig != null) {
                isEnabled = uidConfig.status == 1;
            }
        }
        return isEnabled;
    }
}

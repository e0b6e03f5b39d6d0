// Stand-in for the session-replay SDK's named configuration repositories: their values come from the SDK's server, which is not reached, so none ever holds a value or updates.
package com.solraren.android.sdk;

import com.google.android.agera.Repository;
import com.google.android.agera.Updatable;

public class RepositoryRegistry {
    public <T> Repository<T> getRepository(String name) {
        return new Repository<T>() {
            @Override
            public T get() {
                return null;
            }

            @Override
            public void addUpdatable(Updatable updatable) {
            }
        };
    }
}

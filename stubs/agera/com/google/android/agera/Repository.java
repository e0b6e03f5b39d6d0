// Stand-in for the agera library's repository: a value that tells its updatables when it changes.
package com.google.android.agera;

public interface Repository<T> {
    T get();

    void addUpdatable(Updatable updatable);
}

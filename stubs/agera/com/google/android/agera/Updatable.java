// Stand-in for the agera library's updatable: told when what it observes changes.
package com.google.android.agera;

public interface Updatable {
    void update();
}

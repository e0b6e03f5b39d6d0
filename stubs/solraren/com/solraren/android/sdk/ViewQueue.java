// Stand-in for the session-replay SDK's queue of recorded frames: opens the file its frames are written to, in the app's cache.
package com.solraren.android.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ViewQueue {
    private final String name;

    public ViewQueue(String name) {
        this.name = name;
    }

    public OutputStream createOutput(Context context) throws IOException {
        return new FileOutputStream(new File(context.getCacheDir(), name));
    }
}

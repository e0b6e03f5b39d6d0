/*
 * Runs submitted tasks later on the Android main thread by posting them to a main-looper handler.
 */
package net.jalvivia.android.uithreadexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);

    }

}

/*
 * Runs ConnectTask so that its success and error results reach the caller's listeners only while a
 * lifecycle owner is started. For each launch it pairs a delegate with a lifecycle observer. The
 * observer installs the caller's listener into the delegate on ON_START and clears it on ON_STOP,
 * and the task calls the delegate, which forwards only when a listener is set. After either
 * outcome both observers are removed from the lifecycle. launchWithoutLifecycle skips all of this
 * and hands the listeners to the task directly.
 */
package net.jalvivia.android.app.network.webservices;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import net.jalvivia.android.connection.ConnectionTask;

public class ConnectTaskAccessor implements ConnectionTask {

    public static class ObserverSuccessListener implements LifecycleObserver {
        public final OnSuccessListener callback;
        public final SuccessDelegate delegate;

        public ObserverSuccessListener(OnSuccessListener callback, SuccessDelegate delegate) {
            this.callback = callback;
            this.delegate = delegate;
        }

        /**
         * AndroidX brings a newly added observer up to the owner's current state, so an observer
         * added while the owner is already started gets ON_START at once and results can be
         * delivered right away.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            delegate.callback = callback;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            delegate.callback = null;
        }
    }

    public static class ObserverErrorListener implements LifecycleObserver {
        public final ErrorListener callback;
        public final ErrorDelegate delegate;

        public ObserverErrorListener(ErrorListener callback, ErrorDelegate delegate) {
            this.callback = callback;
            this.delegate = delegate;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            delegate.callback = callback;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            delegate.callback = null;
        }
    }


    @SuppressWarnings({"WeakerAccess", "unused"})
    public static class SuccessDelegate implements OnSuccessListener {

        // Null while the owner is stopped; a result that arrives then is dropped, not queued for
        // the next start.
        public OnSuccessListener callback;

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }


    @SuppressWarnings({"WeakerAccess", "unused"})
    public static class ErrorDelegate implements ErrorListener {

        public ErrorListener callback;

        @Override
        public void onError() {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    @Override
    public void launch(LifecycleOwner owner, OnSuccessListener onSuccessListener, ErrorListener onErrorListener) {
        // Each launch gets its own delegate and observer pair, so concurrent launches never share
        // one callback slot.
        SuccessDelegate successDelegate = new SuccessDelegate();
        ObserverSuccessListener observerSuccessListener = new ObserverSuccessListener(onSuccessListener, successDelegate);
        owner.getLifecycle().addObserver(observerSuccessListener);

        ErrorDelegate errorDelegate = new ErrorDelegate();
        ObserverErrorListener observerErrorListener = new ObserverErrorListener(onErrorListener, errorDelegate);
        owner.getLifecycle().addObserver(observerErrorListener);

        // The task only reaches the caller's listeners through the delegates. They therefore fire
        // only while the owner is between ON_START and ON_STOP.
        final Lifecycle lifecycle = owner.getLifecycle();
        ConnectTask.start(new OnSuccessListener() {
            @Override
            public void onSuccess() {
                successDelegate.onSuccess();
                // Removing the observers after delivery stops later lifecycle events from
                // reattaching listeners for a task that has already finished.
                lifecycle.removeObserver(observerSuccessListener);
                lifecycle.removeObserver(observerErrorListener);
            }
        }, new ErrorListener() {
            @Override
            public void onError() {
                errorDelegate.onError();
                lifecycle.removeObserver(observerSuccessListener);
                lifecycle.removeObserver(observerErrorListener);
            }
        });
    }

    @Override
    public void launchWithoutLifecycle(OnSuccessListener onSuccessListener, ErrorListener onErrorListener) {
        ConnectTask.start(onSuccessListener, onErrorListener);
    }
}

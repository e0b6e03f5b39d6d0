/*
 * Wraps another MessagesPager so that loadNextPage runs on the supplied executor, while hasNext is
 * answered at once from the wrapped pager on the calling thread.
 */
package net.jalvivia.android.inbox.messages;

import java.util.concurrent.Executor;

import net.jalvivia.android.inbox.messages.store.MessagesPager;

/**
 * Runs page loads of the wrapped pager on the given executor.
 */
public final class AsyncMessageStore implements MessagesPager {

    public final Executor executor;
    public final MessagesPager store;

    public AsyncMessageStore(Executor executor, MessagesPager store) {
        this.executor = executor;
        this.store = store;
    }

    @Override
    public void loadNextPage() {
        // Returns before the load happens; the executor decides when and on which thread it runs,
        // so hasNext can be read before that load has finished.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                store.loadNextPage();
            }
        });
    }

    @Override
    public boolean hasNext() {
        return store.hasNext();
    }

}

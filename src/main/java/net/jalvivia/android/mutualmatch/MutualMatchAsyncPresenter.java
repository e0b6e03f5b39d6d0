/*
 * Lets callers hold this object before the real presenter exists; set() plugs the presenter in
 * later, and each showMatch is queued on the executor.
 */
package net.jalvivia.android.mutualmatch;

import androidx.fragment.app.FragmentActivity;

import com.elnovex.executordecorator.MutableDecorator;

import net.jalvivia.android.members.mutualmatch.list.MutualMatchListener;

import java.util.concurrent.Executor;

/**
 * Forwards showMatch on the executor to the presenter set through set().
 */
public final class MutualMatchAsyncPresenter implements MutualMatchListener.Presenter, MutableDecorator<MutualMatchListener.Presenter> {

    public final Executor executor;
    public MutualMatchListener.Presenter listener;

    public MutualMatchAsyncPresenter(Executor executor) {
        this.executor = executor;
    }


    @Override
    public void showMatch(final FragmentActivity fragment, final String memberId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The field is read when the task runs, not when showMatch was called, so a
                // presenter set in between still gets the call, while a null field drops it.
                if (MutualMatchAsyncPresenter.this.listener != null) {
                    MutualMatchAsyncPresenter.this.listener.showMatch(fragment, memberId);
                }
            }
        });
    }

    @Override
    public void set(MutualMatchListener.Presenter decorated) {
        this.listener = decorated;
    }

    @Override
    public MutualMatchListener.Presenter get() {
        // get returns this decorator itself, not the presenter stored by set.
        return this;
    }
}

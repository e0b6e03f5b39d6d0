package net.jalvivia.android.mutualmatch;

import androidx.fragment.app.d;

import com.elnovex.executordecorator.a_2;

import net.jalvivia.android.members.mutualmatch.list.MutualMatchListener;

import java.util.concurrent.Executor;

/**
 * Forwards showMatch on the executor to the presenter set through b().
 */
public final class MutualMatchAsyncPresenter implements MutualMatchListener.Presenter, a_2<MutualMatchListener.Presenter> {

    public final Executor executor;
    public MutualMatchListener.Presenter listener;

    public MutualMatchAsyncPresenter(Executor executor) {
        this.executor = executor;
    }


    @Override
    public void showMatch(final d fragment, final String memberId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The presenter is read when the task runs, not when it is queued; if none is set,
                // the call is dropped.
                if (MutualMatchAsyncPresenter.this.listener != null) {
                    MutualMatchAsyncPresenter.this.listener.showMatch(fragment, memberId);
                }
            }
        });
    }

    @Override
    public void b(MutualMatchListener.Presenter decorated) {
        this.listener = decorated;
    }

    /**
     * Returns this wrapper, not the decorated presenter, so callers keep going through the
     * executor.
     */
    @Override
    public MutualMatchListener.Presenter d() {
        return this;
    }
}

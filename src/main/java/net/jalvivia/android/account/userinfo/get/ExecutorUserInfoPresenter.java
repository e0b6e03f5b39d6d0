/*
 * Forwards each GetUserInfoView call onto the executor and, when the task runs, hands it to
 * whatever delegate is set at that moment. The delegate is swapped through set and read back
 * through get, and asDecorated returns this wrapper as the view callers should use. A call made
 * while no delegate is set is posted but dropped when it runs.
 */
package net.jalvivia.android.account.userinfo.get;

import com.elnovex.executordecorator.MutableDecorator;

import java.util.concurrent.Executor;

import net.jalvivia.android.account.userinfo.get.presentation.GetUserInfoView;

public final class ExecutorUserInfoPresenter implements GetUserInfoView, MutableDecorator<GetUserInfoView> {

    public final Executor executor;

    /**
     * Null until set is called; it is written by set and read inside each posted task.
     */
    public GetUserInfoView delegate;

    public ExecutorUserInfoPresenter(Executor executor) {
        this.executor = executor;
    }

    @Override
    public GetUserInfoView asDecorated() {
        // Returning the wrapper itself means every view call goes through the executor before
        // reaching the delegate.
        return this;
    }

    @Override
    public void showNickname(final String nickname) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The delegate is read when the task runs, not when it is posted, so set(null) in
                // between drops the call.
                if (delegate != null) {
                    delegate.showNickname(nickname);
                }
            }
        });
    }

    @Override
    public void showError() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // With no delegate when the task runs, the error call is dropped.
                if (delegate != null) {
                    delegate.showError();
                }
            }
        });
    }

    @Override
    public void set(GetUserInfoView delegate) {
        this.delegate = delegate;
    }

    @Override
    public GetUserInfoView get() {
        return delegate;
    }

    @Override
    public void showCity(final String city) {
        // The city string is captured by the task and passed on unchanged.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.showCity(city);
                }
            }
        });
    }

}

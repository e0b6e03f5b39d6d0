/*
 * Wraps a ValidationView so that its success, error and field-error callbacks run on the given
 * executor instead of on the caller's thread. The target view is attached and read back through
 * set and get. Each posted task reads it only when it runs and drops the call if none is attached.
 * asDecorated exposes this wrapper as the view to hand out.
 */
package net.jalvivia.android.account.validation;

import com.elnovex.executordecorator.MutableDecorator;

import java.util.concurrent.Executor;

import net.jalvivia.android.account.validation.core.ValidationView;

public final class ExecutorValidationView implements ValidationView, MutableDecorator<ValidationView> {

    public final Executor executor;

    /**
     * Null until set is called; calls made before then are posted but do nothing.
     */
    public ValidationView delegate;

    public ExecutorValidationView(Executor executor) {
        this.executor = executor;
    }

    @Override
    public ValidationView asDecorated() {
        return this;
    }

    @Override
    public void onValidationSuccess() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onValidationSuccess();
                }
            }
        });
    }

    @Override
    public void set(ValidationView delegate) {
        this.delegate = delegate;
    }

    @Override
    public ValidationView get() {
        return delegate;
    }

    @Override
    public void onValidationError(final Throwable throwable) {
        // The throwable is captured by the task and passed to the delegate unchanged.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onValidationError(throwable);
                }
            }
        });
    }

    @Override
    public void showFieldError(final String field) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.showFieldError(field);
                }
            }
        });
    }
}

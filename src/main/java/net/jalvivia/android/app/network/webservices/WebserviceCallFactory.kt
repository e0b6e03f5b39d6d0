package net.jalvivia.android.app.network.webservices

import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

open class WebserviceCallFactory(
    val workerExecutor: Executor,
    val callerExecutor: Executor
) {

    /**
     * This function create an ResponseCaller, this response caller is bound to given lifecycle owner :
     * When onStart is received from lifecyle, listener can receive response
     * When onStop is received from lifecyle, listener can't receive response anymore !
     * @param lifecycleOwner, the life cycle that manage the listener
     * @param listener, a generic listener that gives user an ApiResponse
     * @param l, the error listener on failed calls
     * @param serviceWrapper, the concrete call
     *
     * @return a ServiceCall
     */
    fun <T> newServiceCall(
        lifecycleOwner: LifecycleOwner,
        listener: ResponseListener<T>,
        l: XlErrorListener,
        serviceWrapper: XlCall<out T>
    ): ServiceCall {
        // The caller never gets the listeners directly; they sit behind mutable wrappers that
        // lifecycle observers switch on and off.
        return AsyncServiceCall(
            workerExecutor,
            callerExecutor,
            serviceWrapper,
            MutableResponseListener<T>().also {
                // Adding an observer to an already started lifecycle brings it up to the current
                // state, so the delegate is set at once.
                lifecycleOwner.lifecycle.addObserver(
                    ObserverResponseListener(listener, it)
                )
            },
            MutableXlErrorListener().also {
                // Errors follow the same start and stop gating as responses.
                lifecycleOwner.lifecycle.addObserver(
                    ObserverXlErrorListener(l, it)
                )
            }
        )
    }

}

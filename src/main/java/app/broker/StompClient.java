/*
 * Keeps one STOMP broker connection built from Netty STOMP frames. It tracks per-destination
 * listeners and subscription ids, and moves through a NEW, CONNECTING, CONNECTED, DISCONNECTING,
 * DISCONNECTED state machine whose every change goes to a StateListener. The subscribe,
 * unsubscribe, sendAsync, connect and disconnectAsync entry points post their work to a
 * single-thread executor, and incoming frames are handed to that same executor, so map and state
 * changes run one at a time in submission order. Subscriptions requested while not connected wait
 * in pendingListeners and are sent once doConnect reaches CONNECTED. Errors and disconnects move
 * active listeners back to pending, and while subscriberCount is positive an error schedules a
 * delayed reconnect.
 */
package app.broker;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.collection.ArrayMap;

import app.sdk.core.rx.internal.disposables.TaskHandle;
import app.sdk.core.rx.internal.schedulers.executor.DelayScheduler;
import app.call.log.Logger;

import io.netty.handler.codec.stomp.DefaultStompFrame;
import io.netty.handler.codec.stomp.StompCommand;
import io.netty.handler.codec.stomp.StompFrame;
import io.netty.handler.codec.stomp.StompHeaders;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.internal.logging.InternalLoggerFactory;
import io.netty.util.internal.logging.JdkLoggerFactory;

import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StompClient {

    public StompConnection stompConnection;
    /**
     * Destination to the id sent in its SUBSCRIBE frame; sendUnsubscribe looks the id up here and
     * sends nothing when the destination has no entry.
     */
    public Map<String, String> subscriptionIds = new ArrayMap<String, String>();
    /**
     * Destinations subscribed on the current connection; onMessage dispatches by this map, and an
     * existing key stops sendSubscribe from subscribing the same destination twice.
     */
    public Map<String, ChannelListener> channelListeners = new ArrayMap<String, ChannelListener>();
    /**
     * Destinations waiting for a connection; doConnect subscribes each entry but leaves it in this
     * map.
     */
    public Map<String, ChannelListener> pendingListeners = new ArrayMap<String, ChannelListener>();
    public BrokerInfo brokerInfo;
    public State state = State.NEW;
    public StateListener stateListener;
    public ExecutorService executor;
    /**
     * Together with recentMessageIds this forms a bounded duplicate filter: the map holds each
     * key's last receive time in uptime milliseconds, and the queue keeps insertion order so the
     * oldest key can be evicted.
     */
    public HashMap<String, Long> receivedTimestamps = new HashMap<>();
    public Queue<String> recentMessageIds = new LinkedList<>();
    /**
     * Handle of the delayed reconnect; non-null and not disposed means a reconnect is pending.
     */
    public TaskHandle reconnectTask = null;
    /**
     * Only a positive count lets handleStompError schedule a reconnect.
     */
    public int subscriberCount = 0;
    public static int busyCount;
    /**
     * Lets logConnectError run once; it is cleared after the first reported error and whenever any
     * message arrives, and nothing in this class sets it back to true.
     */
    public boolean reportErrors = true;
    private static final int RECENT_BUFFER_SIZE = 1000;
    private static final int HEARTBEAT_INTERVAL_MS = 30 * 1000;
    private static final int RECONNECT_DELAY_MS = 1000;
    /**
     * 600000 ms added to the current wall-clock time for the expires header; sending at epoch
     * 1,000,000 ms gives expires 1,600,000.
     */
    private static final int SENT_EXPIRATION_MS = 10 * 60 * 1000;

    /**
     * The executor is created before connect, because connect posts onto it, and the listener must
     * be non-null because setState calls it without a check.
     */
    public StompClient(BrokerInfo brokerInfo, StateListener listener) {
        // The handler is created but not kept.
        new Handler(Looper.getMainLooper());
        // Switches Netty's internal logging to JDK logging; this is a process-wide static setting.
        InternalLoggerFactory.setDefaultFactory(JdkLoggerFactory.INSTANCE);
        this.setBrokerInfo(brokerInfo);
        this.executor = Executors.newSingleThreadExecutor();
        this.stateListener = listener;

        // Only queues the connection attempt, so the constructor returns before any network work
        // happens.
        this.connect();
    }

    /**
     * Callback passed to StompConnection.disconnect by closeStomp; it throws IllegalStateException
     * if the state is no longer DISCONNECTING when it runs.
     */
    private void finishDisconnect() {
        assertState(State.DISCONNECTING);
        setState(StompClient.State.DISCONNECTED);
    }

    private void connectWithCurrentInfo() {
        this.doConnect(this.brokerInfo);
    }

    /**
     * Run by the task handleStompError schedules; connect disposes that handle and posts the real
     * work to the executor, and any throwable is only logged.
     */
    private void reconnect() {
        try {
            Logger.info("reconnecting to broker");
            this.connect();
        } catch (Throwable e) {
            Logger.error("handleStompError. e: " + e.getMessage());
        }
    }

    private void clearListeners() {
        this.pendingListeners.clear();
        this.channelListeners.clear();
    }

    public static void reportStompError(StompClient client, Throwable e) {
        client.handleStompError(e);
    }

    /**
     * Runs on the executor. A message repeated within 60000 ms of uptime is dropped: first seen at
     * 5000 and again at 40000 gives 35000, which is dropped, while again at 70000 gives 65000, so
     * it is processed and its time refreshed.
     */
    private void onMessage(Future<StompFrame> future) throws Exception {
        if (future.isSuccess()) {
            StompFrame result = future.get();
            try {
                Logger.info("STOMP MESSAGE frame: " + result);
                this.reportErrors = false;
                String destination = result.headers().getAsString(StompHeaders.DESTINATION);
                // The key joins the message id with the destination, so one id on two destinations
                // counts as two messages; with no id header the text "null" is prefixed, so all
                // id-less messages to a destination share one key.
                String messageId = result.headers().getAsString(StompHeaders.MESSAGE_ID) + destination;
                final long now = SystemClock.uptimeMillis();
                if (this.receivedTimestamps.containsKey(messageId)) {
                    long lastSeen = this.receivedTimestamps.get(messageId);
                    if (now - lastSeen <= 60000L) {
                        Logger.info(messageId + " was ignored because already handled (received at " + new Timestamp(this.receivedTimestamps.get(messageId)) + ")");
                        return;
                    }
                }
                // A key seen again after the window gets a second queue entry while the map keeps
                // one value.
                rememberMessage(messageId, now);
                String jsonMessage = result.content().toString(Charset.forName("UTF-8"));
                if (this.channelListeners != null && destination != null && this.channelListeners.containsKey(destination)) {
                    ChannelListener listener = this.channelListeners.get(destination);
                    if (null != listener) {
                        listener.onMessage(destination, jsonMessage);
                    }
                } else {
                    Logger.info("예상하지 못한 destination 값입니다. destination: " + destination);
                }
            } finally {
                // Releases the reference-counted frame in every case, including the early return
                // for duplicates and a listener that throws.
                result.release();
            }
        } else {
            Throwable t = future.cause();
            Logger.info("STOMP receive onFailure. e: " + t.getMessage());
            // A failed receive takes the same path as a connection failure, which drops the
            // connection and may schedule a reconnect.
            handleStompError(t);
        }
    }

    private void removeChannelAsync(final String destination) {
        this.removeChannel(destination);
    }

    private void subscribeOnThread(String destination, ChannelListener listener) {
        this.subscribeOrQueue(destination, listener);
    }

    private void sendNow(String destination, String channelID, String messageBody) {
        this.sendMessage(destination, channelID, messageBody);
    }

    /**
     * Returns true only when CONNECTED. Otherwise it starts a connect unless one is already in
     * progress or a reconnect is pending, and still returns false, so callers cannot tell a
     * started attempt from a skipped one.
     */
    public boolean ensureConnected() {
        if (this.isConnected()) {
            return true;
        }

        if (!this.isConnectingOrConnected()) {
            if (this.isReconnectScheduled()) {
                return false;
            }
            this.connect();
        }
        return false;
    }

    public final void closeStomp() {
        Logger.info("STOMP close");
        if (null == this.stompConnection) {
            this.setState(State.DISCONNECTED);
            return;
        }

        // The frame listener is detached first so no further incoming frames get dispatched. The
        // field is nulled at once, while finishDisconnect runs later from the disconnect callback.
        this.stompConnection.setFrameListener(null);
        this.stompConnection.disconnect(() -> finishDisconnect());
        this.stompConnection = null;
    }

    public void unsubscribe(String destination) {
        // Posting to the executor serialises this with connection and subscription work.
        this.execute(() -> removeChannelAsync(destination));
    }

    public void subscribe(String destination, ChannelListener listener) {
        this.execute(() -> subscribeOnThread(destination, listener));
    }

    public void sendAsync(String destination, String channelID, String messageBody) {
        this.execute(() -> this.sendNow(destination, channelID, messageBody));
    }

    /**
     * Runs on the caller's thread and drops the message when not connected, with no queueing.
     * assertState throws rather than returning false, and that throw sits outside the try, so it
     * reaches the caller.
     */
    public final void sendMessage(String destination, String channelID, String messageBody) {
        if (this.stompConnection == null || !this.stompConnection.isConnected()) {
            Logger.info("stomp is null or disconnected!");
            return;
        }

        if (!assertState(State.CONNECTED) || null == destination) {
            return;
        }

        Logger.info("sendMessage: [" + destination + ":" + messageBody + "]");

        try {
            DefaultStompFrame frame = new DefaultStompFrame(StompCommand.SEND);
            frame.headers().set(StompHeaders.DESTINATION, destination);
            frame.headers().set("sender-id", channelID);
            long expiration = new Date().getTime() + StompClient.SENT_EXPIRATION_MS;
            frame.headers().set("expires", Long.toString(expiration));
            frame.content().writeBytes(messageBody.getBytes(Charset.forName("UTF-8")));
            Logger.info("STOMP SEND frame: " + frame);

            // The write outcome is only logged; a failed send does not call handleStompError.
            this.stompConnection.write(frame).addListener(new FutureListener<Void>() {
                @Override
                public void operationComplete(Future<Void> voidFuture) throws Exception {
                    if (voidFuture.isSuccess()) {
                        Logger.info("STOMP SEND onSuccess");
                    } else {
                        Logger.info("STOMP SEND onFailure. e: " + voidFuture.cause().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger.info("STOMP SEND Exception: " + e.getMessage());
        }
    }

    public final void connect() {
        // Cancels any pending reconnect first, so a scheduled reconnect cannot fire on top of this
        // attempt.
        this.cancelReconnect();
        if (null == this.brokerInfo) {
            Logger.info("브로커 정보가 없습니다.");
            return;
        }
        this.execute(this::connectWithCurrentInfo);
    }

    /**
     * Clears the whole duplicate-timestamp map, not just this destination, while the id queue is
     * kept. UNSUBSCRIBE is sent before the subscription id is removed, because sendUnsubscribe
     * needs that id; the reverse order would send nothing.
     */
    public void removeChannel(String destination) {
        Logger.info("unsubscribe channel: " + destination);
        this.receivedTimestamps.clear();
        this.channelListeners.remove(destination);
        this.pendingListeners.remove(destination);
        this.sendUnsubscribe(destination);
        this.subscriptionIds.remove(destination);
    }

    /**
     * 즉시 구독하거나 대기열에 추가합니다.
     */
    public final void subscribeOrQueue(String destination, ChannelListener listener) {
        // Checks only the state; sendSubscribe also checks the connection and may call
        // handleStompError.
        if (this.state == State.CONNECTED) {
            this.sendSubscribe(destination, listener);
            return;
        }

        Logger.info("Queueing Channel: " + destination);
        // A later request for the same destination replaces the queued listener.
        this.pendingListeners.put(destination, listener);
    }

    public final void disconnectAsync() {
        this.execute(this::disconnect);
    }

    public final void disconnect() {
        Logger.info("STOMP disconnect");
        switch (this.state) {
            case NEW: {
                Logger.info("아직 connect()가 호출되지 않은 상태에서 disconnect()가 호출되었습니다. 무시합니다.");
                return;
            }
            case CONNECTING:
            case CONNECTED: {
                this.sendDisconnectFrame();
                return;
            }
            case DISCONNECTING:
            case DISCONNECTED: {
                Logger.info("이미 disconnect()가 호출되었습니다.");
                return;
            }
        }
    }

    /**
     * Sets DISCONNECTING, unsubscribes each active destination, then moves active listeners to
     * pending so a later connect resubscribes them. The finally block calls closeStomp even after
     * the early return, right after the receipt listener is registered, without waiting for the
     * receipt.
     */
    public final void sendDisconnectFrame() {
        this.setState(State.DISCONNECTING);

        try {
            for (String destination : this.subscriptionIds.keySet()) {
                this.sendUnsubscribe(destination);
            }
            this.subscriptionIds.clear();
            this.moveSubscriptionsToPending();

            DefaultStompFrame frame = new DefaultStompFrame(StompCommand.DISCONNECT);
            Logger.info("STOMP DISCONNECT");
            if (this.stompConnection == null || !this.stompConnection.isConnected()) {
                Logger.info("stomp is null or disconnected!");
                if (this.stompConnection == null) {
                    // With no connection object, closeStomp in the finally block sets DISCONNECTED
                    // again; with a dead but non-null one, closeStomp's callback finds
                    // DISCONNECTING as it requires.
                    this.setState(StompClient.State.DISCONNECTED);
                }
                return;
            }

            Logger.info("STOMP DISCONNECT request: " + frame);
            this.stompConnection.sendWithReceipt(frame).addListener(new FutureListener<StompFrame>() {
                @Override
                public void operationComplete(Future<StompFrame> f) throws Exception {
                    if (f.isSuccess()) {
                        StompFrame result = f.get();
                        try {
                            Logger.info("STOMP DISCONNECT onSuccess. receipt: " + result);
                        } finally {
                            result.release();
                        }
                    } else {
                        Logger.info("STOMP DISCONNECT onFailure: " + f.cause().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger.info("STOMP DISCONNECT Exception: " + e.getMessage());
        } finally {
            this.closeStomp();
        }
    }

    /**
     * Sends nothing when no subscription id is recorded, ignores the write result and swallows
     * exceptions.
     */
    public final void sendUnsubscribe(String destination) {
        try {
            DefaultStompFrame frame = new DefaultStompFrame(StompCommand.UNSUBSCRIBE);
            String subId = this.subscriptionIds.get(destination);
            if (subId == null) {
                return;
            }
            frame.headers().set(StompHeaders.ID, subId);
            Logger.info("STOMP UNSUBSCRIBE channel request: " + frame);
            if (null != this.stompConnection && this.stompConnection.isConnected()) {
                Logger.info("STOMP request UNSUBSCRIBE channel");
                this.stompConnection.write(frame);
                return;
            }

            Logger.info("stomp is null or disconnected!");
            return;
        } catch (Exception e) {
            Logger.info("STOMP UNSUBSCRIBE channel failed (but ignored). Exception: " + e.getMessage());
        }
    }

    public synchronized int getSubscriberCount() {
        return subscriberCount;
    }

    public State getState() {
        return state;
    }

    public boolean isConnected() {
        return this.getState() == State.CONNECTED;
    }

    public boolean isConnectingOrConnected() {
        return this.state == StompClient.State.CONNECTING || this.state == StompClient.State.CONNECTED;
    }

    /**
     * busyCount is static, so every client shares it.
     */
    public synchronized void acquireBusy() {
        busyCount++;
    }

    /**
     * Only reaching exactly zero tears down. The executor runs the queued disconnect before
     * clearListeners, so listeners that disconnect moved into pending are emptied as well.
     */
    public synchronized void releaseBusy() {
        --busyCount;
        if (busyCount == 0) {
            cancelReconnect();
            this.disconnectAsync();
            this.execute(() -> clearListeners());
        }
    }

    public synchronized void decrementSubscribers() {
        --this.subscriberCount;
    }

    /**
     * Each increment calls ensureConnected, so the first subscriber starts a connection.
     */
    public synchronized void incrementSubscribers() {
        ++this.subscriberCount;
        this.ensureConnected();
    }

    /**
     * toString masks the passcode, so the connect log in doConnect does not print it.
     */
    public static class BrokerInfo {
        public final String uri;
        public final String login;
        public final String passcode;

        public BrokerInfo(String uri, String login, String passcode) {
            this.uri = uri;
            this.login = login;
            this.passcode = passcode;
        }

        public String getLogin() {
            return this.login;
        }

        public String getPasscode() {
            return this.passcode;
        }

        public String getUri() {
            return this.uri;
        }

        @Override
        public String toString() {
            return "StompBrokerInfo{uri='" + this.uri + "', login='" + this.login + "', passcode='****'}";
        }
    }

    /**
     * An active listener overwrites any pending entry for the same destination.
     */
    public final void moveSubscriptionsToPending() {
        this.pendingListeners.putAll(this.channelListeners);
        this.channelListeners.clear();
    }

    public final boolean isReconnectScheduled() {
        return this.reconnectTask != null && !this.reconnectTask.isDisposed();
    }

    public final void cancelReconnect() {
        if (null != this.reconnectTask) {
            this.reconnectTask.dispose();
            this.reconnectTask = null;
        }
    }

    /**
     * Runs on the executor and blocks it for up to 15 s waiting for the CONNECTED frame; a timeout
     * throws TimeoutException, which the generic catch passes to handleStompError. The field is
     * set before connecting so handleStompError can drop the connection on failure.
     */
    public final void doConnect(BrokerInfo brokerInfo) {
        Logger.info("STOMP connect");
        // A second connect request while already connecting or connected does nothing, so repeated
        // connect calls cannot open two connections.
        if (this.isConnectingOrConnected()) {
            return;
        }
        this.setState(State.CONNECTING);

        try {
            final StompConnection local = new StompConnection(brokerInfo.getUri());
            this.stompConnection = local;
            local.setLogin(brokerInfo.getLogin());
            local.setPasscode(brokerInfo.getPasscode());
            local.setHeartBeat(HEARTBEAT_INTERVAL_MS);
            local.setLoggingEnabled(false);
            Logger.info("STOMP connect: " + brokerInfo);
            final Future<StompFrame> f = local.connect();
            final StompFrame connectedFrame = f.get(15L, TimeUnit.SECONDS);
            Logger.info("STOMP connect Success. connectedFrame: " + connectedFrame);
            connectedFrame.release();
            // Throws IllegalStateException if the state left CONNECTING during the wait, and the
            // catch below sends that to handleStompError.
            this.assertState(State.CONNECTING);
            this.setState(State.CONNECTED);
            // Each frame future is handed to the executor, so onMessage runs on the same thread
            // that changes the listener maps.
            local.setFrameListener(future -> execute(() -> {
                try {
                    onMessage(future);
                } catch (Exception e) {
                    Logger.exception(e);
                }
            }));

            // Destinations already in channelListeners are skipped inside sendSubscribe.
            if (!this.pendingListeners.isEmpty()) {
                for (Map.Entry<String, ChannelListener> entry : this.pendingListeners.entrySet()) {
                    sendSubscribe(entry.getKey(), entry.getValue());
                }
            }
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so the real cause is logged and reported.
            Throwable t = e.getCause();
            if (t != null) {
                this.handleStompError(t);
            } else {
                this.handleStompError(e);
            }
        } catch (Exception e) {
            this.handleStompError(e);
        }
    }

    public final void execute(Runnable task) {
        this.executor.execute(task);
    }

    /**
     * Holds at most 1000 ids: once 1000 are queued, adding another first removes the oldest from
     * both the queue and the map.
     */
    public final void rememberMessage(String messageId, Long timestamp) {
        if (recentMessageIds.size() >= StompClient.RECENT_BUFFER_SIZE) {
            String messageIdToRemove = recentMessageIds.remove();
            receivedTimestamps.remove(messageIdToRemove);
        }
        receivedTimestamps.put(messageId, timestamp);
        recentMessageIds.add(messageId);
    }

    /**
     * Called from the executor and also from frame-future listeners. It drops the connection,
     * moves listeners to pending, sets DISCONNECTED and reports the first error, then schedules a
     * reconnect after 1000 ms only if none is pending and the subscriber count is positive.
     */
    public final void handleStompError(Throwable e) {
        Logger.info("STOMP handleStompError e: " + e.getMessage());
        if (this.stompConnection != null) {
            if (this.stompConnection.isConnected()) {
                this.stompConnection.disconnect(null);
            }
            this.stompConnection = null;
        }
        this.moveSubscriptionsToPending();
        this.setState(State.DISCONNECTED);

        if (this.reportErrors) {
            this.logConnectError(e);
            this.reportErrors = false;
        }
        if (this.isReconnectScheduled()) {
            Logger.info("try reconnect already");
            return;
        }

        if (this.getSubscriberCount() > 0) {
            this.reconnectTask = DelayScheduler.getInstance().schedule(this::reconnect, RECONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Never returns false: it returns true or throws, so the negated checks elsewhere never take
     * their early return.
     */
    public final boolean assertState(State expectedState) {
        if (state != expectedState) {
            Logger.info("assert state failed! expected: " + expectedState + ", current: " + state);
            throw new IllegalStateException();
        }

        return true;
    }

    /**
     * Notifies the listener synchronously on the calling thread, even when the state does not
     * change.
     */
    public final void setState(State newState) {
        final State oldState = this.state;
        this.state = newState;
        this.stateListener.onStateChanged(state);
        Logger.info("oldState: " + oldState + " -> newState: " + newState);
    }

    public final void setBrokerInfo(BrokerInfo brokerInfo) {
        this.brokerInfo = brokerInfo;
    }

    /**
     * Builds the SUBSCRIBE frame from the destination and listener headers, then sets the id last,
     * so a listener header named id is overwritten. Both maps are updated before the receipt
     * arrives, so the receipt does not decide whether a destination counts as subscribed; a failed
     * receipt goes to handleStompError, which moves it to pending. onSubscribed is called only
     * after a receipt.
     */
    public final void sendSubscribe(String destination, ChannelListener listener) {
        Logger.info("Subscribe Channel: " + destination);
        if (this.stompConnection == null || !this.stompConnection.isConnected()) {
            Logger.info("stomp is null or disconnected!");
            this.handleStompError(new IllegalStateException("stomp is null or disconnected!"));
            return;
        }

        if (!assertState(State.CONNECTED)) {
            return;
        }

        if (this.channelListeners.containsKey(destination)) {
            return;
        }

        DefaultStompFrame frame = new DefaultStompFrame(StompCommand.SUBSCRIBE);
        frame.headers().set(StompHeaders.DESTINATION, destination);
        Map<String, String> headers = listener.getHeaders();
        if (null != headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                frame.headers().set(entry.getKey(), entry.getValue());
            }
        }

        final String subscriptionId = this.stompConnection.nextReceiptId();
        this.subscriptionIds.put(destination, subscriptionId);
        this.channelListeners.put(destination, listener);
        frame.headers().set(StompHeaders.ID, subscriptionId);
        Logger.info("STOMP SUBSCRIBE channel request: " + frame);

        this.stompConnection.sendWithReceipt(frame).addListener(new FutureListener<StompFrame>() {
            @Override
            public void operationComplete(Future<StompFrame> f) throws Exception {
                if (f.isSuccess()) {
                    StompFrame result = f.get();
                    try {
                        Logger.info("STOMP SUBSCRIBE channel success receipt: " + result);
                        listener.onSubscribed(destination);
                    } finally {
                        result.release();
                    }
                } else {
                    Throwable t = f.cause();
                    Logger.info("STOMP SUBSCRIBE channel onFailure. e: " + t.getMessage());
                    StompClient.reportStompError(StompClient.this, t);
                }
            }
        });
    }

    /**
     * Falls back to the exception class name when the message is null.
     */
    public final void logConnectError(Throwable e) {
        try {
            String message;
            if (e.getMessage() != null) {
                message = "BROKER_CONNECT_ERROR: " + e.getMessage();
            } else {
                message = "BROKER_CONNECT_ERROR: " + e.getClass().getName();
            }
            Logger.info("ConnectError: " + message);
        } catch (Exception ex) {
            Logger.exception(ex);
        }
    }

    public static enum State {
        NEW,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        DISCONNECTED;

        State() {
        }
    }

    /**
     * getHeaders may return null, in which case only the destination and id headers are sent.
     */
    public interface ChannelListener {
        Map<String, String> getHeaders();

        void onSubscribed(String destination);

        void onMessage(String destination, String jsonMessage);
    }

    public interface StateListener {
        void onStateChanged(State newState);
    }
}

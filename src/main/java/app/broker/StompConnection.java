/*
 * Runs a STOMP client session over a Netty channel. connect() builds a pipeline of optional TLS,
 * optional wire logging, STOMP decoding, encoding and aggregation, ending in ConnectHandler, which
 * sends CONNECT and waits up to 10 seconds for CONNECTED. On CONNECTED the handler stores the
 * channel and swaps itself for FrameHandler, which routes every later frame into processFrame;
 * write and sendWithReceipt work only once that channel is stored. Receipt requests share the
 * pendingReceipts map and the timer, and each is settled by a matching RECEIPT, its timeout, a
 * failed write or failPendingReceipts. The first terminal error is kept in failure, and disconnect
 * marks the session closed so the inactive-channel handlers stay quiet.
 */
package app.broker;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.stomp.DefaultStompFrame;
import io.netty.handler.codec.stomp.StompCommand;
import io.netty.handler.codec.stomp.StompFrame;
import io.netty.handler.codec.stomp.StompHeaders;
import io.netty.handler.codec.stomp.StompSubframeAggregator;
import io.netty.handler.codec.stomp.StompSubframeDecoder;
import io.netty.handler.codec.stomp.StompSubframeEncoder;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.ssl.SslHandler;
import io.netty.util.AsciiString;
import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.Timer;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.ImmediateEventExecutor;
import io.netty.util.concurrent.Promise;

import app.call.log.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.ClosedChannelException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

public class StompConnection {
    public URI uri;
    public Channel channel;
    public EventLoopGroup eventLoopGroup;

    /**
     * Listener callbacks run on callbackExecutor and promises come from futureExecutor; connect()
     * defaults both to ImmediateEventExecutor, which runs work on the calling thread, so listeners
     * then run on the event loop or timer thread that completes the work.
     */
    public Executor callbackExecutor;
    public EventExecutor futureExecutor;

    public Class<? extends Channel> channelClass;
    public FutureListener<StompFrame> frameListener;
    /**
     * Maps a receipt id to its waiting promise and timeout; every access synchronizes on the map
     * itself because it is reached from the event loop and from caller threads.
     */
    public final HashMap<String, ReceiptEntry> pendingReceipts = new HashMap<>();
    /**
     * incrementAndGet makes the first receipt id "1", then "2", and so on, unique within this
     * connection.
     */
    public final AtomicLong receiptCounter = new AtomicLong();
    /**
     * Drives the 10-second receipt timeouts; it is stopped on the first failure and after
     * disconnect closes the channel.
     */
    public final Timer timer = new HashedWheelTimer();
    public URI localUri;
    public String host;
    /**
     * Sent as the accept-version header of CONNECT; null leaves the header out.
     */
    public String acceptVersion = "1.1";

    public String login;
    public String passcode;
    /**
     * Interval in milliseconds at which the client asks the server for heart-beats; zero or less
     * leaves the header out.
     */
    public int heartBeat;
    public Properties customHeaders;
    /**
     * True only when connect() created eventLoopGroup itself, in which case the group is shut down
     * once the channel closes.
     */
    public boolean ownsEventLoopGroup;
    public SSLContext sslContext;
    public boolean loggingEnabled = false;
    /**
     * Set by disconnect and by ConnectHandler before it closes the channel on a failed handshake,
     * so channelInactive does not report a second "peer disconnected" error; once set, write and
     * sendWithReceipt throw.
     */
    public boolean closed = false;
    /**
     * First terminal error given to processFailure; once set, write and sendWithReceipt return
     * failed futures carrying it instead of writing.
     */
    public Throwable failure;

    public StompConnection(String uri) throws URISyntaxException {
        this(new URI(uri));
    }

    public StompConnection(URI uri) {
        assert uri != null: "URI should not be null.";
        this.uri = uri;
        // The URI's host becomes the host header of the CONNECT frame.
        this.host = uri.getHost();
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setHeartBeat(int heartBeat) {
        this.heartBeat = heartBeat;
    }

    public void setFrameListener(FutureListener<StompFrame> frameListener) {
        this.frameListener = frameListener;
    }

    public boolean isConnected() {
        // channel is assigned only when CONNECTED arrives and cleared by disconnect, so this is
        // false during the handshake.
        return channel != null && !closed;
    }

    public Future<StompFrame> sendWithReceipt(StompFrame frame) {
        checkState(false);
        if (failure != null) {
            return futureExecutor.newFailedFuture(failure);
        }
        // The entry is registered before the frame is written, so a RECEIPT that arrives quickly
        // still finds it.
        String receipt = nextReceiptId();
        Promise<StompFrame> promise = futureExecutor.newPromise();
        // Fails the promise with TimeoutException if no matching RECEIPT arrives within 10
        // seconds.
        Timeout timeout = timer.newTimeout(
                timeout1 -> onReceiptTimeout(promise, timeout1),
                10000L,
                TimeUnit.MILLISECONDS
        );
        ReceiptEntry receiptEntry = new ReceiptEntry(promise, timeout);
        synchronized (pendingReceipts) {
            pendingReceipts.put(receipt, receiptEntry);
        }
        // The server echoes this value in the receipt-id header, which processFrame uses to find
        // the entry.
        frame.headers().set(StompHeaders.RECEIPT, receipt);
        write(frame).addListener(future -> cancelTimeoutOnFailure(timeout, promise, future));
        return promise;
    }

    /**
     * Fails fast like sendWithReceipt; otherwise writes and flushes on the stored channel and
     * returns Netty's write future.
     */
    public Future<Void> write(StompFrame frame) {
        checkState(false);
        if (failure != null) {
            return futureExecutor.newFailedFuture(failure);
        }
        if (StompCommand.SEND.equals(frame.command())) {
            // A SEND without content-length gets one from the body's readable bytes, e.g. a
            // 12-byte body gives "12"; an existing header is kept.
            if (!frame.headers().contains(StompHeaders.CONTENT_LENGTH)) {
                String contentLength = Integer.toString(frame.content().readableBytes());
                frame.headers().set(StompHeaders.CONTENT_LENGTH, contentLength);
            }
        }
        return channel.writeAndFlush(frame);
    }

    public void disconnect(Runnable callable) {
        // Passing true lets a closed connection pass, but a null channel still throws, so calling
        // this before CONNECTED or a second time fails with "not connected".
        checkState(true);
        // Set before closing so FrameHandler.channelInactive treats the close as deliberate;
        // pending receipts fail with ClosedChannelException.
        closed = true;
        failPendingReceipts(new ClosedChannelException());
        if (channel != null) {
            // Stopped on the close listener's thread: a receipt timeout can call this on the timer's
            // own thread, where stop() throws.
            channel.close().addListener(future -> {
                timer.stop();
                onCloseComplete(callable, future);
            });
            // Cleared at once so isConnected turns false while the close is still in progress.
            channel = null;
        }
    }

    /**
     * Static accessors used by the handlers; each setter returns the value it stores.
     */
    public static boolean isLoggingEnabled(StompConnection client) {
        return client.loggingEnabled;
    }

    public static StompFrame connectFrameOf(StompConnection client) {
        return client.buildConnectFrame();
    }

    public static boolean isClosed(StompConnection client) {
        return client.closed;
    }

    public static boolean setClosed(StompConnection client, boolean closed) {
        client.closed = closed;
        return closed;
    }

    /**
 * Called when a frame is received from the server.
 */
    public final void processFrame(StompFrame frame) {
        Logger.i("processStompFrame frame: " + frame.command());
        // Reached from FrameHandler on the event loop: RECEIPT frames settle pending receipts,
        // ERROR frames are terminal, and every other command goes to the listener.
        switch (frame.command()) {
            case RECEIPT: {
                String receiptId = frame.headers().getAsString(StompHeaders.RECEIPT_ID);
                // A RECEIPT lacking receipt-id, or naming no pending receipt, is treated as a
                // terminal failure rather than ignored.
                if (receiptId == null) {
                    processFailure(new IOException("Stomp Response with no receipt id: " + frame));
                    return;
                }
                ReceiptEntry entry;
                synchronized (pendingReceipts) {
                    entry = pendingReceipts.remove(receiptId);
                }
                if (entry == null) {
                    processFailure(new IOException("Stomp Response without a valid receipt id: " + receiptId + " for frame " + frame));
                    return;
                }
                entry.timeout.cancel();
                // SimpleChannelInboundHandler releases the frame after channelRead0 returns, so
                // the promise gets an extra reference; if the promise was already completed, e.g.
                // by its timeout, that reference is released at once.
                frame.retain();
                if (!entry.promise.trySuccess(frame)) {
                    frame.release();
                }
                break;
            }
            case ERROR: {
                String message = frame.headers().getAsString(StompHeaders.MESSAGE);
                // After the handshake an ERROR ends the session through processFailure, carrying
                // the frame's message header.
                processFailure(new IOException("Received an error: " + message));
                break;
            }
            default:
                deliverFrame(frame);
                break;
        }
    }

    /**
 * Called when a terminal connection error occurs.
 */
    public final void processFailure(Throwable exception) {
        Logger.e("processFailure error: " + exception.getMessage());
        // Only the first failure is stored and acted on; later ones are just logged.
        if (failure != null) {
            return;
        }
        failure = exception;
        // Pending receipts fail with the same cause, and the timer stops, so no receipt times out
        // afterwards.
        failPendingReceipts(exception);
        timer.stop();
        if (frameListener != null) {
            callbackExecutor.execute(() -> notifyListenerFailure());
        }
    }

/**
 * Hands a frame to the listener on the callback executor. Returns false if no listener is set.
 */
    public final boolean deliverFrame(StompFrame frame) {
        // Retained because the callback may run after FrameHandler's automatic release; nothing in
        // this class releases that reference afterwards.
        if (frameListener != null) {
            frame.retain();
            callbackExecutor.execute(() -> notifyListenerSuccess(frame));
            return true;
        }
        return false;
    }

    

    /**
     * Exceptions from the listener here are only logged, since the connection has already failed.
     */
    private void notifyListenerFailure() {
        try {
            frameListener.operationComplete(futureExecutor.newFailedFuture(failure));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * A listener that throws while handling a frame makes the whole connection fail through
     * processFailure.
     */
    private void notifyListenerSuccess(StompFrame frame) {
        try {
            frameListener.operationComplete(futureExecutor.newSucceededFuture(frame));
        } catch (Exception e) {
            processFailure(e);
        }
    }

    /**
     * Runs the handshake; every outcome (CONNECTED, ERROR, unexpected frame, read timeout,
     * exception, lost peer) uses trySuccess or tryFailure, so the first one decides
     * connectPromise.
     */
    public final class ConnectHandler extends SimpleChannelInboundHandler<StompFrame> {
        public final Promise<StompFrame> connectPromise;
        public Future<?> readTimeoutTask;
        public boolean connected = false;

        public ConnectHandler(Promise<StompFrame> connectPromise) {
            this.connectPromise = connectPromise;
        }

        @Override
        public void channelActive(final ChannelHandlerContext ctx) throws Exception {
            Logger.i("connected to " + uri.getHost() + ":" + uri.getPort());
            ctx.writeAndFlush(connectFrameOf(StompConnection.this));
            // Scheduled on the channel's own executor, so it runs on the same thread as
            // channelRead0.
            readTimeoutTask = ctx.executor().schedule(() -> onReadTimeout(ctx), 10000L, TimeUnit.MILLISECONDS);
        }

    /**
 * On channelInactive, notifies the CONNECTED listener to explode (if it is still pending).
 *
 * @see ChannelInboundHandlerAdapter#channelInactive(ChannelHandlerContext)
 */
        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            Logger.debug("channelInactive");
            // A close this class started has already set closed, so only an unexpected close fails
            // the promise; tryFailure does nothing once the handshake finished.
            if (!isClosed(StompConnection.this)) {
                Logger.debug("peer disconnected");
                connectPromise.tryFailure(new IOException("peer disconnected"));
            }
        }

    /**
 * On exceptionCaught, notifies the CONNECTED listener to explode (if it is still pending).
 *
 * @see ChannelInboundHandlerAdapter#exceptionCaught(ChannelHandlerContext, Throwable)
 */
        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            Logger.debug("exception during connect. e: " + cause.getMessage());
            // closed is the outer connection's flag, set before closing so channelInactive stays
            // quiet and the promise fails with this cause.
            closed = true;
            ctx.channel().close();
            connectPromise.tryFailure(cause);
        }

    /**
 * If the channel decodes a full frame, cancels the timer and expects a CONNECTED frame.
 *
 * @see SimpleChannelInboundHandler#channelRead0(ChannelHandlerContext, Object)
 */
        @Override
        public void channelRead0(ChannelHandlerContext ctx, StompFrame frame) throws Exception {
            // Any decoded frame counts as a response, so onReadTimeout does nothing afterwards.
            connected = true;
            if (readTimeoutTask != null) {
                readTimeoutTask.cancel(false);
                readTimeoutTask = null;
            }
            switch (frame.command()) {
                case CONNECTED:
                    // pipeline clean up: remove this handler and add FrameHandler
                    Logger.debug("STOMP CONNECTED");
                    // Storing the channel here is what makes write and sendWithReceipt usable.
                    StompConnection.this.channel = ctx.channel();
                    // Later frames go to FrameHandler and processFrame instead of this handshake
                    // logic.
                    ctx.pipeline().remove(this).addLast(new FrameHandler());
                    frame.retain();
                    connectPromise.trySuccess(frame);
                    break;
                case ERROR: {
                    Logger.debug("STOMP ERROR");
                    String message = frame.headers().getAsString(StompHeaders.MESSAGE);
                    // Same order as the other failure paths: mark closed, close the channel, then
                    // fail the promise with a specific message.
                    closed = true;
                    ctx.channel().close();
                    connectPromise.tryFailure(new IOException("Could not connect: " + message));
                    break;
                }
                default:
                    Logger.debug("STOMP UNEXPECTED FRAME: " + frame);
                    closed = true;
                    ctx.channel().close();
                    connectPromise.tryFailure(new IOException("failed to connect. unexpected frame: " + frame.toString()));
            }
        }

        private void onReadTimeout(ChannelHandlerContext ctx) {
            if (connected) {
                return;
            }
            Logger.i("read timed out (NO CONNECTED frame)");
            closed = true;
            ctx.channel().close();
            connectPromise.tryFailure(new IOException("read timed out (NO CONNECTED frame)"));
        }
    }

    /**
     * Snapshots and clears the map under the lock, then cancels and fails each entry outside it,
     * so listeners run by tryFailure do not execute while the map's monitor is held.
     */
    public final void failPendingReceipts(Throwable exception) {
        ArrayList<ReceiptEntry> entries;
        synchronized (pendingReceipts) {
            entries = new ArrayList<>(pendingReceipts.values());
            pendingReceipts.clear();
        }
        for (ReceiptEntry entry : entries) {
            entry.timeout.cancel();
            entry.promise.tryFailure(exception);
        }
    }

    /**
 * Connects to the STOMP server. This initiates a TCP connection and returns a future that
 * completes when the CONNECTED frame is returned from the server.
 */
    public Future<StompFrame> connect() {
        try {
            Logger.debug("STOMP connect start");
            // Defaults first: a new NIO event loop group that this connection then owns, NIO
            // socket channels, and ImmediateEventExecutor for both executors.
            if (eventLoopGroup == null) {
                ownsEventLoopGroup = true;
                eventLoopGroup = new NioEventLoopGroup();
            }
            if (channelClass == null) {
                channelClass = NioSocketChannel.class;
            }
            if (futureExecutor == null) {
                futureExecutor = ImmediateEventExecutor.INSTANCE;
            }
            if (callbackExecutor == null) {
                callbackExecutor = ImmediateEventExecutor.INSTANCE;
            }

            Logger.i("check executor complete");

            final boolean useSSL;
            final String scheme = uri.getScheme();
            // tcp means plain TCP and ssl or tls adds TLS; any other scheme is thrown and returned
            // below as a failed future.
            if ("tcp".equals(scheme)) {
                useSSL = false;
            } else if ("ssl".equals(scheme) || "tls".equals(scheme)) {
                useSSL = true;
            } else {
                throw new Exception("Unsupported URI scheme '" + scheme + "'");
            }

            Logger.i("set useSSL complete");

            // Completed by ConnectHandler, or failed here if the TCP connect itself fails.
            final Promise<StompFrame> connectPromise = futureExecutor.newPromise();

            Logger.i("create bootstrap");
            Bootstrap b = new Bootstrap();

            Logger.i("set bootstrap option");
            b.group(eventLoopGroup);
            b.channel(channelClass);
            b.option(ChannelOption.SO_KEEPALIVE, true);
            b.option(ChannelOption.TCP_NODELAY, true); // disable Nagle's Algo
            // Bounds only the TCP connect; the wait for CONNECTED has its own 10-second timer in
            // ConnectHandler.
            b.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000);
            b.handler(new ChannelInitializer<SocketChannel>() {
                @Override
                public void initChannel(SocketChannel ch) throws Exception {
                    // Only a group created by connect() is shut down when the channel closes; a
                    // caller-supplied group keeps running.
                    if (ownsEventLoopGroup) {
                        ch.closeFuture().addListener(future -> shutdownOnClose(future));
                    }
                    ChannelPipeline pipeline = ch.pipeline();
                    if (useSSL) {
                        Logger.i("SSL enabled (added SslHandler to pipeline)");
                        if (sslContext == null) {
                            // Falls back to the JVM default context and stores it for later
                            // connects.
                            sslContext = SSLContext.getDefault();
                        }
                        SSLEngine engine = sslContext.createSSLEngine(uri.getHost(), uri.getPort());
                        engine.setUseClientMode(true);
                        SSLParameters sslParameters = engine.getSSLParameters();
                        // HTTPS endpoint identification makes the handshake reject a server
                        // certificate whose names do not match the URI's host.
                        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                        engine.setSSLParameters(sslParameters);
                        // Added first so every later handler sees decrypted STOMP bytes.
                        pipeline.addLast(new SslHandler(engine));
                    }
                    if (loggingEnabled) {
                        pipeline.addLast("logger", new LoggingHandler(LogLevel.INFO));
                    }
                    // The decoder yields header and content subframes and the aggregator joins
                    // them into whole StompFrames with at most 65536 content bytes, the type
                    // ConnectHandler and FrameHandler accept.
                    pipeline.addLast("decoder", new StompSubframeDecoder());
                    pipeline.addLast("encoder", new StompSubframeEncoder());
                    pipeline.addLast("aggregator", new StompSubframeAggregator(65536));
                    pipeline.addLast(new ConnectHandler(connectPromise));
                }

                private void shutdownOnClose(Future<? super Void> future) throws Exception {
                    eventLoopGroup.shutdownGracefully();
                }
            });
            InetSocketAddress remoteAddress = new InetSocketAddress(uri.getHost(), uri.getPort());
            // localUri, when set, fixes the local bind address and port; null lets the system
            // choose.
            InetSocketAddress localAddress = (localUri != null)
                    ? new InetSocketAddress(localUri.getHost(), localUri.getPort()) : null;
            Logger.i("connecting... to " + uri.getHost() + ":" + uri.getPort());
            // Only a connect failure, such as a refused connection or the 10-second connect
            // timeout, is copied into connectPromise; success leaves it to ConnectHandler.
            b.connect(remoteAddress, localAddress)
                    .addListener(future -> propagateFailure(connectPromise, future));
            return connectPromise;
        } catch (Throwable e) {
            Logger.e("Stomp exception occured. e: " + e.getMessage());
            return futureExecutor.newFailedFuture(e);
        }
    }

    /**
     * Write listener for sendWithReceipt: on failure it cancels the receipt timeout and fails the
     * promise with the write's cause.
     */
    public static void cancelTimeoutOnFailure(Timeout timeout, Promise<?> promise, Future<? super Void> future) throws Exception {
        if (!future.isSuccess()) {
            timeout.cancel();
            promise.tryFailure(future.cause());
        }
    }

    /**
     * Runs once the channel has finished closing; callable may be null.
     */
    public static void onCloseComplete(Runnable callable, Future<? super Void> future) throws Exception {
        Logger.debug("STOMP closed");
        if (callable != null) {
            callable.run();
        }
    }

    /**
 * The initial CONNECT {@code StompFrame} sent to the server.
 */
    public final StompFrame buildConnectFrame() {
        // Headers whose values are null or not positive are left out; custom headers are set last,
        // so one named like a standard header replaces it.
        DefaultStompFrame connectFrame = new DefaultStompFrame(StompCommand.CONNECT);
        if (acceptVersion != null) {
            connectFrame.headers().set(StompHeaders.ACCEPT_VERSION, acceptVersion);
        }
        if (host != null) {
            connectFrame.headers().set(StompHeaders.HOST, host);
        }
        if (login != null) {
            connectFrame.headers().set(StompHeaders.LOGIN, login);
        }
        if (passcode != null) {
            connectFrame.headers().set(StompHeaders.PASSCODE, passcode);
        }
        // The heart-beat value is sender,receiver in milliseconds: the client offers none and asks
        // for one every heartBeat ms, e.g. 10000 gives "0,10000".
        if (heartBeat > 0) {
            connectFrame.headers().set(StompHeaders.HEART_BEAT, String.format(Locale.ROOT,
                    "0,%s", Integer.valueOf(heartBeat)));
        }
        if (customHeaders != null) {
            for (Map.Entry<Object, Object> entry : customHeaders.entrySet()) {
                AsciiString key = new AsciiString(entry.getKey().toString());
                connectFrame.headers().set(key, entry.getValue().toString());
            }
        }
        return connectFrame;
    }

    public final void checkState(boolean allowClosed) {
        if (!allowClosed && closed) {
            throw new IllegalStateException("closed");
        }
        if (channel == null) {
            throw new IllegalStateException("not connected");
        }
    }

    /**
     * Copies only a failure into the promise; success leaves it for another path to complete.
     */
    public static void propagateFailure( Promise<?> promise, Future<? super Void> future) throws Exception {
        if (!future.isSuccess()) {
            promise.tryFailure(future.cause());
        }
    }

    /**
     * Runs on the timer thread; tryFailure does nothing if a RECEIPT or an earlier failure already
     * completed the promise.
     */
    public static void onReceiptTimeout(Promise<?> promise, Timeout timeout) throws Exception {
        promise.tryFailure(new TimeoutException("timed out: no receipt received"));
    }

    public String nextReceiptId() {
        return Long.toString(receiptCounter.incrementAndGet());
    }

    /**
     * More static accessors; each reads or writes one field or forwards to an instance method.
     */
    public static SSLContext getSslContext(StompConnection client) {
        return client.sslContext;
    }

    public static Channel setChannel(StompConnection client, Channel newChannel) {
        client.channel = newChannel;
        return newChannel;
    }

    public static SSLContext setSslContext(StompConnection client, SSLContext context) {
        client.sslContext = context;
        return context;
    }

    public static void dispatchFrame( StompConnection client,  StompFrame frame) {
        client.processFrame(frame);
    }

    public static boolean isOwnsEventLoopGroup( StompConnection client) {
        return client.ownsEventLoopGroup;
    }

    public static void reportFailure( StompConnection client,  Throwable throwable) {
        client.processFailure(throwable);
    }

    public static EventLoopGroup getEventLoopGroup( StompConnection client) {
        return client.eventLoopGroup;
    }

    /**
     * Replaces ConnectHandler after CONNECTED: every frame goes to processFrame, and an exception
     * or an unexpected close becomes a terminal failure.
     */
    public final class FrameHandler extends SimpleChannelInboundHandler<StompFrame> {
        @Override
        public void channelRead0(ChannelHandlerContext ctx, StompFrame frame) throws Exception {
            dispatchFrame(StompConnection.this, frame);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            Logger.debug("channelInactive");
            // disconnect sets closed before closing, so only a close it did not start is reported.
            if (!isClosed(StompConnection.this)) {
                Logger.debug("peer disconnected");
                reportFailure(StompConnection.this, new IOException("peer disconnected"));
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            Logger.debug("exception caught. e: " + cause.getMessage());
            reportFailure(StompConnection.this, cause);
        }
    }

    public static URI getUri( StompConnection client) {
        return client.uri;
    }

    /**
     * Pairs a receipt's promise with its timeout so whichever path completes the promise can also
     * cancel the timer.
     */
    public class ReceiptEntry {
        public final Promise<StompFrame> promise;
        public final Timeout timeout;

        public ReceiptEntry(Promise<StompFrame> promise, Timeout timeout) {
            this.promise = promise;
            this.timeout = timeout;
        }
    }
}

/*
 * Drives session replay capture: window draws and touch events come in, and batches of view tree
 * mutations go out for upload. A draw starts an asynchronous bitmap capture, whose result becomes
 * a view tree on the calling thread. That tree goes to DiscardThread, which updates recording
 * state, processes the capture and diffs the tree against the previous one, while touch events are
 * compressed into mutations directly. Each non-empty batch is uploaded on a Scheduler task, and an
 * activity stop resets diff and session state so the next tree is sent whole.
 */
package com.solraren.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;

import java.io.IOException;

public class SessionReplayController extends WindowDrawTracker.Callback
    implements BitmapCapturer.Callback, TouchEventDispatcher.Listener {

  public final TouchEventDispatcher activityTracker;

  public final DrawThrottler throttler;
  public final WindowDrawTracker viewTracker;
  public final TouchCompressor touchCompressor;
  public final SessionManager sessionManager;
  public final RecordingActivationHandler recordingState;
  public final Snapshotter snapshotter;
  public final ViewTreeWalker viewTreeWalker;
  public final FrameRecorder frameRecorder;
  public final DiffCalculator diffCalculator;
  public final BitmapCapturer bitmapCapturer;
  public final IdGenerator idGenerator;
  public final ActivityProvider activityProvider;
  public final WindowMonitor windowMonitor;
  public final CacheWriter cacheWriter;
  public final RecorderFactory requestSender;
  public final Logger logger;

  public SessionReplayController(
      Application application,
      WindowDrawTracker viewTracker,
      TouchEventDispatcher activityTracker,
      MaskingDecider maskingDecider,
      DataSender dataSender,
      ActivityProvider activityProvider,
      RecordingActivationHandler recordingActivationHandler) {
    // The throttler starts with a delay of 200 on the main looper, and onDraw replaces it with the
    // window monitor's delay before every capture. DiffCalculator is created with enableDiff set,
    // which it passes to each insert and update mutation.
    this(
        new DrawThrottler(new Handler(Looper.getMainLooper()), 200L),
        viewTracker,
        activityTracker,
        new Snapshotter(application, viewTracker, activityTracker),
        new ViewTreeWalker(new ViewAttributeReader(), maskingDecider),
        recordingActivationHandler,
        new FrameRecorder(
            SdkServices.from(application.getApplicationContext())
                .getSettings(),
            SdkServices.from(application.getApplicationContext()).getDeviceInfo(),
            SdkServices.from(application.getApplicationContext()).getSessionInfo()),
        new DiffCalculator(true),
        new TouchCompressor(),
        new BitmapCapturer(),
        new SessionManager(),
        new IdGenerator(),
        activityProvider,
        new WindowMonitor(
            SdkServices.from(application.getApplicationContext())
                .getSettings()),
        new CacheWriter(),
        new RecorderFactory(
            application,
            dataSender,
            SdkServices.from(application.getApplicationContext()).getDeviceInfo(),
            SdkServices.from(application.getApplicationContext()).getSessionInfo(),
            new AppInfo(application)),
        new Logger("SessionReplayProcessor"));
  }

  public SessionReplayController(
      DrawThrottler throttler,
      WindowDrawTracker viewTracker,
      TouchEventDispatcher activityTracker,
      Snapshotter snapshotter,
      ViewTreeWalker viewTreeWalker,
      RecordingActivationHandler recordingActivationHandler,
      FrameRecorder recorder,
      DiffCalculator diffCalculator,
      TouchCompressor touchCompressor,
      BitmapCapturer bitmapCapturer,
      SessionManager sessionManager,
      IdGenerator idGenerator,
      ActivityProvider activityProvider,
      WindowMonitor windowMonitor,
      CacheWriter cacheWriter,
      RecorderFactory requestSender,
      Logger logger) {
    this.throttler = throttler;
    this.viewTracker = viewTracker;
    // Registering this controller as draw callback and touch listener is what routes onDraw and
    // onTouch here; the throttler is handed to the draw tracker.
    viewTracker.setCallback(this);
    viewTracker.setThrottler(throttler);

    this.activityTracker = activityTracker;
    activityTracker.setListener(this);
    this.sessionManager = sessionManager;
    this.viewTreeWalker = viewTreeWalker;
    this.snapshotter = snapshotter;
    this.recordingState = recordingActivationHandler;
    this.frameRecorder = recorder;
    this.diffCalculator = diffCalculator;
    this.touchCompressor = touchCompressor;
    this.bitmapCapturer = bitmapCapturer;
    this.idGenerator = idGenerator;
    this.activityProvider = activityProvider;
    this.windowMonitor = windowMonitor;
    this.cacheWriter = cacheWriter;
    this.requestSender = requestSender;
    this.logger = logger;
  }

  @Override
  public void onTouch(MotionEvent event) {
    try {
      if (recordingState.isRecording()) {
        long timeStamp = System.currentTimeMillis();
        MutationBatch mutations = touchCompressor.compress(event, timeStamp);
        if (mutations != null) {
          dispatchMutations(mutations);
        }
      }
    } catch (Exception e) {
      logger.debug("Something went wrong onGestureListener.");
      logException(e);
    }
  }

  @Override
  public void onViewCaptured(BitmapCapturer.Capture capture) {
    switchToCpuDiscard(capture);
  }

  @Override
  public void onDraw(Window window) {
    try {
      throttler.setDelay(windowMonitor.getDelay());
      bitmapCapturer.configure(windowMonitor.getCaptureConfig());
      windowMonitor.onDrawStarted();
      bitmapCapturer.capture(window, this);
      logger.debug("onDrawListener");
    } catch (Exception e) {
      logger.debug("Something went wrong.");
      logException(e);
    }
  }

  /**
   * Each request written for this batch is uploaded, then the writer is cleared. If an upload
   * throws, clear is not reached and the exception goes to the caller.
   */
  public void uploadMutations(MutationBatch mutations) throws IOException {
    cacheWriter.write(mutations, frameRecorder);
    for (RecordRequest recordRequest : cacheWriter.getRequests()) {
      DataUploader.upload(requestSender.create(recordRequest));
    }
    cacheWriter.clear();
  }

  /**
   * Runs on DiscardThread. After a recording restart, the diff and session state are dropped, so
   * computeDiff sees no previous tree and reports the whole tree as one insertion. The capture is
   * released only after sessionManager has processed it. From then on diffCalculator owns the tree
   * and recycles it on the next diff or reset.
   */
  public void captureAndDiscard(ViewNode tree, long timeStamp, BitmapCapturer.Capture capture) {
    recordingState.refresh();

    frameRecorder.update(recordingState);
    if (recordingState.hasRestarted()) {
      diffCalculator.reset();
      sessionManager.reset();
    }

    sessionManager.process(tree, capture, idGenerator);

    capture.release();

    MutationBatch mutations = diffCalculator.computeDiff(tree, timeStamp);
    if (mutations != null) {
      dispatchMutations(mutations);
    }
  }

  public final void logException(Exception e) {
    logger.error("Exception message: %s ", e);
  }

  /**
   * The trackers are attached only when an activity is available, but the snapshotter starts
   * either way.
   */
  public void onActivityChanged() {
    final Activity activity = activityProvider.getCurrentActivity();
    if (activity != null) {
      viewTracker.attach(activity);
      viewTracker.start();

      activityTracker.attach(activity);
    }

    snapshotter.start();
  }

  /**
   * Resetting here means the first diff after the next start sends a full tree instead of
   * mutations against a stale one.
   */
  public void onActivityStopped() {
    snapshotter.stop();
    viewTracker.stop();

    final Activity activity = activityProvider.getCurrentActivity();
    if (activity != null) {
      activityTracker.detach(activity);
    }

    diffCalculator.reset();
    sessionManager.reset();
  }

  /**
   * Called when a bitmap capture finishes: the view tree is built from the window's decor view and
   * the timestamp is taken here, before the work moves to DiscardThread.
   */
  public final void switchToCpuDiscard(BitmapCapturer.Capture capture) {
    try {
      final Window window = capture.getWindow();
      final ViewNode tree = viewTreeWalker.buildTree(window.getDecorView());
      final long time = System.currentTimeMillis();
      windowMonitor.onCaptured();

      processViewBitmap(tree, time, capture);
      logger.debug("Switching to CpuDiscardThread");
    } catch (Exception e) {
      logger.debug("Something went wrong with switchOnCpuDiscardThread.");
      logException(e);
    }
  }

  /**
   * Upload runs on a Scheduler task; failures there are logged and dropped, and this code does not
   * retry the batch.
   */
  public void dispatchMutations(final MutationBatch mutations) {
    Scheduler.submit(
        new PoolTask() {
          @Override
          public void run() {
            try {
              uploadMutations(mutations);
              logger.debug("Preparing request with mutation Tree");
            } catch (Exception e) {
              logger.debug("Something went wrong with switchToCpuThread.");
              logException(e);
            }
          }
        });
  }

  /**
   * If DiscardThread drops the task, onDiscarded releases the capture and recycles the tree,
   * because captureAndDiscard never took ownership of them.
   */
  public void processViewBitmap(ViewNode tree, long timeStamp, BitmapCapturer.Capture capture) {
    DiscardThread.submit(
        new DiscardableTask() {
          @Override
          public void run() {
            try {
              captureAndDiscard(tree, timeStamp, capture);
            } catch (Exception e) {
              logger.debug("Something went wrong with runCpuDiscardThread.");
              logException(e);
            }
          }

          @Override
          public void onDiscarded() {
            try {
              capture.release();
              ViewNode.recycle(tree);
            } catch (Exception e) {
              logger.debug("Something went wrong with viewBitmapResult.");
              logException(e);
            }
          }
        });
  }
}

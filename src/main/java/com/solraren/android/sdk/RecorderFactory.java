/*
 * Creates Recorder instances wired to a session store, a new frame encoder, a scheduler and a
 * timer, writing to the output that a ViewQueue opens for the context. Whether recording is
 * allowed is decided once per recorder, from the current project settings and the device profile.
 */
package com.solraren.android.sdk;

import android.content.Context;

import java.io.IOException;

public class RecorderFactory {

    public final Context context;
    public final SessionStore sessionStore;
    public final ProjectSettingsProvider settings;
    public final Environment environment;
    public final RecordingScheduler scheduler;
    public final RecordingTimer timer;

    public RecorderFactory(Context context, SessionStore sessionStore, ProjectSettingsProvider settings, Environment environment,
                           RecordingTimer timer) {
        // This constructor builds its own RecordingScheduler on a new DefaultExecutor.
        this(context, sessionStore, settings, environment, new RecordingScheduler(new DefaultExecutor()), timer);
    }

    public RecorderFactory(Context context, SessionStore sessionStore, ProjectSettingsProvider settings, Environment environment,
                           RecordingScheduler scheduler, RecordingTimer timer) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.settings = settings;
        this.environment = environment;
        this.scheduler = scheduler;
        this.timer = timer;
    }

    public Recorder createRecorder(ViewQueue viewQueue) throws IOException {
        // Encryption is fixed on for every recorder created here.
        boolean encrypt = true;
        // An IOException from createOutput propagates before any Recorder exists.
        // isRecordingAllowed is evaluated now and passed as a boolean snapshot.
        return new Recorder(sessionStore, viewQueue.createOutput(context), new FrameEncoder(), scheduler, timer, isRecordingAllowed(), encrypt);
    }

    public boolean isRecordingAllowed() {
        ProjectSettings settings = this.settings.getProjectSettings();
        if (settings != null) {
            return !new ConfigurationChooser().chooseConfiguration(
                settings, environment.getDeviceProfile()).getRecordingSettings().isDisabled();
        }
        // Without loaded project settings, recording is treated as not allowed.
        return false;
    }
}

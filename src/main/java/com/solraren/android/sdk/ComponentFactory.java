package com.solraren.android.sdk;

/**
 * Every create method returns a new instance. Only the recorder receives the shared clock and
 * settings.
 */
public class ComponentFactory {

    public final Clock clock;

    public final RecorderSettings settings;

    public ComponentFactory(Clock clock, RecorderSettings settings) {
        this.clock = clock;
        this.settings = settings;
    }

    public ViewTreeParser createViewTreeParser() {
        return new ViewTreeParser();
    }

    public Recorder createRecorder() {
        return new Recorder(clock, settings);
    }

    public DiffCalculator createDiffCalculator() {
        return new DiffCalculator(true);
    }

    public PropertyReader createPropertyReader() {
        return new PropertyReader();
    }
}

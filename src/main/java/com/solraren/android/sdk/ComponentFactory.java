package com.solraren.android.sdk;

/**
 * Every create method returns a new instance. Only the recorder receives the shared context and
 * settings.
 */
public class ComponentFactory {

    public final Clock context;

    public final RecorderSettings settings;

    public ComponentFactory(Clock context, RecorderSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public ViewTreeParser createViewTreeParser() {
        return new ViewTreeParser();
    }

    public Recorder createRecorder() {
        return new Recorder(context, settings);
    }

    public DiffCalculator createDiffCalculator() {
        return new DiffCalculator(true);
    }

    public PropertyReader createPropertyReader() {
        return new PropertyReader();
    }
}
